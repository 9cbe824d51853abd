/*
 * Nine read-only String fields for one order, grouped by the o_ and f_ prefixes, plus nickname. No
 * method assigns them, so each stays null unless it is filled from outside the constructor.
 */
package com.cyrolia.show.ui.data.bean;

public class OrderBean {
    private String o_status;
    private String f_cover;
    private String f_title;
    private String nickname;
    /**
     * f_price is a String, so a null or non-numeric value must be handled before any arithmetic or
     * formatting.
     */
    private String f_price;
    private String o_meettime;
    private String o_position;
    private String o_remarks;
    /** The big man of the service. */
    private String f_uid;

    public String getF_uid() {
        return f_uid;
    }

    public String getO_status() {
        return o_status;
    }

    public String getF_cover() {
        return f_cover;
    }

    public String getF_title() {
        return f_title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getF_price() {
        return f_price;
    }

    public String getO_meettime() {
        return o_meettime;
    }

    public String getO_position() {
        return o_position;
    }

    public String getO_remarks() {
        return o_remarks;
    }
}
