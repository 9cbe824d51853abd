/*
 * Holds four Strings: avatar and uid can be changed through setters, while is_likebutton and p_id
 * are read-only.
 */
package com.cyrolia.show.ui.data.bean;

public class ZanEntity {
    private String avatar;
    /**
     * A String rather than a boolean, so checks on it compare text and must allow for null.
     */
    private String is_likebutton;
    private String p_id;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIs_likebutton() {
        return is_likebutton;
    }

    public String getP_id() {
        return p_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
