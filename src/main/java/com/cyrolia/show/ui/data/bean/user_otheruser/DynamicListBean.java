/*
 * Holds one entry as mostly string fields plus six lists: likeList, p_img, p_thumbimg,
 * tcommentInfo, tcommentList and mVisitList. Seven fields have setters: comment_num, hideen,
 * is_likebutton, likeList, p_lovesum, tcommentList and mVisitList. These are the values a caller
 * can update in place after loading, and all other fields are read-only. Every list getter hands
 * back the stored reference, so a caller that edits a returned list changes this entry too.
 */
package com.cyrolia.show.ui.data.bean.user_otheruser;

import com.cyrolia.show.ui.data.bean.PCommentEntity;
import com.cyrolia.show.ui.data.bean.ZanEntity;

import java.util.List;

public class DynamicListBean {
    private String authtype;
    private String avatar;
    private String city;
    /**
     * comment_num and commentsum are separate strings, and the setter updates only comment_num, so
     * after a change the two can differ.
     */
    private String comment_num;
    private String commentsum;
    private String coverurl;
    private String curroomnum;
    private String dynamicid;
    private String endtime;
    private String fid;
    /**
     * The only int field; it reads 0 until set, and setHideen stores any value without checking
     * it.
     */
    private int hideen;
    private String id;
    private String imageStatus;
    private String is_likebutton;
    private String is_vip;
    /**
     * setLikeList replaces the whole list reference. To change a single entry in place, a caller
     * edits the list returned by getLikeList instead.
     */
    private List<ZanEntity> likeList;
    private String nickname;
    private String online;
    private String p_addtime;
    private String p_content;
    private String p_coordinate;
    /**
     * p_img and p_thumbimg are independent lists; nothing here keeps them the same length or
     * order, so a caller indexing both must check each size.
     */
    private List<String> p_img;
    /**
     * Stored as text, so a caller adjusting the value must parse the current string, change it and
     * write a new string back through setP_lovesum. Null or non-numeric text must be handled
     * first.
     */
    private String p_lovesum;
    private String p_position;
    private List<String> p_thumbimg;
    private String p_type;
    private String p_uid;
    private String pid;
    private String playurl;
    private String poster;
    private String sid;
    private String status;
    private String t_id;
    private String tapeTime;
    private String tapeUrl;
    /**
     * tcommentInfo and tcommentList hold different element types, CommentInfo and PCommentEntity,
     * and only tcommentList can be replaced through a setter.
     */
    private List<CommentInfo> tcommentInfo;
    private List<PCommentEntity> tcommentList;
    private String title;
    private String type;
    private String url;
    private String vdimg;
    private String vdtitle;
    private String vid;
    private String watchsum;
    private String weight;
    /**
     * Its getter and setter are named getmVisitList and setmVisitList, keeping the field's m
     * prefix, so callers must use those exact names.
     */
    private List<VisitListBean> mVisitList;

    public String getAuthtype() {
        return authtype;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getCommentsum() {
        return commentsum;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFid() {
        return fid;
    }

    public int getHideen() {
        return hideen;
    }

    public void setHideen(int hideen) {
        this.hideen = hideen;
    }

    public String getId() {
        return id;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public String getIs_likebutton() {
        return is_likebutton;
    }

    public void setIs_likebutton(String is_likebutton) {
        this.is_likebutton = is_likebutton;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public List<ZanEntity> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<ZanEntity> likeList) {
        this.likeList = likeList;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnline() {
        return online;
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

    public List<String> getP_img() {
        return p_img;
    }

    public String getP_lovesum() {
        return p_lovesum;
    }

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

    public String getPid() {
        return pid;
    }

    public String getPlayurl() {
        return playurl;
    }

    public String getPoster() {
        return poster;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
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

    public List<CommentInfo> getTcommentInfo() {
        return tcommentInfo;
    }

    public List<PCommentEntity> getTcommentList() {
        return tcommentList;
    }

    public void setTcommentList(List<PCommentEntity> tcommentList) {
        this.tcommentList = tcommentList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVdimg() {
        return vdimg;
    }

    public String getVdtitle() {
        return vdtitle;
    }

    public String getVid() {
        return vid;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public String getWeight() {
        return weight;
    }

    public List<VisitListBean> getmVisitList() {
        return mVisitList;
    }

    public void setmVisitList(List<VisitListBean> mVisitList) {
        this.mVisitList = mVisitList;
    }
}
