/*
 * Stand-in for the chat SDK's client (io.rong, not served by any registry). It connects with a
 * token, keeps the conversations and their messages on the device (in memory), and hands every
 * sent message on through ChatTransport, the one seam to the backend; what ChatTransport brings
 * in is stored, given to the receive listener and shown as a push notification.
 */
package io.rong.imlib;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;

/**
 * All conversations and messages are held only in this process's memory, keyed by type name and
 * target id, so they are lost when the process ends, unlike the real SDK, which keeps them in a
 * local database. connect, send and the chat room calls also answer their callbacks at once on the
 * calling thread instead of after a server round trip.
 */
public class RongIMClient {

    /**
     * Only three codes exist here, while the real SDK's ErrorCode has many more.
     */
    public enum ErrorCode {
        NOT_CONNECTED, REJECTED_BY_BLACKLIST, KICKED_FROM_CHATROOM
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        void onReceived(Message message);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final ChatTransport transport = new ChatTransport(this);
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
    private Context context;
    private String currentUserId;
    private int lastMessageId;
    private OnReceiveMessageListener receiveListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The context is used to show push notifications.
     */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void connect(String token, ConnectCallback callback) {
        String userId = TextUtils.isEmpty(token) ? null : INSTANCE.transport.connect(token);
        INSTANCE.currentUserId = userId;
        if (callback != null) {
            if (userId == null) {
                callback.onTokenIncorrect();
            } else {
                callback.onSuccess(userId);
            }
        }
    }

    /**
     * In this stub, logout only clears the current user. Stored conversations stay and the
     * transport is not told, whereas the real SDK also disconnects from its server.
     */
    public void logout() {
        currentUserId = null;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * Stores the message in its conversation (chat room messages are not kept) and hands it to the
     * transport. Returns null, with NOT_CONNECTED, before a connect has succeeded.
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               OperationCallback callback) {
        if (currentUserId == null) {
            if (callback != null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            }
            return null;
        }
        Message message;
        synchronized (this) {
            message = new Message(nextMessageId(), type, targetId, currentUserId, Message.MessageDirection.SEND,
                    content, System.currentTimeMillis());
            if (type != Conversation.ConversationType.CHATROOM) {
                store(message);
            }
        }
        finish(callback, transport.send(message));
        return message;
    }

    /**
     * defMessageCount is how many earlier room messages the transport is to bring in (-1: none).
     */
    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        finish(callback, currentUserId == null ? ErrorCode.NOT_CONNECTED : transport.joinChatRoom(roomId, defMessageCount));
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        finish(callback, currentUserId == null ? ErrorCode.NOT_CONNECTED : transport.quitChatRoom(roomId));
    }

    /**
     * The stored conversations, latest message first.
     */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                long ta = a.getLatestMessage() == null ? 0 : a.getLatestMessage().getSentTime();
                long tb = b.getLatestMessage() == null ? 0 : b.getLatestMessage().getSentTime();
                return ta < tb ? 1 : (ta == tb ? 0 : -1);
            }
        });
        return list;
    }

    /**
     * The stored messages of one conversation, oldest first.
     */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
    }

    /**
     * Entry of messages that ChatTransport brings in for this user.
     */
    void onReceived(Message message) {
        if (message.getConversationType() != Conversation.ConversationType.CHATROOM) {
            synchronized (this) {
                Conversation conversation = store(message);
                conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
            }
            if (context != null) {
                RongPushClient.notifyArrived(context, message);
            }
        }
        OnReceiveMessageListener listener = receiveListener;
        if (listener != null) {
            listener.onReceived(message);
        }
    }

    synchronized int nextMessageId() {
        return ++lastMessageId;
    }

    private Conversation store(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, conversation);
            messages.put(key, new ArrayList<Message>());
        }
        messages.get(key).add(message);
        conversation.setLatestMessage(message);
        return conversation;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }

    private static void finish(OperationCallback callback, ErrorCode error) {
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(error);
        }
    }
}
