/*
 * Holds one entry in 33 fields: 27 Strings and six lists. p_img and p_thumbimg are string lists,
 * and the others hold ZanEntity, HotAnchorSummary, PCommentEntity and AnchorSummary. Seven members
 * have setters: comment_num, is_likebutton, p_lovesum and the four object lists. Every other field
 * is read-only here, so it keeps whatever was assigned from outside these methods, or null.
 * Getters return lists by reference, not copies.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class PullAllCircleListBean {
    private String authtype;
    private String avatar;
    private String comment_num;
    private String coverurl;
    private String currentRoomNum;
    private String fid;
    private String id;
    private String imageStatus;
    /**
     * is_attention, is_likebutton, is_live and is_vip are Strings rather than booleans, so checks
     * on them compare text and must allow for null.
     */
    private String is_attention;
    private String is_likebutton;
    private String is_live;
    private String is_vip;
    private List<ZanEntity> likeList;
    private List<HotAnchorSummary> liveBeanList;
    private String nickname;
    private String p_addtime;
    private String p_content;
    private String p_coordinate;
    private List<String> p_img;
    private String p_lovesum;
    private String p_position;
    private List<String> p_thumbimg;
    private String p_type;
    private String p_uid;
    private String playurl;
    private String posts_type;
    private String t_id;
    private String tapeTime;
    private String tapeUrl;
    private List<PCommentEntity> tcommentList;
    private String uid;
    private List<AnchorSummary> userInfoList;
    private String vid;

    public String getAuthtype() {
        return authtype;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment_num() {
        return comment_num;
    }

    /**
     * Stores the string as given, with no parsing or check, so a null or non-numeric value is kept
     * and later returned unchanged.
     */
    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public String getFid() {
        return fid;
    }

    public String getId() {
        return id;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public String getIs_likebutton() {
        return is_likebutton;
    }

    public void setIs_likebutton(String is_likebutton) {
        this.is_likebutton = is_likebutton;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public List<ZanEntity> getLikeList() {
        return likeList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getLikeList; the other three list setters behave the same way.
     */
    public void setLikeList(List<ZanEntity> likeList) {
        this.likeList = likeList;
    }

    public List<HotAnchorSummary> getLiveBeanList() {
        return liveBeanList;
    }

    public void setLiveBeanList(List<HotAnchorSummary> liveBeanList) {
        this.liveBeanList = liveBeanList;
    }

    public String getNickname() {
        return nickname;
    }

    public String getP_addtime() {
        return p_addtime;
    }

    public String getP_content() {
        return p_content;
    }

    public String getP_coordinate() {
        return p_coordinate;
    }

    /**
     * Returned by reference with no setter, so a caller that edits this list edits the bean's own
     * list.
     */
    public List<String> getP_img() {
        return p_img;
    }

    public String getP_lovesum() {
        return p_lovesum;
    }

    /**
     * Plain replacement like setComment_num, with no check on the text.
     */
    public void setP_lovesum(String p_lovesum) {
        this.p_lovesum = p_lovesum;
    }

    public String getP_position() {
        return p_position;
    }

    public List<String> getP_thumbimg() {
        return p_thumbimg;
    }

    public String getP_type() {
        return p_type;
    }

    public String getP_uid() {
        return p_uid;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getPosts_type() {
        return posts_type;
    }

    public String getT_id() {
        return t_id;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public List<PCommentEntity> getTcommentList() {
        return tcommentList;
    }

    public void setTcommentList(List<PCommentEntity> tcommentList) {
        this.tcommentList = tcommentList;
    }

    public String getUid() {
        return uid;
    }

    public List<AnchorSummary> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<AnchorSummary> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public String getVid() {
        return vid;
    }
}
