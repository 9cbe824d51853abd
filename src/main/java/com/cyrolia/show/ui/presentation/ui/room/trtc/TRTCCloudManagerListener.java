package com.cyrolia.show.ui.presentation.ui.room.trtc;

import android.os.Bundle;

import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

/**
 * The room events TRTCCloudManager hands on to the anchor's screen.
 */
public interface TRTCCloudManagerListener {

    void onError(int errCode, String errMsg, Bundle extraInfo);

    /**
     * result is the time taken in ms when the room was entered, negative when it was not.
     */
    void onEnterRoom(long result);

    void onExitRoom(int reason);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubStreamAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onUserAudioAvailable(String userId, boolean available);

    void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onAudioEffectFinished(int effectId, int code);

    void onUserEnter(String userId);

    void onUserExit(String userId, int reason);

    void onStatistics(TRTCStatistics statistics);

    void onConnectOtherRoom(String userId, int err, String errMsg);

    void onDisConnectOtherRoom(int err, String errMsg);

    void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message);

    void onRecvSEIMsg(String userId, byte[] data);

    /**
     * The first local audio frame went out: the anchor is on air.
     */
    void onSendFirstLocalAudioFrame();
}
