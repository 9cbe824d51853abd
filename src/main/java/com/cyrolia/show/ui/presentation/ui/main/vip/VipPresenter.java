/*
 * Runs the network calls behind the VIP page and turns their results into calls on VipInterface.
 * loadVip fetches VIP data and passes it to the UI along with the caller's type. The three
 * performRecharge methods request a purchase paid with beans, through WeChat or through Alipay.
 * Each recharge shows a loading dialog first and dismisses it in its success and error handlers.
 * Every subscription is registered with addSubscription so the base presenter can manage it, and
 * the user id comes from login info captured once in the constructor.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.transaction.PayResult;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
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

public class VipPresenter extends BasePresenter<VipInterface> {

    protected final String LOG_TAG = getClass().getSimpleName();
    private Activity activity;
    private AnchorManager anchorManager;
    private LoginInfo info;
    private IWXAPI msgApi;


    protected VipPresenter(VipInterface uiInterface, Activity activity) {
        super(uiInterface);
        this.activity = activity;
        anchorManager = new AnchorManager();
        // Read only once here, so a user change after construction is not seen by the recharge
        // calls.
        info = LocalDataManager.getInstance().getLoginInfo();
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    public void loadVip(String uid, int type) {
        // Fetched on the io scheduler and delivered on the main thread, where showInfo may touch
        // views.
        Subscription subscription = anchorManager.getVip(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VipBean>>(getUiInterface()) {

                    @Override
                    public void onSuccess(BaseResponse<VipBean> data) {
                        getUiInterface().showInfo(data, type);
                    }
                });
        addSubscription(subscription);
    }


    public void performRechargeBean(String num, String tid) {
        getUiInterface().showLoadingDialog();
        Subscription subscription = anchorManager.vipPayBean(num, info.getUserId(), tid)
                .compose(this.<BaseResponse<Object>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<Object> info) {
                        // Success here only means the bean purchase request returned; no response
                        // fields are read.
                        getUiInterface().dismissLoadingDialog();
                        getUiInterface().showRechargeSuccess();
                    }
                });
        addSubscription(subscription);
    }

    public void performRechargeWechat(String amount, String sid) {
        getUiInterface().showLoadingDialog();
        Subscription subscription = anchorManager.vipPayWechat(amount, info.getUserId(), sid)
                .compose(this.<BaseResponse<WxpayInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getUiInterface().dismissLoadingDialog();
                        handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> info) {
                        getUiInterface().dismissLoadingDialog();
                        // Only code 0 starts the WeChat client. For any other code, this handler
                        // does nothing beyond closing the dialog.
                        if (info.getCode() == 0) {
                            PayReq req = new PayReq();
                            // Each PayReq field, including the signature, is copied straight from
                            // the server's prepay response; the client computes none of them.
                            req.appId = info.getData().getAppid();
                            req.partnerId = info.getData().getPartnerid();
                            req.prepayId = info.getData().getPrepayid();
                            req.nonceStr = info.getData().getNoncestr();
                            req.timeStamp = info.getData().getTimestamp();
                            req.packageValue = info.getData().getPackagee();
                            req.sign = info.getData().getSign();
                            // The app id is registered before sendReq so the WeChat SDK accepts
                            // the request. Nothing in this presenter receives the payment outcome.
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            msgApi.sendReq(req);
                        }
                    }
                });
        addSubscription(subscription);
    }

    public void performRechargeAlipay(String amount, String tid) {
        getUiInterface().showLoadingDialog();
        Subscription subscription = anchorManager.vipPayAlipay(amount, info.getUserId(), tid)
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> stringBaseResponse) {
                        String order = stringBaseResponse.getData();
                        PayTask alipay = new PayTask(activity);
                        String result = alipay.pay(order, true);
                        PayResult payResult = new PayResult(result);
                        return payResult;
                    }
                })
                .compose(this.<PayResult>applyAsySchedulers())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onCompleted() {
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getUiInterface().dismissLoadingDialog();
                        BaseObserver.handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        // dismissLoadingDialog runs again in onCompleted after this, so on success
                        // it is called twice.
                        getUiInterface().dismissLoadingDialog();
                        // The status is a string compared by value. Any code other than the four
                        // listed falls through to showRechargeFailed, along with the memo.
                        switch (payResult.getResultStatus()) {
                            case "9000": //支付成功
                                getUiInterface().showRechargeSuccess();
                                break;
                            case "8000": //处理中
                                getUiInterface().showRechargeProcessing();
                                break;
                            case "6001": //数据用户取消
                                getUiInterface().showPayCancelled();
                                break;
                            case "6002": //网络错误
                                getUiInterface().showNetworkException();
                                break;
                            default: //其他不知名原因失败
                                getUiInterface().showRechargeFailed(payResult.getResultStatus(), payResult.getMemo());
                                break;
                        }
                    }
                });
        addSubscription(subscription);
    }
}
