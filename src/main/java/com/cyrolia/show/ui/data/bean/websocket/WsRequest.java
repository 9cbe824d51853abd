package com.cyrolia.show.ui.data.bean.websocket;

/**
 * 直播间Ws请求
 */
public interface WsRequest {
}
