/*
 * Short summary of an anchor: ids, avatar, level, role and follow state. It is Serializable, and
 * all its fields are strings, ints or a boolean, so the whole object goes along when it is
 * serialized. Setters exist only for avatar, id, the attention text flag and the local following
 * flag.
 */
package com.cyrolia.show.ui.data.bean;

import android.text.TextUtils;

import com.cyrolia.show.ui.data.bean.me.UserInfo;

import java.io.Serializable;

public class AnchorSummary implements Serializable {
    private int age;
    private String ali_avatar;
    private String authtype;
    private String avatar;
    private int emceeLevel;
    private String height;
    private String id;
    private String isAttention;
    private String is_vip;
    private String level;
    private String nickname;
    private String role;
    private String uid;
    private String weights;
    /**
     * following is kept apart from isAttention: setFollowing changes only this field, while
     * getIsAttention still reads the text flag, so the two can disagree.
     */
    private boolean following;

    public int getAge() {
        return age;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getAuthtype() {
        return authtype;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getEmceeLevel() {
        return emceeLevel;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    /** The role as it is shown, mapped from the stored code as UserInfo maps it. */
    public String getRole() {
        // A throwaway UserInfo is built only to run its setRole/getRole mapping on this object's
        // code. The stored role field itself is never changed.
        UserInfo shown = new UserInfo();
        shown.setRole(role);
        return shown.getRole();
    }

    public String getUid() {
        return uid;
    }

    public String getWeights() {
        return weights;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * The flag arrives as text ("1" followed, "0" not); a missing value gives -1.
     */
    public int getIsAttention() {
        // Trace: " 1 " trims to "1" and gives 1; null or "" gives -1. Any non-numeric text such as
        // "yes" makes Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(isAttention) ? -1 : Integer.parseInt(isAttention.trim());
    }
}
