/*
 * View callbacks for the VIP page: payment cancelled, processing, success or failure with a code
 * and message, and showing loaded VIP info with a UI type.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface VipInterface extends BaseUiInterface {
    void showPayCancelled();

    void showRechargeProcessing();

    void showRechargeSuccess();

    void showRechargeFailed(String code, String msg);

    void showInfo(BaseResponse<VipBean> data, int uiType);
}
