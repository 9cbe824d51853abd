/*
 * Presenter for the recharge screen. loadRechargeMap fetches the balance and the recharge options
 * and hands both to the view. The two recharge methods show the loading dialog, ask the server for
 * an order, and dismiss the dialog whether the request succeeds or fails. The WeChat path copies
 * the server's prepay fields into a PayReq and sends it through msgApi; the Alipay path runs
 * PayTask.pay inside the stream and routes its result status to a view call, reloading the balance
 * after a success. Each subscription is registered through addSubscription.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.transaction.PayResult;
import com.cyrolia.show.ui.data.bean.transaction.RechargeInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Presenter of the recharge screen: loads the balance and the recharge options, and recharges an
 * RMB amount through Alipay or WeChat. It keeps the Activity for the Alipay PayTask.
 */
public class RechargePresenter extends BasePresenter<RechargeInterface> {

    /**
     * Kept for PayTask, which needs an Activity to open the Alipay screen.
     */
    private Activity activity;
    /**
     * Created once with the app id string, which registerApp gets again before each payment
     * request.
     */
    private IWXAPI msgApi;

    public RechargePresenter(RechargeInterface uiInterface, Activity activity) {
        super(uiInterface);
        this.activity = activity;
        msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }

    public void loadRechargeMap() {
        Subscription subscription = SourceFactory.create().getRechargeMap()
                .compose(this.<BaseResponse<RechargeInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<RechargeInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<RechargeInfo> response) {
                        // Without data the view keeps its current balance and list.
                        if (response.getData() != null) {
                            getUiInterface().showBalance(response.getData().getBalance());
                            getUiInterface().showRechargeList(response.getData().getRechargeMap());
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Only code 0 opens WeChat with the server's prepay fields; the outcome comes back through
     * WeChat's callback, not this observer.
     */
    public void performRechargeWechat(String amount) {
        getUiInterface().showLoadingDialog();
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        Subscription subscription = SourceFactory.create().generateRechargeWechat(amount, uid)
                .compose(this.<BaseResponse<WxpayInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error handling is left to BaseObserver; the dialog is dismissed here as
                        // well.
                        getUiInterface().dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> info) {
                        getUiInterface().dismissLoadingDialog();
                        // Each prepay field from the server is copied unchanged into the request
                        // WeChat signs and checks.
                        PayReq req = new PayReq();
                        req.appId = info.getData().getAppid();
                        req.partnerId = info.getData().getPartnerid();
                        req.prepayId = info.getData().getPrepayid();
                        req.nonceStr = info.getData().getNoncestr();
                        req.timeStamp = info.getData().getTimestamp();
                        req.packageValue = info.getData().getPackagee();
                        req.sign = info.getData().getSign();
                        msgApi.registerApp("YOUR_WECHAT_APP_ID");
                        msgApi.sendReq(req);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The server signs the order; PayTask.pay then blocks on the io thread until the user leaves
     * the Alipay screen, and its result status picks the view call.
     */
    public void performRechargeAlipay(String amount) {
        getUiInterface().showLoadingDialog();
        Subscription subscription = SourceFactory.create().generateRechargeOrder(amount)
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> response) {
                        PayTask alipay = new PayTask(activity);
                        return new PayResult(alipay.pay(response.getData(), true));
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
                        // Shares BaseObserver's error handling even though this is a plain
                        // Observer.
                        BaseObserver.handleError(e, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        getUiInterface().dismissLoadingDialog();
                        // The status is compared as a string: 9000 shows success and reloads the
                        // balance so the new amount appears; any status not listed goes to
                        // showRechargeFailed with the memo.
                        String status = String.valueOf(payResult.getResultStatus());
                        if ("9000".equals(status)) { //支付成功
                            getUiInterface().showRechargeSuccess();
                            loadRechargeMap();
                        } else if ("8000".equals(status)) { //处理中
                            getUiInterface().showRechargeProcessing();
                        } else if ("6001".equals(status)) { //用户取消
                            getUiInterface().showPayCancelled();
                        } else if ("6002".equals(status)) { //网络错误
                            getUiInterface().showNetworkException();
                        } else {
                            getUiInterface().showRechargeFailed(status, payResult.getMemo());
                        }
                    }
                });
        addSubscription(subscription);
    }
}
