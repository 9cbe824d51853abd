/*
 * Holds one message as twenty String fields with plain getter/setter pairs and implements the
 * empty RoomPublicMsg interface so it can be handled alongside the other room messages. Every
 * value, the endtime and score fields included, is kept as text. Nothing is parsed, checked or
 * defaulted, so unset fields stay null and any conversion falls to the reader.
 */
package com.cyrolia.show.ui.data.bean.websocket;

public class SystemPkMsg implements RoomPublicMsg {
    private String type;

    private String uid;

    private String pid;

    /**
     * Lower-case nickname, unlike nickName in SystemLabaMsg and the "nickName" key of SendGiftMsg.
     */
    private String nickname;

    private String content;

    private String curroomnum;

    private String ali_avatar;

    private String all_pk_push;

    /**
     * pk_endtime and pk_interact_endtime are Strings, so a reader comparing them with a clock must
     * parse them first and handle null.
     */
    private String pk_endtime;

    private String pk_interact_endtime;

    /**
     * senduid is a separate field from uid, and nothing in this class links or compares the two.
     */
    private String senduid;

    /**
     * ret_type is a String too, so any comparison with expected values must go by content, with
     * equals rather than ==.
     */
    private String ret_type;

    private String mvp_uid;

    private String mvp_avatar;

    private String uscore;

    private String tscore;

    /**
     * The three pk_other_ fields match uid, nickname and ali_avatar by name but are stored apart,
     * so setting one group leaves the other unchanged.
     */
    private String pk_other_uid;

    private String pk_other_nickname;

    private String pk_other_avatar;

    /**
     * other_score is also text, so comparing it with uscore or tscore needs parsing, since String
     * order puts "10" before "9".
     */
    private String other_score;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getAll_pk_push() {
        return all_pk_push;
    }

    public void setAll_pk_push(String all_pk_push) {
        this.all_pk_push = all_pk_push;
    }

    public String getPk_endtime() {
        return pk_endtime;
    }

    public void setPk_endtime(String pk_endtime) {
        this.pk_endtime = pk_endtime;
    }

    public String getPk_interact_endtime() {
        return pk_interact_endtime;
    }

    public void setPk_interact_endtime(String pk_interact_endtime) {
        this.pk_interact_endtime = pk_interact_endtime;
    }

    public String getSenduid() {
        return senduid;
    }

    public void setSenduid(String senduid) {
        this.senduid = senduid;
    }

    public String getRet_type() {
        return ret_type;
    }

    public void setRet_type(String ret_type) {
        this.ret_type = ret_type;
    }

    public String getMvp_uid() {
        return mvp_uid;
    }

    public void setMvp_uid(String mvp_uid) {
        this.mvp_uid = mvp_uid;
    }

    public String getMvp_avatar() {
        return mvp_avatar;
    }

    public void setMvp_avatar(String mvp_avatar) {
        this.mvp_avatar = mvp_avatar;
    }

    public String getUscore() {
        return uscore;
    }

    public void setUscore(String uscore) {
        this.uscore = uscore;
    }

    public String getTscore() {
        return tscore;
    }

    public void setTscore(String tscore) {
        this.tscore = tscore;
    }

    public String getPk_other_uid() {
        return pk_other_uid;
    }

    public void setPk_other_uid(String pk_other_uid) {
        this.pk_other_uid = pk_other_uid;
    }

    public String getPk_other_nickname() {
        return pk_other_nickname;
    }

    public void setPk_other_nickname(String pk_other_nickname) {
        this.pk_other_nickname = pk_other_nickname;
    }

    public String getPk_other_avatar() {
        return pk_other_avatar;
    }

    public void setPk_other_avatar(String pk_other_avatar) {
        this.pk_other_avatar = pk_other_avatar;
    }

    public String getOther_score() {
        return other_score;
    }

    public void setOther_score(String other_score) {
        this.other_score = other_score;
    }
}
