/*
 * Stand-in for the chat SDK's message content base (io.rong, not served by any registry): the
 * payload of a message, such as a TextMessage.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
