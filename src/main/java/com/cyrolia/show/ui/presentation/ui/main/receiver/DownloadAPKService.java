/*
 * Downloads an APK in a bound service, showing progress in a foreground notification and opening
 * the installer when the download succeeds. A client binds, gets DownloadBinder and calls
 * startDownload, which runs a DownloadTask with the URL and a destination under external storage.
 * The task reports back through listener, whose callbacks update notification id 1 and clear
 * downloadTask. Every outcome except a pause also leaves the foreground state.
 */
package com.cyrolia.show.ui.presentation.ui.main.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
public class DownloadAPKService extends Service {
    private DownloadTask downloadTask;
    private String downloadUrl;
    /**
     * Highest percentage seen in the current download; startDownload resets it to 0.
     */
    private int toProgress;
    /**
     * startDownload and onSuccess both build the destination from these two strings, so the
     * installer opens the same file the task was given.
     */
    private String DOWNLOADPATH = "/方糖娱乐/apk/";
    private String FILENAME = "方糖娱乐.apk";

    private DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(int progress, int downloaded, int contentLength) {
            // Only increases are handled, and only even percentages are posted. After 5, a report
            // of 7 raises toProgress without a notification, and a report of 8 posts one, which
            // limits how often the notification is updated.
            if (toProgress < progress) {
                if (progress % 2 == 0) {
                    getNotificationManager().notify(1, getNotification("正在下载", progress));
                }
                toProgress = progress;
            }
        }

        @Override
        public void onSuccess() {
            downloadTask = null;
            stopForeground(true);
            //下载成功时将服务移除前台
            Toast.makeText(DownloadAPKService.this, "下载完成", Toast.LENGTH_SHORT).show();
            //打开安装界面
            String path = Environment.getExternalStorageDirectory().getPath();
            File file = new File(path + DOWNLOADPATH + FILENAME);
            ApkUtils.install(DownloadAPKService.this, file);
            getNotificationManager().notify(1, getNotification("下载完成", -1));
        }

        @Override
        public void onFailed() {
            downloadTask = null;
            stopForeground(true);
            getNotificationManager().notify(1, getNotification("下载失败", -1));
            Toast.makeText(DownloadAPKService.this, "下载失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onPaused() {
            downloadTask = null;
            Toast.makeText(DownloadAPKService.this, "暂停下载", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCanceled() {
            downloadTask = null;
            stopForeground(true);
            Toast.makeText(DownloadAPKService.this, "取消下载", Toast.LENGTH_SHORT).show();

        }
    };

    private DownloadBinder mBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @NBSInstrumented
    public class DownloadBinder extends Binder {
        public void startDownload(String url) {
            // Ignores the call while a download is running; every listener callback except
            // onProgress sets downloadTask back to null so that a new start is allowed.
            if (downloadTask == null) {
                downloadUrl = url;
                toProgress = 0;
                downloadTask = new DownloadTask(listener);
                String[] params = {downloadUrl, Environment.getExternalStorageDirectory().getPath() + DOWNLOADPATH + FILENAME};
                // Runs through the monitoring wrapper when the task is an AsyncTask and calls
                // execute directly otherwise. Either way the parameters are the URL followed by
                // the destination path.
                if (downloadTask instanceof AsyncTask) {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) downloadTask, params);
                } else {
                    downloadTask.execute(params);
                }
                // Uses the same id 1 as the progress notifications, so each of those replaces this
                // one.
                startForeground(1, getNotification("正在下载", 0));
                Toast.makeText(DownloadAPKService.this, "正在下载", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    private Notification getNotification(String title, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.ic_launcher));
        builder.setContentTitle(title);
        // A positive progress adds the percentage text and a bar out of 100; 0 and -1 give a title
        // only.
        if (progress > 0) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
        }
        return builder.build();
    }

}
