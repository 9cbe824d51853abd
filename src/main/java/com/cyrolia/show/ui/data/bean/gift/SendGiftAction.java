/*
 * Mutable holder built field by field through setters. Avatar, combo, giftName and nickname are
 * read back through getters, and no setter validates its input.
 */
package com.cyrolia.show.ui.data.bean.gift;

public class SendGiftAction {
    private String avatar;
    /**
     * A plain int: it reads as 0 when setCombo is never called, and any value, negative included,
     * is kept as given.
     */
    private int combo;
    private String fromUid;
    private String giftIcon;
    private String giftName;
    private String giftNameTemp;
    private String nickname;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNameTemp(String giftNameTemp) {
        this.giftNameTemp = giftNameTemp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCombo() {
        return combo;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getNickname() {
        return nickname;
    }
}
