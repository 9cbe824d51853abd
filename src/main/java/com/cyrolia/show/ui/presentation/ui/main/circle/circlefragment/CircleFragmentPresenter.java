/*
 * Drives the circle feed screen. Each public method builds an RxJava call from ProfileManager,
 * AnchorManager, MeFragmentManager or SourceFactory, and nearly all subscribe on the io scheduler
 * and observe on the Android main thread. BaseObserver.onSuccess then hands the response data to
 * the matching CircleFragmentInterface callback, and every Subscription goes to addSubscription on
 * BasePresenter. The three feeds (all, follow, host) share one page counter: each refresh loads
 * page 1 and resets it, and each load-more requests page + 1 and advances it on non-null data.
 * Follow and unfollow successes are broadcast as FollowResult events on the default EventBus.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.widget.Toast;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;

import io.rong.eventbus.EventBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 广场页面的Presenter
 */

public class CircleFragmentPresenter extends BasePresenter<CircleFragmentInterface> {

    /**
     * Last page loaded for whichever feed was refreshed or extended most recently. All three feeds
     * share it, so a load-more must follow a refresh of the same feed, or it continues another
     * feed's count.
     */
    private int page = 1;

    /**
     * pm serves the feed, like, banner, delete and share calls; anchorManager serves the follow,
     * hot-head and push-stream calls.
     */
    private ProfileManager pm = new ProfileManager();
    AnchorManager anchorManager = new AnchorManager();
    //constructor
    public CircleFragmentPresenter(CircleFragmentInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 获取全部列表数据
     */
    public void PullAllCircleList() {
        // Page 1 is requested as a literal, and the counter is reset only on success. A failed
        // refresh therefore leaves the old count, and the next load-more continues from it.
        Subscription subscription = pm.PullAllCircleList(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PullAllCircleListBean>> response) {
                        getUiInterface().showData(response.getData());
                        page = 1;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 实现加载更多
     */
    public void getMoreCircleList() {
        // Example: after a refresh, page is 1, so this asks for 2. On success with non-null data,
        // page becomes 2 and the next call asks for 3. If data is null, page stays at 1 and the
        // next call asks for 2 again. showMore is called in both cases, even with null data.
        Subscription subscription = pm.PullAllCircleList(page + 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PullAllCircleListBean>> response) {
                        if (response.getData() != null && response.getData() != null) {
                            page = page + 1;
                        }
                        getUiInterface().showMore(response.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * 关注
     * @param uid
     */
    public void followAnchor(final String uid) {
        // Posts a FollowResult of type "1" on success, like starUser, but shows no toast.
        Subscription subscription = anchorManager.followAnchor(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        FollowResult result = new FollowResult();
                        result.setType("1");
                        result.setUserId(uid);
                        EventBus.getDefault().post(result);
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Object> response) {
                        super.onDataFailure(response);

                    }
                });

        addSubscription(subscription);
    }
    /**
     * 获取关注列表数据
     */
    public void PullFollowCircleList() {
        // Same page handling as the all-feed refresh, but against the follow feed; success resets
        // the shared counter here too.
        Subscription subscription = pm.PullFollowCircleList(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PullAllCircleListBean>> response) {
                        getUiInterface().showData(response.getData());
                        page = 1;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 实现加载关注的更多
     */
    public void getFollowMoreCircleList() {
        // Advances the shared counter, so it is only correct after PullFollowCircleList has reset
        // it for this feed.
        Subscription subscription = pm.PullFollowCircleList(page + 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PullAllCircleListBean>> response) {
                        if (response.getData() != null && response.getData() != null) {
                            page = page + 1;
                        }
                        getUiInterface().showMore(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取佛光女排列表数据
     */
    public void PullHostCircleList() {
        // Host-feed refresh; success resets the same shared counter used by the other two feeds.
        Subscription subscription = pm.PullHostCircleList(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PullAllCircleListBean>> response) {
                        getUiInterface().showData(response.getData());
                        page = 1;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 实现加载佛光女排的更多
     */
    public void getHostMoreCircleList() {
        // Requests page + 1 of the host feed and advances the shared counter only when data is
        // non-null; showMore receives the data either way.
        Subscription subscription = pm.PullHostCircleList(page + 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PullAllCircleListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PullAllCircleListBean>> response) {
                        if (response.getData() != null && response.getData() != null) {
                            page = page + 1;
                        }
                        getUiInterface().showMore(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 点赞
     */

    public void onlikeButton(String tid, String uid) {
        // The returned string goes straight to showDianzan; no local state changes.
        Subscription subscription = pm.onlikeButton(tid, uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().showDianzan(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 获取圈子的banner
     */
    public void getbanner() {
        // getbanner and getCircleHotHead both end in showBanner with a CircleBannerBean, one
        // fetched from pm and the other from anchorManager.
        Subscription subscription = pm.getbanner().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CircleBannerBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleBannerBean> response) {
                        getUiInterface().showBanner(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void del_post(String tid) {
        Subscription subscription = pm.del_post(tid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (response.getData().equals("ok")) {
                        }
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 分享广场
     */
    public void sharedCircle(String P_id, String toUserid) {
        // Success only shows a long toast through the application context; nothing goes back to
        // the view.
        Subscription subscription = pm.sharedCircle(P_id, toUserid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "分享成功", Toast.LENGTH_LONG).show();
                    }
                });
        addSubscription(subscription);
    }


    /**
     * 批量推荐
     */
    public void recommendUser(){
        // Uses a fresh SourceFactory.create() client instead of one of the manager fields; the
        // AnchorSummary list goes to showRecommendUser unchanged.
        Subscription subscription =  SourceFactory.create().recommendUser().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<AnchorSummary>> response) {
                        getUiInterface().showRecommendUser(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 是否匿名评论
     */
    public void commentIsAnonymous(String pid,String uid){

        // The server's string answer for this pid and uid is forwarded unchanged to
        // commentIsAnonymous.
        Subscription subscription = SourceFactory.create().commentIsAnonymous(pid,uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                       getUiInterface().commentIsAnonymous(response.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * 评论
     */

    public void publishComment(String pid,String touId,String cid,String anonymous,String image,String content,String tocid) {
        // All seven strings are sent as given. The 1 passed to publishComment marks this as the
        // posted-comment result, while getListCount sends 2 through the same callback.
        Subscription subscription = SourceFactory.create().publishComment(pid,touId,cid,anonymous,image,content,tocid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> response) {
                        getUiInterface().publishComment(1,response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void starUser(final String userId) {
        // Unlike followAnchor, this goes through SourceFactory and shows a toast with a duration
        // argument of 800 before posting the same type "1" FollowResult.
        Subscription subscription = SourceFactory.create().followAnchor(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        CustomToast.showMyToast(CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "关注成功", Toast.LENGTH_SHORT), 800);

                        FollowResult result = new FollowResult();
                        result.setType("1");
                        result.setUserId(userId);
                        EventBus.getDefault().post(result);
                    }
                });
        addSubscription(subscription);
    }

    public void unStarUser(final String userId) {
        // Mirror of starUser: it unfollows, shows its toast, then posts a FollowResult of type "2"
        // so EventBus subscribers can tell an unfollow from a follow.
        Subscription subscription = SourceFactory.create().unfollowAnchor(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        CustomToast.showMyToast(CustomToast.makeCustomText(BeautyLiveApplication.getContextInstance(), "取消关注成功", Toast.LENGTH_SHORT), 800);

                        FollowResult result = new FollowResult();
                        result.setType("2");
                        result.setUserId(userId);
                        EventBus.getDefault().post(result);

                    }
                });
        addSubscription(subscription);

    }
    /**
     * 获取广场的banner
     */
    public void getCircleHotHead() {
        Subscription subscription = anchorManager.getCircleHotHead().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CircleBannerBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleBannerBean> response) {
                        getUiInterface().showBanner(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void generatePushStreaming() {
        // Reads the current room number from the stored login info. It uses applyAsySchedulers
        // from the base presenter instead of the subscribeOn/observeOn pair written out elsewhere.
        // The resulting Tx stream id is delivered through showDianzan, the same callback used for
        // likes.
        String roomId = LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
        Subscription subscription = anchorManager.generatePushStreaming(roomId).compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> response) {
                        getUiInterface().showDianzan(response.getData().getTx_stream_id());
                    }
                });
        addSubscription(subscription);
    }
    public void loadUserInfo(String uid) {
        // Builds a new MeFragmentManager per call; the UserInfo goes to getUserInfo on the view.
        Subscription subscription = new MeFragmentManager().getUserInfo(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(final BaseResponse<UserInfo> response) {
                        getUiInterface().getUserInfo(response.getData());
                    }
                });

        addSubscription(subscription);
    }
    public void getAuthentication(String userid) {
        // The Authenticationlnfo for userid is passed to getstate on the view.
        Subscription subscription = SourceFactory.create().getAuthentication(userid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                        getUiInterface().getstate(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    //获取关注列表
    public void getAttentionLiveList(int page) {
        // The page parameter shadows the field, so this call neither reads nor changes the feed
        // counter; the second argument is the fixed string "1".
        Subscription subscription = SourceFactory.create().getAttentionLiveList(page, "1").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        getUiInterface().showAttentionAnchorList(response.getData());
                    }
                });
        addSubscription(subscription);

    }
    //获取评论条数
    public void getListCount() {
        // Shares the publishComment callback with the comment post, tagged 2 so the view can tell
        // this count response apart from a new comment.
        Subscription subscription = SourceFactory.create().getListCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Anonymous>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Anonymous> response) {
                        getUiInterface().publishComment(2,response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
