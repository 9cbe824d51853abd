/*
 * Stand-in for the Tencent TRTC SDK's room client (real-time audio and video are not rebuilt
 * here). It captures, sends, receives and draws nothing, but keeps the room's course: entering a
 * room is reported to the listener (onEnterRoom), so is the first local audio frame once the
 * client is in the room with local audio started, and leaving it (onExitRoom), on the main thread
 * as the SDK does.
 */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    private static TRTCCloud instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;
    private boolean inRoom;
    private boolean localAudio;
    private boolean firstAudioSent;
    private int[] beauty;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long began = SystemClock.uptimeMillis();
        inRoom = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEnterRoom(SystemClock.uptimeMillis() - began);
                }
            }
        });
        sendFirstAudioFrame();
    }

    public void exitRoom() {
        inRoom = false;
        firstAudioSent = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onExitRoom(0);
                }
            }
        });
    }

    public void startLocalAudio() {
        localAudio = true;
        sendFirstAudioFrame();
    }

    private void sendFirstAudioFrame() {
        if (inRoom && localAudio && !firstAudioSent) {
            firstAudioSent = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSendFirstLocalAudioFrame();
                    }
                }
            });
        }
    }

    /** Nothing is captured or drawn. */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    /** Nothing is received or drawn. */
    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void stopPublishing() {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    /** Kept for the camera, which captures nothing: the style, then beauty, whiteness and ruddiness. */
    public void setBeautyStyle(int beautyStyle, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        beauty = new int[]{beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel};
    }

    /** No stream is mixed; null stops mixing. */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }
}
