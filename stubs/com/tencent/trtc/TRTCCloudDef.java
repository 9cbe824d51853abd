/*
 * Stand-in for the Tencent TRTC SDK's definitions (real-time audio and video are not rebuilt
 * here): the room parameters, cloud-mix layout and constants the callers use.
 */
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCCloudDef {

    public static final int TRTCRoleAnchor = 20;

    public static final int TRTC_VIDEO_MIRROR_TYPE_ENABLE = 1;
    public static final int TRTC_VIDEO_MIRROR_TYPE_DISABLE = 2;

    /** Who enters which room. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role;
        public String streamId;
        public String privateMapKey;
        public String businessInfo;

        public TRTCParams() {
        }

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
            this.privateMapKey = privateMapKey;
            this.businessInfo = businessInfo;
        }
    }

    /** How the cloud mixes the room's streams into one picture and sound. */
    public static class TRTCTranscodingConfig {
        public int appId;
        public int bizId;
        public int videoWidth;
        public int videoHeight;
        public int videoGOP;
        public int videoBitrate;
        public int videoFramerate;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public int backgroundColor;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    /** One user's tile in the mixed picture. */
    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int zOrder;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /** A user's voice volume, as handed to volume listeners. */
    public static class TRTCVolumeInfo {
    }

    /** A user's network quality, as handed to quality listeners. */
    public static class TRTCQuality {
    }
}
