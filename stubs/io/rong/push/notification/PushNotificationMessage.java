/*
 * Stand-in for the chat SDK's push message (io.rong, not served by any registry): what a push
 * notification tells about an arrived message.
 */
package io.rong.push.notification;

import java.io.Serializable;

import io.rong.push.RongPushClient;

public class PushNotificationMessage implements Serializable {

    private final RongPushClient.ConversationType conversationType;
    private final String targetId;
    private final String targetUserName;
    private final String pushContent;

    public PushNotificationMessage(RongPushClient.ConversationType conversationType, String targetId,
                                   String targetUserName, String pushContent) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.targetUserName = targetUserName;
        this.pushContent = pushContent;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getPushContent() {
        return pushContent;
    }
}
