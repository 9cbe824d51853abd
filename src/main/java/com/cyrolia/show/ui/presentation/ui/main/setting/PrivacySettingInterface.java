/*
 * View callbacks for the privacy settings screen: the first-login check result, the privacy update
 * status, account binding info, and bind or unbind outcomes.
 */
package com.cyrolia.show.ui.presentation.ui.main.setting;

import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.me.NumberBindingInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface PrivacySettingInterface extends BaseUiInterface {

    void whetherFirst(Loginisperfectbean data);

    void updataPrivacyCallBack(String status);

    void userBindingInfo(NumberBindingInfo data);

    void bandingReady(int type, int status); //type 1是解绑  2是绑定

}
