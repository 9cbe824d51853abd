/*
 * Holds one watch-history row: a nullable Long id, two int durations, and the sid and vid strings.
 * It has an all-argument constructor plus a getter and setter for each field.
 */
package com.cyrolia.show.ui.db;

/**
 * How far the user watched an episode (table HISTORY_VIDEO): vid and sid name it, duration and
 * currentDuration are in milliseconds.
 */
public class HistoryVideo {
    /**
     * Boxed Long so that an unsaved record can have no id.
     */
    private Long id;
    private int duration;
    /**
     * Position reached in the episode, in the same unit as duration; for example, 30000 against a
     * duration of 60000 means halfway.
     */
    private int currentDuration;
    private String sid;
    private String vid;

    public HistoryVideo(Long id, int duration, int currentDuration, String sid, String vid) {
        this.id = id;
        this.duration = duration;
        this.currentDuration = currentDuration;
        this.sid = sid;
        this.vid = vid;
    }

    public HistoryVideo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

}
