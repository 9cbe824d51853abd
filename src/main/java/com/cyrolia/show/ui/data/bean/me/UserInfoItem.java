/*
 * Holds one contributor entry, or the vipSwitch object of UserInfo, as Gson fills it from JSON: an
 * avatar, a flag and the "switch" value.
 */
package com.cyrolia.show.ui.data.bean.me;

import com.google.gson.annotations.SerializedName;

public class UserInfoItem {
    private String contribute_vip;//是否传输ali_contribute_avatar（头像）
    private String ali_contribute_avatar;//头像
    @SerializedName("switch")
    private String isshow_vip;

    /**
     * The accessor name drops the ali_ prefix of the field Gson fills.
     */
    public String getContribute_avatar() {
        return ali_contribute_avatar;
    }

    public void setContribute_avatar(String contribute_avatar) {
        this.ali_contribute_avatar = contribute_avatar;
    }

    public String getContribute_vip() {
        return contribute_vip;
    }

    public void setContribute_vip(String contribute_vip) {
        this.contribute_vip = contribute_vip;
    }

    public String getIsshow_vip() {
        return isshow_vip;
    }

    public void setIsshow_vip(String isshow_vip) {
        this.isshow_vip = isshow_vip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;//系统消息
}
