package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;

/**
 * Pages the live anchors of one list type for the circle's live tabs (CircleYuelaoFragment passes
 * "2", CirclePkFragment "3"). Work runs on io and results arrive on the main thread.
 */
public class CircleFragmentNewPresenter extends BasePresenter<CircleFragmentNewInterface> {

    private AnchorManager anchorManager = new AnchorManager();
    /**
     * Last page loaded successfully. A fresh load sets it back to 1.
     */
    private int page = 1;

    public CircleFragmentNewPresenter(CircleFragmentNewInterface uiInterface) {
        super(uiInterface);
    }

    public void getLiveData(String type) {
        Subscription subscription = anchorManager.getListFlow(type, 1)
                .compose(this.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        page = 1;
                        getUiInterface().getLiveData(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Asks for the page after the last one loaded; a failed load leaves the page unchanged.
     */
    public void appendLiveData(String type) {
        Subscription subscription = anchorManager.getListFlow(type, page + 1)
                .compose(this.<BaseResponse<List<HotAnchorSummary>>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        page++;
                        getUiInterface().appendLiveData(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
