/*
 * Stand-in for the chat SDK's push client (io.rong, not served by any registry): push is a local
 * notification. An arrived message is broadcast to the app's PushMessageReceiver (registered in
 * the manifest for ACTION_ARRIVED and ACTION_CLICKED); unless the receiver handles it, a
 * notification is shown, and tapping it is broadcast back to that receiver.
 */
package io.rong.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushNotificationMessage;

public class RongPushClient {

    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM
    }

    public static final String ACTION_ARRIVED = "io.rong.push.action.NOTIFICATION_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_MESSAGE = "pushNotificationMessage";
    private static final String CHANNEL_ID = "chat";

    public static void notifyArrived(Context context, Message message) {
        UserInfo user = RongIM.getInstance().getUserInfo(message.getTargetId());
        PushNotificationMessage push = new PushNotificationMessage(
                ConversationType.valueOf(message.getConversationType().name()), message.getTargetId(),
                user == null ? null : user.getName(),
                RongContext.getInstance().getContentSummary(message.getContent()).toString());
        Intent intent = new Intent(ACTION_ARRIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, push);
        context.sendBroadcast(intent);
    }

    /**
     * Shows the notification; a tap is broadcast as ACTION_CLICKED to the receiver class.
     */
    public static void showNotification(Context context, PushNotificationMessage push, Class<?> receiver) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent click = new Intent(ACTION_CLICKED);
        click.setClass(context, receiver);
        click.putExtra(EXTRA_MESSAGE, push);
        int id = (push.getConversationType() + ":" + push.getTargetId()).hashCode();
        PendingIntent pending = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(push.getTargetUserName() != null ? push.getTargetUserName() : push.getTargetId())
                .setContentText(push.getPushContent())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
