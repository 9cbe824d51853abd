/*
 * Loads the circle live tab's data off the main thread. Each method builds an Rx request,
 * subscribes on the io scheduler and observes on the main thread. A BaseObserver's onSuccess
 * passes the response data to the matching view method, and each subscription is registered
 * through addSubscription. page records the last live-list page loaded. getLiveData fetches page
 * 1, and appendLiveData asks for the following page, and each changes page only after a success.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CircleLiveBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LiveHotPkMixBean;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleLiveFragmentPresenter extends BasePresenter<CircleLiveFragmentInterface> {
    /**
     * Supplies only the live list. Every other request in this presenter goes through
     * SourceFactory.create().
     */
    AnchorManager anchorManager = new AnchorManager();
    /**
     * Page numbers start at 1. For example, a refresh sets page to 1, then two successful
     * load-mores request pages 2 and 3 and leave page at 3. A later refresh sets it back to 1.
     */
    private int page = 1;

    public CircleLiveFragmentPresenter(CircleLiveFragmentInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 获取banner
     */
    public void getbanner() {
        Subscription subscription = SourceFactory.create().getLiveBanner("0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<LiveBanner>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<LiveBanner>> response) {
                        // The data is forwarded unchanged. The fragment removes the banner header
                        // when it is null or empty.
                        getUiInterface().showBanner(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getLiveData() {
        Subscription subscription = anchorManager.getCircleLive(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CircleLiveBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleLiveBean> response) {
                        getUiInterface().getLiveData(response.getData());
                        // The reset happens only on success. If a refresh fails, page keeps its
                        // old value and the next load-more continues from there.
                        page = 1;
                    }
                });
        addSubscription(subscription);
    }

    public void appendLiveData() {
        // The request uses page + 1, but page itself only grows in onSuccess. A failed load-more
        // therefore leaves page as it was, and the next attempt asks for the same page again.
        Subscription subscription = anchorManager.getCircleLive(page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CircleLiveBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CircleLiveBean> response) {
                        getUiInterface().appendLiveData(response.getData());
                        // Moves page forward only after the view has appended the items.
                        page += 1;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 三个排行
     */
    public void getThreeRanking() {
        Subscription subscription = SourceFactory.create().getThreeRanking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<RankingListBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RankingListBean> response) {
                        // The whole ranking bundle goes to the view, which splits it across the
                        // nine ranking views.
                        getUiInterface().showThreeRanking(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * HotAchort
     */
    public void getHotAnchor() {
        Subscription subscription = SourceFactory.create().getHotAnchor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // The list is forwarded unchanged to the hot-anchor header.
                        getUiInterface().hotAnchor(response.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Leaves error handling entirely to BaseObserver, with nothing added.
                        super.onError(throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * PkMixAnchor
     */
    public void getPkMixAnchor() {
        Subscription subscription = SourceFactory.create().getPkMixAnchor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LiveHotPkMixBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<LiveHotPkMixBean> response) {
                        // The PK mix bean is passed on as-is.
                        getUiInterface().getPkMixAnchor(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
