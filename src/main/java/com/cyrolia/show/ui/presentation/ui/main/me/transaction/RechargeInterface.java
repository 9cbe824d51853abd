/*
 * UI callbacks for recharging: the balance as a string, a list of RechargeMapItem entries, and one
 * callback per payment outcome. The failure callback carries a code and a message.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

import com.cyrolia.show.ui.data.bean.transaction.RechargeMapItem;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface RechargeInterface extends BaseUiInterface {
    void showBalance(String balance);
    void showRechargeList(List<RechargeMapItem> list);

    void showRechargeSuccess();
    void showRechargeProcessing();
    void showRechargeFailed(String code, String message);
    void showPayCancelled();
}
