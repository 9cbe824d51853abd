package com.cyrolia.show.ui.data.bean.websocket;

/**
 * 直播间信息，类型一致的ws消息。
 */
public interface RoomPublicMsg {
}
