/*
 * Holds one photo entry as two strings, a thumbnail value and an id, and only the thumbnail can be
 * set.
 */
package com.cyrolia.show.ui.data.bean;

public class PhotoListBean {
    private String ali_thumb;
    /**
     * No setter exists for id, so it stays null unless something outside these methods assigns it.
     */
    private String id;

    public PhotoListBean() {
    }

    public PhotoListBean(String ali_thumb) {
        this.ali_thumb = ali_thumb;
    }

    public String getAli_thumb() {
        return ali_thumb;
    }

    public void setAli_thumb(String ali_thumb) {
        this.ali_thumb = ali_thumb;
    }

    public String getId() {
        return id;
    }
}
