/*
 * Serializable holder of one user's VIP status: nickname, avatar, VIP flag, end time, coin balance
 * and a privilege flag, all kept as strings. The constructor fills five of them, the setters can
 * replace any of them, and toString prints the five the constructor takes.
 */
package com.cyrolia.show.ui.data.bean.vip;

import java.io.Serializable;

public class VipInfo implements Serializable {
    private String nickname;
    private String ali_avatar;
    private String is_vip;
    private String endtime;
    private String coinbalance;

    public String getIs_privilege_vip() {
        return is_privilege_vip;
    }

    public void setIs_privilege_vip(String is_privilege_vip) {
        this.is_privilege_vip = is_privilege_vip;
    }

    /**
     * is_privilege_vip is not set by the only constructor, so it stays null until
     * setIs_privilege_vip is called.
     */
    private String is_privilege_vip;

    /**
     * The avatar argument is stored in the field ali_avatar. No no-arg constructor is declared.
     */
    public  VipInfo(String nickname,String avatar,String is_vip,String endtime,String coinbalance){
        this.nickname=nickname;
        this.ali_avatar=avatar;
        this.is_vip=is_vip;
        this.endtime=endtime;
        this.coinbalance=coinbalance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }

    /**
     * The output covers the five constructor fields and leaves out is_privilege_vip.
     */
    @Override
    public String toString() {
        return "VipInfo{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + ali_avatar + '\'' +
                ", is_vip='" + is_vip + '\'' +
                ", endtime='" + endtime + '\'' +
                ", coinbalance='" + coinbalance + '\'' +
                '}';
    }

}
