package com.cyrolia.show.ui.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.VideoBean;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads videos over HTTP into the DownLoad folder of the app's files folder, one at a time.
 * A VideoBean's status drives it; the values are Status's, named after what its row offers:
 * STATUS_PAUSE (1) while it downloads, STATUS_START (2) while paused, STATUS_FINISH (3) when done,
 * STATUS_WAIT (4) while queued. The running download checks the status after each chunk and stops
 * once it is no longer 1; a stopped download resumes from the bytes already on disk. Progress is
 * saved with DbUtil and posted on EventBus about twice a second and when the download stops.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    private static final String DOWNLOAD_DIR = "DownLoad";
    private static final long REPORT_INTERVAL_MS = 500;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Every task not yet finished; guarded by itself. */
    protected final LinkedList<VideoBean> mListTask = new LinkedList<VideoBean>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /** The task being downloaded, or being prepared for it. */
    private VideoBean mRunning;
    private Binder mBinder;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder == null) mBinder = new DownloadBinder();
        return mBinder;
    }

    @Override
    public void onDestroy() {
        onPauseAll();
        mExecutor.shutdown();
        super.onDestroy();
    }

    /**
     * Queues bean, or the row saved of the same video (a finished one is ignored); it starts at
     * once when nothing is downloading. Returns whether it was added to the queue now, not when it
     * is finished or queued already.
     */
    public boolean addFirstListTask(VideoBean bean) {
        boolean added = false;
        synchronized (mListTask) {
            if (bean.getStatus() == Status.STATUS_FINISH) {
                return false;
            }
            VideoBean task = find(bean);
            if (task == null) {
                VideoBean saved = DbUtil.getInstance(this).getVideoBean(bean.getVid(), bean.getSid());
                task = saved == null ? bean : saved;
                if (task.getStatus() == Status.STATUS_FINISH) {
                    return false;
                }
                mListTask.add(task);
                added = true;
            }
            if (task.getStatus() != Status.STATUS_PAUSE) {
                task.setStatus(Status.STATUS_WAIT);
            }
        }
        startNext();
        return added;
    }

    /** Downloads bean now; the one downloading so far goes back to waiting. */
    public void download(VideoBean bean) {
        synchronized (mListTask) {
            VideoBean task = find(bean);
            if (task == null) {
                mListTask.add(bean);
                task = bean;
            }
            for (VideoBean other : mListTask) {
                if (other != task && other.getStatus() == Status.STATUS_PAUSE) {
                    other.setStatus(Status.STATUS_WAIT);
                }
            }
            task.setStatus(Status.STATUS_PAUSE);
        }
        startNext();
    }

    /** Pauses the task whose urlunique this is. */
    public void pause(String urlunique) {
        synchronized (mListTask) {
            for (VideoBean task : mListTask) {
                if (TextUtils.equals(task.getUrlunique(), urlunique)) {
                    task.setStatus(Status.STATUS_START);
                }
            }
        }
    }

    /** Drops these tasks; their files and rows are the caller's to delete. */
    public void deleteListTask(List<VideoBean> list) {
        synchronized (mListTask) {
            for (VideoBean bean : list) {
                VideoBean task = find(bean);
                if (task != null) {
                    task.setStatus(Status.STATUS_IDLE);
                    mListTask.remove(task);
                }
            }
        }
    }

    public void onStartAll() {
        synchronized (mListTask) {
            for (VideoBean task : mListTask) {
                if (task.getStatus() != Status.STATUS_PAUSE) {
                    task.setStatus(Status.STATUS_WAIT);
                }
            }
        }
        startNext();
    }

    public void onPauseAll() {
        synchronized (mListTask) {
            for (VideoBean task : mListTask) {
                task.setStatus(Status.STATUS_START);
            }
        }
    }

    /** The queued task equal to bean (same vid and sid), or null. Call with mListTask held. */
    protected VideoBean find(VideoBean bean) {
        int i = mListTask.indexOf(bean);
        return i < 0 ? null : mListTask.get(i);
    }

    /**
     * Starts the next task when none is running: one asked for now (status 1) before the first
     * waiting one.
     */
    protected void startNext() {
        VideoBean next = null;
        synchronized (mListTask) {
            if (mRunning != null) {
                return;
            }
            for (VideoBean task : mListTask) {
                if (task.getStatus() == Status.STATUS_PAUSE) {
                    next = task;
                    break;
                }
                if (next == null && task.getStatus() == Status.STATUS_WAIT) {
                    next = task;
                }
            }
            if (next == null) {
                return;
            }
            next.setStatus(Status.STATUS_PAUSE);
            mRunning = next;
        }
        begin(next);
    }

    /** Starts the download of bean, which startNext has made the running task. */
    protected void begin(VideoBean bean) {
        submit(bean);
    }

    protected void submit(final VideoBean bean) {
        try {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetch(bean);
                    } catch (IOException e) {
                        Log.e(TAG, "download failed: " + bean.getUrl(), e);
                        if (bean.getStatus() == Status.STATUS_PAUSE) {
                            bean.setStatus(Status.STATUS_START);
                        }
                    }
                    finish(bean);
                }
            });
        } catch (RejectedExecutionException e) {
            // The service is being destroyed.
            synchronized (mListTask) {
                mRunning = null;
            }
        }
    }

    /** Ends the running task: reports it unless it was deleted, and starts the next one. */
    protected void finish(VideoBean bean) {
        boolean kept;
        synchronized (mListTask) {
            mRunning = null;
            kept = mListTask.contains(bean);
            if (bean.getStatus() == Status.STATUS_FINISH) {
                mListTask.remove(bean);
            }
        }
        if (kept) {
            report(bean);
        }
        startNext();
    }

    private void report(VideoBean bean) {
        DbUtil.getInstance(this).saveVideoBean(bean);
        EventBus.getDefault().post(bean);
    }

    /** Downloads bean's url while its status stays 1, resuming after the bytes already saved. */
    private void fetch(VideoBean bean) throws IOException {
        if (TextUtils.isEmpty(bean.getFilePath())) {
            File dir = new File(getFilesDir(), DOWNLOAD_DIR);
            dir.mkdirs();
            String name = Uri.parse(bean.getUrl()).getLastPathSegment();
            bean.setFilePath(dir.getAbsolutePath());
            bean.setFileName(Integer.toHexString(bean.getUrl().hashCode()) + "_" + name);
        }
        File file = new File(bean.getFilePath(), bean.getFileName());
        long done = file.length();
        Request.Builder request = new Request.Builder().url(bean.getUrl());
        if (done > 0) {
            request.header("Range", "bytes=" + done + "-");
        }
        Response response = CLIENT.newCall(request.build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // 206 sends the rest of the file; 200 sends all of it again.
            boolean append = response.code() == 206;
            if (!append) {
                done = 0;
            }
            ResponseBody body = response.body();
            bean.setCurrentLength(done);
            bean.setAllLength(body.contentLength() < 0 ? 0 : done + body.contentLength());
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file, append);
            boolean complete = false;
            try {
                byte[] buffer = new byte[8192];
                long lastReport = System.currentTimeMillis();
                while (bean.getStatus() == Status.STATUS_PAUSE) {
                    int n = in.read(buffer);
                    if (n == -1) {
                        complete = true;
                        break;
                    }
                    out.write(buffer, 0, n);
                    bean.setCurrentLength(bean.getCurrentLength() + n);
                    if (System.currentTimeMillis() - lastReport >= REPORT_INTERVAL_MS) {
                        lastReport = System.currentTimeMillis();
                        report(bean);
                    }
                }
            } finally {
                out.close();
            }
            if (complete) {
                bean.setAllLength(bean.getCurrentLength());
                bean.setStatus(Status.STATUS_FINISH);
            }
        } finally {
            response.close();
        }
    }
}
