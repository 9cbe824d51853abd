package com.cyrolia.show.ui.presentation.ui.room.trtc;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a live room's CDN stream (RTMP or FLV, by its URL) into a video view for a viewer who is
 * not on the mic, and reports the player's events to the given listener.
 */
public class CdnPlayManager {

    private final TXLivePlayer player;
    private String playUrl;
    private int playType;
    private boolean playing;
    private boolean paused;

    public CdnPlayManager(TXCloudVideoView videoView, ITXLivePlayListener listener) {
        player = new TXLivePlayer(videoView.getContext());
        player.setPlayerView(videoView);
        player.setPlayListener(listener);
    }

    public void initPlayUrl(String url) {
        playUrl = url;
        playType = url != null && url.startsWith("rtmp://") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP
                : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }

    /**
     * Starts the stream, or goes on with it after pausePlay.
     */
    public void startPlay() {
        if (paused) {
            paused = false;
            player.resume();
        } else if (!playing) {
            playing = player.startPlay(playUrl, playType) == 0;
        }
    }

    public void pausePlay() {
        if (playing && !paused) {
            paused = true;
            player.pause();
        }
    }

    public void stopPlay() {
        playing = false;
        paused = false;
        player.stopPlay(true);
    }

    public void destroy() {
        stopPlay();
        player.setPlayListener(null);
    }
}
