/*
 * One ranking entry with id, familyname, familyimg and earbeans, all read-only Strings that
 * callers must parse before comparing them as numbers.
 */
package com.cyrolia.show.ui.data.bean;

public class GuildRankingBean {
    private String earbeans;
    private String familyimg;
    private String familyname;
    private String id;

    public String getEarbeans() {
        return earbeans;
    }

    public String getFamilyimg() {
        return familyimg;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getId() {
        return id;
    }
}
