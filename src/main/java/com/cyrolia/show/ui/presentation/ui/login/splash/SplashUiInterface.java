/*
 * Callbacks the splash presenter invokes to open the main or login-select screen, deliver splash
 * data, and pass on the phone-binding and is_perfect flags.
 */
package com.cyrolia.show.ui.presentation.ui.login.splash;

import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

/**
 * Ui interface for {@link com.cyrolia.show.ui.SplashActivity}
 */

public interface SplashUiInterface extends BaseUiInterface {
    void startMainActivity();
    void startLoginSelectActivity();
    void getSplash(Splashbean data);
    void whetherFirst(String Is_bindingPhone,String is_perfect);
}
