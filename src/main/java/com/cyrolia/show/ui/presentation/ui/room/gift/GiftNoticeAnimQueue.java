package com.cyrolia.show.ui.presentation.ui.room.gift;

/**
 * Plays the big-gift notices one after another through the room's GiftNoticePlayerView.
 */
public class GiftNoticeAnimQueue extends NoticeAnimQueue {

    public GiftNoticeAnimQueue(GiftNoticePlayerView playerView) {
        super(playerView);
    }
}
