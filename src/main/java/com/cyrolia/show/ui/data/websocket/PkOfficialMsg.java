package com.cyrolia.show.ui.data.websocket;

import com.cyrolia.show.ui.data.bean.websocket.RoomPublicMsg;

/**
 * An official notice about a PK, shown in the room's chat.
 */
public class PkOfficialMsg implements RoomPublicMsg {
    private String content;

    public String getContent() {
        return content;
    }
}
