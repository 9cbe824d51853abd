/*
 * Declares the view callbacks that BuyAnchorPresenter drives, extending BaseUiInterface. They
 * cover price and VIP display, the coupon list, and the outcome screens for the payment routes.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CouponBuyBean;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.vod.BuyAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface BuyInterface extends BaseUiInterface {

    /**
     * Receives the full price response, so implementations read its code and data themselves.
     */
    public void showInfo(BaseResponse<BuyAnchorSummary> info);

    /**
     * Gets only the user payload from the VIP query.
     */
    void isShowVip(UserInfo response);

    /**
     * 显示充值成功
     */
    void showRechargeSuccess();

    /**
     * 显示充值正在处理
     */
    void showRechargeProcessing();

    /**
     * 显示支付取消
     */
    void showPayCancelled();

    /**
     * 显示充值失败
     *
     * @param statusCode 充值错误码
     * @param statusMsg  充值错误信息
     */
    void showRechargeFailed(String statusCode, String statusMsg);

    /***
     * 显示优惠券列表
     * @param response
     */
    void showCouponList(CouponBuyBean response);
}
