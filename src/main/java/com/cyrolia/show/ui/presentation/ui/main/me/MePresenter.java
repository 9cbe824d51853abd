package com.cyrolia.show.ui.presentation.ui.main.me;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;

/**
 * Presenter of the me screen: the user's full info, the counters at its top and the guild status
 * that picks which guild screen a tap opens. Work runs on io and results arrive on the main
 * thread.
 */
public class MePresenter extends BasePresenter<IMe> {

    private MeFragmentManager mManager;

    public MePresenter(IMe uiInterface) {
        super(uiInterface);
        mManager = new MeFragmentManager();
    }

    public void loadUserInfo(String uid) {
        Subscription subscription = mManager.getUserInfo(uid)
                .compose(this.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().showInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The counters (posts, photos, fans, follows) and the VIP flag.
     */
    public void getTopUserInfo(String uid) {
        Subscription subscription = mManager.getTopUserInfo(uid)
                .compose(this.<BaseResponse<UserInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        getUiInterface().getTopUserInfoCallBack(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getUserCreateGuildApprove(String uid) {
        Subscription subscription = mManager.getUserCreateGuildApprove(uid)
                .compose(this.<BaseResponse<QuitGuildEntity>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<QuitGuildEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<QuitGuildEntity> response) {
                        getUiInterface().showGuildApproveStatus(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * One page of the anchors the user follows (type "1": the followed anchors, live ones first).
     */
    public void getAttentionLiveList(int page) {
        Subscription subscription = mManager.getAttentionLiveList(page, "1")
                .compose(this.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        getUiInterface().showAttentionAnchorList(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The user's recorded lives and the live going on, if any.
     */
    public void showPlayBackInfo(String uid) {
        Subscription subscription = mManager.showPlayBackInfo(uid)
                .compose(this.<BaseResponse<PlayBackBean>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<PlayBackBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PlayBackBean> response) {
                        getUiInterface().showplayback(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Deletes one recorded live of the user; the list is then read again.
     */
    public void deletePlayBack(String pid, final String uid) {
        Subscription subscription = mManager.deletePlayBack(pid)
                .compose(this.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        showPlayBackInfo(uid);
                    }
                });
        addSubscription(subscription);
    }
}
