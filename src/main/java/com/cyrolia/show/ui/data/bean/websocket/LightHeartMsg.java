package com.cyrolia.show.ui.data.bean.websocket;

/**
 * A user lighting a heart of the given colour. The field names are the message's JSON keys.
 */
public class LightHeartMsg implements RoomPublicMsg {
    private String fromClientName;
    private String level;
    private int color;

    public String getFromClientName() {
        return fromClientName;
    }

    public String getLevel() {
        return level;
    }

    public int getColor() {
        return color;
    }
}
