/*
 * Lists the callbacks through which RoomPresenter hands room results to the view, all called on
 * the main thread. It adds room-specific methods to BaseUiInterface.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface RoomUiInterface extends BaseUiInterface {
    public  void chatroominfo(LoginInfo loginInfo);
    public  void showdate();
    public void showGag(String msg);
    void showBanner(List<LiveBanner> banners);
    void is_bindingPhone(OrderPhoneEntity data, String f_id);

    /**
     * The presenter calls this after a successful invitation and also after a failed one, so data
     * may come from a failure response.
     */
    void invitationVoiceCall(VoiceStatus data, UserInfo userInfo);

    void sureUserVoiceCall(UserInfo userInfo);

    /**
     * type is 1 for a successful send with values from the server, and 2 with three empty strings.
     */
    void sengLabaReady(int type, String coinIncome, String horn_send_count, String content);

    /**
     * type is 1 after a successful purchase and 2 for a failure whose data has status "1".
     */
    void showMyLabaData(int type, MyPackerLabaInfo data);

    /**
     * type is 1 for the first-page load and 2 for a requested page.
     */
    void getFansList(int type, List<RoomAnchorInfoFansInfo> data);

    void getAnchorFansInfo(RoomAnchorInfoFansInfo data);
}
