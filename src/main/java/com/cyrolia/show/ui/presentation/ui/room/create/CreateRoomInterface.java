/*
 * Declares two callbacks on top of BaseUiInterface: a push-stream URL being ready and a room
 * picture string.
 */
package com.cyrolia.show.ui.presentation.ui.room.create;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface CreateRoomInterface extends BaseUiInterface {

	void onPushStreamReady(String rtmpUrl);

	void getRoomPic(String roompic);

}
