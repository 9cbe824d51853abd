/*
 * Holds id, t_name and tag as read-only Strings for one entry.
 */
package com.cyrolia.show.ui.data.bean;

public class HotThemesEntity {
    private String id;
    private String t_name;
    private String tag;

    public String getId() {
        return id;
    }

    public String getT_name() {
        return t_name;
    }

    public String getTag() {
        return tag;
    }
}
