package com.cyrolia.show.ui.presentation.ui.room.trtc;

import android.content.Context;
import android.text.TextUtils;

import com.cyrolia.show.ui.data.bean.room.RoomBeautyInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

/**
 * The anchor's side of a TRTC room: local preview and sound, entering the room under the stream
 * id the backend handed out, the PK link with another anchor and the cloud mix of both pictures,
 * and the room events handed on to a TRTCCloudManagerListener. The camera settings (which camera,
 * torch, beauty style and levels) are kept here for the camera; the TRTC stand-in this build runs
 * captures nothing.
 */
public class TRTCCloudManager {

    /**
     * The PK mix: both anchors side by side, each tile 360x640.
     */
    static final int PK_TILE_WIDTH = 360;
    static final int PK_TILE_HEIGHT = 640;

    private final TRTCCloud trtcCloud;
    private final TRTCCloudDef.TRTCParams params;
    private final int appScene;
    private final RoomBeautyInfo beautyInfo;
    private TRTCCloudManagerListener listener;
    private TXCloudVideoView previewView;
    private boolean previewing;
    private boolean frontCamera = true;
    private boolean torchOn;
    private int beautyStyle;
    /**
     * Per beauty style (0 or 1): beauty, whiteness and ruddiness levels.
     */
    private final int[][] beautyLevels = new int[2][3];
    private String linkRoomId;

    public TRTCCloudManager(Context context, TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams params, int appScene,
                            RoomBeautyInfo beautyInfo) {
        this.trtcCloud = trtcCloud;
        this.params = params;
        this.appScene = appScene;
        this.beautyInfo = beautyInfo;
    }

    /**
     * Listens to the room and starts mirrored, as the anchor sees himself.
     */
    public void initTRTCManager() {
        trtcCloud.setListener(cloudListener);
        trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE);
        trtcCloud.setVideoEncoderMirror(true);
    }

    /**
     * The co-host room starts as a single anchor's; its screen mixes the guests in.
     */
    public void initMixTRTCManager() {
        initTRTCManager();
    }

    public void setTRTCListener(TRTCCloudManagerListener listener) {
        this.listener = listener;
    }

    public void startLocalAudio() {
        trtcCloud.startLocalAudio();
    }

    public void setLocalPreviewView(TXCloudVideoView view) {
        previewView = view;
    }

    public void startLocalPreview() {
        previewing = true;
        trtcCloud.startLocalPreview(frontCamera, previewView);
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (frontCamera) {
            torchOn = false;
        }
        if (previewing) {
            trtcCloud.stopLocalPreview();
            trtcCloud.startLocalPreview(frontCamera, previewView);
        }
    }

    /**
     * The torch belongs to the back camera; with the front one it stays off.
     */
    public void openFlashlight(boolean on) {
        torchOn = on && !frontCamera;
    }

    public void setLocalViewMirror(int mirrorType) {
        trtcCloud.setLocalViewMirror(mirrorType);
    }

    public void enableVideoEncMirror(boolean mirror) {
        trtcCloud.setVideoEncoderMirror(mirror);
    }

    public void setBeautifyType(int style) {
        beautyStyle = style;
        applyBeauty();
    }

    public void setBeautyLevel(int style, int level) {
        beautyLevels[style][0] = level;
        applyBeauty();
    }

    public void setWhitenessLevel(int style, int level) {
        beautyLevels[style][1] = level;
        applyBeauty();
    }

    public void setRuddyLevel(int style, int level) {
        beautyLevels[style][2] = level;
        applyBeauty();
    }

    /**
     * The camera takes the chosen style with that style's levels.
     */
    private void applyBeauty() {
        int[] levels = beautyLevels[beautyStyle];
        trtcCloud.setBeautyStyle(beautyStyle, levels[0], levels[1], levels[2]);
    }

    /**
     * The room's stream goes out under the id the backend handed out; set before enterRoom.
     */
    public void startPublishing(String streamId) {
        params.streamId = streamId;
    }

    public void enterRoom() {
        trtcCloud.enterRoom(params, appScene);
    }

    /**
     * Links to the other anchor of a PK, by his user id and the room (his own user id) he is in,
     * whose picture the PK mix then takes from that room.
     */
    public void startLinkMic(String userId, String roomId) {
        linkRoomId = roomId;
    }

    public void stopLinkMic() {
        linkRoomId = null;
    }

    /**
     * Mixes the two PK anchors side by side: this anchor on the left, the linked one on the right.
     * Bitrate and frame rate come from the backend's settings, else 400 kbps and 15 fps.
     */
    public void updateCloudPkTureParams(String userId, String otherUserId) {
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = params.sdkAppId;
        config.videoWidth = PK_TILE_WIDTH * 2;
        config.videoHeight = PK_TILE_HEIGHT;
        config.videoGOP = 1;
        config.videoBitrate = beautyInfo != null && !TextUtils.isEmpty(beautyInfo.getSanmBitrate())
                ? Integer.parseInt(beautyInfo.getSanmBitrate()) : 400;
        config.videoFramerate = beautyInfo != null && !TextUtils.isEmpty(beautyInfo.getSanmFps())
                ? Integer.parseInt(beautyInfo.getSanmFps()) : 15;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(tile(userId, null, 1, 0));
        config.mixUsers.add(tile(otherUserId, linkRoomId != null ? linkRoomId : otherUserId, 2, PK_TILE_WIDTH));
        trtcCloud.setMixTranscodingConfig(config);
    }

    private static TRTCCloudDef.TRTCMixUser tile(String userId, String roomId, int zOrder, int x) {
        TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
        user.userId = userId;
        user.roomId = roomId;
        user.zOrder = zOrder;
        user.x = x;
        user.y = 0;
        user.width = PK_TILE_WIDTH;
        user.height = PK_TILE_HEIGHT;
        return user;
    }

    public void stopCloudMixture() {
        trtcCloud.setMixTranscodingConfig(null);
    }

    /**
     * Ends the live: the stream, the preview and the room.
     */
    public void destroy() {
        trtcCloud.stopPublishing();
        stopPreview();
        trtcCloud.exitRoom();
    }

    /**
     * Ends a preview that never went into a room.
     */
    public void destroy2() {
        stopPreview();
        trtcCloud.setListener(null);
    }

    private void stopPreview() {
        if (previewing) {
            previewing = false;
            trtcCloud.stopLocalPreview();
        }
    }

    private final TRTCCloudListener cloudListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            if (listener != null) {
                listener.onEnterRoom(result);
            }
        }

        @Override
        public void onExitRoom(int reason) {
            if (listener != null) {
                listener.onExitRoom(reason);
            }
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            if (listener != null) {
                listener.onSendFirstLocalAudioFrame();
            }
        }
    };
}
