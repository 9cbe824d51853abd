package com.cyrolia.show.ui.presentation.ui.room.gift;

import com.cyrolia.show.ui.data.bean.gift.SendGiftAction;

/**
 * One slot of the room's gift bar (the children of room_ll_gift_bar). It shows one gift at a time
 * and tells its controller when it is free again.
 */
public interface IGiftAnimPlayer {

    void bindAnimController(IAnimController controller);

    /**
     * True while no gift is being shown.
     */
    boolean available();

    void startAnim(SendGiftAction action);

    /**
     * Stops the gift being shown without telling the controller.
     */
    void cancelAnim();
}
