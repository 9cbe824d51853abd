/*
 * Loads a user's followed anchors page by page and pushes the results to the view. Each load
 * queries on an io thread, delivers on the main thread, and registers its subscription with the
 * base presenter. page records the last page received: loadFirstPage requests page 1 and resets
 * it, and loadNextPage requests page + 1 and increments it on success. For the pages to line up,
 * loadFirstPage must run before loadNextPage.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowAnchorPageBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowedAnchorPresenter extends BasePresenter<FollowedAnchorInterface> {
    private AnchorManager anchorManager;
    /**
     * Zero means nothing has loaded yet; a loadNextPage call at this point would request page 1.
     */
    private int page = 0;

    public FollowedAnchorPresenter(FollowedAnchorInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    /**
     * 加载首页
     */
    public void loadFirstPage(String uid) {
        Subscription subscription = anchorManager.loadFollowedLives(uid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FollowAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<FollowAnchorPageBean> response) {
                        // Set before the null check, so a response without data still counts as
                        // page 1 loaded.
                        page = 1;
                        if (response.getData() != null) {
                            getUiInterface().playbacklist(response.getData().getAttentionList());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 加载后续
     */
    public void loadNextPage(String uid) {
        Subscription subscription = anchorManager.loadFollowedLives(uid, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<FollowAnchorPageBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<FollowAnchorPageBean> response) {
                        // Advances only in onSuccess, so a request that does not succeed leaves
                        // page unchanged and the next call asks for the same number again; after
                        // page 2, a failed load of page 3 leaves page at 2.
                        page++;
                        if (response.getData() != null) {
                            getUiInterface().appendData(response.getData().getAttentionList());

                        }
                    }
                });
        addSubscription(subscription);
    }

}
