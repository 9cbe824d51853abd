/*
 * Callbacks through which loaded home data reaches the view, as HomeFragment implements them. In
 * that implementation, setinBannerlist and setHomelist1 to setHomelist3 form a chain: each call
 * stores one list section and requests the next, and only setHomelist3 updates the adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.Gridbean;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

/**
 * UI interface
 */
public interface HomeInterface extends BaseUiInterface {
    void setonBannerlist(List<HeaderBanner> bannerlist);
    void setinBannerlist(BaseResponse<List<HotAnchorSummary>> bannerlist);
    void getGroominfo(List<Gridbean> data1);
    void getUserInfo(UserInfo userInfo);
    void onPushStreamReady(String mPushAddress);
    void setHomelist1(List<HotAnchorSummary> homelist);
    void setHomelist2(List<HotAnchorSummary> homelist);
    void setHomelist3(List<HotAnchorSummary> homelist);
}
