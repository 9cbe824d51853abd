/*
 * Declares the operations a video player view offers its host: playback state and position
 * queries, seeking, lifecycle forwarding, loading a video by vid and playAuth with quality lists,
 * switching quality, fullscreen and orientation control, and menu display. getPlayerState returns
 * the Aliyun VOD player's PlayerState, tying implementations to that player.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.app.Activity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.util.List;

/**
 * @ClassName: UPlayer
 * @Description: 视频播放接口封装
 */
public interface UPlayer {
    boolean isPlaying();
    boolean isInPlaybackState();
    void seekTo(int position);
    int getCurrentPosition();
    int getDuration();
    void init(Activity parent);
    void onDestroy();
    void onStart();
    void onStop();
    void onPause();
    void onResume();
    void changeQuality(String quality);
    void setSystemUIVisible(boolean show);
    /**
     * Three overloads: with a quality list and topic id, the same plus a direct url, and a short
     * form that takes a replayFlag instead of quality data.
     */
    void setVideoPath(int networkState, String vid, String playAuth, List<String> qualities, int defaultQuality, String currentQuality, int topicId, String title);
    void setVideoPath(int networkState, String vid, String playAuth, String url, List<String> qualities, int defaultQuality, String currentQuality, int topicId, String title);
    void setVideoPath(int networkState, String vid, String playAuth, int replayFlag, String title);
    void changeUrlQuality(String url, String currentQuality);
    void switchDefintion(String quality);
    void toggleScreenOrientation();
    void showNavigationBar(int replayFlag);
    void errerReplay(String vid,String playAuth,String title);
    void showMenuView(String title, String content);
    void showMenuView(String title, String content, String backGroundUrl, String vid,String playAuth,String description);
    void showMenuView(List<String> qualities);
    boolean isFullscreen();
    IAliyunVodPlayer.PlayerState getPlayerState();
    List<String> getQualities();
}
