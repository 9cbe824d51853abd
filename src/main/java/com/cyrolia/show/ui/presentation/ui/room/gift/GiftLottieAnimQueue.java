/*
 * Holds waiting path-and-mode entries in arrival order and feeds them to one Lottie player.
 * enqueue starts an entry at once only when the player is idle and nothing is waiting; otherwise
 * the entry is queued. Each onPlayerAvailable from the player starts the oldest waiting entry.
 * removeAll stops the player without a callback and drops everything still waiting.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Plays mount animations one after another through one GiftLottiePlayerView. An entry is the
 * animation file and its mode: 1 a file on the device, 2 a URL.
 */
public class GiftLottieAnimQueue implements VipAnimController {

    private static class Entry {
        final String path;
        final int mode;

        Entry(String path, int mode) {
            this.path = path;
            this.mode = mode;
        }
    }

    private final Queue<Entry> actionQueue = new LinkedList<>();

    private final GiftLottiePlayerView playerView;

    public GiftLottieAnimQueue(GiftLottiePlayerView playerView) {
        this.playerView = playerView;
        playerView.bindAnimController(this);
    }

    @Override
    public void enqueue(@NonNull String action, int type) {
        // Checking the queue as well as the player keeps a new entry from overtaking ones already
        // waiting.
        if (playerView.available() && actionQueue.isEmpty()) {
            playerView.startAnim(action, type);
        } else {
            actionQueue.add(new Entry(action, type));
        }
    }

    @Override
    public void enqueue(@NonNull SystemWelcome action) {
    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg action) {
    }

    @Override
    public void onPlayerAvailable() {
        Entry entry = actionQueue.poll();
        if (entry != null) {
            playerView.startAnim(entry.path, entry.mode);
        }
    }

    @Override
    public void removeAll() {
        // cancelAnim does not call back onPlayerAvailable, so nothing is started from the queue
        // before it is cleared.
        playerView.cancelAnim();
        actionQueue.clear();
    }
}
