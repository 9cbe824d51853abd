/*
 * Callbacks that PasswordPresenter invokes on success of captcha, new-user check, password edit
 * and phone binding requests.
 */
package com.cyrolia.show.ui.presentation.ui.login.password;

import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface PasswordUiInterface extends BaseUiInterface {

    void sendCaptcha();

    void isNewUser(String isNewUser);

    void editPassword();

    void whetherFirst(BindingBean bindingBean);
}
