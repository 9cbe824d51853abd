/*
 * Runs the circle-creation screen's network requests: each method subscribes on the io scheduler,
 * delivers on the Android main thread, and hands the payload to a CircleInterface callback. Each
 * Subscription goes to addSubscription, and only onSuccess is overridden, so failures take
 * BaseObserver's path.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.create;

import com.cyrolia.show.ui.data.bean.AudioUrlEntity;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePresenter extends BasePresenter<CircleInterface> {
    /**
     * ProfileManager serves the circle and core list requests; the upload uses SourceFactory
     * instead.
     */
    private ProfileManager pm=new ProfileManager();
    public CirclePresenter(CircleInterface uiInterface) {
        super(uiInterface);
    }
    /**
     * Forwards the response's list to showCircleList as received.
     */
    public void PullCircleList(){
        Subscription subscription = pm.PullCircleList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<PullCircleListBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<PullCircleListBean>> response) {
                        getUiInterface().showCircleList(response.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Forwards the PullCoreListBean payload to showCoreList as received.
     */
    public void PullCoreleList(){
        Subscription subscription = pm.PullCoreleList()
                .subscribeOn(Schedulers.io()) // 在I/O线程发起请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收数据
                .subscribe(new BaseObserver<BaseResponse<PullCoreListBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<PullCoreListBean> response) {
                        getUiInterface().showCoreList(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Uploads the file at path and reports the returned AudioUrlEntity's tape URL and persistent
     * id, which the interface calls upload address and file key, in that order.
     */
    public void uploadCircle(String path) {
        Subscription subscription = SourceFactory.create().uploadCircle(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AudioUrlEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AudioUrlEntity> response) {
                        getUiInterface().uploadCircle(response.getData().getTape_url(),response.getData().getPersistentId());
                    }
                });
        addSubscription(subscription);
    }
}
