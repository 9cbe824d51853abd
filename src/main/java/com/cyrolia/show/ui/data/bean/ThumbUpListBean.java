/*
 * Six read-only Strings with getters only. Nothing here sets them, so each is null until assigned
 * from outside these methods, and addtime stays unparsed text.
 */
package com.cyrolia.show.ui.data.bean;

/**
 * A user who liked the user: who, and when.
 */
public class ThumbUpListBean {
    private String uid;
    private String nickname;
    private String avatar;
    private String is_vip;
    private String intro;
    private String addtime;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIntro() {
        return intro;
    }

    public String getAddtime() {
        return addtime;
    }
}
