/*
 * Handles the HTTP response for one gift download: it checks free storage against the content
 * length, saves the gift's status to the database and streams the body into the gift's file. On
 * low storage it reports back through the task's handler. On completion it posts the gift on
 * EventBus, where the download service dequeues the task and starts the next waiting one.
 */
package com.cyrolia.show.ui.download;

import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.util.AppUtil;

import io.rong.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

class GiftDownloadCallback implements Callback {
    final GiftDownloadTask task;

    GiftDownloadCallback(GiftDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            RandomAccessFile raf = null;
            BufferedInputStream bis = null;
            try {
                ResponseBody body = response.body();
                long length = body.contentLength();
                // contentLength is -1 when the size is unknown, so such responses are dropped with
                // no file written and no status change.
                if (length <= 0)
                    return;
                // 存储空间不足时取消下载并通知
                if (AppUtil.getSDAvailableSize() > 0) {
                    // Free space comes from the SD card when it reports any, else from system
                    // storage; a body at least that large is refused.
                    if (length >= AppUtil.getSDAvailableSize()) {
                        task.status = Status.STATUS_START;
                        call.cancel();
                        // Message code 4 equals the service's MSG_MEMORRY_LOW, which reposts the
                        // gift and shows the dialog.
                        task.handler.sendMessage(task.handler.obtainMessage(4, task.gift));
                        return;
                    }
                } else {
                    if (length >= AppUtil.getSystemAvailableSize()) {
                        task.status = Status.STATUS_START;
                        call.cancel();
                        task.handler.sendMessage(task.handler.obtainMessage(4, task.gift));
                        return;
                    }
                }
                task.gift.setStatus(Status.STATUS_START);
                DbUtil.getInstance(task.mContext).saveGift(task.gift);
                raf = new RandomAccessFile(new File(task.gift.getFilePath(), task.gift.getFileName()), "rwd");
                raf.seek(0);
                // Truncating means every response rewrites the file from byte 0; nothing is
                // resumed.
                raf.setLength(0);
                InputStream is = body.byteStream();
                bis = new BufferedInputStream(is);
                byte[] bt = new byte[1024 << 2];
                while (true) {
                    int size = bis.read(bt);
                    if (size == -1) {
                        // The finished status is saved before posting, so the service's
                        // onEventMainThread sees STATUS_FINISH.
                        task.gift.setStatus(Status.STATUS_FINISH);
                        DbUtil.getInstance(task.mContext).saveGift(task.gift);
                        EventBus.getDefault().post(task.gift);
                        break;
                    }
                    raf.write(bt, 0, size);
                    // Copying goes on only while task.status is none of START, FINISH or WAIT;
                    // otherwise it stops after this 4096-byte chunk and leaves a partial file.
                    if (task.status == Status.STATUS_START) {
                        break;
                    } else if (task.status == Status.STATUS_FINISH) {
                        break;
                    } else if (task.status == Status.STATUS_WAIT) {
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read or write failure marks the gift waiting in the database and the task, so
                // downLoadLast can restart it.
                task.gift.setStatus(Status.STATUS_WAIT);
                DbUtil.getInstance(task.mContext).saveGift(task.gift);
                task.status = Status.STATUS_WAIT;
            } finally {
                if (raf != null)
                    raf.close();
                if (bis != null)
                    bis.close();
            }
        }
    }
}
