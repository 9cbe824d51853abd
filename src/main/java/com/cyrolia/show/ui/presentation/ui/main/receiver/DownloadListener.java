/*
 * Callbacks through which a download reports its progress and how it ends.
 */
package com.cyrolia.show.ui.presentation.ui.main.receiver;

public interface DownloadListener {
    void onProgress(int progress, int downloaded, int contentLength);

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();
}
