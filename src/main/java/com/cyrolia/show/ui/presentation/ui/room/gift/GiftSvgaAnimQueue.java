package com.cyrolia.show.ui.presentation.ui.room.gift;

/**
 * Plays gift animations one after another through the room's GiftSvgaPlayerView.
 */
public class GiftSvgaAnimQueue extends GiftLottieAnimQueue {

    public GiftSvgaAnimQueue(GiftSvgaPlayerView playerView) {
        super(playerView);
    }
}
