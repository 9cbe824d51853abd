/*
 * One message record holding colour, content, id, sendtime and uid as Strings; no method in the
 * class assigns them, so callers only read them.
 */
package com.cyrolia.show.ui.data.bean;

public class DanmuDataBean {
    private String colour;
    private String content;
    private String id;
    private String sendtime;
    private String uid;

    public String getColour() {
        return colour;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getSendtime() {
        return sendtime;
    }

    public String getUid() {
        return uid;
    }
}
