/*
 * Groups an account's verification state: status and disable flags, two server-auth strings, the
 * user id, nickname and card, plus nested beauty settings held in a RoomBeautyInfo. Accessors only
 * store and return references; no value is checked or converted.
 */
package com.cyrolia.show.ui.data.bean.me;

import com.cyrolia.show.ui.data.bean.room.RoomBeautyInfo;

public class Authenticationlnfo {

    private String status;//状态
    private String isDisable;//是否被禁
    /**
     * Independent of createTapeServerAuth; each has its own accessors and neither is derived from
     * the other.
     */
    private String createServerAuth;
    private String createTapeServerAuth;
    private String f_id;//用户id
    private String nickname;
    private String card;

    /**
     * Null until set, so callers must check it before reading any of its members.
     */
    private RoomBeautyInfo tx_beauty;//美颜参数


    public String getCreateTapeServerAuth() {
        return createTapeServerAuth;
    }

    public void setCreateTapeServerAuth(String createTapeServerAuth) {
        this.createTapeServerAuth = createTapeServerAuth;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }

    public String getCreateServerAuth() {
        return createServerAuth;
    }

    public void setCreateServerAuth(String createServerAuth) {
        this.createServerAuth = createServerAuth;
    }

    public String getF_id() {
        return f_id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }

    public RoomBeautyInfo getTx_beauty() {
        return tx_beauty;
    }

    public void setTx_beauty(RoomBeautyInfo tx_beauty) {
        this.tx_beauty = tx_beauty;
    }
}
