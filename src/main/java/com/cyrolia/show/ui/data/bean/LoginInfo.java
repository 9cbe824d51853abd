/*
 * Holds a user's identity, profile strings, status flags, a token, a numeric balance and a
 * RoomBeautyInfo. avatar, currentRoomNum, emceelevel, is_back, is_update, is_vip, nickname,
 * tapeUrl, totalBalance and tx_beauty have setters and can change in place, while city, level,
 * sex, token and userId can only be read.
 */
package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.data.bean.room.RoomBeautyInfo;

public class LoginInfo {
    private String avatar;
    private String city;
    private String currentRoomNum;
    private String emceelevel;
    private String is_back;
    private String is_update;
    private String is_vip;
    private String level;
    private String nickname;
    private String sex;
    private String tapeUrl;
    private String token;
    /**
     * totalBalance is the only numeric field. As a long it defaults to 0 rather than null, so a
     * caller cannot tell a missing value from a zero balance.
     */
    private long totalBalance;
    /**
     * setTx_beauty stores the given reference without copying it, so the caller and this bean
     * share one RoomBeautyInfo.
     */
    private RoomBeautyInfo tx_beauty;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCurrentRoomNum() {
        return currentRoomNum;
    }

    public void setCurrentRoomNum(String currentRoomNum) {
        this.currentRoomNum = currentRoomNum;
    }

    public String getEmceelevel() {
        return emceelevel;
    }

    public void setEmceelevel(String emceelevel) {
        this.emceelevel = emceelevel;
    }

    public String getIs_back() {
        return is_back;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getToken() {
        return token;
    }

    public long getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(long totalBalance) {
        this.totalBalance = totalBalance;
    }

    public RoomBeautyInfo getTx_beauty() {
        return tx_beauty;
    }

    public void setTx_beauty(RoomBeautyInfo tx_beauty) {
        this.tx_beauty = tx_beauty;
    }

    public String getUserId() {
        return userId;
    }

}
