package com.cyrolia.show.ui.download;

import android.app.Dialog;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.cyrolia.show.ui.db.VideoBean;

/**
 * The DownloadService for the videos of the VOD screens: before a video downloads, its play auth
 * is asked for by its videoId, and only a video the server grants one is fetched. A refused or
 * failed request pauses the video.
 */
public class ALDownloadService extends DownloadService implements ALDownLoadInterface {

    private ALDownLoadPresenter mPresenter;
    /** The video whose play auth is being asked for. */
    private VideoBean mAuthPending;
    private Binder mBinder;

    public class DownloadBinder extends Binder {
        public ALDownloadService getService() {
            return ALDownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPresenter = new ALDownLoadPresenter(this, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder == null) mBinder = new DownloadBinder();
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mPresenter.unsubscribeTasks();
        super.onDestroy();
    }

    public void pause(VideoBean bean) {
        synchronized (mListTask) {
            VideoBean task = find(bean);
            if (task != null) {
                task.setStatus(Status.STATUS_START);
            }
        }
    }

    /** Drops every task. */
    public void onRemoveAll() {
        synchronized (mListTask) {
            for (VideoBean task : mListTask) {
                task.setStatus(Status.STATUS_IDLE);
            }
            mListTask.clear();
        }
    }

    @Override
    protected void begin(VideoBean bean) {
        mAuthPending = bean;
        mPresenter.getVideoPlayAuth(bean.getVideoId(), bean, this);
    }

    @Override
    public void getVideoPlayAuth(String body, VideoBean info) {
        mAuthPending = null;
        if (TextUtils.isEmpty(body)) {
            authFailed(info);
        } else {
            submit(info);
        }
    }

    private void authFailed(VideoBean bean) {
        if (bean.getStatus() == Status.STATUS_PAUSE) {
            bean.setStatus(Status.STATUS_START);
        }
        finish(bean);
    }

    private void pendingAuthFailed() {
        VideoBean bean = mAuthPending;
        mAuthPending = null;
        if (bean != null) {
            authFailed(bean);
        }
    }

    // What the presenter reports besides success: a failed play-auth request.

    @Override
    public void showNetworkException() {
        pendingAuthFailed();
    }

    @Override
    public void showUnknownException() {
        pendingAuthFailed();
    }

    @Override
    public void showDataException(String msg) {
        pendingAuthFailed();
    }

    @Override
    public Dialog showLoadingDialog() {
        return null;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        return null;
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void showLoadingComplete() {
    }
}
