/*
 * Holds coin, horn_count and status as read-only Strings; horn_count must be parsed before any
 * numeric use.
 */
package com.cyrolia.show.ui.data.bean;

public class MyPackerLabaInfo {
    private String coin;
    private String horn_count;
    private String status;

    public String getCoin() {
        return coin;
    }

    public String getHorn_count() {
        return horn_count;
    }

    public String getStatus() {
        return status;
    }
}
