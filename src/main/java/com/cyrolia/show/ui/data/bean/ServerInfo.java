/*
 * Holds one entry as read-only fields, mostly Strings, with have_seen and server_type as ints that
 * default to 0; no field has a setter.
 */
package com.cyrolia.show.ui.data.bean;

public class ServerInfo {
    private String coin;
    private String color;
    private String f_cover;
    private String f_position;
    private String f_price;
    private String f_score;
    private String f_status;
    private String f_timelong;
    private String f_title;
    private String f_uid;
    /**
     * An int rather than a String, so a missing value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int have_seen;
    private String id;
    /**
     * Same int default of 0; compare ServerDetailInfo, where server_type is a String.
     */
    private int server_type;
    private String typeName;

    public String getCoin() {
        return coin;
    }

    public String getColor() {
        return color;
    }

    public String getF_cover() {
        return f_cover;
    }

    public String getF_position() {
        return f_position;
    }

    public String getF_price() {
        return f_price;
    }

    public String getF_score() {
        return f_score;
    }

    public String getF_status() {
        return f_status;
    }

    public String getF_timelong() {
        return f_timelong;
    }

    public String getF_title() {
        return f_title;
    }

    public String getF_uid() {
        return f_uid;
    }

    public int getHave_seen() {
        return have_seen;
    }

    public String getId() {
        return id;
    }

    public int getServer_type() {
        return server_type;
    }

    public String getTypeName() {
        return typeName;
    }
}
