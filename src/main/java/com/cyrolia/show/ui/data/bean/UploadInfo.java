/*
 * Holds three read-only strings, uploadAddress, uploadAuth and videoId, none of which has a
 * setter.
 */
package com.cyrolia.show.ui.data.bean;

public class UploadInfo {
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;

    public String getUploadAddress() {
        return uploadAddress;
    }

    public String getUploadAuth() {
        return uploadAuth;
    }

    public String getVideoId() {
        return videoId;
    }
}
