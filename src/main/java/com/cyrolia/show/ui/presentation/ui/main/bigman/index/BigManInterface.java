/*
 * Declares the callbacks a view implements to receive results: banner and service lists (one
 * method replaces hot anchors and another appends them), server types, authentication state,
 * recommendations, ranking, the service agreement and the outcome of voice-call invitations. It
 * extends BaseUiInterface, so any implementer must also provide those shared UI methods.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface BigManInterface extends BaseUiInterface {

    void showBanner(List<LiveBanner> liveBanners);

    void appendHotAnchor(List<ServiceInfo> items);

    void hotAnchor(List<ServiceInfo> items);
    void getServerType(List<ServerTypeBean> beanList);

    void getstate(Authenticationlnfo authenticationlnfo);

    void getRecommend(List<ServiceInfo> items);

    void showThreeRanking(RankingListBean rankingListBean);

    void serverAgreement(AgreementEntity entity);

    void invitationVoiceCall(VoiceStatus voiceStatus,UserInfo userInfo);
    void sureUserVoiceCall(UserInfo userInfo);
}
