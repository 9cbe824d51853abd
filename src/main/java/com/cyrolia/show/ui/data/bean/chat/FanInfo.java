/*
 * Holds ten String fields for one user. Every getter returns its field unchanged except getRole,
 * which maps the raw role through UserInfo.
 */
package com.cyrolia.show.ui.data.bean.chat;

import com.cyrolia.show.ui.data.bean.me.UserInfo;

public class FanInfo {
    private String age;
    private String avatar;
    private String emceelevel;
    private String height;
    private String id;
    private String is_attention;
    private String is_vip;
    private String nickname;
    private String role;
    private String weights;

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    /** The role as it is shown, mapped from the stored code as UserInfo maps it. */
    public String getRole() {
        // Builds a throwaway UserInfo on each call; the raw role field here is left untouched and
        // nothing is cached.
        UserInfo shown = new UserInfo();
        // Null is passed through as is, and the returned text depends only on UserInfo's setRole
        // and getRole.
        shown.setRole(role);
        return shown.getRole();
    }

    public String getWeights() {
        return weights;
    }
}
