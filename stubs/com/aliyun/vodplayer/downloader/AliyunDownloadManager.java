/*
 * Stand-in for the Aliyun VOD downloader (the downloader is not rebuilt here): the one manager of
 * the process, which keeps the settings it is given.
 */
package com.aliyun.vodplayer.downloader;

import android.content.Context;

public final class AliyunDownloadManager {

    private static AliyunDownloadManager instance;

    private AliyunDownloadConfig config;

    private AliyunDownloadManager() {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }
}
