/*
 * Callbacks through which MianPresenter hands fetched results to the main screen, one for each
 * request that returns data.
 */
package com.cyrolia.show.ui.presentation.ui.main;

import com.cyrolia.show.ui.data.RongTokenBean;
import com.cyrolia.show.ui.data.bean.GiftDownloadEntity;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.data.bean.VersionInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * Interface for the {@link MainActivity}
 */

public interface MainUiInterface extends BaseUiInterface{
    void Rongconnit(RongTokenBean tokenBean);
    void  getLiveUserInfo(LiveRoomInfo info);
    void  isVersion(VersionInfo bean);
    /**
     * type tells the two senders apart: 1 comes from getSplash and 2 from getPopupStatus, and both
     * carry a Splashbean.
     */
    void getSplash(int type,Splashbean bean);
    void  giftList(List<GiftDownloadEntity> bean);
}
