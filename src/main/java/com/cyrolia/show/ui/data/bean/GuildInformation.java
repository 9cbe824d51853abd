/*
 * A guild's familyid, familyimg, familyinfo, familyname and invitation_code as read-only Strings;
 * it shares two field names with GuildInfoBean but has no members list, and the two classes are
 * unrelated by inheritance.
 */
package com.cyrolia.show.ui.data.bean;

public class GuildInformation {
    private String familyid;
    private String familyimg;
    private String familyinfo;
    private String familyname;
    private String invitation_code;

    public String getFamilyid() {
        return familyid;
    }

    public String getFamilyimg() {
        return familyimg;
    }

    public String getFamilyinfo() {
        return familyinfo;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getInvitation_code() {
        return invitation_code;
    }
}
