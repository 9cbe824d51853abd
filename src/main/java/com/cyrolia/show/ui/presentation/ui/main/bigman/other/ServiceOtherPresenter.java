/*
 * Sends service evaluation and reporting requests for a ServiceOtherInterface view: evaluation
 * labels, an evidence image upload, a report and an order evaluation. Each method runs its
 * AnchorManager call on the io scheduler and delivers the result on the Android main thread. Only
 * successful results are passed to the view, through a BaseObserver built with that view; any
 * other outcome is left to BaseObserver. Every subscription is handed to BasePresenter's
 * addSubscription. The view is fixed at construction, and one AnchorManager is created for each
 * presenter.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.other;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.service.ServiceTypeItem;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceOtherPresenter extends BasePresenter<ServiceOtherInterface> {

    private AnchorManager anchorManager;

    public ServiceOtherPresenter(ServiceOtherInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }

    /**
     * Forwards the fetched label list unchanged to getServerType.
     */
    public void getServeEvaluateLabel(String f_id) {
        Subscription subscription = anchorManager.getServeEvaluateLabel(f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceTypeItem>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceTypeItem>> response) {
                        getUiInterface().getServerType(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The upload's data string is passed to getImageUrl as the image URL.
     */
    public void uploadImageReportingInfo(String tmp_name, String userid) {
        Subscription subscription = anchorManager.uploadImageReportingInfo(tmp_name, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().getImageUrl(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * On success the view is told only through getCreateSuccess; the response body is not read.
     */
    public void uploadReportingInfo(String o_uid, String meetstatus, String reason, String content, String o_id, String f_uid, String f_id,String postsImageList) {
        Subscription subscription = anchorManager.uploadReportingInfo(o_uid, meetstatus, reason, content, o_id, f_uid, f_id,postsImageList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().getCreateSuccess();
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Uses the same getCreateSuccess callback as uploadReportingInfo, so the callback alone does
     * not tell the view which request finished.
     */
    public void uploadOrderEvaluate(String o_id, String o_uid, String f_uid, String f_id, String score, String label_id,String type) {
        Subscription subscription = anchorManager.uploadOrderEvaluate(o_id, o_uid, f_uid, f_id, score, label_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        getUiInterface().getCreateSuccess();
                    }
                });
        addSubscription(subscription);
    }
}
