/*
 * Reads an animation's JSON off the main thread, from a device file or over HTTP, then parses and
 * plays it on the main thread. The playing flag marks the player busy from startAnim until finish
 * or cancelAnim. finish is reached from the animation's end or from a failed load, and only its
 * first call per entry tells the controller. cancelAnim clears the flag and drops a pending read
 * without any callback.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Plays a mount or gift animation (a Lottie JSON file) over the room (room_lottie_anim), for
 * GiftLottieAnimQueue: mode 1 is a file already downloaded to the device, mode 2 its URL, read
 * here. The view shows only while it plays, and frees its queue when the animation has ended or
 * could not be read.
 */
public class GiftLottiePlayerView extends LottieAnimationView {

    /**
     * One HTTP client, shared by every instance and created on the first URL read.
     */
    private static OkHttpClient client;

    private VipAnimController controller;
    private boolean playing;
    private Subscription loading;

    public GiftLottiePlayerView(Context context) {
        this(context, null);
    }

    public GiftLottiePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
    }

    public void bindAnimController(VipAnimController controller) {
        this.controller = controller;
    }

    public boolean available() {
        return !playing;
    }

    public void startAnim(final String path, final int mode) {
        // The player is busy from the start of the read, so the queue holds new entries while the
        // file loads.
        playing = true;
        loading = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return read(path, mode);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    // Because of observeOn, this runs on the main thread, and so does the error
                    // path below.
                    @Override
                    public void call(String json) {
                        show(json);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadFailed();
                    }
                });
    }

    private void show(String json) {
        LottieComposition composition;
        try {
            // A parse can fail either by throwing or by returning null, and both cases lead to
            // onLoadFailed.
            composition = LottieComposition.Factory.fromJsonSync(json);
        } catch (RuntimeException e) {
            composition = null;
        }
        if (composition == null) {
            onLoadFailed();
            return;
        }
        setVisibility(VISIBLE);
        setComposition(composition);
        // Resets the progress so the new composition starts from its first frame.
        setProgress(0f);
        playAnimation();
    }

    private static String read(String path, int mode) throws IOException {
        // Mode 1 reads the whole file as UTF-8 text in 8 KB chunks; every other mode is treated as
        // a URL.
        if (mode == 1) {
            InputStream in = new FileInputStream(path);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        }
        // The lock keeps two io threads from each creating a client at the same time.
        synchronized (GiftLottiePlayerView.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        Response response = client.newCall(new Request.Builder().url(SourceFactory.wrapUcloudPath(path)).build()).execute();
        try {
            // A non-2xx status becomes an IOException, so it reaches the error path just as a
            // network failure does.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + path);
            }
            return response.body().string();
        } finally {
            // Closing the response in finally frees its connection whether or not the body was
            // read.
            response.close();
        }
    }

    /**
     * The file could not be read or is no animation: nothing is shown.
     */
    protected void onLoadFailed() {
        finish();
    }

    /**
     * Hides the view and hands the queue its next entry; only once per entry.
     */
    protected void finish() {
        if (!playing) {
            return;
        }
        // Clearing the flag first makes any later call for the same entry return at once, so the
        // queue is told only once.
        playing = false;
        setVisibility(INVISIBLE);
        if (controller != null) {
            controller.onPlayerAvailable();
        }
    }

    /**
     * Stops the entry without telling the queue.
     */
    public void cancelAnim() {
        // Clearing playing before cancelAnimation means any end callback the cancel delivers finds
        // finish a no-op, so the queue is not told.
        playing = false;
        if (loading != null) {
            // Unsubscribing drops a read still in flight, so its result never shows and never
            // calls finish.
            loading.unsubscribe();
        }
        cancelAnimation();
        setVisibility(INVISIBLE);
    }
}
