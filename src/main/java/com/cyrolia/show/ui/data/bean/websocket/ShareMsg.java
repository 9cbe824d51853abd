/*
 * A read-only holder that Gson can fill; every field is a String, the level and the flags
 * included.
 */
package com.cyrolia.show.ui.data.bean.websocket;

/**
 * A user sharing the room. The field names are the message's JSON keys.
 */
public class ShareMsg implements RoomPublicMsg {
    private String uid;
    private String name;
    private String ali_avatar;
    private String level;
    /**
     * is_vip and fans_exists stay text as the message sends them, so a flag check is a string
     * comparison, and fans_level needs parsing before any numeric use.
     */
    private String is_vip;
    private String fans_level;
    private String fans_exists;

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

    public String getFans_level() {
        return fans_level;
    }

    public String getFans_exists() {
        return fans_exists;
    }
}
