/*
 * Describes the current user's sound recording and how others reacted to it: two URL fields,
 * duration, status, type, VIP and update flags, an option string and three counters. Each accessor
 * pair reads or writes exactly one field with no conversion, and since every field is a String,
 * instances serialize without further requirements.
 */
package com.cyrolia.show.ui.data.bean.me;

import java.io.Serializable;

public class MatchingMySoundInfo implements Serializable {

    /**
     * tapeUrl and tape_url are separate fields with separate accessors; setting one leaves the
     * other unchanged, so callers must read whichever one was filled.
     */
    private String tapeUrl;
    private String tapeTime;
    private String status;
    private String tape_url;
    private String type;
    private String is_vip;
    private String option;
    private String is_update;
    /**
     * Like the other counters, kept as a string; parse before comparing or adding, and allow for
     * null.
     */
    private String likeCount;
    private String mutualCount;
    private String bemovedCount;

    public String getBemovedCount() {
        return bemovedCount;
    }

    public void setBemovedCount(String bemovedCount) {
        this.bemovedCount = bemovedCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }

    public String getMutualCount() {
        return mutualCount;
    }

    public void setMutualCount(String mutualCount) {
        this.mutualCount = mutualCount;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTape_url() {
        return tape_url;
    }

    public void setTape_url(String tape_url) {
        this.tape_url = tape_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }


}
