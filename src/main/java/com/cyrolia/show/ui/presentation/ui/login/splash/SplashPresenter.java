/*
 * Drives the splash screen's start-up decisions. It reads the stored login info, tries a
 * token-based auto login, fetches splash data and asks the server for the user's phone-binding and
 * profile flags, then tells the SplashUiInterface where to go. Every request goes through the
 * LoginManager field, is handled by a BaseObserver bound to the UI interface, and has its
 * subscription handed to addSubscription. The stored LoginInfo in LocalDataManager is shared
 * state: autoLogin replaces it with the server's copy, and whether_first reads it back and adds
 * fields to it, so whether_first needs a login record to be stored already.
 */
package com.cyrolia.show.ui.presentation.ui.login.splash;

import android.text.TextUtils;

import com.cyrolia.show.ui.SplashActivity;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.Splashbean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.LoginManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.login.LoginSelectActivity;
import com.cyrolia.show.ui.util.L;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for {@link SplashActivity}
 */

public class SplashPresenter extends BasePresenter<SplashUiInterface> {
    /**
     * Created along with the presenter; every request in this class goes through it.
     */
    private LoginManager loginManager = new LoginManager();
    public SplashPresenter(SplashUiInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * Returns false unconditionally and reads no stored state.
     */
    public boolean isFirstRun() {
        return false;
    }


    /**
     * Do the auto login with the stored token.
     * As soon as a successful login happens {@link SplashUiInterface#startMainActivity()}
     * will be called.
     * In case of a failure, network issue or missing token
     * {@link SplashUiInterface#startLoginSelectActivity()} will be called.
     */
    public void autoLogin() {
        // The login record saved by an earlier login; it may be null.
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        // TextUtils.isEmpty is true for both a null and an empty token, so a record whose token is
        // "" takes the else branch just like a missing record.
        if(info != null && !TextUtils.isEmpty(info.getToken())) {

            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // the navigation calls below happen on the UI thread.
            Subscription subscription = loginManager.autoLogin(info.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
                        @Override
                        public void onSuccess(BaseResponse<LoginInfo> response) {
                            // The server's LoginInfo replaces the stored record before navigating,
                            // so the stored record is already refreshed when startMainActivity
                            // runs.
                            LocalDataManager.getInstance().saveLoginInfo(response.getData());
                            getUiInterface().startMainActivity();
                        }

                        @Override
                        protected void onDataFailure(BaseResponse<LoginInfo> response) {
                            L.w(LOG_TAG,"auto login failure!");
                            getUiInterface().startLoginSelectActivity();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A thrown error, such as a network failure, leads to the same screen
                            // as a token the server rejects.
                            getUiInterface().startLoginSelectActivity();
                        }
                    });
            // Kept through the base presenter's addSubscription rather than dropped.
            addSubscription(subscription);
        } else {
            // Navigation happens before the warning is logged; info is logged as-is and may print
            // as null.
            getUiInterface().startLoginSelectActivity();
            L.w("SplashPresenter","Attempt auto login but login token is null! info=%s",info);
        }
    }

    /**
     * Navigate to the {@link LoginSelectActivity} and close the caller.
     */
    public void performFirstStartNavigation(SplashActivity caller) {
        // Start the next screen first, then finish the caller so the splash does not stay on the
        // back stack.
        caller.startActivity(LoginSelectActivity.createIntent(caller));
        caller.finish();
    }

    /**
     * Fetches splash data for the UI. A data failure and an error both send the user to the
     * login-select screen instead of leaving the splash up.
     */
    public void getSplash() {
        Subscription subscription = loginManager.getSplash()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Splashbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Splashbean> responseJson) {
                        getUiInterface().getSplash(responseJson.getData());
                    }

                    @Override
                    protected void onDataFailure(BaseResponse<Splashbean> response) {
                        getUiInterface().startLoginSelectActivity();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getUiInterface().startLoginSelectActivity();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Asks the server about the given user id and forwards two flags to whetherFirst. Scheduling
     * comes from applyAsySchedulers in the base presenter. Only onSuccess is overridden, so
     * failures get BaseObserver's own handling.
     */
    public void whether_first(String uId) {
        Subscription subscription = loginManager.whether_first(uId)
                .compose(applyAsySchedulers())
                .subscribe(new com.cyrolia.show.ui.presentation.ui.base.BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> response) {
                        // Reads the stored record back and copies tapeUrl and is_back into it
                        // before saving. The record must already exist, because it is dereferenced
                        // directly.
                        LoginInfo loginInfo= LocalDataManager.getInstance().getLoginInfo();
                        loginInfo.setTapeUrl(response.getData().getTapeUrl());
                        loginInfo.setIs_back(response.getData().getIs_back());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                        // When is_bindingPhone is "0", a new user (is_new_user "1") gets "0"
                        // passed through, and any other is_new_user value is reported as "1". For
                        // example, binding "0", new "0" and perfect "1" yields whetherFirst("1",
                        // "1"). Any binding value other than "0" is passed through unchanged, and
                        // is_perfect is always forwarded as received.
                        if(response.getData().getIs_bindingPhone().equals("0"))
                        {
                            if(response.getData().getIs_new_user().equals("1"))
                            {
                                //是新用户
                                getUiInterface().whetherFirst(response.getData().getIs_bindingPhone(),response.getData().getIs_perfect());
                            }else
                            {
                                //老用户
                                getUiInterface().whetherFirst("1",response.getData().getIs_perfect());
                            }

                        }
                        else
                        {
                            getUiInterface().whetherFirst(response.getData().getIs_bindingPhone(),response.getData().getIs_perfect());
                        }
                    }
                });
        addSubscription(subscription);
    }

}
