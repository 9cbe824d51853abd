/*
 * Stand-in for the Aliyun VOD upload SDK's client (the upload service is not rebuilt here). On
 * start each queued file is reported started (so that its credential and address can be set, as
 * with the SDK), then sent whole to that address on the app's host (the host setting, system
 * property "showapp.host": the stub backend keeps it) and reported succeeded or failed, on the
 * main thread as the SDK reports. With no host set there is no service to send it to, and it fails.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VODUploadClientImpl implements VODUploadClient {

    private static final String ERROR_NO_SERVICE = "NoUploadService";
    private static final String ERROR_UPLOAD = "UploadFailed";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> queue = new ArrayList<>();
    /** The credential and address of each started file. */
    private final Map<UploadFileInfo, String[]> targets = new HashMap<>();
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

    /** A file is sent in one request, so it is not split. */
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
                for (final UploadFileInfo info : files) {
                    callback.onUploadStarted(info);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            upload(info);
                        }
                    }).start();
                }
            }
        });
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        targets.put(uploadFileInfo, new String[] {uploadAuth, uploadAddress});
    }

    /** Sends the file to its address; the service answers {code, message, data}, code 0 once kept. */
    private void upload(final UploadFileInfo info) {
        String host = System.getProperty("showapp.host");
        String[] target = targets.get(info);
        String code = ERROR_NO_SERVICE;
        String message = "no video upload service: " + info.getFilePath() + " was not uploaded";
        if (host != null && target != null && target[1] != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(host + target[1]).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setRequestProperty("uploadAuth", target[0]);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(Files.readAllBytes(Paths.get(info.getFilePath())));
                }
                String answer;
                try (InputStream in = connection.getInputStream()) {
                    answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject json = new JSONObject(answer);
                code = json.optInt("code", -1) == 0 ? null : ERROR_UPLOAD;
                message = json.optString("message");
            } catch (Exception e) {
                code = ERROR_UPLOAD;
                message = String.valueOf(e);
            }
        }
        final String errorCode = code;
        final String errorMessage = message;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == null) {
                    callback.onUploadSucceed(info);
                } else {
                    callback.onUploadFailed(info, errorCode, errorMessage);
                }
            }
        });
    }
}
