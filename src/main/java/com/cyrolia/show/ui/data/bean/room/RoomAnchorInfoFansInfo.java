/*
 * Holds one record of eight string fields, each read through its own getter, with no setters.
 */
package com.cyrolia.show.ui.data.bean.room;

public class RoomAnchorInfoFansInfo {
    private String ali_avatar;
    /**
     * coin and decr_coin are separate strings; nothing here derives one from the other, so callers
     * read both exactly as stored.
     */
    private String coin;
    private String day;
    private String decr_coin;
    private String level;
    private String nickname;
    private String number;
    private String user_exists;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getDay() {
        return day;
    }

    public String getDecr_coin() {
        return decr_coin;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumber() {
        return number;
    }

    public String getUser_exists() {
        return user_exists;
    }
}
