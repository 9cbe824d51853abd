/*
 * Drives the buy screen for an anchor: it fetches price, VIP and coupon data and runs four payment
 * routes (bean balance, WeChat, Alipay and coupon), reporting each outcome to the BuyInterface
 * view. Each request is an RxJava stream from AnchorManager, and its subscription is registered
 * through addSubscription. The bean, WeChat and Alipay routes share the login info read at
 * construction. Alipay also needs the held activity for its pay task. On the WeChat route, the
 * server's order fields are only handed to the WeChat app.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CouponBuyBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.transaction.PayResult;
import com.cyrolia.show.ui.data.bean.vod.BuyAnchorSummary;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 购买主播
 */
public class BuyAnchorPresenter extends BasePresenter<BuyInterface> {
    protected final String LOG_TAG = getClass().getSimpleName();

    /**
     * Source of every network request made by this presenter.
     */
    private AnchorManager anchorManager = new AnchorManager();
    /**
     * Read once in the constructor. The bean, WeChat and Alipay methods take the user id from it,
     * so a login must be stored before this presenter is built.
     */
    private LoginInfo info;
    /**
     * WeChat API handle created once for the activity and reused for every WeChat payment request.
     */
    private IWXAPI msgApi;

    /**
     * Kept for the Alipay PayTask, which is constructed with an Activity.
     */
    private Activity activity;

    /**
     * Binds the view and activity, then snapshots the login info and creates the WeChat API, so
     * later login changes are not seen by this instance.
     */
    protected BuyAnchorPresenter(BuyInterface uiInterface,Activity activity) {
        super(uiInterface);
        this.activity=activity;
        info = LocalDataManager.getInstance().getLoginInfo();
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 获取价格信息
     */
    public void loadPayPrice(String uid,String sid) {
        // Runs the request on the io scheduler and delivers it on the main thread. The whole
        // response, not just its data, goes to showInfo.
        Subscription subscription = anchorManager.getPayPrice(uid,sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BuyAnchorSummary>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<BuyAnchorSummary> response) {
                        getUiInterface().showInfo(response);
                    }
                });
        // Registered with the base presenter along with the other requests.
        addSubscription(subscription);
    }

    /***
     * 获取VIP信息
     * @param uid
     */
    public void isShowVip(String uid){
        Subscription subscription = anchorManager.getUserInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<UserInfo> response) {
                        // Only the UserInfo payload is passed on to the view.
                        getUiInterface().isShowVip(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void performRechargeBean(String discount, String form,String sid) {
        getUiInterface().showLoadingDialog();
        // The user id comes from the stored login rather than a parameter, unlike payCoupon.
        Subscription subscribe = anchorManager.payBean(discount,form,info.getUserId(),sid).compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        // The error goes through the base observer's handling first, then to
                        // handleError with this presenter's log tag.
                        handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The loading dialog is closed on both the success and error paths.
                        getUiInterface().dismissLoadingDialog();
                        // Any response reaching onSuccess counts as success, and its body is not
                        // read.
                        getUiInterface().showRechargeSuccess();
                    }
                });
        addSubscription(subscribe);
    }

    /***
     * 微信支付
     */
    public void performRechargeWechat(String totalFee, String sid,String discount) {
        getUiInterface().showLoadingDialog();
        // The server returns signed WeChat order fields, which this method only forwards to the
        // WeChat app.
        Subscription subscribe = anchorManager.payWechat(totalFee, info.getUserId(),sid,discount)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> response) {
                        getUiInterface().dismissLoadingDialog();
                        // Only code 0 launches WeChat. Any other code just closes the dialog, and
                        // nothing further is shown.
                        if (response.getCode() == 0) {
                            PayReq req = new PayReq();
                            req.appId = response.getData().getAppid();
                            req.partnerId = response.getData().getPartnerid();// 商家ID
                            req.prepayId = response.getData().getPrepayid();// 预支付订单(通过微信获得)
                            req.nonceStr = response.getData().getNoncestr();
                            req.timeStamp = response.getData().getTimestamp();
                            // The payload getter getPackagee fills PayReq.packageValue.
                            req.packageValue = response.getData().getPackagee();
                            req.sign = response.getData().getSign();
                            // The app id is registered right before sendReq, so each request goes
                            // out after registration.
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            msgApi.sendReq(req);
                        }

                    }
                });
        addSubscription(subscribe);
    }

    /***
     * 支付宝支付
     */
    public void performRechargeAlipay(String totalFee, String sid,String discount) {
        getUiInterface().showLoadingDialog();
        Subscription subscribe = anchorManager.payAlipay(totalFee, info.getUserId(),sid,discount)
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> payInfo) {
                        String orderInfo =payInfo.getData();
                        PayTask alipay = new PayTask(activity);
                        String result = alipay.pay(orderInfo, true);
                        PayResult payResult = new PayResult(result);
                        return payResult;
                    }
                }).compose(applyAsySchedulers()).subscribe(new Observer<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().dismissLoadingDialog();
                        // The static helper is used because this observer does not extend
                        // BaseObserver.
                        BaseObserver.handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        getUiInterface().dismissLoadingDialog();
                        // Maps status codes to views: 9000 is success, 8000 is processing, 6001 is
                        // cancelled and 6002 is a network exception. Any other code, for example
                        // 4000, falls to default and goes to showRechargeFailed with the SDK memo.
                        switch (payResult.getResultStatus()) {
                            case "9000":
                                getUiInterface().showRechargeSuccess();
                                break;
                            case "8000":
                                getUiInterface().showRechargeProcessing();
                                break;
                            case "6001":
                                getUiInterface().showPayCancelled();
                                break;
                            case "6002":
                                getUiInterface().showNetworkException();
                                break;
                            default:
                                getUiInterface().showRechargeFailed(payResult.getResultStatus(), payResult.getMemo());
                                break;
                        }
                    }
                });
        addSubscription(subscribe);
    }

    /***
     * 获取优惠券列表
     */
    public void getCoupon(String uid, String vodId, String token,String page) {
        // Loads one page of coupons for the given video without a loading dialog and passes the
        // payload to showCouponList.
        Subscription subscription = anchorManager.getCoupon(uid,vodId,token,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<CouponBuyBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<CouponBuyBean> response) {
                        getUiInterface().showCouponList(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 优惠券支付
     */
    public void payCoupon(String uid,String sid,String cid,String fid,String token,String sign){
        // Pays with a coupon using the caller's uid, token and sign rather than the stored login.
        // The response body is ignored, and showRechargeSuccess is called.
        Subscription subscribe = anchorManager.couponPay(uid,sid,cid,fid,token,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().showRechargeSuccess();
                    }
                });
        addSubscription(subscribe);
    }
}
