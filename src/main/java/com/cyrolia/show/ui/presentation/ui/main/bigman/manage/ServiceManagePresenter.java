/*
 * Loads and pages service orders, runs accept and cancel operations on them and fetches an order's
 * agreement, reporting each result to the ServiceManageInterface view. Every method runs its
 * request on the io scheduler, delivers on the Android main thread, passes the subscription to
 * addSubscription, and calls the view only from BaseObserver's onSuccess. The page field is the
 * only state shared between calls: getManageFirst resets it and getManageMore advances it.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceManagePresenter extends BasePresenter<ServiceManageInterface> {

    private AnchorManager anchorManager;
    /**
     * Last page loaded successfully; it starts at 1, so a load-more before any first load asks for
     * page 2.
     */
    private int page = 1;

    public ServiceManagePresenter(ServiceManageInterface uiInterface) {
        super(uiInterface);
        anchorManager = new AnchorManager();
    }


    /**
     * 获取信息
     */
    public void getServiceManagementInfo(String uid, String f_id) {
        Subscription subscription = anchorManager.getServiceManagementInfo(uid, f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ServiceInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ServiceInfo> response) {
                        getUiInterface().getstate(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 初始化
     */
    public void getManageFirst(String uid, String type, String f_id) {
        // Always asks for page 1 but resets page only after a successful response, so a failed
        // refresh leaves the old page count in place.
        Subscription subscription = anchorManager.getServiceManagement(uid, type, f_id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        getUiInterface().showData(response.getData());
                        page = 1;
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 加载
     */
    public void getManageMore(String uid, String type, String f_id) {
        // Asks for the page after the last loaded one and advances page only when data came back;
        // e.g. with page 2 this requests 3 and page becomes 3. A failure or null data keeps page,
        // so the next call asks for the same page again, and two calls in flight together both
        // request the same page.
        Subscription subscription = anchorManager.getServiceManagement(uid, type, f_id, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        if (response.getData() != null && response.getData() != null) {
                            page++;
                        }
                        getUiInterface().showMore(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 用户 取消和 接单
     *
     * @param status 1:请求接单  2：取消订单
     */
    public void orderOperation(String uid, final String o_id, final String status, final String o_status, String reason) {
        // o_id, status and o_status are final so onSuccess can hand them back to the view with the
        // server's resulting order status, telling the view which row and operation the result
        // belongs to.
        Subscription subscription = anchorManager.orderOperation(uid, o_id, status, o_status, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderOperationStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderOperationStatus> response) {
                        getUiInterface().orderOperation(response.getData().getOrderStatus(), o_id, status, o_status);
                    }
                });
        addSubscription(subscription);
    }
    /**
     * 获取协议
     *
     * @param oid 订单id
     */
    public void getAgreement(final String type, final String oid, final String o_status) {
        // Goes through SourceFactory.create() rather than anchorManager; type and o_status are not
        // sent and are only echoed back to the view with the agreement.
        Subscription subscription = SourceFactory.create().getAgreement(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> response) {
                        getUiInterface().getAgreement(response.getData(), type, oid, o_status);
                    }
                });
        addSubscription(subscription);
    }
}
