/*
 * Stand-in for the chat SDK's conversation row model (io.rong, not served by any registry): a
 * stored conversation with the title, portrait and summary that a row shows.
 */
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    /**
     * Every conversation counts its unread messages.
     */
    public enum UnreadRemindType {
        REMIND_WITH_COUNTING
    }

    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public UnreadRemindType getUnReadType() {
        return UnreadRemindType.REMIND_WITH_COUNTING;
    }

    /**
     * No do-not-disturb setting is kept: every conversation notifies.
     */
    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return Conversation.ConversationNotificationStatus.NOTIFY;
    }

    /**
     * No conversation is pinned to the top.
     */
    public boolean isTop() {
        return false;
    }

    /**
     * No extra flag is kept for a conversation.
     */
    public boolean getExtraFlag() {
        return false;
    }

    public String getUIConversationTitle() {
        UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return user != null && user.getName() != null ? user.getName() : conversation.getTargetId();
    }

    /**
     * The target user's portrait, or null when it is not known.
     */
    public Uri getIconUrl() {
        UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
        return user == null ? null : user.getPortraitUri();
    }

    public CharSequence getConversationContent() {
        return conversation.getLatestMessage() == null ? ""
                : RongContext.getInstance().getContentSummary(conversation.getLatestMessage().getContent());
    }

    public long getUIConversationTime() {
        return conversation.getLatestMessage() == null ? 0 : conversation.getLatestMessage().getSentTime();
    }
}
