/*
 * Loads a film's introduction for a given id and hands the whole response to the screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.VodlntroductionBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VodlntroductionPresenter extends BasePresenter<VodlntroductionInterface> {
    private int page = 0;
    private AnchorManager anchorManager = new AnchorManager();

    protected VodlntroductionPresenter(VodlntroductionInterface uiInterface) {
        super(uiInterface);
    }

    public void loadlntroduction(String vid) {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // showInfo can touch views; BaseObserver also receives the UI interface for its other
        // callbacks.
        Subscription subscription = anchorManager.loadlntroduction(vid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VodlntroductionBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodlntroductionBean> response) {
                        getUiInterface().showInfo(response);
                    }
                });
        // The subscription is handed to the base presenter rather than kept here.
        addSubscription(subscription);
    }
}
