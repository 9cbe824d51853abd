package com.cyrolia.show.ui.data.bean.websocket;

/**
 * A user leaving the room or put out of it, with the count left. The field names are the message's JSON keys.
 */
public class SystemExit implements RoomPublicMsg {
    private String name;
    private String content;
    private String audiencenum;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAudiencenum() {
        return audiencenum;
    }
}
