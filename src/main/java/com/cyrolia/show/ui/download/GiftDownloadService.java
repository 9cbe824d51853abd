/*
 * Runs one gift download at a time from a queue of tasks kept in a Vector. A new request runs on
 * the thread pool through InitThread and downloadRange, which loads or creates the database
 * record. It then posts MSG_INIT (start now) or MSG_TASK_QUEUE (add as waiting) to a handler on
 * the main thread. Completion comes back as an EventBus post to onEventMainThread, which sends
 * MSG_DOWNLOAD_FINISHED. That message removes the task, and downLoadLast restarts the first
 * waiting one. A download counts as running when any task reports STATUS_PAUSE, and tasks are
 * keyed by giftId concatenated with url.
 */
package com.cyrolia.show.ui.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.GiftEntity;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CacheLoadDialog;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GiftDownloadService extends Service {

    private String tag = "DownloadService";
    /**
     * Insertion order decides which waiting task downLoadLast starts next; several methods lock on
     * this list to combine a check with a change.
     */
    private Vector<GiftDownloadTask> mListTask;
    private static final String DOWNLOAD_FILE = "Download";
    private static final int DEFAULT_CPU_CORES = 2;
    private ExecutorService mThreadPool;

    private final int MSG_INIT = 1;
    private final int MSG_DOWNLOAD_FINISHED = 2;
    private final int MSG_TASK_QUEUE = 3;
    private final int MSG_MEMORRY_LOW = 4;
    private final int MSG_TASK_FINISH = 5;
    private Binder mBinder;
    Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Created in onCreate on the main thread, so every message below is handled there, one at
        // a time.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {//接收到的消息
                    case MSG_INIT:
                        GiftEntity info = (GiftEntity) msg.obj;
                        GiftDownloadTask task = new GiftDownloadTask(GiftDownloadService.this, info, mThreadPool, 3);
                        mListTask.add(task);
                        task.onStart();
                        task.downlaod();
                        break;
                    case MSG_DOWNLOAD_FINISHED:
                        String unique = (String) msg.obj;
                        synchronized (mListTask) {
                            for (GiftDownloadTask downloadTask : mListTask) {
                                if (downloadTask.getUrlunique().equals(unique)) {
                                    // Breaking right after removal ends the loop before the
                                    // modified Vector is iterated further.
                                    mListTask.remove(downloadTask);
                                    break;
                                }
                            }
                        }
                        downLoadLast();
                        break;
                    case MSG_TASK_QUEUE:
                        GiftEntity bean = (GiftEntity) msg.obj;
                        GiftDownloadTask m_task = new GiftDownloadTask(GiftDownloadService.this, bean, mThreadPool, 3);
                        m_task.onWait();
                        bean.setStatus(Status.STATUS_WAIT);
                        mListTask.add(m_task);
                        // A queued task starts at once only if nothing else is running.
                        if(!isDownLoading()){
                            downLoadLast();
                        }
                        break;
                    case MSG_MEMORRY_LOW:
                        GiftEntity finishedBean = (GiftEntity) msg.obj;
                        // The service's own onEventMainThread also receives this post but acts
                        // only on STATUS_FINISH.
                        EventBus.getDefault().post(finishedBean);
                        showDialog();
                        break;
                    case MSG_TASK_FINISH:
                        downLoadLast();
                        break;
                }
            }
        };

        // Pool size is the counted core number, which bounds how many InitThread lookups run
        // together.
        mThreadPool = Executors.newFixedThreadPool(getNumberOfCPUCores());
        mListTask = new Vector<>();
    }

    public void downLoadLast() {
        synchronized (mListTask) {
            // At most one task runs: with one already running this returns, else the first
            // STATUS_WAIT task in list order is restarted and the search stops.
            if (mListTask.size() <= 0 || isDownLoading()) {///如果此刻有任务在下载，就暂时不开启其他任务
                return;
            }
            GiftDownloadTask mTask;
            for (int i = 0; i < mListTask.size(); i++) {
                mTask = mListTask.get(i);
                if (mTask.getStatus() == Status.STATUS_WAIT) {//从列表顶端寻找等待状态的任务并启动
                    mTask.restart();
                    return;
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Built on first bind and returned to every later bind, so all clients get this same
        // service through getService.
        if (mBinder == null) mBinder = new DownloadBinder();
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        for (GiftDownloadTask downloadTask : mListTask) {
            downloadTask.pause();///让每个任务都停下来
        }
        // Shutdown rejects new InitThread work; download and addFirstListTask check isShutdown
        // before executing.
        if (!mThreadPool.isShutdown()) {
            mThreadPool.shutdown();
        }
    }

    @Override
    public void onLowMemory() {
        for (GiftDownloadTask downloadTask : mListTask) {
            downloadTask.pause();///让每个任务都停下来
        }
        super.onLowMemory();
    }

    public void onPauseAll() {
        for (GiftDownloadTask downloadTask : mListTask) {
            downloadTask.onWait();
        }
    }

    public void onStartAll() {
        for (GiftDownloadTask downloadTask : mListTask) {
            // Every task is set waiting first, so downLoadLast then starts at most one of them.
            downloadTask.onWait();
        }
        downLoadLast();
    }

    /**
     * Tasks are matched on giftId followed by url. Every other task not in STATUS_START is set
     * waiting.
     */
    public void download(GiftEntity info) {
        // The key is giftId followed by url, e.g. giftId "7" and url ending "/rose.zip" give "7" +
        // that url. Tasks found but not running are restarted; a task in STATUS_PAUSE gets onStart
        // and downlaod instead.
        GiftDownloadTask mTask = null;
        for (GiftDownloadTask downloadTask : mListTask) {
            if (downloadTask.getUrlunique().equals(info.getGiftId() + info.getUrl())) {
                mTask = downloadTask;
            } else {
                if (downloadTask.getStatus() != Status.STATUS_START) {
                    downloadTask.onWait();
                }
            }
        }
        if (mTask != null) {
            if (mTask.getStatus() != Status.STATUS_PAUSE) {
                mTask.restart();
            } else {
                mTask.onStart();
                mTask.downlaod();
            }
        } else {
            InitThread thread = new InitThread(info);
            if (!mThreadPool.isShutdown()) {
                mThreadPool.execute(thread);
            }
        }
    }

    public void pause(GiftEntity gift) {
        for (int i = 0; i < mListTask.size(); i++) {
            GiftDownloadTask task = mListTask.get(i);
            if (task.getUrlunique().equals(gift.getGiftId() + gift.getUrl())) {
                task.pause();
                break;
            }
        }
        // Pausing frees the single running slot, so the next waiting task is started.
        downLoadLast();
    }

    public void deleteListTask(List<GiftEntity> list) {
        for (GiftEntity giftEntity : list) {
            delete(giftEntity.getGiftId() + giftEntity.getUrl());
        }
        // Sent through the handler so the next start runs on the main thread after all deletions.
        mHandler.sendEmptyMessage(MSG_TASK_FINISH);
    }

    /**
     * 添加任务，若当前无任务在下载则立即开始
     */
    public void addFirstListTask(GiftEntity gift) {

        // Unlike download, other tasks are left alone and an existing task is started only when
        // nothing runs; without a break, the last matching task wins.
        GiftDownloadTask mTask = null;
        synchronized (mListTask) {
            for (GiftDownloadTask downloadtask : mListTask) {
                if (downloadtask.getUrlunique().equals(gift.getGiftId() + gift.getUrl())) {
                    mTask = downloadtask;
                }
            }
        }
        if (mTask != null) {
            if (!isDownLoading()) {
                if (mTask.getStatus() != Status.STATUS_PAUSE) {
                    mTask.restart();
                } else {
                    mTask.onStart();
                    mTask.downlaod();
                }
            }
        } else {
            InitThread thread = new InitThread(gift);
            if (!mThreadPool.isShutdown()) {
                mThreadPool.execute(thread);
            }
        }
    }

    public void delete(String uniqueUrl) {
        synchronized (mListTask) {
            for (GiftDownloadTask downloadTask : mListTask) {
                if (downloadTask.getUrlunique().equals(uniqueUrl)) {
                    downloadTask.onDelete();
                    mListTask.remove(downloadTask);
                    break;
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    private String getFilePath() {
        String FILE_PATH;
        // External app storage is used when mounted or not removable, else internal storage; the
        // Download subfolder is created if absent.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            FILE_PATH = getExternalFilesDir(null).getAbsolutePath();
            Log.e(tag, "path = " + FILE_PATH);
        } else {
            FILE_PATH = getFilesDir().getAbsolutePath();
        }

        File file_path = new File(FILE_PATH, DOWNLOAD_FILE);
        if (!file_path.exists()) {
            file_path.mkdirs();
        }
        return file_path.getAbsolutePath();
    }

    class InitThread extends Thread {

        GiftEntity taskInfo;

        public InitThread(GiftEntity taskInfo) {
            this.taskInfo = taskInfo;
        }

        @Override
        public void run() {
            super.run();
            // Runs on a pool thread, so the database lookup stays off the main thread.
            downloadRange(taskInfo);
        }
    }

    /**
     * 获取CPU核心数
     */
    public static int getNumberOfCPUCores() {
        // API level 10 and below always count as one core.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        int cores;
        try {
            // listFiles returns null when the folder can't be read, and the NullPointerException
            // then falls back to 2 cores.
            cores = new File("/sys/devices/system/cpu/").listFiles(CPU_FILTER).length;
        } catch (SecurityException e) {
            cores = DEFAULT_CPU_CORES;
        } catch (NullPointerException e) {
            cores = DEFAULT_CPU_CORES;
        }
        return cores;
    }

    // 只接受 cpu 加数字形式的文件名
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                // Characters after "cpu" must all be digits: cpu0 passes and cpufreq fails; plain
                // "cpu" also passes since the loop never runs.
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    private void downloadRange(GiftEntity bean) {
        if (bean != null) {
            // A stored record wins, so its saved path, name and status are reused; otherwise the
            // gift is saved as STATUS_IDLE with a path and file name first.
            GiftEntity localEntity = DbUtil.getInstance(this).getGiftEntity(bean.getGiftId(), bean.getUrl());
            if (localEntity != null) {
                synchronized (mListTask) {
                    // Locking the list makes the running check and setting isInitDownload one step
                    // against other threads locking it; while either is set, the entity is queued.
                    if (isDownLoading() || isInitDownload) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_TASK_QUEUE, localEntity));
                    } else {
                        isInitDownload = true;
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_INIT, localEntity));
                    }
                }
            } else {
                bean.setStatus(Status.STATUS_IDLE);
                setFilePathAndFileName(bean);
                DbUtil.getInstance(this).saveGift(bean);

                synchronized (mListTask) {
                    if (isDownLoading() || isInitDownload) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_TASK_QUEUE, bean));
                    } else {
                        isInitDownload = true;
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_INIT, bean));
                    }
                }
            }
        }
    }

    //是否有任务正在下载
    public boolean isDownLoading() {
        synchronized (mListTask) {
            for (GiftDownloadTask task : mListTask) {
                if (task.getStatus() == Status.STATUS_PAUSE) {
                    return true;
                }
            }
        }
        return false;
    }

    public class DownloadBinder extends Binder {
        public GiftDownloadService getService() {
            return GiftDownloadService.this;
        }
    }

    public void onEventMainThread(GiftEntity result) {
        if (result != null) {
            if (result.getStatus() == Status.STATUS_FINISH) {
                // The message carries the giftId plus url key so MSG_DOWNLOAD_FINISHED can find
                // the task.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_FINISHED, result.getGiftId() + result.getUrl()));
            }
        }
    }

    /**
     * Set once an MSG_INIT has been sent, sending later requests down the queue path.
     */
    private boolean isInitDownload;

    /**
     * 设置存储文件路径及名称
     */
    private void setFilePathAndFileName(GiftEntity bean) {

        String downloadUrl = bean.getUrl();
        String FILE_PATH = bean.getFilePath();
        if (TextUtils.isEmpty(FILE_PATH)) {
            FILE_PATH = getFilePath();
        } else {
            File file = new File(FILE_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        bean.setFilePath(FILE_PATH);
        String fileName = bean.getFileName();
        if (TextUtils.isEmpty(fileName)) {
            // E.g. a url ending "/rose.zip?v=2" gives "rose.zip?v=2", the query cut at the last
            // "?" leaves "rose.zip", and giftId "7" makes it "7rose.zip".
            fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        }
        fileName = fileName.trim();
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("?"));
        }
        bean.setFileName(bean.getGiftId() + fileName);
    }

    public void showDialog() {
        // Built with the application context because a Service has no activity of its own.
        final CacheLoadDialog downLoadDialog = new CacheLoadDialog(BeautyLiveApplication.getContextInstance());
        downLoadDialog.setiCallBack(new CacheLoadDialog.ICallBack() {
            @Override
            public void onClick() {
                downLoadDialog.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });
        downLoadDialog.show();

    }
}
