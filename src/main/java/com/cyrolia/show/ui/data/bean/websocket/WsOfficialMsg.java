package com.cyrolia.show.ui.data.bean.websocket;

/**
 * An official reply to one user of the room. The field names are the message's JSON keys.
 */
public class WsOfficialMsg implements RoomPublicMsg {
    private String uid;
    private String content;

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }
}
