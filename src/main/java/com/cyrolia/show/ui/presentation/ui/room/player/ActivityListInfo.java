/*
 * Holds one activity list entry as ten String fields, each with a plain getter and setter. Nothing
 * is validated, converted or defaulted, so each field starts as null and returns whatever was last
 * set.
 */
package com.cyrolia.show.ui.presentation.ui.room.player;

public class ActivityListInfo {

    /**
     * Every field, including the ranking and sum fields, is a String. Any caller that needs a
     * number must parse the value itself and must also cope with null or non-numeric text.
     */
    private	String	gid;
    private	String	actname;
    private	String	addactsum;
    private	String	lastrank;
    private String	ranking;
    private String	actinfo;
    private String	actid;
    private String	actimage;
    private String	gap;
    private String	giftsum;

    public String getAddactsum() {
        return addactsum;
    }

    public void setAddactsum(String addactsum) {
        this.addactsum = addactsum;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getActname() {
        return actname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public String getLastrank() {
        return lastrank;
    }

    public void setLastrank(String lastrank) {
        this.lastrank = lastrank;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getActinfo() {
        return actinfo;
    }

    public void setActinfo(String actinfo) {
        this.actinfo = actinfo;
    }

    public String getActid() {
        return actid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public String getActimage() {
        return actimage;
    }

    public void setActimage(String actimage) {
        this.actimage = actimage;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getGiftsum() {
        return giftsum;
    }

    public void setGiftsum(String giftsum) {
        this.giftsum = giftsum;
    }
}
