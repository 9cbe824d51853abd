package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.websocket.SystemLabaMsg;

/**
 * The queue of loudspeaker (laba) broadcasts: they are shown one after another.
 */
public interface LabaAnimController {

    void enqueue(@NonNull SystemLabaMsg action);

    void onPlayerAvailable();

    void removeAll();
}
