/*
 * Stand-in for the Aliyun VOD player's source made from a video id, its play credential and the
 * quality asked for (the player is not rebuilt here).
 */
package com.aliyun.vodplayer.media;

public class AliyunPlayAuth {

    private final String playAuth;
    private final String vid;
    private final String quality;

    private AliyunPlayAuth(String playAuth, String vid, String quality) {
        this.playAuth = playAuth;
        this.vid = vid;
        this.quality = quality;
    }

    String getQuality() {
        return quality;
    }

    public static class AliyunPlayAuthBuilder {
        private String playAuth;
        private String vid;
        private String quality;

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public AliyunPlayAuth build() {
            return new AliyunPlayAuth(playAuth, vid, quality);
        }
    }
}
