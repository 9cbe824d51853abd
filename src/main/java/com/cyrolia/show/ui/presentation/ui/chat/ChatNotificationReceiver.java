/*
 * Receives push notifications from the Rong push client. On arrival it returns true for private
 * messages whose sender is not in the application's attention list and for all group messages. On
 * click it picks a target activity from the message's target id, fills conversation extras when
 * the chat screen is chosen, and starts the activity in a new task.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class ChatNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        //私聊且不在关注列表中的用户，或群组消息，返回true
        return pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.PRIVATE && !BeautyLiveApplication.getAttentionList().contains(pushNotificationMessage.getTargetId()) || pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.GROUP;

    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        // A null message starts nothing but still reaches the return true below.
        if (pushNotificationMessage != null) {
            Intent intent;
            // Three fixed target ids each open their own screen with no extras; any other id falls
            // through to the chat screen.
            if ("11111".equals(pushNotificationMessage.getTargetId())) {
                //为了实现推送新粉丝通知所作的逻辑
                intent = new Intent(context, NewFansActivity.class);
            } else if ("666666".equals(pushNotificationMessage.getTargetId())) {
                intent = new Intent(context, NotificationActivity.class);
            } else if ("12346".equals(pushNotificationMessage.getTargetId())){
                intent = new Intent(context, MainActivity.class);
            }else {
                 intent = new Intent(context, ChatUiActivity.class);
                // A private chat carries the target id, the PRIVATE type and the sender's name as
                // title.
                if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.PRIVATE) {
                    intent.putExtra("mTargetId", pushNotificationMessage.getTargetId());
                    intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                    intent.putExtra("title", pushNotificationMessage.getTargetUserName());
                }else {
                    // Non-private messages get extras only for these two system ids, and each also
                    // writes a display name and avatar into the RongIM user-info cache; any other
                    // id opens the chat screen with no extras.
                    if ("12345".equals(pushNotificationMessage.getTargetId())) {
                        intent.putExtra("mTargetId", pushNotificationMessage.getTargetId());
                        intent.putExtra("conversationType", Conversation.ConversationType.SYSTEM);
                        intent.putExtra("title", "系统消息");
                        //添加用户信息
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo("12345", "系统消息", Uri.parse("http://img.app.example/system.png")));
                }else if ("12340".equals(pushNotificationMessage.getTargetId())){
                        intent.putExtra("mTargetId", pushNotificationMessage.getTargetId());
                        intent.putExtra("conversationType", Conversation.ConversationType.SYSTEM);
                        intent.putExtra("title", "影视消息");
                        //添加用户信息
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo("12340", "影视消息", Uri.parse("http://img.app.example/images/fde89b758277714f1e9c814ca19425c2.png")));
                    }
                }

            }
            // The context given to a receiver is not an activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from outside one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Every click is reported as handled, including a null message.
        return true;
    }
}
