/*
 * Loads guild data and runs guild actions for a CircleGuildInterface screen. Each public method
 * builds one request from SourceFactory.create(), runs it on the io scheduler, and delivers the
 * result on the Android main thread. A BaseObserver then forwards the response to one matching
 * callback on the UI interface. Every Subscription goes to addSubscription, so the base presenter
 * holds all in-flight requests. The methods share no state and can be called in any order.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.util.Log;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.MemberListBean;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuildPresenter extends BasePresenter<CircleGuildInterface> {
    private int page = 1;

    public GuildPresenter(CircleGuildInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 公会成员列表接口
     *
     * @param familyid 公会id
     */
    public void guildMemberList(String familyid, String page) {
        // The repository call takes page first and familyid second, the reverse of this method's
        // own parameter order.
        Subscription subscription = SourceFactory.create().guildMemberList(page, familyid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MemberListBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<MemberListBean> response) {
                        // Only the data part of the response reaches the UI; the message is
                        // dropped.
                        getUiInterface().guildMemberList(response.getData());
                    }
                });
        addSubscription(subscription);

    }

    /**
     * 热门主播
     */
    public void getHotAnchor() {
        Subscription subscription = SourceFactory.create().getHotAnchor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // Logs the returned list under the "shuju" tag before handing it to the
                        // UI.
                        Log.e("shuju", "=====" + response.getData().toString());
                        getUiInterface().hotAnchor(response.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, then the message is logged.
                        super.onError(e);
                        Log.e("shuju", "=====" + e.getMessage());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 公会排行榜
     */
    public void guildRankingList(String page) {
        // Paging is driven by the caller's page string.
        Subscription subscription = SourceFactory.create().guildRankingList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GuildListEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GuildListEntity>> response) {
                        getUiInterface().guildRankingList(response.getData());
                    }
                });
        addSubscription(subscription);
    }


    public void getbanner() {
        Subscription subscription = SourceFactory.create().getLiveBanner("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LiveBanner>> response) {
                        // The banner list is passed through unchanged.
                        getUiInterface().showBanner(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 公会邀请
     *
     * @param fimilyId 公会id
     */
    public void guildInvitation(String fimilyId) {
        Subscription subscription = SourceFactory.create().guildInvitation(fimilyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildInfoBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildInfoBean> response) {
                        // Invitation results come back as guild information for the UI to show.
                        getUiInterface().showGuildInformation(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取用户是否可以退出公会
     */
    public void getQuitGuildAuth(String uid) {
        Subscription subscription = SourceFactory.create().getQuitGuildAuth(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<QuitGuildEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<QuitGuildEntity> response) {
                        // The server message travels with the data, so the UI can explain why
                        // quitting is or is not allowed.
                        getUiInterface().showQuitGuild(response.getData(), response.getMsg());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 用户退出公会接口
     */
    public void userQuitGuild(String uid) {
        Subscription subscription = SourceFactory.create().userQuitGuild(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Success reports a fixed text ("quit guild succeeded") rather than the
                        // server's message.
                        getUiInterface().userQuitGuild("退公会成功");
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<String> response) {
                        // After the base failure handling, the server's message goes through the
                        // same UI callback, so the UI hears one callback on both outcomes.
                        super.onDataFailure(response);
                        getUiInterface().userQuitGuild(response.getMsg());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取用户认证信息
     */
    public void getUserAuthenticationInfo(String uid) {
        Subscription subscription = SourceFactory.create().getAuthentication(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                        // The authentication details are passed to the UI as received.
                        getUiInterface().getUserAuthenticationInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 返回排行前三
     */
    public void getThreeRanking() {
        Subscription subscription = SourceFactory.create().getThreeRanking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RankingListBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RankingListBean> response) {
                        // The top-three ranking is forwarded as one RankingListBean.
                        getUiInterface().showThreeRanking(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
