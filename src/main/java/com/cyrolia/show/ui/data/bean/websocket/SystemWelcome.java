/*
 * Read-only apart from isfollow and ask_status, the two fields code can change after parsing. All
 * the others keep the values the message carried.
 */
package com.cyrolia.show.ui.data.bean.websocket;

/**
 * A user entering the room, or a co-host seat holder in a mix room. The field names are the message's JSON keys.
 */
public class SystemWelcome implements RoomPublicMsg {
    private String id;
    private String uid;
    private String name;
    private String nickname;
    private String ali_avatar;
    private String level;
    private String is_vip;
    private String content;
    /**
     * The audience count as text, for example "35". It needs parsing before any arithmetic, and
     * parsing throws on null or non-numeric text.
     */
    private String audiencenum;
    private String mounts_url;
    private String gift_id;
    private String fans_level;
    private String fans_exists;
    private String position;
    /**
     * A String flag with a setter, so it can be rewritten after parsing while the other fields
     * stay as received.
     */
    private String isfollow;
    private String inc_coin;
    /**
     * The one int field: a message without ask_status leaves 0, and setAsk_status overwrites it in
     * place.
     */
    private int ask_status;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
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

    public String getContent() {
        return content;
    }

    public String getAudiencenum() {
        return audiencenum;
    }

    public String getMounts_url() {
        return mounts_url;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getFans_level() {
        return fans_level;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public String getPosition() {
        return position;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getInc_coin() {
        return inc_coin;
    }

    public int getAsk_status() {
        return ask_status;
    }

    public void setAsk_status(int ask_status) {
        this.ask_status = ask_status;
    }
}
