/*
 * Represents one circle entry from a list: id, weight, name, contents, image, start, end and add
 * times, a recovery value and two counts, all kept as strings. Getters and setters pass references
 * straight through without parsing, so ordering by weight or time requires the caller to convert
 * first.
 */
package com.cyrolia.show.ui.data.bean.me;

public class PullCircleListBean {
    private String id;
    private String t_weight;
    private String t_name;

    private String t_contents;
    /**
     * Stored as t_ali_img but exposed through getT_img and setT_img, so the accessor names do not
     * match the field.
     */
    private String t_ali_img;
    /**
     * No time format is enforced; comparing these as text orders them correctly only if every
     * value shares one fixed-width format.
     */
    private String t_starttime;
    private String t_endtime;
    private String t_addtime;
    private String recovery;
    /**
     * Counts stay as strings; parse before arithmetic and allow for null.
     */
    private String comment_num;
    private String theme_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getT_weight() {
        return t_weight;
    }

    public void setT_weight(String t_weight) {
        this.t_weight = t_weight;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_contents() {
        return t_contents;
    }

    public void setT_contents(String t_contents) {
        this.t_contents = t_contents;
    }

    public String getT_img() {
        return t_ali_img;
    }

    public void setT_img(String t_img) {
        this.t_ali_img = t_img;
    }

    public String getT_starttime() {
        return t_starttime;
    }

    public void setT_starttime(String t_starttime) {
        this.t_starttime = t_starttime;
    }

    public String getT_endtime() {
        return t_endtime;
    }

    public void setT_endtime(String t_endtime) {
        this.t_endtime = t_endtime;
    }

    public String getT_addtime() {
        return t_addtime;
    }

    public void setT_addtime(String t_addtime) {
        this.t_addtime = t_addtime;
    }

    public String getRecovery() {
        return recovery;
    }

    public void setRecovery(String recovery) {
        this.recovery = recovery;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getTheme_num() {
        return theme_num;
    }

    public void setTheme_num(String theme_num) {
        this.theme_num = theme_num;
    }
}
