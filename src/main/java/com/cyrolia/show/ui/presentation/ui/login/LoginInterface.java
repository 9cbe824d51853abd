package com.cyrolia.show.ui.presentation.ui.login;

import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface LoginInterface extends BaseUiInterface {
    /**
     * Called after a captcha request succeeds.
     */
    void sendCaptcha();

    /**
     * Called when whether_first, password, new-mobile or captcha login fails.
     */
    void onError();

    /**
     * 登录成功所要进行的跳转
     *
     * @param userId 用户id
     */
    void startActivityAndFinishOthers(String userId, String type, String info,String platfromName);

    /**
     * @param uId    用户id
     */
    void whetherFirst(String uId, String isBindingPhone, String isPerfect);

    /**
     * @param userId 用户id
     */

    void loginCaptchaSuccess(String userId);

    /**
     * 登录成功之后
     *
     * @param data 登录信息
     */
    void loginSuccess(LoginInfo data);
}
