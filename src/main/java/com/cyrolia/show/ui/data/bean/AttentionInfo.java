package com.cyrolia.show.ui.data.bean;

/** A user whom the logged-in user follows. */
public class AttentionInfo {
    private String uid;

    public String getUid() {
        return uid;
    }
}
