/*
 * A fully mutable bean of twelve String fields, each with a getter and a setter, so an entry can
 * be built or edited in place. The fields pair up by name: uid with touid, nickname with
 * tonickname, anonymous with toanonymous and c_id with tocid, with p_id and p_nick alongside.
 */
package com.cyrolia.show.ui.data.bean;

public class PCommentEntity {
    /**
     * anonymous and toanonymous are Strings, not booleans, so checks must compare text and treat
     * null as its own case.
     */
    private String anonymous;
    private String c_id;
    private String content;
    private String id;
    private String nickname;
    private String p_id;
    private String p_nick;
    private String toanonymous;
    private String tocid;
    private String tonickname;
    private String touid;
    private String uid;

    public String getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getToanonymous() {
        return toanonymous;
    }

    public void setToanonymous(String toanonymous) {
        this.toanonymous = toanonymous;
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

    /**
     * Each setter replaces one value on its own, and nothing keeps a paired field such as touid
     * and tonickname in step, so a caller changing one side of a pair must also set its partner.
     */
    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
