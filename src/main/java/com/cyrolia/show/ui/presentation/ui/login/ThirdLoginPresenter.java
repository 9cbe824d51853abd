/*
 * Presenter for third-party login and phone binding, reporting to a LoginUiInterface view.
 * thirdLogin maps the platform to a name, trims Sina profile data, sends it, saves the returned
 * LoginInfo and hands the profile to the view as JSON. whether_first reads that saved record back,
 * adds server flags and reports a single binding status string. bindingPhoto and isNewPhone report
 * binding data and the new-user flag, and every request is registered with addSubscription.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.BindingBean;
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

public class ThirdLoginPresenter extends BasePresenter<LoginUiInterface> {
    private LoginManager loginManager = new LoginManager();


    public ThirdLoginPresenter(LoginUiInterface uiInterface) {
        super(uiInterface);
    }


    /**
     * 第三方登录
     *
     * @param platform 平台
     * @param res      返回的结果
     */
    public void thirdLogin(Platform platform, final HashMap<String, Object> res) {
        String openId = platform.getDb().getUserId();
        // Throws IllegalArgumentException for unsupported platforms before any request is made.
        final String platformName = formatPlatformName(platform);
        if (platformName.equals("sina")){
            String nick= (String) res.get("name");
            String description= (String) res.get("description");
            String userSex= (String) res.get("gender");
            String avatar_hd = (String) res.get("avatar_hd");
            // Clearing and refilling changes the caller's map too: only name, description, gender
            // and avatar_hd remain, with null for any that were missing.
            res.clear();
            res.put("name", nick);
            res.put("description", description);
            res.put("gender",userSex);
            res.put("avatar_hd",avatar_hd);
        }
        Subscription subscription = loginManager.thirdLogin(openId, platformName, res).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> response) {
                final LoginInfo loginInfo = response.getData();
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                final Gson gson = new Gson();
                // Runs after the trimming above, so for sina the JSON holds only the four kept
                // keys.
                String info = gson.toJson(res);
                getUiInterface().startActivityAndFinishOthers(response.getData().getUserId(), "0", info, platformName);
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
        // Two SDK classes map to "qq" and two to "wechat"; only SinaWeibo gives "sina", the value
        // that triggers trimming in thirdLogin.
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

    /**
     * @param uId 用户id
     */
    public void whether_first(String uId) {
        // Unlike the LoginPresenter version, no failure hook is overridden, so errors go only to
        // BaseObserver and the view gets neither onError nor uId back.
        Subscription subscription = loginManager.whether_first(uId).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Loginisperfectbean> response) {
                // Needs a LoginInfo saved earlier, for example by thirdLogin. It adds tapeUrl and
                // is_back and saves again before the view is called.
                final LoginInfo loginInfo = LocalDataManager.getInstance().getLoginInfo();
                loginInfo.setTapeUrl(response.getData().getTapeUrl());
                loginInfo.setIs_back(response.getData().getIs_back());
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                // For example, bindingPhone "0" with is_new_user "1" reports "0", while
                // bindingPhone "1" reports "1" regardless of is_new_user.
                if (response.getData().getIs_bindingPhone().equals("0")) {
                    if (response.getData().getIs_new_user().equals("1")) {
                        getUiInterface().whetherFirst(response.getData().getIs_bindingPhone());
                    } else {
                        // 非新用户时绑定状态按 "1" 传递
                        getUiInterface().whetherFirst("1");
                    }
                } else getUiInterface().whetherFirst(response.getData().getIs_bindingPhone());

            }
        });
        addSubscription(subscription);
    }

    /**
     * 验证码
     *
     * @param phoneNum 手机号
     */
    public void sendCaptcha(String phoneNum, String code) {
        // The third argument is MD5(phoneNum), the salted signature built below; on success the
        // view only gets sendCaptcha.
        Subscription subscription = loginManager.sendCaptcha(phoneNum, code, MD5(phoneNum)).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                getUiInterface().sendCaptcha();
            }
        });
        addSubscription(subscription);
    }

    /**
     * Signature is md5(phoneNum + salt), so a given phone number always yields the same sign.
     */
    public String MD5(String phoneNum) {
        String salt = "YOUR_CAPTCHA_SIGN_SALT";
        String phoneNumber = phoneNum + salt;
        String sign = MD5.md5(phoneNumber);
        return sign;
    }

    /**
     * Of the two bindingPhoto overloads, this one also sends userId and password. Both deliver the
     * reply's BindingBean through whetherFirst(BindingBean).
     */
    public void bindingPhoto(String phone, String code, String userId, String password) {
        Subscription subscription = loginManager.bindingPhoto(phone, code, userId, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BindingBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<BindingBean> response) {
                getUiInterface().whetherFirst(response.getData());

            }
        });
        addSubscription(subscription);
    }

    public void bindingPhoto(String phone, String code) {

        Subscription subscription = loginManager.bindingPhoto(phone, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<BindingBean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<BindingBean> response) {
                getUiInterface().whetherFirst(response.getData());
            }
        });
        addSubscription(subscription);
    }

    public void pushdevice(String uid, String version) {
        // onSuccess is empty, so a successful device registration produces no view callback.
        Subscription subscription = loginManager.pushdevice(uid, version).compose(applyAsySchedulers()).subscribe(new BaseObserver<BaseResponse<Object>>(getUiInterface()) {

            @Override
            public void onSuccess(BaseResponse<Object> response) {

            }
        });
        addSubscription(subscription);
    }

    public void isNewPhone(String phone) {
        Subscription subscription = loginManager.isNewPhone(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Loginisperfectbean>>(getUiInterface()) {
            @Override
            public void onSuccess(BaseResponse<Loginisperfectbean> response) {
                // Reads getIsNewUser, a different getter from the getIs_new_user that
                // whether_first checks on the same bean type.
                getUiInterface().isNewUser(response.getData().getIsNewUser());

            }

            @Override
            public void onError(Throwable throwable) {
                // super first, then the view's onError; failed replies below follow the same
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
}
