/*
 * Stand-in for the chat SDK's conversation (io.rong, not served by any registry): the messages
 * exchanged with one target, as RongIMClient keeps them on the device.
 */
package io.rong.imlib.model;

/**
 * Holds only the type, the target, the latest message and the unread count, while the real SDK's
 * Conversation carries many more fields, such as title, draft and pinned status.
 */
public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), GROUP("group"), CHATROOM("chatroom"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private Message latestMessage;
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
