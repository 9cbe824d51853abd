/*
 * Stand-in for the chat SDK's conversation list adapter (io.rong, not served by any registry):
 * one row per stored conversation, latest first; subclasses make and fill the row views.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public abstract class ConversationListAdapter extends BaseAdapter {

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View view, UIConversation data);
    }

    private final Context context;
    private final List<UIConversation> items = new ArrayList<UIConversation>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reloads the rows from the conversations RongIMClient keeps.
     */
    public void refreshConversations() {
        items.clear();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            items.add(new UIConversation(conversation));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected abstract View newView(Context context, int position, ViewGroup group);

    protected abstract void bindView(View v, int position, UIConversation data);
}
