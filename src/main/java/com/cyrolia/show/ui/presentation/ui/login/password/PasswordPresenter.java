/*
 * Presenter for phone-based account flows. It sends a captcha, checks whether a phone number is
 * new, changes the login password and binds a phone to an account, each through LoginManager.
 * Every request ends in a single PasswordUiInterface callback on success, while errors are left to
 * BaseObserver. Subscriptions are handed to the base presenter.
 */
package com.cyrolia.show.ui.presentation.ui.login.password;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.domain.LoginManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.util.MD5;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordPresenter extends BasePresenter<PasswordUiInterface> {

    private LoginManager loginManager = new LoginManager();

    public PasswordPresenter(PasswordUiInterface uiInterface) {
        super(uiInterface);
    }

    public void sendCaptcha(String phoneNum,String code) {

        // The third argument is a key derived from the phone number by the MD5 helper below, sent
        // along with the number and code.
        Subscription subscribe = loginManager.sendCaptcha(phoneNum,code,MD5(phoneNum))
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> userData) {
                        getUiInterface().sendCaptcha();
                    }
                });

        addSubscription(subscribe);
    }

    /**
     * Appends a constant suffix to the phone number and returns the MD5.md5 digest of the combined
     * string, so the same number always yields the same key.
     */
    public String MD5(String phoneNum){
        String phoneKey = MD5.md5(phoneNum+"YOUR_CAPTCHA_SALT");
        return phoneKey;
    }

    public void isNewPhone(String phone) {

        Subscription subscribe = loginManager.isNewPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Loginisperfectbean> userData) {
                        // The result is read through getData(), so the response must carry a data
                        // object for this call to work.
                        getUiInterface().isNewUser(userData.getData().getIsNewUser());
                    }
                });
        addSubscription(subscribe);
    }

    //编辑登录密码
    public void editPassword(String phone, String password, String captcha){

        Subscription subscribe = loginManager.editPassword(phone,  password,captcha)
                .compose(applyAsySchedulers())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getUiInterface().editPassword();
                    }
                });
        addSubscription(subscribe);
    }

    public void  bindingPhoto(String phone, String captcha,String userid, String password) {

        Subscription subscribe = loginManager.bindingPhoto(phone, captcha, userid, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BindingBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<BindingBean> response) {
                // The BindingBean from the response is handed to the UI as is.
                getUiInterface().whetherFirst(response.getData());
            }
        });
        addSubscription(subscribe);
    }
}
