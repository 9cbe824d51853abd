/*
 * Holds one entry in nineteen fields, all Strings except server_type, which is an int. Every field
 * is read-only, with exactly one getter each and no setters.
 */
package com.cyrolia.show.ui.data.bean;

public class TypeListEntity {
    private String id;
    private String ali_avatar;
    private String coin;
    private String color;
    private String curroomnum;
    /**
     * distance is text, so sorting or comparing by it needs parsing first, and the caller must
     * handle a null or empty string.
     */
    private String distance;
    private String f_completecount;
    private String f_cover;
    private String f_price;
    private String f_score;
    private String f_timelong;
    private String f_title;
    private String f_uid;
    /**
     * is_live is a String, not a boolean, so any check on it compares text.
     */
    private String is_live;
    private String nickname;
    /**
     * server_type is an int defaulting to 0, unlike the String server_type of ServerDetailInfo.
     */
    private int server_type;
    private String tapeTime;
    private String tapeUrl;
    private String type_name;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getColor() {
        return color;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getDistance() {
        return distance;
    }

    public String getF_completecount() {
        return f_completecount;
    }

    public String getF_cover() {
        return f_cover;
    }

    public String getF_price() {
        return f_price;
    }

    public String getF_score() {
        return f_score;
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

    public String getIs_live() {
        return is_live;
    }

    public String getNickname() {
        return nickname;
    }

    public int getServer_type() {
        return server_type;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public String getType_name() {
        return type_name;
    }

    public String getId() {
        return id;
    }
}
