/*
 * Callbacks that a VIP purchase screen implements to receive results: the user's VIP status, the
 * available price list, and how a recharge ended, as a failure with a code and tip, success, still
 * processing, or cancelled.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface VipOpenInterface extends BaseUiInterface {

    /*获取VIP状态返回的结果*/
    void showPrivilegeSelUserVipStatus(VipBean vipBean);

    /*获取VIP开通的数据*/
    void showPrivilegeVipPrice(List<VipPriceBean> vipPriceBeanList);

    void showRechargeFailed(String code, String tip);

    void showRechargeSuccess();

    void showRechargeProcessing();

    void showPayCancelled();
}
