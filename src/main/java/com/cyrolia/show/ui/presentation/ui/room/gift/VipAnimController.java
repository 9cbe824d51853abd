package com.cyrolia.show.ui.presentation.ui.room.gift;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;

/**
 * A queue of room animations that plays its entries one after another through one player. Each
 * queue takes the kind of entry its player shows and leaves the other enqueue forms empty:
 * welcomes (VipAnimQueue), notices (NoticeAnimQueue, GiftNoticeAnimQueue), or an animation file
 * with its mode, 1 a cached file path and 2 a URL (GiftLottieAnimQueue, GiftSvgaAnimQueue).
 */
public interface VipAnimController {

    void enqueue(@NonNull SystemWelcome action);

    void enqueue(@NonNull String action, int type);

    void enqueue(@NonNull NoticeSystemMsg action);

    /**
     * Called by the player when it has finished an entry and can take the next.
     */
    void onPlayerAvailable();

    /**
     * Stops the running entry and drops the waiting ones.
     */
    void removeAll();
}
