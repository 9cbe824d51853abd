/*
 * Holds six read-only Strings for one order row. startTime and talkTime stay text, so times or
 * durations must be parsed by the caller.
 */
package com.cyrolia.show.ui.data.bean;

public class VoiceOrderBean {
    private String ali_avatar;
    private String id;
    private String is_vip;
    private String nickname;
    private String startTime;
    private String talkTime;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getId() {
        return id;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTalkTime() {
        return talkTime;
    }
}
