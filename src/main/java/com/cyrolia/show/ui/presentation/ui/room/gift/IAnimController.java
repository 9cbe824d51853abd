package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.gift.SendGiftAction;

/**
 * The queue of the room's gift bar: gifts are shown in the order they arrive, each by a free
 * player of the bar.
 */
public interface IAnimController {

    void enqueue(@NonNull SendGiftAction action);

    /**
     * Called by a player of the bar when it has finished its gift.
     */
    void onPlayerAvailable();

    void removeAll();
}
