/*
 * Eleven string fields, each with only a getter. Values that look numeric, such as distance,
 * f_score and f_completecount, are kept as text, so sorting or arithmetic on them needs parsing by
 * the caller. That parsing must cope with null and non-numeric text.
 */
package com.cyrolia.show.ui.data.bean;

public class BigManEntity {
    private String ali_avatar;
    private String color;
    private String distance;
    private String f_completecount;
    private String f_cover;
    private String f_score;
    private String f_title;
    private String f_uid;
    /**
     * id and f_uid are separate fields with separate getters; nothing here links or checks one
     * against the other.
     */
    private String id;
    private String nickname;
    private String type_name;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getColor() {
        return color;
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

    public String getF_score() {
        return f_score;
    }

    public String getF_title() {
        return f_title;
    }

    public String getF_uid() {
        return f_uid;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType_name() {
        return type_name;
    }
}
