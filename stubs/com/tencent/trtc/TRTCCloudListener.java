/*
 * Stand-in for the Tencent TRTC SDK's room listener (real-time audio and video are not rebuilt
 * here): the events the stand-in TRTCCloud reports.
 */
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    /** result is the time taken in ms when the room was entered, negative when it was not. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    /** The first local audio frame went out: sent once in a room after local audio started. */
    public void onSendFirstLocalAudioFrame() {
    }
}
