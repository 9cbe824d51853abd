/*
 * Runs two AnchorManager requests, each subscribed on the io scheduler and observed on the Android
 * main thread, so callbacks can touch the UI. loadDownloadInfo passes a successful response to the
 * IMe view's showDownloadInfo. sendDownloadCount ignores its response. Each Subscription is handed
 * to addSubscription in BasePresenter, and BaseObserver receives the same view interface for its
 * own handling.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.IMe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubCachePresenter extends BasePresenter<IMe> {

    /**
     * A single AnchorManager is created per presenter and shared by both requests.
     */
    private AnchorManager anchorManager = new AnchorManager();
    public SubCachePresenter(IMe uiInterface) {
        super(uiInterface);
    }
    /**
     * 获取下载列表
     * @param uid
     * @param vid
     */
    public void loadDownloadInfo(String uid,String vid) {
        Subscription subs = anchorManager.getDownloadInfo(uid,vid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseObserver<BaseResponse<VodAnchorBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VodAnchorBean> response) {
                        getUiInterface().showDownloadInfo(response);
                    }
                }
        );
        addSubscription(subs);
    }

    /**
     * 发送下载次数
     * @param vid
     * @param sid
     */
    public void sendDownloadCount(String vid,String sid){
        Subscription subs = anchorManager.sendDownloadCount(vid,sid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                    }
                }
        );
        addSubscription(subs);
    }
}
