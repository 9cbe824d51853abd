/*
 * Holds eleven read-only String fields for one user entry, including age, height and weights. All
 * are kept as text, so any arithmetic on them needs parsing.
 */
package com.cyrolia.show.ui.data.bean;

public class VisitUserBean {
    private String addtime;
    private String age;
    private String authtype;
    private String avatar;
    private String height;
    private String id;
    private String is_vip;
    private String nickname;
    /**
     * Unlike getRole in VisitiongBean.Visitiongbean and FanInfo, this getter returns role exactly
     * as stored, without going through UserInfo.
     */
    private String role;
    private String userlevel;
    private String weights;

    public String getAddtime() {
        return addtime;
    }

    public String getAge() {
        return age;
    }

    public String getAuthtype() {
        return authtype;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRole() {
        return role;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public String getWeights() {
        return weights;
    }
}
