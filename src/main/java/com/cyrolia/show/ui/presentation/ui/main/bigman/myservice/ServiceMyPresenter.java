/*
 * Loads and acts on a user's service lists for a ServiceMyInterface screen through AnchorManager
 * and the SourceFactory data source. Every request runs on the io scheduler, delivers its result
 * on the Android main thread, and is handed to addSubscription from BasePresenter. The two list
 * kinds, services and partakes, share one page counter. The First methods reset it to 1 on
 * success, and the More methods ask for the next page and advance the counter only when that page
 * has items, so a screen should page through one list at a time. Order actions and agreement
 * fetches pass the arguments they were called with back to the screen alongside the response.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceMyPresenter extends BasePresenter<ServiceMyInterface> {

    /**
     * Last page shown of whichever list loaded most recently. It starts at 1, and only success
     * callbacks change it.
     */
    private int page = 1 ;

    private AnchorManager anchorManager = new AnchorManager();

    public ServiceMyPresenter(ServiceMyInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Fetches the authentication info for userid and passes its data, unchecked, to getstate.
     */
    public void getAuthentication(String userid){
        Subscription subscription = SourceFactory.create().getAuthentication(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()){
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                        getUiInterface().getstate(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 我的服务-服务-第一次加载
     */
    public void getMyServiceFirst(String uid){
        Subscription subscribe = anchorManager
                .myService(uid,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        getUiInterface().showData(response.getData());
                        // The counter is reset only after a successful first load, so a failed
                        // refresh leaves it at its old value.
                        page = 1;
                    }
                })
                ;

        addSubscription(subscribe);
    }

    /**
     * 我的服务-服务-加载更多
     */
    public void getMyServiceMore(String uid){
        // Requests page+1 without changing page. For example, with page at 1 this asks for page 2,
        // and page becomes 2 only if that reply holds items; an empty or null reply leaves page at
        // 1, so the next call asks for page 2 again.
        Subscription subscribe = anchorManager
                .myService(uid,page+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        if(response.getData()!=null&&!response.getData().isEmpty()){
                            page ++;
                        }
                        // showMore also receives a null or empty list, so the screen decides how
                        // to handle the end of the list.
                        getUiInterface().showMore(response.getData());
                    }
                })
                ;

        addSubscription(subscribe);
    }

    /**
     * 我的服务-参与-第一次刷新列表数据
     */
    public void getMyPartakeFirst(String uid){
        // Same flow as getMyServiceFirst but for the partake list, and it resets the same counter.
        Subscription subscribe = anchorManager
                .myPartake(uid,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        getUiInterface().showData(response.getData());
                        page = 1;
                    }
                })
                ;

        addSubscription(subscribe);
    }

    /**
     * 参与-加载更多
     */
    public void getMyPartakeMore(String uid){
        // Same paging rule as getMyServiceMore, applied to the shared counter.
        Subscription subscribe = anchorManager
                .myPartake(uid,page+1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceInfo>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceInfo>> response) {
                        if(response.getData()!=null&&!response.getData().isEmpty()){
                            page ++;
                        }

                        getUiInterface().showMore(response.getData());
                    }
                })
                ;

        addSubscription(subscribe);
    }

    /**
     * Sends the request for f_id and type; a successful reply is ignored and no screen callback is
     * made.
     */
    public void IsreceiptService(String f_id, String type){
        Subscription subscribe = anchorManager
                .IsreceiptService(f_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }
                })
                ;

        addSubscription(subscribe);
    }

    /**
     * 订单操作
     * @param o_id  订单ID
     */
    public void orderOperation(String uid, final String o_id, final String type, final String o_status,String reason) {
        Subscription subscribe = anchorManager
                .orderOperation(uid,o_id,type,o_status,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderOperationStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderOperationStatus> response) {

                        // Reports the order status from the response data along with the o_id,
                        // type and o_status this call was given. Declaring those parameters final
                        // lets the callback capture them.
                        getUiInterface().orderOperation(response.getData().getOrderStatus(), o_id, type,o_status);

                    }
                })
                ;

        addSubscription(subscribe);
    }

    /**
     * 获取协议
     */
    public void getAgreement(final String type, final String oid, final String o_status) {

        // Only oid goes to the data source; type and o_status are captured by the callback and
        // returned with the entity to getAgreement.
        Subscription subscribe = SourceFactory.create().getAgreement(oid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()){
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> response) {
                        getUiInterface().getAgreement(response.getData(),type,oid,o_status);
                    }
                })
                ;

        addSubscription(subscribe);

    }


    /**
     * 馆主服务协议
     */
    public void serverAgreement(String type) {

        Subscription subscribe = SourceFactory.create().serverAgreement(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()){
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> response) {
                        // Reuses the same screen callback, with empty strings in place of type,
                        // oid and o_status.
                        getUiInterface().getAgreement(response.getData(),"","","");
                    }
                })
                ;

        addSubscription(subscribe);

    }





}
