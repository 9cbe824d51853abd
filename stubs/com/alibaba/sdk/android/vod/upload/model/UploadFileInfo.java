/*
 * Stand-in for the Aliyun VOD upload SDK's record of one file in the upload queue (the upload
 * service is not rebuilt here).
 */
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
