package com.cyrolia.show.ui.data.bean;

/**
 * The answer of the version check: is_update "1" when a newer package is out, is_force "1" when
 * it must be installed, url where the package downloads.
 */
public class VersionInfo {
    private String is_update;
    private String is_force;
    private String url;

    public String getIs_update() {
        return is_update;
    }

    public String getIs_force() {
        return is_force;
    }

    public String getUrl() {
        return url;
    }
}
