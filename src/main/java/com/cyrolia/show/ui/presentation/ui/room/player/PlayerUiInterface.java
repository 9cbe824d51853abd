/*
 * Callback contract that a player-room presenter uses to hand data and request outcomes back to
 * its view. Most methods carry one fetched result each, and two of them also receive an int type
 * chosen by the caller. Generic success and failure are reported through onSuccess and
 * onDataFailure, matched by an operation code.
 */
package com.cyrolia.show.ui.presentation.ui.room.player;

import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PlayerUiInterface extends BaseUiInterface {

    void getMixOtherInfo(MixPlayerOtherInfo mixPlayerOtherInfo);

    void getLiveUserInfo(int type, LiveRoomInfo room);

    void getAnchorConnectVideoAuth(int type, RoomLianmai roomLianmai);

    void getAnchorFansInfo(RoomAnchorInfoFansInfo roomAnchorInfoFansInfo);

    /**
     * The total count arrives separately from the list, so it need not equal list.size().
     */
    void getFansList(int totalCount, List<RoomAnchorInfoFansInfo> list);

    void getCoinbalance(String balance);

    /**
     * The operation code tells the view which request finished, and onDataFailure uses the same
     * codes.
     */
    void onSuccess(int operation, String message, String mValue);
    void onDataFailure(int operation);

    void onPlaybackReady(String ip);
}
