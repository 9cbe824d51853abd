/*
 * Part of the stand-in for the chat SDK (io.rong, not served by any registry): the one seam
 * through which messages leave and reach this device. The stub backend joins here: connect is to
 * ask it whose token it is, send, joinChatRoom and quitChatRoom are to go to it, and each message
 * it relays to this user is to be handed to RongIMClient.onReceived.
 *
 * Until then it delivers locally, as a switch with one user on it, the one connected on this
 * device: a token names its own user, a private message to that user arrives in his conversation
 * with the sender, and a message to anyone else or to a chat room (whose other members are
 * elsewhere) goes no further.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

class ChatTransport {

    private final RongIMClient client;
    private String userId;

    ChatTransport(RongIMClient client) {
        this.client = client;
    }

    /**
     * Returns the user id the token belongs to, or null when it is refused.
     */
    String connect(String token) {
        userId = token;
        return userId;
    }

    /**
     * Returns null when the message was handed on, else why not.
     */
    RongIMClient.ErrorCode send(Message message) {
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                && message.getTargetId().equals(userId)) {
            client.onReceived(new Message(client.nextMessageId(), message.getConversationType(),
                    message.getSenderUserId(), message.getSenderUserId(), Message.MessageDirection.RECEIVE,
                    message.getContent(), message.getSentTime()));
        }
        return null;
    }

    /**
     * Returns null when the room was joined, else why not (locally no room refuses).
     */
    RongIMClient.ErrorCode joinChatRoom(String roomId, int defMessageCount) {
        return null;
    }

    RongIMClient.ErrorCode quitChatRoom(String roomId) {
        return null;
    }
}
