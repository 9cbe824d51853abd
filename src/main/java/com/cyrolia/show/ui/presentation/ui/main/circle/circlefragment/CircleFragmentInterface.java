/*
 * Callbacks the circle presenter uses to hand results to its view, which CircleFragment
 * implements. In it, showDianzan receives a push address and getstate the live authentication
 * state, while commentIsAnonymous and publishComment carry the comment flow; showData, showMore,
 * showBanner, showRecommendUser and showAttentionAnchorList have empty bodies there.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleFragmentInterface extends BaseUiInterface {
    void showData(List<PullAllCircleListBean> data);

    void showMore(List<PullAllCircleListBean> data);

    void showBanner(CircleBannerBean data);

    void showDianzan(String addres);

    void getUserInfo(UserInfo userInfo);

    void getstate(Authenticationlnfo state);

    void showRecommendUser(List<AnchorSummary> list);

    void commentIsAnonymous(String anonymous);

    void publishComment(int type, Anonymous anonymous);

    void showAttentionAnchorList(List<HotAnchorSummary> list);
}
