/*
 * Stand-in for the chat SDK's row template types (io.rong, not served by any registry): a
 * provider makes the content view of a conversation row or of a message row and fills it.
 */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    View newView(Context context, ViewGroup group);

    interface ConversationProvider<T extends UIConversation> extends IContainerItemProvider {
        void bindView(View view, int position, T data);
    }

    /**
     * Registered through RongIM.registerMessageTemplate for the content class its ProviderTag
     * names; getContentSummary gives the text shown for such a message in lists and pushes.
     */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

        public abstract void bindView(View view, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);
    }
}
