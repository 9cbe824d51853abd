package com.cyrolia.show.ui;

import android.os.Bundle;

import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.LoginSelectActivity;
import com.cyrolia.show.ui.presentation.ui.login.splash.SplashPresenter;
import com.cyrolia.show.ui.presentation.ui.login.splash.SplashUiInterface;

/**
 * The launcher: it loads the splash data, then logs in again with the stored token. Without a
 * login it goes on to the login choice; with one it asks whether the account still needs a phone
 * or its profile before the main screen.
 */
public class SplashActivity extends BaseActivity implements SplashUiInterface {

    private SplashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter = new SplashPresenter(this);
        if (presenter.isFirstRun()) {
            presenter.performFirstStartNavigation(this);
        } else {
            presenter.getSplash();
        }
    }

    @Override
    public void getSplash(Splashbean data) {
        presenter.autoLogin();
    }

    @Override
    public void startLoginSelectActivity() {
        startActivity(LoginSelectActivity.createIntent(this));
        finish();
    }

    @Override
    public void startMainActivity() {
        presenter.whether_first(LocalDataManager.getInstance().getLoginInfo().getUserId());
    }

    @Override
    public void whetherFirst(String Is_bindingPhone, String is_perfect) {
        LoginSelectActivity.goOn(this, LocalDataManager.getInstance().getLoginInfo().getUserId(),
                Is_bindingPhone, is_perfect);
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
