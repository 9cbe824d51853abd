/*
 * Stand-in for the chat SDK's message row model (io.rong, not served by any registry): a stored
 * message as a message provider shows it.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

public class UIMessage {

    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
