/*
 * Records which phone number and external accounts are bound to a user, plus a sync switch value,
 * all as strings that are stored and returned unchanged.
 */
package com.cyrolia.show.ui.data.bean.me;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NumberBindingInfo implements Serializable{

    private String mobile;//手机号
    private String sinaid;//新浪账号绑定
    private String qopenid;//QQ账号绑定
    private String id;//用户id
    private String weixinid;//微信绑定
    /**
     * Gson maps the JSON key "switch" onto switchs through this annotation; dropping it would make
     * Gson look for a key named switchs and leave the field null.
     */
    @SerializedName("switch")
    private String switchs;//同步开关  switch 为java的保留字是，更名为switchs

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQopenid() {
        return qopenid;
    }

    public void setQopenid(String qopenid) {
        this.qopenid = qopenid;
    }

    public String getSinaid() {
        return sinaid;
    }

    public void setSinaid(String sinaid) {
        this.sinaid = sinaid;
    }

    public String getWeixinid() {
        return weixinid;
    }

    public void setWeixinid(String weixinid) {
        this.weixinid = weixinid;
    }

    public String getSwitchs() {
        return switchs;
    }

    public void setSwitchs(String switchs) {
        this.switchs = switchs;
    }
}
