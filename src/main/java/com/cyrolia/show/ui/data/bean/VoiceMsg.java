/*
 * Holds one message's data with a mix of types: is_attention and u_attention are ints, timeLong is
 * a long, and the rest are Strings.
 */
package com.cyrolia.show.ui.data.bean;

public class VoiceMsg {
    private String ali_avatar;
    private String coinSum;
    private String content;
    private String incomeMoney;
    /**
     * int fields default to 0, so an unset value reads the same as an explicit 0; u_attention
     * behaves the same way.
     */
    private int is_attention;
    private String nickname;
    /**
     * A long with no setter, so it stays 0 unless something outside these methods assigns it.
     */
    private long timeLong;
    private int u_attention;
    private String androidCoin;
    private String f_id;
    private String f_uid;
    private String sendUserUid;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getCoinSum() {
        return coinSum;
    }

    public String getContent() {
        return content;
    }

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public int getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(int is_attention) {
        this.is_attention = is_attention;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public int getU_attention() {
        return u_attention;
    }

    public void setU_attention(int u_attention) {
        this.u_attention = u_attention;
    }

    /**
     * androidCoin, f_id, f_uid and sendUserUid have setters but no getters, so no method of this
     * class reads them back.
     */
    public void setAndroidCoin(String androidCoin) {
        this.androidCoin = androidCoin;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }

    public void setSendUserUid(String sendUserUid) {
        this.sendUserUid = sendUserUid;
    }
}
