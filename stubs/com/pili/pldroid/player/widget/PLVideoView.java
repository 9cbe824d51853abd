/*
 * Stand-in for the PLDroid (Qiniu pili) player view (the player is not rebuilt here). An empty
 * FrameLayout that decodes and draws nothing: it takes the stream it is given, and on the first
 * start reports that rendering began (info 3) and hides the cover view, as the SDK does. A stream
 * set up as live ("live-streaming" 1) plays until it is stopped; any other is a clip of fixed
 * length that then completes.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoView extends FrameLayout {

    /** The length of a stream that is not live: there is no media to measure. */
    private static final long CLIP_MS = 60 * 1000;
    private static final int INFO_RENDERING_START = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AVOptions options = new AVOptions();
    private View coverView;
    private PLOnCompletionListener onCompletionListener;
    private PLOnInfoListener onInfoListener;

    private PlayerState state = PlayerState.IDLE;
    private boolean renderingStarted;
    /** The position in ms; while playing, the position at startedAt. */
    private long position;
    private long startedAt;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = CLIP_MS;
            state = PlayerState.COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /** Nothing is drawn, so there is nothing to scale. */
    public void setDisplayAspectRatio(int ratio) {
    }

    /** The view shown over the player until rendering begins. */
    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Nothing fails here, so the listener is never called. */
    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setVideoPath(String path) {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        renderingStarted = false;
        state = PlayerState.PREPARED;
    }

    public void start() {
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED && state != PlayerState.COMPLETED) {
            return;
        }
        if (state == PlayerState.COMPLETED) {
            position = 0;
        }
        state = PlayerState.PLAYING;
        startedAt = SystemClock.uptimeMillis();
        if (options.getInteger("live-streaming", 0) != 1) {
            handler.postDelayed(completion, CLIP_MS - position);
        }
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (coverView != null) {
                        coverView.setVisibility(View.GONE);
                    }
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(INFO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            position += SystemClock.uptimeMillis() - startedAt;
            handler.removeCallbacks(completion);
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        state = PlayerState.IDLE;
    }

    public PlayerState getPlayerState() {
        return state;
    }
}
