/*
 * Holds one service record as string fields plus an int server_type, read through getters.
 * f_switch is the only field with a setter, so it is the one value a caller can change in place.
 * Numeric-looking values such as coin, distance, f_price and f_score stay text, so parsing and
 * null handling fall to the caller.
 */
package com.cyrolia.show.ui.data.bean.service;

public class ServiceInfo {
    private String ali_avatar;
    private String coin;
    private String color;
    private String curroomnum;
    private String distance;
    private String f_completecount;
    private String f_cover;
    private String f_id;
    private String f_nocompletecount;
    private String f_position;
    private String f_price;
    private String f_score;
    private String f_status;
    /**
     * Kept as a string even though it has a setter; setF_switch stores any string given, null
     * included, without checking its form.
     */
    private String f_switch;
    private String f_timelong;
    private String f_title;
    private String f_uid;
    private String id;
    private String is_live;
    private String is_show;
    private String is_vip;
    private String label;
    private String message;
    private String nickname;
    /**
     * The o_ fields form a group separate from the f_ fields. Each keeps its own value, and none
     * is derived from another.
     */
    private String o_addtime;
    private String o_meettime;
    private String o_position;
    private String o_status;
    private String o_uid;
    private String persistentId;
    /**
     * The only primitive field; when never filled it reads 0 rather than null.
     */
    private int server_type;
    /**
     * tapeTime and tapeUrl are separate strings; nothing here checks that one is present when the
     * other is.
     */
    private String tapeTime;
    private String tapeUrl;
    /**
     * typeName and type_name are two separate fields with separate getters. Neither is copied into
     * the other here, so a caller must read the one that was filled.
     */
    private String typeName;
    private String type_name;
    private String v_status;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getColor() {
        return color;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getDistance() {
        return distance;
    }

    public String getF_completecount() {
        return f_completecount;
    }

    public String getF_cover() {
        return f_cover;
    }

    public String getF_id() {
        return f_id;
    }

    public String getF_nocompletecount() {
        return f_nocompletecount;
    }

    public String getF_position() {
        return f_position;
    }

    public String getF_price() {
        return f_price;
    }

    public String getF_score() {
        return f_score;
    }

    public String getF_status() {
        return f_status;
    }

    public String getF_switch() {
        return f_switch;
    }

    public void setF_switch(String f_switch) {
        this.f_switch = f_switch;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public String getF_title() {
        return f_title;
    }

    public String getF_uid() {
        return f_uid;
    }

    public String getId() {
        return id;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getO_addtime() {
        return o_addtime;
    }

    public String getO_meettime() {
        return o_meettime;
    }

    public String getO_position() {
        return o_position;
    }

    public String getO_status() {
        return o_status;
    }

    public String getO_uid() {
        return o_uid;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public int getServer_type() {
        return server_type;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getType_name() {
        return type_name;
    }

    public String getV_status() {
        return v_status;
    }
}
