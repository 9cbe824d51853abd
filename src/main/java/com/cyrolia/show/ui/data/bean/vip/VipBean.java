/*
 * Groups data for the VIP page under a title: the user's info, VIP time, the list of pay options
 * and a content list. Each constructor fills one of these plus the title, and the rest stay null
 * until a setter runs.
 */
package com.cyrolia.show.ui.data.bean.vip;

import java.util.List;

public class VipBean {
    /**
     * Both constructors assign title, so this initial value is always replaced at construction.
     */
    private String title = "频道";
    private VipInfo userInfo; //用户信息
    private VipInfo vipTime; //vip时间信息
    private List<VipPayType> vipType; //会员类型信息

    public List<VipContent> getVip_content() {
        return vip_content;
    }

    public void setVip_content(List<VipContent> vip_content) {
        this.vip_content = vip_content;
    }

    private List<VipContent> vip_content;

    /**
     * Only userInfo is set here. vipTime, vipType and vip_content start null.
     */
    public VipBean(String title, VipInfo programs) {
        this.userInfo = programs;
        this.title = title;
    }

    /**
     * Only vipType is set here. With two overloads, a call that passes a bare null as the second
     * argument does not compile because it is ambiguous.
     */
    public VipBean(String title, List<VipPayType> programs) {
        this.vipType = programs;
        this.title = title;
    }

    public VipInfo getUserInfo() {
        return userInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserInfo(VipInfo userInfo) {
        this.userInfo = userInfo;
    }

    public VipInfo getVipTime() {
        return vipTime;
    }

    public void setVipTime(VipInfo vipTime) {
        this.vipTime = vipTime;
    }

    public List<VipPayType> getVipType() {
        return vipType;
    }

    public void setVipType(List<VipPayType> vipType) {
        this.vipType = vipType;
    }
}
