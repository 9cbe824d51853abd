/*
 * One entry of a currency ranking: the user's uid, nickname, avatar and levelid, plus the coin
 * amount. Every field is text, so ranking or summing by coin needs parsing, and that parsing must
 * cope with null or non-numeric values.
 */
package com.cyrolia.show.ui.data.bean;

public class CurrencyRankItem {
    private String avatar;
    private String coin;
    private String levelid;
    private String nickname;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getLevelid() {
        return levelid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }
}
