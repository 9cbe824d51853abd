/*
 * Presenter that turns each view request into one backend call and hands the parsed payload back
 * to the view interface. Every public method follows the same path: it builds a repository with
 * SourceFactory.create(), runs the request on the RxJava io scheduler, switches to the Android
 * main thread, and subscribes a BaseObserver built around the view, whose onSuccess calls one view
 * method with res.getData(). Each resulting Subscription is passed to addSubscription from
 * BasePresenter. The requests are independent of each other, and nothing here orders them, so
 * responses reach the view in whatever order the network completes them.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BigManEntity;
import com.cyrolia.show.ui.data.bean.OrderBean;
import com.cyrolia.show.ui.data.bean.OrderOperationStatus;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ReservationInfo;
import com.cyrolia.show.ui.data.bean.ServerDetailInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.bean.VoiceOrderDetailBean;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceType;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BigManPresenter extends BasePresenter<IBigManInterface> {

    /**
     * Typed reference to the same view object given to the constructor; most success handlers call
     * back through it rather than through getUiInterface().
     */
    private IBigManInterface bigManInterface;

    /**
     * The view is both handed to BasePresenter and kept locally; it must be non-null, since every
     * success handler dereferences it.
     */
    public BigManPresenter(IBigManInterface mView) {
        super(mView);
        this.bigManInterface = mView;
    }



    /**
     * Loads one page of the list filtered by keyword and f_path for uid; this presenter passes the
     * list straight to the view's getAmanList, so any appending of pages is left to the view.
     */
    public void getAmanList(String page,String keyword,String f_path,String uid) {
        Subscription subscription = SourceFactory.create().getAmanList(page,keyword,f_path,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<BigManEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<BigManEntity>>res) {
                        bigManInterface.getAmanList(res.getData());
                    }

                });


      addSubscription(subscription);
    }


    /**
     * Fetches an order by f_id, uid and order_id and forwards the OrderBean to the view's
     * orderDetails.
     */
    public void orderDetails(String f_id, String uid,String order_id) {
        Subscription subscription = SourceFactory.create().orderDetails(f_id,uid,order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderBean> res) {
                    bigManInterface.orderDetails(res.getData());
                    }

                });
        addSubscription(subscription);
    }

    /**
     * The ServerDetailInfo is delivered through orderDetailInfo, not orderDetails, so server
     * detail and order detail arrive on separate view callbacks.
     */
    public void getServerInfo(String f_id) {
        Subscription subscription = SourceFactory.create().getServerInfo(f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ServerDetailInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ServerDetailInfo> res) {
                        bigManInterface.orderDetailInfo(res.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * page stays an int and is passed straight to the repository, unlike getTypeList, which
     * converts its page to text first.
     */
    public void voiceManagement(String f_id, int page) {
        Subscription subscription = SourceFactory.create().voiceManagement(f_id,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VoiceOrderBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VoiceOrderBean>> res) {
                        bigManInterface.voiceManagement(res.getData());
                    }
                });
        addSubscription(subscription);
    }


    /**
     * The ServiceType list arrives at the view's getServiceType; the presenter method and the view
     * callback have different names.
     */
    public void getServerType() {
        Subscription subscription = SourceFactory.create().getServerType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceType>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceType>> res) {
                     bigManInterface.getServiceType(res.getData());
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Service area names come back as plain strings and reach serverArea without any processing.
     */
    public void serverArea() {
        Subscription subscription = SourceFactory.create().serverArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> res) {
                        bigManInterface.serverArea(res.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Places a reservation and forwards the response's String data, whatever the server returns,
     * to immediaterReservation.
     */
    public void immediate_reservation(String uid, String f_id, String position, String timelong, String remarks) {
        Subscription subscription = SourceFactory.create().immediate_reservation(uid,f_id,position,timelong,remarks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> res) {
                        bigManInterface.immediaterReservation(res.getData());
                    }

                });


        addSubscription(subscription);
    }

    public void getReservationInfo(String f_id,String uid) {
        Subscription subscription = SourceFactory.create().getReservationInfo(f_id,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ReservationInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ReservationInfo> res) {
                        bigManInterface.getReservationInfo(res.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Only orderId is sent to the server; type never leaves the device and is handed back with the
     * AgreementEntity, so the view knows which request a response answers. Example:
     * getAgreement("1", "42") requests the agreement for order 42 and later calls the view with
     * (entity, "1").
     */
    public void getAgreement(String type,String orderId) {
        Subscription subscription = SourceFactory.create().getAgreement(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> res) {
                        bigManInterface.getAgreement(res.getData(),type);
                    }
                });
        addSubscription(subscription);
    }


    /**
     * Overload for operations that need no reason: it delegates with an empty reason string.
     */
    public void orderOperation(String uid, String o_id, String type, String o_status) {
        orderOperation(uid,o_id,type,"",o_status);
    }

    public void orderOperation(String uid,String o_id,String type,String reason,String o_status) {
        // The repository takes o_status before reason, the reverse of this method's signature, so
        // swapping them here would send the reason as the status.
        Subscription subscription = SourceFactory.create().orderOperation(uid,o_id,type,o_status,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderOperationStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderOperationStatus> res) {
                        OrderOperationStatus status=res.getData();
                        // The server's status object is changed in place: its code is overwritten
                        // with "0" before the view sees it, and the response message goes along
                        // with it, keyed by the operation type.
                        status.setCode("0");
                        bigManInterface.orderOperation(type,status,res.getMsg());
                    }

                    // Both failure overrides only defer to BaseObserver, so the view's
                    // orderOperation is called on success alone.
                    @Override
                    protected void onDataFailure(BaseResponse<OrderOperationStatus> res) {
                        super.onDataFailure(res);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
        addSubscription(subscription);
    }

    public void starUser(String userId) {
        // userId must be decimal integer text; otherwise Integer.parseInt throws
        // NumberFormatException here, before any request is built or subscribed.
        Subscription subscription = SourceFactory.create().starUser(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> res) {
                        // The server's message, not its data, is passed to the view as the follow
                        // confirmation.
                        bigManInterface.onFocusSuccess(res.getMsg());
                    }

                });
        addSubscription(subscription);
    }




    public void unstarUser(String userId) {
        Subscription subscription = SourceFactory.create().unStarUser(Integer.parseInt(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> res) {
                     // Unlike starUser, the server's message is ignored and a fixed text is passed
                     // to the view.
                     bigManInterface.onCancleFocusSuccess("已取消");

                    }

                });
        addSubscription(subscription);
    }


    /**
     * Fetches the reason strings for the given type from abolish_reason and passes them to the
     * view's getReason.
     */
    public void getReason(String type) {
        Subscription subscription = SourceFactory.create().abolish_reason(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<String>> res) {
                       bigManInterface.getReason(res.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void is_bindingPhone(String uid, String f_id) {
        Subscription subscription = SourceFactory.create().is_bindingPhone(uid,f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<OrderPhoneEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<OrderPhoneEntity> res) {
                        // f_id from the call is passed back with the phone-binding result, tying
                        // the answer to the item it was asked for.
                        bigManInterface.is_bindingPhone(res.getData(),f_id);

                    }
                });
        addSubscription(subscription);
    }


    public void getAuthentication(String userid) {
        Subscription subscription = SourceFactory.create().getAuthentication(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> res) {
                        // Delivered through getUiInterface() instead of the stored field; getstate
                        // receives the Authenticationlnfo.
                        getUiInterface().getstate(res.getData());
                    }

                });
        addSubscription(subscription);
    }

    /**
     * Unlike getAgreement, type here is sent as the request argument, and the callback gets only
     * the entity.
     */
    public void serverAgreement(String type) {
        Subscription subscription = SourceFactory.create().serverAgreement(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<AgreementEntity>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<AgreementEntity> res) {
                        bigManInterface.serverAgreement(res.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The top-level type list goes to getServerTypeBean, the same callback getSecondary uses, so
     * the view cannot tell from the callback which of the two requests produced a list.
     */
    public void getServerTypeBean() {
        Subscription subscription = SourceFactory.create().getServerTypeBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerTypeBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServerTypeBean>> res) {
                        bigManInterface.getServerTypeBean(res.getData());
                    }
                });
        addSubscription(subscription);
    }




    public void getTypeList(String sort, String city, String type_id, String uid, String selType, int page) {
        // page is turned into text with String.valueOf, e.g. 2 becomes "2", because every argument
        // of this repository call is a String.
        Subscription subscription = SourceFactory.create().getTypeList(sort,city,type_id,uid,selType,String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<TypeListEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<TypeListEntity>> res) {
                        bigManInterface.getTypeList(res.getData());
                    }

                });
        addSubscription(subscription);
    }

    /**
     * Recommendations reuse the getTypeList callback, so the view receives them exactly as it
     * receives a normal type list.
     */
    public void pronounRecommend(String f_id,String type_id,String uid) {
        Subscription subscription = SourceFactory.create().pronounRecommend(f_id,type_id,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<TypeListEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<TypeListEntity>> res) {
                        bigManInterface.getTypeList(res.getData());
                    }

                });
        addSubscription(subscription);
    }



    /**
     * Sub-types of type_id are delivered through getServerTypeBean, just like the top-level list.
     */
    public void getSecondary(String type_id) {
        Subscription subscription = SourceFactory.create().getSecondary(type_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServerTypeBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServerTypeBean>> res) {
                        bigManInterface.getServerTypeBean(res.getData());;
                    }
                });
        addSubscription(subscription);
    }


    /**
     * userInfo is captured by the observer and handed back to the view unchanged, next to the
     * VoiceStatus from the response.
     */
    public void invitationVoiceCall(String f_id, String f_uid, final UserInfo userInfo) {
        Subscription subscription = SourceFactory.create().invitationVoiceCall(f_id, f_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> res) {

                       bigManInterface.invitationVoiceCall(res.getData(),userInfo);
                    }
                    // Unlike most requests here, a data failure also reaches the view: after
                    // BaseObserver's own handling, invitationVoiceCall is called with whatever
                    // data the failure response holds, so the view gets a callback for both
                    // outcomes.
                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> res) {
                        super.onDataFailure(res);
                       bigManInterface.invitationVoiceCall(res.getData(),userInfo);
                    }
                });


        addSubscription(subscription);
    }
    public void sureUserVoiceCall(String f_uid,final UserInfo userInfo) {
        // The f_id sent to the server is read from userInfo, so userInfo must be non-null before
        // the request is built; on success the view gets userInfo back, not the returned
        // VoiceStatus.
        Subscription subscription = SourceFactory.create().sureUserVoiceCall(f_uid, userInfo.getF_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceStatus>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceStatus> res) {
                        //确定通话
                       bigManInterface.sureUserVoiceCall(userInfo);
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<VoiceStatus> res) {
                        super.onDataFailure(res);
                    }
                });
        addSubscription(subscription);
    }

    //语音接单的详情
    public void voiceOrderDetails(String uid, String order_id) {
        // Only success reaches the view; the data-failure override adds nothing beyond
        // BaseObserver's handling.
        Subscription subscription = SourceFactory.create().voiceOrderDetails(uid, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VoiceOrderDetailBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VoiceOrderDetailBean> res) {
                        bigManInterface.voiceOrderDetails(res.getData());
                    }
                    @Override
                    protected void onDataFailure(BaseResponse<VoiceOrderDetailBean> res) {
                        super.onDataFailure(res);
                    }
                });
        addSubscription(subscription);
    }
    /**
     * Service management data for uid and f_id is delivered through getUiInterface(), as in
     * getAuthentication, rather than through the stored field.
     */
    public void getServiceManagementInfo(String uid,String f_id) {
        Subscription subscription = SourceFactory.create().getServiceManagementInfo(uid,f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ServiceInfo>>(getUiInterface()) {


                    @Override
                    public void onSuccess(BaseResponse<ServiceInfo> res) {
                        getUiInterface().getServiceManagementInfo(res.getData());
                    }
                });
        addSubscription(subscription);
    }



}
