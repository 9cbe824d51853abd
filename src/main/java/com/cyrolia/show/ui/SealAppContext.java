package com.cyrolia.show.ui;

import android.os.Handler;

import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SendGiftMsg;
import com.cyrolia.show.ui.data.bean.websocket.ShareMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemExit;
import com.cyrolia.show.ui.data.bean.websocket.SystemFollow;
import com.cyrolia.show.ui.data.bean.websocket.SystemLabaMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemPkMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.bean.websocket.UserPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.WsOfficialMsg;
import com.cyrolia.show.ui.data.websocket.PkOfficialMsg;
import com.cyrolia.show.ui.data.websocket.SocketConstants;
import com.cyrolia.show.ui.util.L;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * The room side of the chat connection: the live room joins and quits its chat room here, sends
 * its messages to it, and registers a Handler that receives the room's messages. A room message is
 * a text message holding a JSON object whose "type" names the event; each event type reaches the
 * handlers as Message.what (the codes the room fragments switch on) with the JSON read into its
 * bean as Message.obj. A message the room sends reaches the handlers as well, as the other members
 * get it.
 */
public final class SealAppContext {

    private static final String TAG = "SealAppContext";

    private static final Map<String, Integer> CODES = new HashMap<String, Integer>();
    private static final Map<String, Class<?>> BEANS = new HashMap<String, Class<?>>();

    static {
        event(SocketConstants.EVENT_PUB_MSG_SENSITIVE, 1, UserPublicMsg.class);
        event(SocketConstants.STSTEM_DBMSG, 3, WsOfficialMsg.class);
        event(SocketConstants.EVENT_SEND_GIFT, 4, SendGiftMsg.class);
        event(SocketConstants.EVENT_ONLINE_CLIENT, 5, SystemWelcome.class);
        event(SocketConstants.EVENT_SYS_MSG, 7, SystemExit.class);
        event(SocketConstants.STSTEM_MSG, 8, SystemMsg.class);
        event(SocketConstants.STSTEM_FOLLOW, 9, SystemFollow.class);
        event(SocketConstants.STSTEM_SHARED, 10, ShareMsg.class);
        event(SocketConstants.STSTEM_CLOSED, 11, SystemMsg.class);
        event(SocketConstants.STSTEM_SHOTOFFUSER, 12, SystemExit.class);
        event(SocketConstants.STSTEM_SHOTOFF, 13, SystemMsg.class);
        event(SocketConstants.STSTEM_CAVEAT, 14, SystemMsg.class);
        event(SocketConstants.EVENT_STSTEM_FENGJIN, 15, SystemMsg.class);
        event(SocketConstants.EVENT_PUB_MSG, 16, UserPublicMsg.class);
        event(SocketConstants.STSTEM_PROMPT_GIFT, 17, NoticeSystemMsg.class);
        event(SocketConstants.STSTEM_PROMPT_MSG, 18, NoticeSystemMsg.class);
        event(SocketConstants.STSTEM_JINYAN, 19, SystemExit.class);
        event(SocketConstants.STSTEM_SHUTUP, 20, SystemMsg.class);
        event(SocketConstants.SYSTEM_BLACK, 26, SystemMsg.class);
        event(SocketConstants.STSTEM_LABA, 27, SystemLabaMsg.class);
        // The co-host (mix) room: an application, going up, down or put down, an invitation, an
        // application withdrawn and an invitation refused.
        event(SocketConstants.STSTEM_ASK_UP, 28, SystemWelcome.class);
        event(SocketConstants.STSTEM_MIKE_UP, 29, SystemWelcome.class);
        event(SocketConstants.STSTEM_MIKE_DOWN, 30, SystemWelcome.class);
        event(SocketConstants.STSTEM_MIKE_KICK, 31, SystemWelcome.class);
        event(SocketConstants.STSTEM_ASK_INVITE, 32, SystemWelcome.class);
        event(SocketConstants.STSTEM_ASK_DOWN, 33, SystemWelcome.class);
        event(SocketConstants.STSTEM_ASK_REFUSE, 34, SystemWelcome.class);
        // PK: invitation, start, end, the other side's gift, the interaction phase, an official
        // notice, failure and the cancelling of all invitations.
        event(SocketConstants.STSTEM_PK_INVITE, 35, SystemPkMsg.class);
        event(SocketConstants.STSTEM_PK_SUCCESS, 36, SystemPkMsg.class);
        event(SocketConstants.STSTEM_PK_END, 37, SystemPkMsg.class);
        event(SocketConstants.STSTEM_PK_OTHER_GIFT, 38, SendGiftMsg.class);
        event(SocketConstants.STSTEM_PK_HUDONG, 39, SystemPkMsg.class);
        event(SocketConstants.STSTEM_PK_INFO, 40, PkOfficialMsg.class);
        event(SocketConstants.STSTEM_PK_FAIL, 41, SystemPkMsg.class);
        event(SocketConstants.STSTEM_PK_CANCEL_ALL, 42, SystemPkMsg.class);
    }

    private static final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();
    private static final Gson gson = new Gson();
    private static volatile String chatRoomId;
    private static volatile String joiningRoomId;
    private static boolean listening;

    private SealAppContext() {
    }

    private static void event(String type, int code, Class<?> bean) {
        CODES.put(type, code);
        BEANS.put(type, bean);
    }

    public static void addEventHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
        listen();
    }

    public static void removeEventHandler(Handler handler) {
        handlers.remove(handler);
    }

    /**
     * Joins the room's chat room; its messages reach the handlers from then until it is quit.
     */
    public static void joinChatRoom(final String roomId, int defMessageCount, final RongIMClient.OperationCallback callback) {
        listen();
        joiningRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (!roomId.equals(joiningRoomId)) {
                    RongIMClient.getInstance().quitChatRoom(roomId, null);
                    return;
                }
                chatRoomId = roomId;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Quits the chat room joined last; with none joined the quit has nothing to do and succeeds.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        String roomId = chatRoomId;
        chatRoomId = null;
        joiningRoomId = null;
        if (roomId == null) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        RongIMClient.getInstance().quitChatRoom(roomId, callback);
    }

    /**
     * Sends a room message to the joined chat room.
     */
    public static void sendMessage(final MessageContent content) {
        String roomId = chatRoomId;
        if (roomId == null) {
            L.w(TAG, "no chat room joined, message dropped");
            return;
        }
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, roomId, content,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        dispatch(content);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        L.w(TAG, "room message not sent: %s", errorCode);
                    }
                });
    }

    private static synchronized void listen() {
        if (listening) {
            return;
        }
        listening = true;
        RongIMClient.getInstance().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public void onReceived(Message message) {
                if (message.getConversationType() == Conversation.ConversationType.CHATROOM
                        && message.getTargetId().equals(chatRoomId)) {
                    dispatch(message.getContent());
                }
            }
        });
    }

    /**
     * Hands a room message (of the chat room, or of the room socket) to every handler; a message
     * that is no room event is dropped.
     */
    public static void dispatch(MessageContent content) {
        if (!(content instanceof TextMessage)) {
            return;
        }
        JsonObject json;
        try {
            json = new JsonParser().parse(((TextMessage) content).getContent()).getAsJsonObject();
        } catch (RuntimeException e) {
            L.w(TAG, "room message is no JSON object");
            return;
        }
        JsonElement type = json.get(SocketConstants.FIELD_TYPE);
        Integer code = type == null ? null : CODES.get(type.getAsString());
        if (code == null) {
            return;
        }
        Object bean = gson.fromJson(json, BEANS.get(type.getAsString()));
        for (Handler handler : handlers) {
            handler.obtainMessage(code, bean).sendToTarget();
        }
    }
}
