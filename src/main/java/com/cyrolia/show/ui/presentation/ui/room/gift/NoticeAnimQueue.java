/*
 * Owns the waiting notices and one player, which reports back through onPlayerAvailable once bound
 * in the constructor. removeAll cancels the player without that callback and then drops what is
 * waiting. The overloads for welcomes and path entries do nothing here.
 */
package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Plays system notices through one NoticePlayerView: a notice starts at once when the player is
 * free, and otherwise waits, in arrival order, until the player calls onPlayerAvailable.
 */
public class NoticeAnimQueue implements VipAnimController {

    private final Queue<NoticeSystemMsg> actionQueue = new LinkedList<>();

    private final NoticePlayerView playerView;

    public NoticeAnimQueue(NoticePlayerView playerView) {
        this.playerView = playerView;
        playerView.bindAnimController(this);
    }

    @Override
    public void enqueue(@NonNull NoticeSystemMsg action) {
        // Requiring an empty queue keeps a new notice from overtaking the ones already waiting.
        if (playerView.available() && actionQueue.isEmpty()) {
            playerView.startAnim(action);
        } else {
            actionQueue.add(action);
        }
    }

    @Override
    public void enqueue(@NonNull SystemWelcome action) {
    }

    @Override
    public void enqueue(@NonNull String action, int type) {
    }

    @Override
    public void onPlayerAvailable() {
        // poll returns null on an empty queue, and the player is then left idle.
        NoticeSystemMsg action = actionQueue.poll();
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
