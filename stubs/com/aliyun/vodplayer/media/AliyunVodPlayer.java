/*
 * Stand-in for the Aliyun VOD player (the player is not rebuilt here). It decodes and draws
 * nothing: it takes the source it is given and plays it as a clock of fixed length, reporting
 * prepared, first frame, buffering, seek, stop, replay, quality change and completion to the
 * listeners that are set, on the main thread as the SDK does.
 */
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** The length of every source: there is no media to measure. */
    private static final long CLIP_MS = 60 * 1000;
    /** The qualities a video on the VOD service is offered in; a local source has none. */
    private static final List<String> VOD_QUALITIES = Arrays.asList("FD", "LD", "SD", "HD");
    private static final int ERROR_NO_SUCH_QUALITY = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnCompletionListener onCompletionListener;
    private OnStoppedListener onStoppedListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnRePlayListener onRePlayListener;
    private OnChangeQualityListener onChangeQualityListener;

    private PlayerState state = PlayerState.Idle;
    private AliyunMediaInfo mediaInfo;
    private String quality;
    /** The position in ms; while started, the position at startedAt. */
    private long position;
    private long startedAt;
    private boolean firstFrameShown;
    /** Counts the preparations, so that one overtaken by stop, reset or another is dropped. */
    private int preparation;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = CLIP_MS;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnRePlayListener(OnRePlayListener listener) {
        onRePlayListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }

    /** Nothing fails here, so the listener is never called. */
    public void setOnErrorListener(OnErrorListener listener) {
    }

    /** Nothing has to load here, so the listener is never called. */
    public void setOnLoadingListener(OnLoadingListener listener) {
    }

    /**
     * The listener is dropped, so no playback information ever reaches it, unlike the Aliyun
     * player, which reports info events through it.
     */
    public void setOnInfoListener(OnInfoListener listener) {
    }

    /** Nothing is drawn. */
    public void setDisplay(SurfaceHolder holder) {
    }

    public void surfaceChanged() {
    }

    /**
     * The source is ignored: the Aliyun player loads the media at the source's address, while this
     * stub plays the same fixed-length clock for any source and offers it in no quality.
     */
    public void prepareAsync(AliyunLocalSource source) {
        prepare(null, Collections.<String>emptyList());
    }

    /**
     * Only the quality is read from the source; the video id and play credential are never
     * checked, so no credential fails here, unlike the Aliyun player, which reports a rejected one
     * through its error listener.
     */
    public void prepareAsync(AliyunPlayAuth playAuth) {
        prepare(playAuth.getQuality(), VOD_QUALITIES);
    }

    private void prepare(String quality, List<String> qualities) {
        handler.removeCallbacks(completion);
        state = PlayerState.Idle;
        position = 0;
        firstFrameShown = false;
        this.quality = quality;
        mediaInfo = new AliyunMediaInfo(qualities);
        final int id = ++preparation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id != preparation) {
                    return;
                }
                state = PlayerState.Prepared;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                // Buffering is reported once as fully done, at prepare time, whereas the Aliyun
                // player reports it as the media actually loads.
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(100);
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused || state == PlayerState.Completed) {
            if (state == PlayerState.Completed) {
                position = 0;
            }
            play();
        }
    }

    private void play() {
        startedAt = SystemClock.uptimeMillis();
        state = PlayerState.Started;
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, CLIP_MS - position);
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onFirstFrameStartListener != null) {
                        onFirstFrameStartListener.onFirstFrameStart();
                    }
                }
            });
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = PlayerState.Paused;
        }
    }

    public void stop() {
        handler.removeCallbacks(completion);
        preparation++;
        position = 0;
        state = PlayerState.Stopped;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onStoppedListener != null) {
                    onStoppedListener.onStopped();
                }
            }
        });
    }

    /** Back to idle: the source is dropped and must be prepared again. */
    public void reset() {
        handler.removeCallbacks(completion);
        preparation++;
        position = 0;
        state = PlayerState.Idle;
        mediaInfo = null;
        quality = null;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        reset();
    }

    /** Plays the prepared source again from its start. */
    public void replay() {
        if (state == PlayerState.Idle) {
            return;
        }
        position = 0;
        play();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onRePlayListener != null) {
                    onRePlayListener.onReplaySuccess();
                }
            }
        });
    }

    public void seekTo(int msec) {
        if (state == PlayerState.Idle || state == PlayerState.Stopped) {
            return;
        }
        position = Math.max(0, Math.min(CLIP_MS, msec));
        if (state == PlayerState.Started) {
            play();
        } else if (state == PlayerState.Completed) {
            state = PlayerState.Paused;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getDuration() {
        return state == PlayerState.Idle ? 0 : CLIP_MS;
    }

    public long getCurrentPosition() {
        if (state == PlayerState.Started) {
            return Math.min(CLIP_MS, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public String getCurrentQuality() {
        return quality;
    }

    /** Switches to one of the media's qualities; playback goes on where it is. */
    public void changeQuality(final String newQuality) {
        final boolean offered = mediaInfo != null && mediaInfo.getQualities().contains(newQuality);
        if (offered) {
            quality = newQuality;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onChangeQualityListener == null) {
                    return;
                }
                if (offered) {
                    onChangeQualityListener.onChangeQualitySuccess(newQuality);
                } else {
                    onChangeQualityListener.onChangeQualityFail(ERROR_NO_SUCH_QUALITY,
                            "quality " + newQuality + " is not offered for this media");
                }
            }
        });
    }
}
