/*
 * Holds one notification record as sixteen string fields, each read through its own getter. There
 * are no setters or constructors, so the class never assigns a field, and any value not filled in
 * by reflection stays null. Callers read each field on its own, and no field depends on another.
 */
package com.cyrolia.show.ui.data.bean.chat;

public class NotificationInfo {
    private String addtime;
    private String anonymous;
    private String avatar;
    /**
     * The c_ and p_ fields form two parallel groups of content, id and thumbimg, kept apart so
     * that both groups can be held in one record.
     */
    private String c_content;
    private String c_id;
    private String c_thumbimg;
    private String content;
    private String coverurl;
    private String id;
    private String image;
    private String nickname;
    private String p_content;
    private String p_id;
    private String p_thumbimg;
    private String type;
    private String uid;

    public String getAddtime() {
        return addtime;
    }

    public String getAnonymous() {
        return anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getC_content() {
        return c_content;
    }

    public String getC_id() {
        return c_id;
    }

    public String getC_thumbimg() {
        return c_thumbimg;
    }

    public String getContent() {
        return content;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNickname() {
        return nickname;
    }

    public String getP_content() {
        return p_content;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_thumbimg() {
        return p_thumbimg;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }
}
