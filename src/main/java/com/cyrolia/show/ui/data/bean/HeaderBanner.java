/*
 * Seventeen read-only String fields describe one banner item, from uid, nickname and avatar to the
 * image, title, room and type fields. No method assigns them, so each stays null unless it is
 * filled from outside the constructor. Moviebean holds these objects in its bannerData list.
 */
package com.cyrolia.show.ui.data.bean;

public class HeaderBanner {
    private String actid;
    private String avatar;
    private String bimg;
    private String binfo;
    private String curroomnum;
    private String f_id;
    private String f_typeName;
    private String idxrec_title;
    /**
     * is_live is a String, not a boolean, so tests against it must compare text and handle null.
     */
    private String is_live;
    private String nickname;
    private String serverType_id;
    private String sid;
    private String snap;
    private String title;
    private String type;
    private String uid;
    private String vid;

    public String getActid() {
        return actid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBimg() {
        return bimg;
    }

    public String getBinfo() {
        return binfo;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getF_id() {
        return f_id;
    }

    public String getF_typeName() {
        return f_typeName;
    }

    public String getIdxrec_title() {
        return idxrec_title;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getNickname() {
        return nickname;
    }

    public String getServerType_id() {
        return serverType_id;
    }

    public String getSid() {
        return sid;
    }

    public String getSnap() {
        return snap;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }
}
