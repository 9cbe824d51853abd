/*
 * Pairs a persistentId with a tape_url; both are read-only strings and read as null when absent.
 */
package com.cyrolia.show.ui.data.bean;

public class AudioUrlEntity {
    private String persistentId;
    private String tape_url;

    public String getPersistentId() {
        return persistentId;
    }

    public String getTape_url() {
        return tape_url;
    }
}
