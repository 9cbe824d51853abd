package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.websocket.SystemLabaMsg;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Plays loudspeaker broadcasts one after another through one LabaNoticePlayerView, and hands the
 * taps on the banner to the room.
 */
public class LabaNoticeAnimQueue implements LabaAnimController {

    /**
     * Taps on the banner being shown: on the banner, with its sender and the room it was sent
     * from, and on the sender's avatar.
     */
    public interface LabaNoticeInterface {
        void setOnClickItem(String userId, String curroomnum);

        void setOnClickPhoto(String userId);
    }

    private final Queue<SystemLabaMsg> actionQueue = new LinkedList<>();

    private final LabaNoticePlayerView playerView;

    public LabaNoticeAnimQueue(LabaNoticePlayerView playerView, LabaNoticeInterface listener) {
        this.playerView = playerView;
        playerView.bindAnimController(this);
        playerView.setLabaNoticeInterface(listener);
    }

    @Override
    public void enqueue(@NonNull SystemLabaMsg action) {
        if (playerView.available() && actionQueue.isEmpty()) {
            playerView.startAnim(action);
        } else {
            actionQueue.add(action);
        }
    }

    @Override
    public void onPlayerAvailable() {
        SystemLabaMsg action = actionQueue.poll();
        if (action != null) {
            playerView.startAnim(action);
        }
    }

    @Override
    public void removeAll() {
        playerView.cancelAnim();
        actionQueue.clear();
    }
}
