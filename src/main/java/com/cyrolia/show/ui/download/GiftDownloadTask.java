package com.cyrolia.show.ui.download;

import android.content.Context;
import android.os.Handler;

import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.GiftEntity;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One gift file download of GiftDownloadService; GiftDownloadCallback writes the body. status is
 * named as in the video downloads: STATUS_PAUSE (1) while it downloads, STATUS_START (2) when
 * paused, STATUS_WAIT (4) while queued; the callback's loop stops once it is not 1.
 */
class GiftDownloadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    final Context mContext;
    final GiftEntity gift;
    /** The service's handler, which GiftDownloadCallback tells when storage runs short. */
    final Handler handler;
    volatile int status;
    private final OkHttpClient client;
    /** The request in flight, null when none is. */
    private Call mCall;

    /**
     * Requests run on pool, at most maxRequests at once.
     */
    GiftDownloadTask(GiftDownloadService service, GiftEntity gift, ExecutorService pool, int maxRequests) {
        this.mContext = service;
        this.gift = gift;
        this.handler = service.mHandler;
        Dispatcher dispatcher = new Dispatcher(pool);
        dispatcher.setMaxRequests(maxRequests);
        client = CLIENT.newBuilder().dispatcher(dispatcher).build();
    }

    String getUrlunique() {
        return gift.getGiftId() + gift.getUrl();
    }

    int getStatus() {
        return status;
    }

    void onStart() {
        status = Status.STATUS_PAUSE;
    }

    void onWait() {
        status = Status.STATUS_WAIT;
    }

    void pause() {
        status = Status.STATUS_START;
    }

    void restart() {
        onStart();
        downlaod();
    }

    /** Stops the download and deletes the gift's file and row. */
    void onDelete() {
        status = Status.STATUS_IDLE;
        DbUtil.getInstance(mContext).deleteGift(gift);
    }

    /** Requests the gift's file, unless a request for it is still running, which then goes on. */
    synchronized void downlaod() {
        if (mCall != null) {
            return;
        }
        final Call call = client.newCall(new Request.Builder().url(gift.getUrl()).build());
        mCall = call;
        call.enqueue(new GiftDownloadCallback(this) {
            @Override
            public void onFailure(Call c, IOException e) {
                super.onFailure(c, e);
                done(call);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    super.onResponse(c, response);
                } finally {
                    response.close();
                    done(call);
                }
            }
        });
    }

    private synchronized void done(Call call) {
        if (mCall == call) {
            mCall = null;
        }
    }
}
