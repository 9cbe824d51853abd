/*
 * Holds one reply as seventeen String fields, each with a getter and a setter that pass values
 * through unchanged. It implements Serializable, so a Reply can be handed wherever a Serializable
 * is required, and all its fields are Strings, which are serializable themselves. No field depends
 * on another, and nothing keeps the uid, touid and p_id groups consistent with each other.
 */
package com.cyrolia.show.ui.data.bean;

import java.io.Serializable;

public class Reply implements Serializable {
    /**
     * anonymous and to_anonymous are Strings, not booleans, so checks on them are text comparisons
     * and a null value must be handled.
     */
    private String anonymous;
    private String avatar;
    private String c_id;
    private String content;
    private String id;
    private String image;
    private String is_vip;
    private String nickname;
    private String p_avatar;
    private String p_id;
    private String p_nick;
    private String to_anonymous;
    private String tocid;
    private String tonickname;
    private String touid;
    /**
     * type is free text here; nothing in this class limits which values it may take.
     */
    private String type;
    private String uid;

    public String getAnonymous() {
        return anonymous;
    }

    /**
     * Setters perform no validation: null or any text is accepted and later returned as is by the
     * matching getter.
     */
    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getP_avatar() {
        return p_avatar;
    }

    public void setP_avatar(String p_avatar) {
        this.p_avatar = p_avatar;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_nick() {
        return p_nick;
    }

    public void setP_nick(String p_nick) {
        this.p_nick = p_nick;
    }

    public String getTo_anonymous() {
        return to_anonymous;
    }

    public void setTo_anonymous(String to_anonymous) {
        this.to_anonymous = to_anonymous;
    }

    public String getTocid() {
        return tocid;
    }

    public void setTocid(String tocid) {
        this.tocid = tocid;
    }

    public String getTonickname() {
        return tonickname;
    }

    public void setTonickname(String tonickname) {
        this.tonickname = tonickname;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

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
}
