/*
 * Part of the stand-in for the chat SDK (io.rong, not served by any registry): the conversation
 * row content that RongContext gives for every conversation type: title and time of the latest
 * message over its summary.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;

/**
 * Builds the row as a bold black title and a grey time side by side above a one-line dark grey
 * summary, and keeps those three TextViews in the root's tag, which bindView reads back in that
 * order.
 */
public class DefaultConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setSingleLine(true);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView time = new TextView(context);
        time.setTextColor(Color.GRAY);
        top.addView(time);
        root.addView(top);
        TextView content = new TextView(context);
        content.setTextColor(Color.DKGRAY);
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);
        root.addView(content);
        root.setTag(new TextView[]{title, time, content});
        return root;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        TextView[] views = (TextView[]) view.getTag();
        views[0].setText(data.getUIConversationTitle());
        long time = data.getUIConversationTime();
        views[1].setText(time == 0 ? "" : DateFormat.format("MM-dd HH:mm", time));
        views[2].setText(data.getConversationContent());
    }
}
