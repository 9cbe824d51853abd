package com.cyrolia.show.ui.data.bean.websocket;

/**
 * A user following the anchor. The field names are the message's JSON keys.
 */
public class SystemFollow implements RoomPublicMsg {
    private String uid;
    private String name;
    private String ali_avatar;
    private String level;
    private String is_vip;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_vip() {
        return is_vip;
    }
}
