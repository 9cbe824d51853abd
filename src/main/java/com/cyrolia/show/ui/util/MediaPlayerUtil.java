package com.cyrolia.show.ui.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.io.IOException;

/**
 * One player for the voice clips of a list, with a countdown of the seconds left shown as "12s".
 */
public class MediaPlayerUtil {

    public MediaPlayer mPlayer;
    private CountDownTimer mCountDownTimer;

    public MediaPlayerUtil() {
        mPlayer = new MediaPlayer();
    }

    /**
     * Prepares url in the background; onPrepared decides whether to start it, onCompletion is told
     * when it has played to the end.
     */
    public void getPlayer(String url, MediaPlayer.OnCompletionListener onCompletion,
                          MediaPlayer.OnPreparedListener onPrepared) {
        mPlayer.reset();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(onCompletion);
        mPlayer.setOnPreparedListener(onPrepared);
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            L.e("MediaPlayerUtil", "cannot play " + url);
        }
    }

    /** Stops the clip and its countdown; the player can play another clip afterwards. */
    public void stopPlayer() {
        if (mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        mPlayer.reset();
        cancleCountDownTimer();
    }

    /** Frees the player for good; call when the screen goes away. */
    public void releasePlayer() {
        cancleCountDownTimer();
        mPlayer.release();
    }

    /** Counts seconds down from seconds to 1 on textView, once a second. */
    public void startCountDownTimer(int seconds, final TextView textView) {
        cancleCountDownTimer();
        mCountDownTimer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
            }
        };
        mCountDownTimer.start();
    }

    public void cancleCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
