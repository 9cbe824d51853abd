/*
 * Holds six read-only Strings, including coin and totalCoin. Nothing here parses them or checks
 * that they agree, so callers do any arithmetic.
 */
package com.cyrolia.show.ui.data.bean;

public class VoiceOrderDetailBean {
    private String nickname;
    private String ali_avatar;
    private String talkTime;
    private String startTime;
    private String coin;
    private String totalCoin;

    public String getNickname() {
        return nickname;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCoin() {
        return coin;
    }

    public String getTotalCoin() {
        return totalCoin;
    }
}
