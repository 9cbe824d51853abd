/*
 * Callback contract the mix-room presenter uses to report request results to its screen.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface MixRoomInterface extends BaseUiInterface {

    void onSuccess(int type, String coinbalance);

    void onDataFailure(int code);
}
