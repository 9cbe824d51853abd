/*
 * Holds five read-only Strings: f_title, f_cover, f_price, f_timelong and nickname. None has a
 * setter, so each is null unless assigned from outside these methods.
 */
package com.cyrolia.show.ui.data.bean;

public class ReservationInfo {
    private String f_title;
    private String f_cover;
    private String f_price;
    private String f_timelong;
    private String nickname;

    public String getF_title() {
        return f_title;
    }

    public String getF_cover() {
        return f_cover;
    }

    public String getF_price() {
        return f_price;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public String getNickname() {
        return nickname;
    }
}
