/*
 * Reads and sets the media (STREAM_MUSIC) volume through AudioManager for the player's side
 * gestures, clamping each new level to the device's own range.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.ucloudbase;

import android.content.Context;
import android.media.AudioManager;

/**
 * The media volume the player plays at, in the device's own volume steps.
 */
public class UVolumeHelper extends ULevelHelper {

    private final AudioManager mAudioManager;

    public UVolumeHelper(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int getMaxLevel() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public int getLevel() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setLevel(int level) {
        // Flags 0 shows no system volume panel; with a maximum of 15, a level of 17 becomes 15 and
        // -1 becomes 0.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(level, getMaxLevel())), 0);
    }
}
