/*
 * One entry in a gift list: an id, a coin balance, avatar and poster times, and an avatar image,
 * all stored as strings with plain accessors.
 */
package com.cyrolia.show.ui.data.bean.vod;

public class LargessAnchorSummary {
    private String id;
    /**
     * coinbalance is a String here, while the total in LargessAnchorBean is an int. Adding entries
     * together needs a parse of each value.
     */
    private String coinbalance;
    private String avatartime;
    private String postertime;
    private String ali_avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }

    public String getAvatartime() {
        return avatartime;
    }

    public void setAvatartime(String avatartime) {
        this.avatartime = avatartime;
    }

    public String getPostertime() {
        return postertime;
    }

    public void setPostertime(String postertime) {
        this.postertime = postertime;
    }

    /**
     * getAvatar and setAvatar work on the field ali_avatar.
     */
    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String avatar) {
        this.ali_avatar = avatar;
    }
}
