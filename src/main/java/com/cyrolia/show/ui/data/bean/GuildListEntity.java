/*
 * One guild entry in a list: familyid, familyinfo, familyname, guildMemberCount, ranking and
 * recommendStatus as read-only Strings, plus userAll, a list of HotAnchorSummary entries.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class GuildListEntity {
    private String familyid;
    private String familyinfo;
    private String familyname;
    /**
     * The count and the ranking are Strings, so a missing value is null rather than 0, and sorting
     * by them needs parsing first.
     */
    private String guildMemberCount;
    private String ranking;
    private String recommendStatus;
    private List<HotAnchorSummary> userAll;

    public String getFamilyid() {
        return familyid;
    }

    public String getFamilyinfo() {
        return familyinfo;
    }

    public String getFamilyname() {
        return familyname;
    }

    public String getGuildMemberCount() {
        return guildMemberCount;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRecommendStatus() {
        return recommendStatus;
    }

    public List<HotAnchorSummary> getUserAll() {
        return userAll;
    }
}
