/*
 * Holds the state of one live room as read-only values, plus four fields that callers can change
 * after loading: allpk_switch, fans_status, horn_send_count and is_attention. Nearly every value,
 * flags and counts alike, is a String, so callers must compare text or parse numbers themselves
 * and handle null. fans_number is the one int and reads 0 when unset. subUsers carries a list of
 * SystemWelcome entries, handed out by reference.
 */
package com.cyrolia.show.ui.data.bean.room;

import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;

import java.util.List;

public class LiveRoomInfo {
    private String allpk_switch;
    private String audienceCount;
    private String avatar;
    private String coinIncome;
    private String curroomnum;
    private String earnbean;
    private String familyname;
    private String fans_admin_status;
    private String fans_exists;
    private String fans_level;
    /**
     * The only primitive field; unlike string counts such as audienceCount, it can never be null.
     */
    private int fans_number;
    private String fans_status;
    private String horn_coin;
    private String horn_image;
    /**
     * Kept as text even though a setter exists. A caller that updates the count must parse the
     * current string, change it and write back a new string, and must handle a null or non-numeric
     * current value before doing so.
     */
    private String horn_send_count;
    private String is_Aman;
    private String is_attention;
    private String is_black;
    private String is_force_show;
    private String is_live;
    private String level;
    private String live_type;
    private String nickname;
    private String other_score;
    /**
     * The pk_ fields form one group read together with other_score. Each is a separate string, and
     * none is checked against another here.
     */
    private String pk_endtime;
    private String pk_interacttime;
    private String pk_other_avatar;
    private String pk_other_nickname;
    private String pk_other_uid;
    private String poster;
    /**
     * The getter returns this list itself, so additions or removals by a caller change the room
     * object too. It stays null when never filled.
     */
    private List<SystemWelcome> subUsers;
    private String title;
    private String uid;
    private String uscore;
    private String vip;
    private String content;

    public String getAllpk_switch() {
        return allpk_switch;
    }

    public void setAllpk_switch(String allpk_switch) {
        this.allpk_switch = allpk_switch;
    }

    public String getAudienceCount() {
        return audienceCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoinIncome() {
        return coinIncome;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getEarnbean() {
        return earnbean;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getFans_admin_status() {
        return fans_admin_status;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public String getFans_level() {
        return fans_level;
    }

    public int getFans_number() {
        return fans_number;
    }

    public String getFans_status() {
        return fans_status;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }

    public String getHorn_coin() {
        return horn_coin;
    }

    public String getHorn_image() {
        return horn_image;
    }

    public String getHorn_send_count() {
        return horn_send_count;
    }

    public void setHorn_send_count(String horn_send_count) {
        this.horn_send_count = horn_send_count;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_black() {
        return is_black;
    }

    public String getIs_force_show() {
        return is_force_show;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getLevel() {
        return level;
    }

    public String getLive_type() {
        return live_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOther_score() {
        return other_score;
    }

    public String getPk_endtime() {
        return pk_endtime;
    }

    public String getPk_interacttime() {
        return pk_interacttime;
    }

    public String getPk_other_avatar() {
        return pk_other_avatar;
    }

    public String getPk_other_nickname() {
        return pk_other_nickname;
    }

    public String getPk_other_uid() {
        return pk_other_uid;
    }

    public String getPoster() {
        return poster;
    }

    public List<SystemWelcome> getSubUsers() {
        return subUsers;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUscore() {
        return uscore;
    }

    public String getVip() {
        return vip;
    }

    public String getContent() {
        return content;
    }
}
