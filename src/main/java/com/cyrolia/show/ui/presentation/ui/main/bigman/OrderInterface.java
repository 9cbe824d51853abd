/*
 * Payment-result callbacks that OrderPresenter drives, on top of BaseUiInterface's loading and
 * error hooks.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface OrderInterface extends BaseUiInterface{

    void showPayCancelled();

    void showRechargeSuccess();

    void showRechargeFailed(String resultStatus, String memo);

    void showRechargeProcessing();

}
