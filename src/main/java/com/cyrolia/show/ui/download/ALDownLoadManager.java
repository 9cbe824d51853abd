/*
 * Process-wide singleton that feeds VideoBean download tasks to ALDownloadService. Until the
 * service is connected, tasks wait in mListTask, with duplicates skipped. The first call that
 * needs the service triggers bindService, which configures the AliyunDownloadManager (download
 * folder and secret image path under the app files dir, max nums 1) and then binds. When
 * onServiceConnected hands back the service, a MSG_BIND_SUC message on mHandler moves the queued
 * tasks into it; after that, calls go straight to mService. Pause, delete, pause-all and
 * remove-all do nothing while mService is null.
 */
package com.cyrolia.show.ui.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.util.PhotoUtils.utils.FileUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class ALDownLoadManager {
    private String tag = DownloadManager.class.getSimpleName();
    private static ALDownLoadManager mManager;

    private ALDownloadService mService;

    private Context mContext;
    /**
     * Holds tasks received before the service connects; contains() relies on VideoBean equality to
     * skip duplicates.
     */
    private LinkedList<VideoBean> mListTask;

    private ServiceConnection mServiceConn;
    /**
     * Set when binding is requested, before the connection completes, so a second call while
     * connecting does not bind again.
     */
    private boolean isBind;

    private static final int MSG_BIND_SUC = 1;
    private Handler mHandler;

    private ALDownLoadManager(Context context) {
        this.mContext = context;
        init();
    }

    public static synchronized ALDownLoadManager instance(Context context) {
        if (mManager == null) {
            synchronized (com.cyrolia.show.ui.download.DownloadManager.class) {
                if (mManager == null) {
                    mManager = new ALDownLoadManager(context);
                }
            }
        }

        return mManager;
    }

    private void init() {
        mListTask = new LinkedList<>();

        // The no-arg Handler uses the Looper of the thread that first calls instance(), so the
        // queue drain runs on that thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == MSG_BIND_SUC) {
                    Log.e("服务绑定成功", "======");
                    // Drains from the front: with queue [A, B], A is handed to addFirstListTask
                    // before B.
                    while (!mListTask.isEmpty()) {
                        mService.addFirstListTask(mListTask.removeFirst());
                    }
                }
                super.handleMessage(msg);
            }
        };

    }

    public void startDownload(VideoBean info) {
        // Beans with an empty or null video id are ignored entirely.
        if (!TextUtils.isEmpty(info.getVideoId())) {

            if (mService == null) {
                if (!isBind) {
                    bindService();
                }
                if (!mListTask.contains(info)) {
                    mListTask.add(info);
                }
            } else {
                // Once connected, the task goes straight to the service's download instead of into
                // the queue.
                mService.download(info);
            }

        }
    }

    public void pauseDownload(VideoBean videoBean) {
        if (videoBean != null && mService != null) {
            mService.pause(videoBean);
        }
    }

    public void deleteDownload(List<VideoBean> list) {
        if (list != null && mService != null) {
            mService.deleteListTask(list);
        }
    }

    public void addDownLoadList(List<VideoBean> list) {
        for (VideoBean item : list) {
            if (!mListTask.contains(item)) {
                mListTask.add(item);
            }
        }
        // New items are appended first. If the service is connected, the whole queue, including
        // items left from earlier calls, is drained now; otherwise the handler drains it after
        // binding.
        if (mService != null) {
            while (!mListTask.isEmpty()) {
                mService.addFirstListTask(mListTask.removeFirst());
            }
        } else if (!isBind) {
            bindService();
        }
    }

    public void addDownLoad(VideoBean videoBean) {
        if (videoBean != null) {
            if (mService != null) {
                mService.addFirstListTask(videoBean);
            } else {//服务没有连接上
                if (!isBind) {
                    bindService();
                }
                if (!mListTask.contains(videoBean)) {
                    mListTask.add(videoBean);
                }
            }
        }
    }

    public void startLoadAll() {

        mService.onStartAll();
    }

    private void initServiceConn() {
        mServiceConn = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = ((ALDownloadService.DownloadBinder) service).getService();
                if (mService != null) {
                    mHandler.sendEmptyMessage(MSG_BIND_SUC);
                }
            }
        };
    }

    public void bindService() {
        // When FileUtils reports its file missing, writeToStorage writes it before the download
        // config is set.
        if (!FileUtils.isExist(BeautyLiveApplication.getContextInstance())) {
            FileUtils.writeToStorage(BeautyLiveApplication.getContextInstance());
        }
        AliyunDownloadConfig config = new AliyunDownloadConfig();
        File dir = BeautyLiveApplication.getContextInstance().getFilesDir();
        config.setSecretImagePath(dir.getAbsolutePath() + "/encryptedApp.dat");
        config.setDownloadDir(dir.getAbsolutePath() + "/DownLoad/");
        config.setMaxNums(1);
        AliyunDownloadManager.getInstance(BeautyLiveApplication.getContextInstance()).setDownloadConfig(config);
        isBind = true;
        initServiceConn();
        Intent intent = new Intent(mContext, ALDownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; here the service is only
        // bound, never started with startService.
        mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }


    public boolean isBind() {
        return isBind;
    }

    public void destroy() {
        // Remove-all runs first, while mService may still be set; unbinding and clearing happen
        // only when the service was connected.
        this.onRemoveAll();
        if (mService != null) {
            Intent service = new Intent(mContext, ALDownloadService.class);
            mContext.unbindService(mServiceConn);
            mContext.stopService(service);
            mListTask.clear();
            // Clearing the static instance makes the next instance() call build a fresh manager
            // with an empty queue.
            mManager = null;
            mService = null;
        }
    }

    public void onPauseAll() {
        if (mService != null) {
            mService.onPauseAll();
        }
    }

    public void onRemoveAll() {
        if (mService != null) {
            mService.onRemoveAll();
        }
    }
}
