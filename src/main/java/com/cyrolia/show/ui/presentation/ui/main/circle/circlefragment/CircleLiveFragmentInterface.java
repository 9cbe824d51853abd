/*
 * Defines the calls the presenter uses to hand each loaded result back to the view. There is one
 * method for each request: banner, first live page, appended live page, rankings, PK mix and hot
 * anchors. All of them sit on top of the BaseUiInterface that BaseObserver receives.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import com.cyrolia.show.ui.data.bean.CircleLiveBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LiveHotPkMixBean;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleLiveFragmentInterface extends BaseUiInterface {
    public void showBanner(List<LiveBanner> data);

    /**
     * Receives page 1 of the live list, which replaces any list already shown.
     */
    public void getLiveData(CircleLiveBean list);

    /**
     * Receives a later page, which is added after the items already shown.
     */
    void appendLiveData(CircleLiveBean list);

    public void showThreeRanking(RankingListBean bean);

    public void getPkMixAnchor(LiveHotPkMixBean bean);

    public void hotAnchor(List<HotAnchorSummary> list);
}
