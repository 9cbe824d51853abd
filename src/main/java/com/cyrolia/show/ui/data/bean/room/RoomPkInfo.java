/*
 * Holds one record of seven strings, among them is_send and is_win as text flags, read through
 * getters only. A caller compares their text and must allow for null.
 */
package com.cyrolia.show.ui.data.bean.room;

public class RoomPkInfo {
    private String ali_avatar;
    private String id;
    private String is_send;
    private String is_win;
    private String level;
    private String nickname;
    private String uid;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getId() {
        return id;
    }

    public String getIs_send() {
        return is_send;
    }

    public String getIs_win() {
        return is_win;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
