/*
 * One comment with its author, text, time, images and replies. All fifteen fields are read through
 * getters only. Lists read as null, not empty, when absent, so callers must check before
 * iterating.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class CommentEntity {
    /**
     * anonymous is a text flag, not a boolean, so callers compare it as a string.
     */
    private String anonymous;
    private String avatar;
    private String c_addtime;
    private String content;
    private String id;
    /**
     * image and thumb_image are two separate lists. Nothing here checks that they have the same
     * length or order, so a caller that pairs them by index must check both.
     */
    private List<String> image;
    private String imageStatus;
    private String is_vip;
    private String nickname;
    private String p_id;
    private String p_nick;
    /**
     * Replies as Reply items carried inside this comment; the field is null when there are none to
     * read.
     */
    private List<Reply> replyList;
    private List<String> thumb_image;
    private String touid;
    private String uid;

    public String getAnonymous() {
        return anonymous;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getC_addtime() {
        return c_addtime;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<String> getImage() {
        return image;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_nick() {
        return p_nick;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public List<String> getThumb_image() {
        return thumb_image;
    }

    public String getTouid() {
        return touid;
    }

    public String getUid() {
        return uid;
    }
}
