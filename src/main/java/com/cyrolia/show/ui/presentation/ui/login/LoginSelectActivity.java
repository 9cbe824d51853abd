package com.cyrolia.show.ui.presentation.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.perfect.PerfectDataActivity;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * The choice of how to log in: by phone, by email, or through QQ, WeChat or Weibo. A third-party
 * sign-in logs in with the platform's user, then asks whether the account still needs a phone.
 */
public class LoginSelectActivity extends BaseActivity implements LoginUiInterface, View.OnClickListener {

    /** The extra that CountrySelectActivity answers with: the dialling code picked, as "0086". */
    public static final String COUNTRY_ID = "country_id";

    private ThirdLoginPresenter presenter;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginSelectActivity.class);
    }

    /**
     * Where a login goes on: an account that whether_first reports without a bound phone ("0")
     * binds one first, an account whose profile is not complete ("0") completes it, and every
     * other one reaches the main screen. The login screens are finished. The database, which a
     * log-out releases, is opened again.
     */
    public static void goOn(Activity from, String userId, String isBindingPhone, String isPerfect) {
        DbUtil.init(from);
        Intent next;
        if ("0".equals(isBindingPhone)) {
            next = PhoneBindingActivity.createIntent(from, userId, PhoneBindingActivity.TYPE_LOGIN);
        } else if ("0".equals(isPerfect)) {
            next = PerfectDataActivity.createIntent(from);
        } else {
            next = new Intent(from, MainActivity.class);
        }
        next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(next);
        from.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);
        presenter = new ThirdLoginPresenter(this);
        findViewById(R.id.btn_login_phone).setOnClickListener(this);
        findViewById(R.id.btn_login_email).setOnClickListener(this);
        findViewById(R.id.tv_login_qq).setOnClickListener(this);
        findViewById(R.id.tv_login_wechat).setOnClickListener(this);
        findViewById(R.id.tv_login_weibo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_phone:
                startActivity(LoginActivity.createIntent(this));
                break;
            case R.id.btn_login_email:
                startActivity(EmailLoginActivity.createIntent(this));
                break;
            case R.id.tv_login_qq:
                signIn(QQ.NAME);
                break;
            case R.id.tv_login_wechat:
                signIn(Wechat.NAME);
                break;
            case R.id.tv_login_weibo:
                signIn(SinaWeibo.NAME);
                break;
        }
    }

    /** Asks the platform for its user; the listener hears back on the main thread. */
    private void signIn(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                presenter.thirdLogin(platform, result);
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                toastShort(getString(R.string.login_third_error));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toastShort(getString(R.string.login_third_cancel));
            }
        });
        platform.showUser(null);
    }

    @Override
    public void startActivityAndFinishOthers(String userId, String type, String info, String platfromName) {
        presenter.whether_first(userId);
    }

    /**
     * This answer tells the phone binding alone: an account without a phone binds one and then
     * completes its profile; any other goes to the main screen.
     */
    @Override
    public void whetherFirst(String stauts) {
        goOn(this, LocalDataManager.getInstance().getLoginInfo().getUserId(), stauts, null);
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    @Override
    public void sendCaptcha() {
    }

    @Override
    public void whetherFirst(BindingBean data) {
    }

    @Override
    public void isNewUser(String isNewUser) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
