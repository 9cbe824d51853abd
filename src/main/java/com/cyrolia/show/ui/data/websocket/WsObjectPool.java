package com.cyrolia.show.ui.data.websocket;

import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.websocket.WsRequest;
import com.cyrolia.show.ui.domain.LocalDataManager;

/**
 * Builds the requests a client sends over the room socket.
 */
public final class WsObjectPool {

    private WsObjectPool() {
    }

    /**
     * The first request on a socket: it joins the room's channel as the logged-in user.
     */
    public static WsRequest newLoginRequest(String roomId) {
        LoginRequest request = new LoginRequest();
        request.roomID = roomId;
        LoginInfo login = LocalDataManager.getInstance().getLoginInfo();
        if (login != null) {
            request.uid = login.getUserId();
            request.token = login.getToken();
        }
        return request;
    }

    static class LoginRequest implements WsRequest {
        String type = SocketConstants.EVENT_LOGIN;
        String roomID;
        String uid;
        String token;
    }
}
