/*
 * Starts paying for a reserved service order through WeChat Pay or Alipay. Each method shows a
 * loading dialog and asks the server to create a payment order from the user id, order id and
 * price. It dismisses the dialog on both success and error, and hands its subscription to
 * addSubscription. The WeChat path ends by passing a signed PayReq to the WeChat app, so this
 * presenter reports no result for it. The Alipay path runs the SDK's blocking PayTask.pay inside
 * the stream and maps its result status onto the OrderInterface callbacks.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cyrolia.show.ui.data.WxpayInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.transaction.PayResult;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class OrderPresenter extends BasePresenter<OrderInterface> {
    /**
     * Computed at runtime from the concrete class, so a subclass logs under its own name.
     */
    protected final String LOG_TAG = getClass().getSimpleName();
    private Activity context;
    private IWXAPI msgApi;

    protected OrderPresenter(OrderInterface uiInterface, Activity context) {
        super(uiInterface);
        this.context = context;
        // The WeChat API object is built once per presenter, and the same app id is registered
        // again before each request is sent.
        msgApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER");

    }


    /**
     * 微信充值服务下单
     */
    public void rechargeWechat(String uid, String o_id, String f_price) {
        getUiInterface().showLoadingDialog();
        final Subscription subscription = SourceFactory.
                create().weixin_reservation_server(uid, o_id, f_price).compose(this.<BaseResponse<WxpayInfo>>applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<WxpayInfo>>(getUiInterface()) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        OrderPresenter.this.getUiInterface().dismissLoadingDialog();
                        BaseObserver.handleError(throwable, OrderPresenter.this.getUiInterface(), LOG_TAG);

                    }

                    @Override
                    public void onSuccess(BaseResponse<WxpayInfo> response) {
                        OrderPresenter.this.getUiInterface().dismissLoadingDialog();
                        // Only code 0 builds a request. Any other code just dismisses the dialog
                        // and shows nothing further.
                        if (response.getCode() == 0) {
                            // Every field comes straight from the server's signed prepay data.
                            // packageValue is read through getPackagee.
                            PayReq request = new PayReq();
                            request.appId = response.getData().getAppid();
                            request.partnerId = response.getData().getPartnerid();
                            request.prepayId = response.getData().getPrepayid();
                            request.nonceStr = response.getData().getNoncestr();
                            request.timeStamp = response.getData().getTimestamp();
                            request.packageValue = response.getData().getPackagee();
                            request.sign = response.getData().getSign();
                            msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
                            msgApi.sendReq(request);
                        }


                    }
                });
        addSubscription(subscription);
    }


    /**
     * 支付宝充值服务下单
     */
    public void rechargeAlipay(String uid, String o_id, String f_price) {
        getUiInterface().showLoadingDialog();
        final Subscription subscription = SourceFactory.create().aliyun_reservation_server(uid, o_id, f_price)
                .map(new Func1<BaseResponse<String>, PayResult>() {
                    @Override
                    public PayResult call(BaseResponse<String> response) {
                        String orderInfo = response.getData();
                        // The second argument asks the Alipay SDK to show its own loading UI.
                        // PayResult parses the returned string into status and memo.
                        String result = new PayTask(context).pay(orderInfo, true);
                        PayResult payResult = new PayResult(result);
                        return payResult;
                    }
                })
                .compose(this.<PayResult>applyAsySchedulers())
                .subscribe(new Observer<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Exceptions thrown inside map, including from PayTask, reach this handler
                        // as well as request failures.
                        getUiInterface().dismissLoadingDialog();
                        BaseObserver.handleError(throwable, getUiInterface(), LOG_TAG);
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        getUiInterface().dismissLoadingDialog();
                        switch (payResult.getResultStatus()) {
                            case "9000":
                                //支付成功
                                getUiInterface().showRechargeSuccess();
                                break;
                            case "8000":
                                //支付结果确认中
                                getUiInterface().showRechargeProcessing();
                                break;
                            case "6001":
                                //支付取消
                                getUiInterface().showPayCancelled();
                                break;
                            case "6002":
                                //网络连接错误
                                getUiInterface().showNetworkException();
                                break;
                            // Any other status, for example "4000", is passed through with the
                            // memo so the screen can show Alipay's own reason.
                            default:
                                getUiInterface().showRechargeFailed(payResult.getResultStatus(), payResult.getMemo());
                                break;
                        }
                    }
                });

        addSubscription(subscription);

    }

}
