/*
 * View callback that receives the user's VIP status loaded for the VIP center.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface VipCenterInterface extends BaseUiInterface {

    void showPrivilegeSelUserVipStatus(VipBean vipBean);

}
