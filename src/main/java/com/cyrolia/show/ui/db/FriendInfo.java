/*
 * Plain data holder for one row of the friend table. FriendInfoDao fills it either through the
 * five-argument constructor or through the setters, and reads it back through the getters, so the
 * constructor's parameter order matches that DAO's column order.
 */
package com.cyrolia.show.ui.db;

/**
 * A chat partner's name and avatar (table FRIEND_INFO), keyed by user id.
 */
public class FriendInfo {
    private String userId;
    private String name;
    /**
     * Stored in a NOT NULL INTEGER column, so an object made with the empty constructor saves 0
     * here.
     */
    private int type;
    private String isvip;
    private String avater;

    public FriendInfo(String userId, String name, int type, String isvip, String avater) {
        this.userId = userId;
        this.name = name;
        this.type = type;
        this.isvip = isvip;
        this.avater = avater;
    }

    public FriendInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

}
