package com.cyrolia.show.ui.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice clip as AAC (.m4a) into a temporary file, reporting each second, and plays a
 * clip back. A clip stops by itself at MAX_SECONDS; one shorter than MIN_SECONDS is thrown away.
 * Listener calls arrive on the main thread.
 */
public class RecordUtil {

    public static final int MAX_SECONDS = 60;
    public static final int MIN_SECONDS = 3;

    public interface OnRecordListener {
        /** second: whole seconds recorded so far. */
        void onRecordProgress(int second);

        void onRecordSuccess();

        /** The clip is written and ready to upload or play at audioPath. */
        void onAudioFormatSuccess(String audioPath);

        void onRecordFail();

        void onRecordTooShort();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRecordListener mListener;
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private File mFile;
    private int mSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            if (mListener != null) {
                mListener.onRecordProgress(mSeconds);
            }
            if (mSeconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public void setOnRecordListener(OnRecordListener listener) {
        mListener = listener;
    }

    public void startRecord() {
        mSeconds = 0;
        try {
            mFile = File.createTempFile("voice_", ".m4a");
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            mHandler.postDelayed(mTick, 1000);
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            if (mListener != null) {
                mListener.onRecordFail();
            }
        }
    }

    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            ok = false; // stop() throws when nothing was recorded
        }
        releaseRecorder();
        if (mListener == null) {
            return;
        }
        if (!ok) {
            mFile.delete();
            mListener.onRecordFail();
        } else if (mSeconds < MIN_SECONDS) {
            mFile.delete();
            mListener.onRecordTooShort();
        } else {
            mListener.onRecordSuccess();
            mListener.onAudioFormatSuccess(mFile.getAbsolutePath());
        }
    }

    /** Plays the clip at path; onCompletion is told when it ends. */
    public void initPlayer(String path, MediaPlayer.OnCompletionListener onCompletion) {
        stopPlayer();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnCompletionListener(onCompletion);
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            L.e("RecordUtil", "cannot play " + path);
        }
    }

    public void stopPlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
