/*
 * Stand-in for the Aliyun VOD upload SDK's client (the upload service is not rebuilt here): see
 * VODUploadClientImpl.
 */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

public interface VODUploadClient {

    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    void setPartSize(long partSize);

    void start();

    /** Gives the credential and storage address for the file whose upload has started. */
    void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress);
}
