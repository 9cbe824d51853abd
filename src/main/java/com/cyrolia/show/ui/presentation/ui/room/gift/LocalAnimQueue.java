package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.gift.SendGiftAction;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The gift bar's queue: each gift goes to a free slot of the bar, and while every slot is busy
 * gifts wait in arrival order for the next slot to come free.
 */
public class LocalAnimQueue implements IAnimController {

    private final Queue<SendGiftAction> actionQueue = new LinkedList<>();

    private final List<IGiftAnimPlayer> players;

    public LocalAnimQueue(List<IGiftAnimPlayer> players) {
        this.players = players;
        for (IGiftAnimPlayer player : players) {
            player.bindAnimController(this);
        }
    }

    @Override
    public void enqueue(@NonNull SendGiftAction action) {
        actionQueue.add(action);
        onPlayerAvailable();
    }

    @Override
    public void onPlayerAvailable() {
        while (!actionQueue.isEmpty()) {
            IGiftAnimPlayer player = findAvailablePlayer();
            if (player == null) {
                return;
            }
            player.startAnim(actionQueue.poll());
        }
    }

    @Override
    public void removeAll() {
        for (IGiftAnimPlayer player : players) {
            player.cancelAnim();
        }
        actionQueue.clear();
    }

    private IGiftAnimPlayer findAvailablePlayer() {
        for (IGiftAnimPlayer player : players) {
            if (player.available()) {
                return player;
            }
        }
        return null;
    }
}
