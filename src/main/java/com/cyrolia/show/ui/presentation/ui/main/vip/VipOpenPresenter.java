/*
 * Drives the VIP purchase screen: each public method starts one request through MeFragmentManager,
 * takes the result on the main thread and reports it to the VipOpenInterface view. Every
 * Subscription is handed to addSubscription so the base presenter holds it. The price list and VIP
 * status requests pass their data to the view or fall back to showUnknownException, and coin
 * payment reports success on any successful response. The WeChat path copies the server's order
 * fields into a PayReq and sends it to the WeChat client. The Alipay path runs the SDK's PayTask
 * inside the stream and maps its status string to a view message, with the constructor's Activity
 * shared by the WeChat API object and every PayTask.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.transaction.PayResult;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VipOpenPresenter extends BasePresenter<VipOpenInterface> {
    /**
     * Source of every Observable in this presenter; it is created in the constructor rather than
     * passed in.
     */
    private final MeFragmentManager meFragmentManager;
    /**
     * Each PayTask in the Alipay path is constructed with this Activity, and it is also the
     * context for the WeChat API object.
     */
    private Activity activity;      //Activity对象
    /**
     * Created once per presenter and reused for registerApp and sendReq on every WeChat order.
     */
    private IWXAPI msgApi;

    /**
     * 构造函数
     *
     * @param uiInterface 视图接口
     */
    protected VipOpenPresenter(VipOpenInterface uiInterface, Activity activity) {
        super(uiInterface);
        this.activity = activity;
        meFragmentManager=new MeFragmentManager();
        // The same app id string is passed again to registerApp before each WeChat send.
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

    }


    /**
     * VIP价格表
     */
    public void getPrivilegeVipPrice() {
        // Fetched on the io scheduler and delivered on the main thread, so the view callbacks run
        // on the UI thread.
        Subscription subscription = meFragmentManager.getPrivilegeVipPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VipPriceBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VipPriceBean>> response) {
                        // A missing response or missing data counts as an unknown error; an empty
                        // list still goes to showPrivilegeVipPrice.
                        if (null != response && null != response.getData()) {
                            getUiInterface().showPrivilegeVipPrice(response.getData());
                        } else {
                            getUiInterface().showUnknownException();
                        }
                    }
                });
        addSubscription(subscription);
    }



    /**
     * vip微信支付订单接口
     */
    public void getPrivilegeWxPayPrivilegeVip(String uid,String tid,String price){
        // The dialog is shown before the request and dismissed in both onSuccess and onError, so
        // either outcome closes it.
        getUiInterface().showLoadingDialog();
        // Threads here come from the base presenter's applyAsySchedulers instead of the explicit
        // subscribeOn and observeOn used by the other requests.
        Subscription subscription = meFragmentManager.getPrivilegeWxPayPrivilegeVip(uid,tid,price)
                .compose(this.<BaseResponse<WxpayInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> response) {
                        getUiInterface().dismissLoadingDialog();
                        // Only code 0 builds a payment request; with any other code the dialog
                        // closes and nothing more happens.
                        if (response.getCode()==0){
                            // Each WxpayInfo field is copied into the PayReq the WeChat SDK
                            // expects; packageValue comes from getPackagee.
                            PayReq req = new PayReq();
                            req.appId = response.getData().getAppid();
                            req.partnerId = response.getData().getPartnerid();
                            req.prepayId = response.getData().getPrepayid();
                            req.nonceStr = response.getData().getNoncestr();
                            req.timeStamp = response.getData().getTimestamp();
                            req.packageValue = response.getData().getPackagee();
                            req.sign = response.getData().getSign();
// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            // sendReq hands the order to the WeChat client; this observer does not
                            // receive the payment outcome.
                            msgApi.sendReq(req);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getUiInterface().dismissLoadingDialog();
                        // After the base handling and closing the dialog, handleError reports the
                        // failure to the view under this presenter's LOG_TAG.
                        BaseObserver.handleError(throwable, getUiInterface(), LOG_TAG);
                    }
                });
        addSubscription(subscription);
        }

    /**
     * vip支付宝支付订单接口
     */
    public void getPrivilegeAliPayPrivilegeVip(String uid,String tid,String price) {
        getUiInterface().showLoadingDialog();
        Subscription subscription = meFragmentManager.getPrivilegeAliPayPrivilegeVip(uid,tid,price)
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> stringBaseResponse) {
                        String order = stringBaseResponse.getData();    // 获取订单信息
                        PayTask alipay = new PayTask(activity);         //结款异步任务
                        String result = alipay.pay(order, true);        //支付宝结款返回结果
                        PayResult payResult = new PayResult(result);    //创建支付宝结果实体类
                        return payResult;
                    }
                })
                .compose(this.<PayResult>applyAsySchedulers())          //切换线程
                .subscribe(new Observer<PayResult>() {
                    // The dialog is closed in onCompleted, onError and onNext alike; onError shows
                    // no message of its own.
                    @Override
                    public void onCompleted() {
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        getUiInterface().dismissLoadingDialog();
                        String resultInfo = payResult.getResultStatus();
                        // The status string picks the view message: 9000 success, 8000 processing,
                        // 6001 cancelled, 6002 network error; any other status, for example
                        // "4000", goes to showRechargeFailed together with the memo.
                        switch (resultInfo) {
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
        addSubscription(subscription);

    }

    /**
     * 获取当前用户VIP状态
     */
    public void getPrivilegeSelUserVipStatus() {
        // Uses the same null checks as the price list: a missing response or missing data becomes
        // showUnknownException.
        Subscription subscription = meFragmentManager.getPrivilegeSelUserVipStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VipBean> response) {
                        if (null != response && null != response.getData()) {
                            getUiInterface().showPrivilegeSelUserVipStatus(response.getData());
                        } else {
                            getUiInterface().showUnknownException();
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 金币支付vip
     */
    public void getCoinPayPrivilegeVip(String uid,String price,String tid) {
        // Arguments here go in the order uid, price, tid, unlike the uid, tid, price order of the
        // two payment methods.
        Subscription subscription = meFragmentManager.getCoinPayPrivilegeVip(uid,price,tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Any response that reaches onSuccess is reported as a successful
                        // purchase; its code and data are not read.
                        getUiInterface().showRechargeSuccess();
                    }
                });
        addSubscription(subscription);
    }

}
