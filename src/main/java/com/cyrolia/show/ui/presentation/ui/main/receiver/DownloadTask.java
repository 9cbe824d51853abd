/*
 * Streams a file from a url to disk off the main thread and reports on it. doInBackground makes
 * the parent folder, fetches the body with OkHttp and copies it in 8 KB chunks, publishing a
 * percentage when the size is known. onProgressUpdate passes the percentage and byte counts on,
 * and onPostExecute turns the result code into onSuccess or onFailed.
 */
package com.cyrolia.show.ui.presentation.ui.main.receiver;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new apk for DownloadAPKService. params[0] is the download url, params[1] the file
 * to write; progress and the end of the download go to the service's DownloadListener.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;

    private final DownloadListener listener;
    /**
     * Written on the background thread and read in onProgressUpdate; both fields count bytes of
     * the current download.
     */
    private long downloaded;
    private long contentLength;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        File file = new File(params[1]);
        File dir = file.getParentFile();
        // A folder that does not exist and cannot be made fails the task before any request is
        // sent.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return TYPE_FAILED;
        }
        Response response = null;
        try {
            response = new OkHttpClient().newCall(new Request.Builder().url(params[0]).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return TYPE_FAILED;
            }
            // contentLength is -1 when the server sends no length, which skips the progress
            // updates below.
            contentLength = body.contentLength();
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    // Without a known length there is no percentage to show.
                    if (contentLength > 0) {
                        // For example, 2,500,000 of 10,000,000 bytes gives 25. The product is
                        // computed in long, so large files do not overflow.
                        publishProgress((int) (downloaded * 100 / contentLength));
                    }
                }
            } finally {
                out.close();
            }
            return TYPE_SUCCESS;
        } catch (IOException | IllegalArgumentException e) {
            // A partial file is not installable.
            file.delete();
            return TYPE_FAILED;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0], (int) downloaded, (int) contentLength);
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == TYPE_SUCCESS) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }
}
