/*
 * Stand-in for the Aliyun VOD upload SDK's client (the upload service is not rebuilt here). There
 * is no storage service to send a file to, so no upload succeeds: on start each queued file is
 * reported started (so that its credential and address can be set, as with the SDK) and then
 * failed, with the code below, on the main thread as the SDK reports.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {

    private static final String ERROR_NO_SERVICE = "NoUploadService";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> queue = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        queue.add(info);
    }

    /** Files are not sent, so they are not split either. */
    @Override
    public void setPartSize(long partSize) {
    }

    @Override
    public void start() {
        final List<UploadFileInfo> files = new ArrayList<>(queue);
        queue.clear();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : files) {
                    callback.onUploadStarted(info);
                    callback.onUploadFailed(info, ERROR_NO_SERVICE,
                            "no video upload service in this build: " + info.getFilePath() + " was not uploaded");
                }
            }
        });
    }

    /** Kept by no one: there is nowhere to send the file to. */
    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
    }
}
