/*
 * Callback contract that the publishing-side presenter uses to deliver fetched room data, PK lists
 * and records, an uploaded picture URL and the push stream address to its fragment. The results of
 * video-connect auth requests arrive as an operation code, a message and a value rather than as a
 * bean.
 */
package com.cyrolia.show.ui.presentation.ui.room.publish;

import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface PublishFragmentUiInterface extends BaseUiInterface {
    void getLiveUserInfo(LiveRoomInfo info);

    void getMixOtherInfo(MixPlayerOtherInfo mixPlayerOtherInfo);

    void onPushStreamReady(String ip);

    void getFriendPk(List<RoomPkInfo> roomPkInfos);

    void uploadRoomPic(String url);

    /**
     * The type tells the view which kind of PK record request produced this bean.
     */
    void loadPkJilu(int type, RoomPkJiluBean roomPkJiluBean);

    void getAnchorConnectVideoAuth(int operation, String message, String mValue);
}
