/*
 * Presenter for the login screen. Each public method starts one LoginManager request, subscribes a
 * BaseObserver bound to the LoginInterface view, and registers the Subscription with
 * addSubscription. Logins by password, new phone, captcha, email or a third-party platform save
 * the returned LoginInfo through LocalDataManager before calling the view. whether_first reads
 * that saved record back and adds server flags, so a login must have been saved first. Password,
 * new-phone, captcha and whether_first failures also reach the view's onError.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.ThirdLoginPlatform;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.LoginManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.util.MD5;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginInterface> {
    private LoginManager loginManager = new LoginManager();

    public LoginPresenter(LoginInterface uiInterface) {
        super(uiInterface);
    }

    /**
     * 验证码
     *
     * @param phoneNum 手机号
     */
    public void sendCaptcha(String phoneNum, String code) {
        // The third argument is a signature from MD5(phoneNum), built from the phone number with a
        // fixed salt appended. On success the view gets sendCaptcha with no data.
        Subscription subscription = loginManager.sendCaptcha(phoneNum, code, MD5(phoneNum)).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                getUiInterface().sendCaptcha();
            }
        });
        addSubscription(subscription);
    }

    /**
     * Builds the signature as md5(phoneNum + salt). For phone 13800000000 the hashed input is
     * 13800000000 followed directly by the salt text, so the same number always yields the same
     * sign.
     */
    public String MD5(String phoneNum) {
        String salt = "YOUR_CAPTCHA_SIGN_SALT";
        String phoneNumber = phoneNum + salt;
        String sign            = MD5.md5(phoneNumber);
        return sign;
    }

    /**
     * @param phone    通过邮箱登录
     * @param password
     */
    public void loginByEmail(String phone, String password) {
        // Email login sets its schedulers explicitly and overrides no failure hook, so a failure
        // here never reaches the view's onError.
        Subscription subscription = loginManager.loginByEmail(phone, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> response) {
                LocalDataManager.getInstance().saveLoginInfo(response.getData());
                // Passes type "2", null info and an empty platform name. thirdLogin uses the same
                // view method with "0", JSON info and a platform name.
                getUiInterface().startActivityAndFinishOthers(response.getData().getUserId(), "2", null,"");
            }
        });
        addSubscription(subscription);
    }

    public void pushdevice(String uid, String version) {
        // onSuccess is empty, so a successful registration of uid and version gives the view no
        // callback.
        Subscription subscription = loginManager.pushdevice(uid, version).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
        addSubscription(subscription);
    }

    /**
     * @param uId 用户id
     */
    public void whether_first(final String uId) {
        // uId is final so the anonymous observer can pass it back through whetherFirst.
        Subscription subscription = loginManager.whether_first(uId).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Loginisperfectbean> response) {
                // Reads back the record a login call saved, adds tapeUrl and is_back from the
                // reply, and saves it again. This happens before the view is told, so the view
                // already finds the updated record.
                final LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                loginInfo.setTapeUrl(response.getData().getTapeUrl());
                loginInfo.setIs_back(response.getData().getIs_back());
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                // Only a bindingPhone value of "0" can be changed before it is passed on. For
                // example, bindingPhone "0" with is_new_user "1" passes "0" on, while bindingPhone
                // "2" passes "2" whatever is_new_user holds.
                if (response.getData().getIs_bindingPhone().equals("0")) {
                    if (response.getData().getIs_new_user().equals("1")) {
                        getUiInterface().whetherFirst(uId,response.getData().getIs_bindingPhone(),response.getData().getIs_perfect());
                    } else {
                        // 非新用户时绑定状态按 "1" 传递
                        getUiInterface().whetherFirst(uId, "1",response.getData().getIs_perfect());
                    }
                }else getUiInterface().whetherFirst(uId,response.getData().getIs_bindingPhone(),response.getData().getIs_perfect());
            }

            @Override
            public void onError(Throwable throwable) {
                // super runs first, so BaseObserver's own error handling happens before the view's
                // onError. Every onError and onDataFailure override in this class keeps that
                // order.
                super.onError(throwable);
                getUiInterface().onError();
            }

            @Override
            protected void onDataFailure(BaseResponse<Loginisperfectbean> response) {
                super.onDataFailure(response);
                getUiInterface().onError();

            }

        });
        addSubscription(subscription);
    }

    /**
     * 密码登录
     *
     * @param accountNumber 账号
     * @param password      密码
     */
    public void passwordLogin(String accountNumber, String password) {
        // Password and new-phone logins share one flow: save the LoginInfo, then call loginSuccess
        // with it. Transport errors and failed replies both end in onError.
        Subscription subscription = loginManager.passwordLogin(accountNumber, password).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> response) {
                LocalDataManager.getInstance().saveLoginInfo(response.getData());
                getUiInterface().loginSuccess(response.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getUiInterface().onError();
            }

            @Override
            protected void onDataFailure(BaseResponse<LoginInfo> response) {
                super.onDataFailure(response);
                getUiInterface().onError();
            }
        });
        addSubscription(subscription);
    }

    /**
     * 新手机用户登录
     *
     * @param phone    手机号
     * @param password 密码
     * @param captcha  验证码
     */
    public void newMobileUserLogin(String phone, String password, String captcha) {
        Subscription subscription = loginManager.newMobileUserLogin(phone, password, captcha).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {

            @Override
            public void onSuccess(BaseResponse<LoginInfo> response) {
                LocalDataManager.getInstance().saveLoginInfo(response.getData());
                getUiInterface().loginSuccess(response.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getUiInterface().onError();
            }

            @Override
            protected void onDataFailure(BaseResponse<LoginInfo> response) {
                super.onDataFailure(response);
                getUiInterface().onError();
            }
        });
        addSubscription(subscription);
    }

    /**
     * 验证码登录
     *
     * @param phone   手机号
     * @param captcha 验证码
     */
    public void loginByCaptcha(final String phone, final String captcha) {
        // Unlike passwordLogin, the view gets only the user id, through loginCaptchaSuccess. The
        // sign-in is then recorded with MobclickAgent under that id.
        Subscription subscription = loginManager.loginByCaptcha(phone, captcha).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> response) {
                LocalDataManager.getInstance().saveLoginInfo(response.getData());
                getUiInterface().loginCaptchaSuccess(response.getData().getUserId());
                // 统计登录
                MobclickAgent.onProfileSignIn(response.getData().getUserId());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                getUiInterface().onError();
            }

            @Override
            protected void onDataFailure(BaseResponse<LoginInfo> response) {
                super.onDataFailure(response);
                getUiInterface().onError();
            }
        });
        addSubscription(subscription);
    }

    /**
     * 第三方登录
     *
     * @param platform 平台
     * @param res      返回的结果
     */
    public void thirdLogin(Platform platform, final HashMap<String, Object> res) {
        // The open id comes from the platform's own DB record, not from res.
        String openId = platform.getDb().getUserId();
        // formatPlatformName throws IllegalArgumentException for any platform other than
        // SinaWeibo, QQ, QZone, Wechat or WechatMoments, so no request is sent for those.
        final String platformName = formatPlatformName(platform);
        if (platformName.equals("sina")){
            String nick= (String) res.get("name");
            String description= (String) res.get("description");
            String userSex= (String) res.get("gender");
            String avatar_hd= (String) res.get("avatar_hd");
            // res is trimmed in place, so the caller's map loses every other key. Afterwards it
            // holds exactly name, description, gender and avatar_hd, with null for any that were
            // absent; a non-String value fails the casts above with ClassCastException.
            res.clear();
            res.put("name", nick);
            res.put("description", description);
            res.put("gender",userSex);
            res.put("avatar_hd",avatar_hd);
        }
        Subscription subscription = loginManager.thirdLogin(openId, platformName,res ).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> response) {
                final LoginInfo loginInfo = response.getData();
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                final Gson gson = new Gson();
                // Serialized after the trimming, so for sina the info JSON carries only the four
                // kept keys; for qq and wechat it carries the map as passed in.
                String info = gson.toJson(res);
                getUiInterface().startActivityAndFinishOthers(response.getData().getUserId(), "0", info,platformName);
                // 统计登录
                MobclickAgent.onProfileSignIn(platformName, response.getData().getUserId());
            }

            @Override
            protected void onDataFailure(BaseResponse<LoginInfo> response) {
                super.onDataFailure(response);

            }
        });
        addSubscription(subscription);
    }

    @ThirdLoginPlatform
    private String formatPlatformName(Platform info) {
        String loginType;
        // QQ and QZone both map to "qq", and Wechat and WechatMoments both map to "wechat".
        // SinaWeibo alone yields "sina", the one name for which thirdLogin trims res.
        if (info instanceof SinaWeibo) {
            loginType = "sina";
        } else if (info instanceof QQ || info instanceof QZone) {
            loginType = "qq";
        } else if (info instanceof Wechat || info instanceof WechatMoments) {
            loginType = "wechat";
        } else {
            throw new IllegalArgumentException(String.format("Unsupported platform %s!", info));
        }
        return loginType;
    }
}
