/*
 * Twenty-nine String fields describe one video entry. Moviebean holds these entries in two flat
 * lists and in one list of lists. Only img and ischarge have setters; every other field can only
 * be read here.
 */
package com.cyrolia.show.ui.data.bean;

public class MovieInfo {
    private String avatar;
    private String cid;
    private String classifyImage;
    /**
     * commentsum, discount, watchsum and similar fields are Strings, so a missing value is null
     * rather than 0, and any arithmetic or sorting needs parsing first.
     */
    private String commentsum;
    private String coverurl;
    private String discount;
    private String id;
    private String img;
    private String introduce;
    /**
     * is_anonymous, is_vip and ischarge are Strings rather than booleans, so checks must compare
     * text and allow for null.
     */
    private String is_anonymous;
    private String is_vip;
    private String ischarge;
    private String name;
    private String nickname;
    private String playurl;
    private String putawaytime;
    private String showtime;
    private String sid;
    private String tag;
    private String type;
    private String typename;
    private String uid;
    private String vdimg;
    private String vdtitle;
    private String vice_title;
    private String vid;
    private String videotag;
    private String watchsum;
    private String watchtype;

    public String getAvatar() {
        return avatar;
    }

    public String getCid() {
        return cid;
    }

    public String getClassifyImage() {
        return classifyImage;
    }

    public String getCommentsum() {
        return commentsum;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getDiscount() {
        return discount;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Overwrites img on this object itself. Any list holding the entry holds the same reference,
     * so the change shows wherever that list is read.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIscharge() {
        return ischarge;
    }

    /**
     * Changes ischarge on this same entry in place rather than producing a copy.
     */
    public void setIscharge(String ischarge) {
        this.ischarge = ischarge;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getPutawaytime() {
        return putawaytime;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getSid() {
        return sid;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getUid() {
        return uid;
    }

    public String getVdimg() {
        return vdimg;
    }

    public String getVdtitle() {
        return vdtitle;
    }

    public String getVice_title() {
        return vice_title;
    }

    public String getVid() {
        return vid;
    }

    public String getVideotag() {
        return videotag;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public String getWatchtype() {
        return watchtype;
    }
}
