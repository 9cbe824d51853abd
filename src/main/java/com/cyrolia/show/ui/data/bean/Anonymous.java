/*
 * Eight string fields, each with a getter and no setter: the ids c_id, t_id and tocid, the flags
 * is_atten, is_pk, is_yl and to_anonymous, and the nickname p_nick. The flags are text, not
 * booleans, so callers compare strings, and an absent key reads as null.
 */
package com.cyrolia.show.ui.data.bean;

public class Anonymous {
    private String c_id;
    private String is_atten;
    private String is_pk;
    private String is_yl;
    private String p_nick;
    private String t_id;
    private String to_anonymous;
    private String tocid;

    public String getC_id() {
        return c_id;
    }

    public String getIs_atten() {
        return is_atten;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public String getIs_yl() {
        return is_yl;
    }

    public String getP_nick() {
        return p_nick;
    }

    public String getT_id() {
        return t_id;
    }

    public String getTo_anonymous() {
        return to_anonymous;
    }

    public String getTocid() {
        return tocid;
    }
}
