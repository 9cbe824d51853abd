/*
 * Four string fields with getters only: a content type, a link, a uid and a vid. An absent key
 * reads as null.
 */
package com.cyrolia.show.ui.data.bean;

public class BulletMsg {
    private String contentType;
    private String link;
    private String uid;
    private String vid;

    public String getContentType() {
        return contentType;
    }

    public String getLink() {
        return link;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }
}
