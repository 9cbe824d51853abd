/*
 * Holds six String fields of a notice message, each with a plain getter and setter, and implements
 * the empty RoomPublicMsg interface so it can be handled alongside the other room messages.
 * Nothing is validated or defaulted, so any field left unset stays null.
 */
package com.cyrolia.show.ui.data.bean.websocket;

public class NoticeSystemMsg implements  RoomPublicMsg {
    private String type;

    private String giftName;

    private String toNickName;

    private String publishContent;

    private String familyname;

    /**
     * Shares the name and String type with SendGiftMsg's giftAnimetionType, as type and giftName
     * also do.
     */
    private String giftAnimetionType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public String getGiftAnimetionType() {
        return giftAnimetionType;
    }

    public void setGiftAnimetionType(String giftAnimetionType) {
        this.giftAnimetionType = giftAnimetionType;
    }
}
