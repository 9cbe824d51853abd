/*
 * Holds one message as eleven String fields, each with a plain getter and setter, and implements
 * the empty RoomPublicMsg interface so it can be handled alongside the other room messages.
 * Nothing is parsed or validated, so every value stays text as received and any unset field stays
 * null.
 */
package com.cyrolia.show.ui.data.bean.websocket;

public class SystemLabaMsg implements RoomPublicMsg {
    private String type;

    private String uid;

    private String anchorUid;

    /**
     * Spelled nickName here but nickname in SystemPkMsg, so the two classes do not share this
     * field name.
     */
    private String nickName;

    private String ali_avatar;

    private String anchorName;

    private String level;

    /**
     * Here the field and its accessors both use is_privilege_vip, whereas SendGiftMsg reaches its
     * field of this name through getIs_vip.
     */
    private String is_privilege_vip;

    private String content;

    private String curroomnum;

    /**
     * all_pk_push also appears in SystemPkMsg, as do type, uid, content, curroomnum and
     * ali_avatar.
     */
    private String all_pk_push;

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

    public String getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIs_privilege_vip() {
        return is_privilege_vip;
    }

    public void setIs_privilege_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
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

    public String getAll_pk_push() {
        return all_pk_push;
    }

    public void setAll_pk_push(String all_pk_push) {
        this.all_pk_push = all_pk_push;
    }
}
