/*
 * Callbacks driven by ThirdLoginPresenter: whetherFirst(BindingBean) after a phone binding,
 * whetherFirst(String) with a status from whether_first, and isNewUser after isNewPhone.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

/**
 * 登录页面的接口
 */
public interface LoginUiInterface extends BaseUiInterface {
    /**
     * 发送验证码的成功
     */
    void sendCaptcha();

    void onError();

    void startActivityAndFinishOthers(String userId, String type, String info,String platfromName);

    void whetherFirst(BindingBean data);

    void whetherFirst(String stauts);

    void isNewUser(String isNewUser);

}
