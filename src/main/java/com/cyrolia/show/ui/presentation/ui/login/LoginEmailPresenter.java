/*
 * Presenter for email sign-up and password recovery. Each method sends one LoginManager request on
 * an io thread and observes it on the main thread through a BaseObserver bound to the
 * LoginEmailInterface view. It then registers the Subscription with addSubscription.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.EmailRegisterEntity;
import com.cyrolia.show.ui.domain.LoginManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginEmailPresenter extends BasePresenter<LoginEmailInterface> {

    private LoginManager loginManager = new LoginManager();

    public LoginEmailPresenter(LoginEmailInterface uiInterface) {
        super(uiInterface);
    }

    public void loginRegistered(String account, String password) {

        // On success the view gets the reply's EmailRegisterEntity. No failure hook is overridden,
        // so failures go only to BaseObserver's own handling.
        Subscription subscription = loginManager.loginRegistered(account, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<EmailRegisterEntity>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<EmailRegisterEntity> response) {
                getUiInterface().emailRegistered(response.getData());

            }
        });
        addSubscription(subscription);
    }

    public void loginForGet(String name) {

        // The String payload of the reply is ignored; forgetpassword only tells the view that the
        // request succeeded.
        Subscription subscription = loginManager.loginForGet(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                getUiInterface().forgetpassword();

            }
        });
        addSubscription(subscription);
    }

}
