/*
 * Stand-in for the Aliyun VOD downloader's settings (the downloader is not rebuilt here): where
 * downloads go, the key file for encrypted videos, and how many run at once.
 */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {

    private String secretImagePath;
    private String downloadDir;
    private int maxNums;

    public void setSecretImagePath(String secretImagePath) {
        this.secretImagePath = secretImagePath;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }
}
