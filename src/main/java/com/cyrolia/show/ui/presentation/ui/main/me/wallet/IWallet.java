/*
 * Callbacks a wallet screen implements to receive lists, either cash history entries or a page of
 * coupons; CouponFragment renders only the coupons.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import com.cyrolia.show.ui.data.bean.CashBean;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface IWallet extends BaseUiInterface{
    void showCashHistory(List<CashBean> mList);
    void showCouponInfo(List<CouponBean> mList);
}
