/*
 * Stand-in for the chat SDK's push channel type (io.rong, not served by any registry). The
 * stand-in has one channel: the local notification that RongPushClient shows.
 */
package io.rong.push;

public enum PushType {
    RONG
}
