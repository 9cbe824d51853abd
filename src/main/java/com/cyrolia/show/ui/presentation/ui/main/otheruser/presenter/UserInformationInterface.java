/*
 * Callback contract that UserInformationPresenter uses to deliver profile data, fan lists, the
 * statement text and fan status to the profile screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter;

import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.UserInforBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * 个人档案页面接口调用
 */

public interface UserInformationInterface extends BaseUiInterface {

    /**
     * Called with the profile data on success and with null after a request error, so
     * implementations must accept null.
     */
    void getUserInformationCallBack(UserInforBean userInforBean);

    /**
     * 粉丝列表
     */
    void getFansList(int type,List<RoomAnchorInfoFansInfo> anchorInfoFansInfoList);
    /**
     * 3:获取声明
     * 4:主动点击关注
     */
    void onSuccess(int type,String content,String msg);
    /**
     * anchorFansInfo() 回调
     */
    void getAnchorFansInfo(RoomAnchorInfoFansInfo anchorInfoFansInfo);

}
