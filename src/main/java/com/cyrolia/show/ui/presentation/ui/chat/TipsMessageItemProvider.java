/*
 * Provides the chat-list row for TipsMessage content. The ProviderTag registers it for that
 * message type with portraits hidden. newView inflates the tip layout and caches its TextView in a
 * tagged ViewHolder. The bind, summary and click hooks have empty bodies, except
 * getContentSummary, which returns null.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 功能描述：提示消息体
 */
@ProviderTag(messageContent = TipsMessage.class,showPortrait = false)
public class TipsMessageItemProvider extends IContainerItemProvider.MessageProvider<TipsMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflating with attachToRoot false applies the parent's layout params without attaching
        // the view, so the list can add it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_tips_msg,viewGroup,false);
        ViewHolder holder=new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.tv_tips);
        // Storing the holder as the view's tag keeps the TextView lookup to one per inflated view.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, TipsMessage tipsMessage, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(TipsMessage tipsMessage) {
        return null;
    }

    @Override
    public void onItemClick(View view, int i, TipsMessage tipsMessage, UIMessage uiMessage) {

    }

    /**
     * Holds the tip TextView found in newView.
     */
    class ViewHolder {
        TextView message;
    }
}
