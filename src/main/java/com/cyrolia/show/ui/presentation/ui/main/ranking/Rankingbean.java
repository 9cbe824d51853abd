/*
 * Holds one entry of the ranking package as six string values with getters and no setters. Numbers
 * such as level or total therefore come back as text and must be parsed by the caller.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

public class Rankingbean {
    private String avatar_yuan;
    private String level;
    private String nickname;
    private String serverCoin;
    private String total;
    private String uid;

    public String getAvatar_yuan() {
        return avatar_yuan;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getServerCoin() {
        return serverCoin;
    }

    public String getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }
}
