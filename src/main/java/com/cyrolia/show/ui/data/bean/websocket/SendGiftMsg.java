/*
 * Holds one gift message as mutable fields with getter/setter pairs and implements the empty
 * RoomPublicMsg interface so it can be handled alongside the other room messages. Gson's
 * @SerializedName maps three JSON keys onto fields with other names. Every other field is matched
 * to a key by its own name, so renaming such a field changes which key fills it. Nothing is
 * validated: absent strings and the list stay null, and absent ints stay 0.
 */
package com.cyrolia.show.ui.data.bean.websocket;

import com.cyrolia.show.ui.presentation.ui.room.player.ActivityListInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendGiftMsg implements RoomPublicMsg {
    private String giftIcon;

    /**
     * Reached through two accessor pairs, getGiftCount/setGiftCount and
     * getGift_count/setGift_count, which read and write this same field; an absent count reads as
     * 0.
     */
    private int gift_count;

    /**
     * Filled from the key "uid", not "fromUserId"; Gson writes the field directly, so the setter's
     * name plays no part.
     */
    @SerializedName("uid")
    private String fromUserId;

    private String giftName;

    /**
     * Filled from "nickName"; the avatar field below is filled from "avatar" in the same way.
     */
    @SerializedName("nickName")
    private String fromUserName;

    @SerializedName("avatar")
    private String fromUserAvatar;

    /**
     * Kept as a String, so the balance stays text and is never parsed here.
     */
    private String anchorBalance;

    /**
     * Stays null when not set, so a reader must check before iterating.
     */
    private List<ActivityListInfo> act;

    private String type;

    private String gift_id;

    private String giftType;

    private String level;

    /**
     * Read and written through getIs_vip/setIs_vip, whose names differ from the field's, while the
     * key that fills it is still "is_privilege_vip".
     */
    private String is_privilege_vip;

    private String giftUrl;

    private String anchorLevel;

    private String giftAnimetionType;

    /**
     * Both scores are kept as Strings, so any arithmetic needs parsing by the reader; SystemPkMsg
     * holds fields of the same names.
     */
    private String uscore;

    private String tscore;

    private String anchorUid;

    private String giftNameTemp;

    /**
     * This flag and is_smf below are ints, so an absent value reads as 0 rather than null.
     */
    private int is_first_kill;

    private int is_smf;

    private String ali_avatar;

    /**
     * fans_exists and fans_level are Strings, unlike the int flags above, so an absent value reads
     * as null.
     */
    private String fans_exists;

    private String fans_level;

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public int getGiftCount() {
        return gift_count;
    }

    public void setGiftCount(int giftCount) {
        this.gift_count = giftCount;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserAvatar() {
        return fromUserAvatar;
    }

    public void setFromUserAvatar(String fromUserAvatar) {
        this.fromUserAvatar = fromUserAvatar;
    }

    public String getAnchorBalance() {
        return anchorBalance;
    }

    public void setAnchorBalance(String anchorBalance) {
        this.anchorBalance = anchorBalance;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show in this message.
     */
    public List<ActivityListInfo> getAct() {
        return act;
    }

    public void setAct(List<ActivityListInfo> act) {
        this.act = act;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIs_vip() {
        return is_privilege_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_privilege_vip = is_vip;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public void setAnchorLevel(String anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getGiftAnimetionType() {
        return giftAnimetionType;
    }

    public void setGiftAnimetionType(String giftAnimetionType) {
        this.giftAnimetionType = giftAnimetionType;
    }

    public String getUscore() {
        return uscore;
    }

    public void setUscore(String uscore) {
        this.uscore = uscore;
    }

    public String getTscore() {
        return tscore;
    }

    public void setTscore(String tscore) {
        this.tscore = tscore;
    }

    public int getIs_first_kill() {
        return is_first_kill;
    }

    public void setIs_first_kill(int is_first_kill) {
        this.is_first_kill = is_first_kill;
    }

    public int getIs_smf() {
        return is_smf;
    }

    public void setIs_smf(int is_smf) {
        this.is_smf = is_smf;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(String anchorUid) {
        this.anchorUid = anchorUid;
    }

    public String getGiftNameTemp() {
        return giftNameTemp;
    }

    public void setGiftNameTemp(String giftNameTemp) {
        this.giftNameTemp = giftNameTemp;
    }

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_exists() {
        return fans_exists;
    }

    public void setFans_exists(String fans_exists) {
        this.fans_exists = fans_exists;
    }
}
