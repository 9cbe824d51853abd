/*
 * Holds one search result's nine values, all as strings and readable only through getters. Counts
 * such as updatecount and watchsum therefore arrive as text and need parsing before any
 * arithmetic.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

public class Search {
    private String img;
    private String introduce;
    private String name;
    private String showtime;
    private String sid;
    private String updatecount;
    private String vice_title;
    private String vid;
    private String watchsum;

    public String getImg() {
        return img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getName() {
        return name;
    }

    public String getShowtime() {
        return showtime;
    }

    public String getSid() {
        return sid;
    }

    public String getUpdatecount() {
        return updatecount;
    }

    public String getVice_title() {
        return vice_title;
    }

    public String getVid() {
        return vid;
    }

    public String getWatchsum() {
        return watchsum;
    }
}
