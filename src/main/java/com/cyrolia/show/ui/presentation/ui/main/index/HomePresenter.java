/*
 * Loads the data for the live home page from AnchorManager and MeFragmentManager. Each method is
 * an independent request whose result goes to a HomeInterface callback on the Android main thread.
 * Some results are reshaped first: followed anchors get a fixed watch label and a "Focus" status,
 * and the hot and recommended lists are cut to their first ten entries. Every subscription goes
 * through addSubscription. The push-stream request uses the base class's applyAsySchedulers
 * instead of naming schedulers itself.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowAnchorPageBean;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HotAnchorPageBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home直播页P层
 */

public class HomePresenter extends BasePresenter<HomeInterface> {
    private AnchorManager anchorManager;

    public HomePresenter(HomeInterface HomeInterface) {
        super(HomeInterface);
        anchorManager = new AnchorManager();
    }

    public void loadFocusPage(String uid){
        // Only page 1 of followed lives is requested.
        Subscription subscription = anchorManager.loadFollowedLives(uid,1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<FollowAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<FollowAnchorPageBean> data) {
                        List<HotAnchorSummary> list = new ArrayList<HotAnchorSummary>();
                        List<HeaderBanner> loadItems1 = new ArrayList<>();
                        list.clear();
                        // A null attention list yields an empty list rather than skipping the
                        // callback, so setHomelist1 is called on every success.
                        if (data.getData().getAttentionList()!=null){
                            list.addAll(data.getData().getAttentionList());
                            // The loop edits the same objects already added to list, so the label
                            // and status reach the view even though they are set after addAll.
                            for (HotAnchorSummary data1 : data.getData().getAttentionList()){
                                data1.setWatchsum("无观看人数");
                                data1.setStatus("Focus");
                            }
                        }
                        getUiInterface().setHomelist1(list);
                    }
                });
        addSubscription(subscription);
    }
    public void loadLoveList(String uid){
        // The whole response, not just its data, is passed to the view.
        Subscription  subscription = anchorManager.loadLoveList(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<List<HotAnchorSummary>> data) {
                getUiInterface().setinBannerlist(data);
            }
        });
        addSubscription(subscription);
    }

    public void loadlivePage(){
        Subscription  subscription = anchorManager.loadHotAnchors(1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<HotAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<HotAnchorPageBean> data) {
                        List<HotAnchorSummary> list = new ArrayList<HotAnchorSummary>();
                        List<HotAnchorSummary> toplist = new ArrayList<HotAnchorSummary>();
                        list.clear();
                        toplist.clear();
                        // Live entries come first and take their watch count from getOnlineCount.
                        // Playback entries are appended after them without that change.
                        if (data.getData().getList()!=null){
                            list.addAll(data.getData().getList());
                            for (HotAnchorSummary data1 : data.getData().getList()){
                                data1.setWatchsum(""+data1.getOnlineCount());
                            }
                        }
                        if (data.getData().getPlaybackList()!=null){
                            list.addAll(data.getData().getPlaybackList());
                        }
                        // Keeps at most ten entries. For example, 7 live plus 6 playback gives 13
                        // entries, so the 7 live and the first 3 playback are passed on. addAll
                        // copies the ten entries of the subList view into toplist.
                        if (list.size()>=10){
                            toplist.addAll(list.subList(0, 10));
                        }else {
                            toplist.addAll(list);
                        }
                        getUiInterface().setHomelist2(toplist);
                    }
                });

        addSubscription(subscription);
    }

    public void loadBannerList(String type){
        Subscription  subscription = anchorManager.loadBannerList(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<HeaderBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HeaderBanner>> data) {
                        getUiInterface().setonBannerlist(data.getData());
                    }
                });
        addSubscription(subscription);
    }


    /*推荐主播*/
    public void loadRecommendAnchors(){
        // Requests with "10" and page 1; whatever comes back is still cut to ten below.
        Subscription  subscription = anchorManager.loadRecommendAnchors("10",1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> data) {

                        List<HotAnchorSummary> list = new ArrayList<HotAnchorSummary>();
                        List<HotAnchorSummary> list10 = new ArrayList<HotAnchorSummary>();
                        list.clear();
                        list.addAll(data.getData());
                        // A list of fewer than ten is passed on whole; a longer one is cut to its
                        // first ten, so 12 entries become 10 and 4 stay 4.
                        if (list.size()>=10){
                            list10.addAll(list.subList(0, 10));
                        }else {
                            list10.addAll(list);
                        }
                        getUiInterface().setHomelist3(list10);
                    }
                });
        addSubscription(subscription);
    }

    /*根据uid获取用户信息*/
    public void loadUserInfo(String uid){
        // A new MeFragmentManager is created for each call instead of using the presenter's
        // anchorManager.
        Subscription subscription = new MeFragmentManager().getUserInfo(uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> data) {
                        getUiInterface().getUserInfo(data.getData());
                    }
                });
        addSubscription(subscription);
    }


    public void generatePushStreaming() {
        // The room number is read from the stored login info when the call is made, before the
        // request is built.
        String roomId = LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();

        Subscription subscription = anchorManager.generatePushStreaming(roomId)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PushStreamInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PushStreamInfo> data) {
                        // Only the tx stream id from the response is passed on.
                        getUiInterface().onPushStreamReady(data.getData().getTx_stream_id());
                    }
                });
        addSubscription(subscription);
    }

    /*点赞关注*/
    public void getLikeFollow(String uid,String id){
        // The view is not told of success; only the subscription is kept.
        Subscription  subscription = anchorManager.getLikeFollow(uid,id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Object> data) {

            }
        });
        addSubscription(subscription);
    }

}
