/*
 * Shows and changes account settings from what PrivacySettingPresenter reports. Each onResume asks
 * for the phone check and the binding info, and the callbacks fill the row labels and keep the
 * latest NumberBindingInfo. Until that info arrives, taps on the phone and account rows do
 * nothing, because each of them checks it first. A bind goes through the platform's sign-in and
 * back to the presenter on the main thread; the result toast then triggers a fresh reload of the
 * binding info. The privacy box takes the server's value once and afterwards follows the answers
 * to its own updates.
 */
package com.cyrolia.show.ui.presentation.ui.main.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Loginisperfectbean;
import com.cyrolia.show.ui.data.bean.me.NumberBindingInfo;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.LoginSelectActivity;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import io.rong.imkit.RongIM;

/**
 * The account settings: the bound phone (an account without one binds it here), the QQ, WeChat
 * and Weibo accounts bound to the user (a tap binds one through the platform's sign-in or unbinds
 * it), whether others may see what the user watches, and the log-out, which ends the stored login,
 * releases the database, disconnects the chat and returns to the login screen.
 */
public class SettingActivity extends BaseActivity implements PrivacySettingInterface, View.OnClickListener {

    /** The PhoneBindingActivity type of a user already logged in. */
    private static final String TYPE_BIND_FROM_SETTING = "2";

    private PrivacySettingPresenter presenter;
    /**
     * Null until the first userBindingInfo callback, and set back to null when that callback
     * brings null.
     */
    private NumberBindingInfo bindingInfo;
    private String uid;
    private CheckBox privacy;
    /**
     * The box is seeded from the server only on the first load, so the reloads after every resume
     * or bind don't overwrite the user's taps.
     */
    private boolean showingPrivacy;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_title);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.setting_phone).setOnClickListener(this);
        findViewById(R.id.setting_qq).setOnClickListener(this);
        findViewById(R.id.setting_wechat).setOnClickListener(this);
        findViewById(R.id.setting_weibo).setOnClickListener(this);
        privacy = (CheckBox) findViewById(R.id.setting_privacy);
        privacy.setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
        // The user id is read once and used for every presenter call on this screen.
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new PrivacySettingPresenter(this);
    }

    /** Read again each time, so a phone just bound shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // The two answers come back independently; both set the phone label, so if they disagree
        // the one that arrives last decides the text.
        presenter.whether_first(uid);
        presenter.userBindingInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.setting_phone:
                // The binding screen opens only once info is loaded and no mobile is on record;
                // tapping a bound phone does nothing.
                if (bindingInfo != null && TextUtils.isEmpty(bindingInfo.getMobile())) {
                    startActivity(PhoneBindingActivity.createIntent(this, uid, TYPE_BIND_FROM_SETTING));
                }
                break;
            case R.id.setting_qq:
                // The first argument names the platform for the unbind call; the openid is null
                // while info is not loaded, and bindOrUnbind then returns at once.
                bindOrUnbind("qq", bindingInfo == null ? null : bindingInfo.getQopenid(), QQ.NAME);
                break;
            case R.id.setting_wechat:
                bindOrUnbind("wechat", bindingInfo == null ? null : bindingInfo.getWeixinid(), Wechat.NAME);
                break;
            case R.id.setting_weibo:
                bindOrUnbind("sina", bindingInfo == null ? null : bindingInfo.getSinaid(), SinaWeibo.NAME);
                break;
            case R.id.setting_privacy:
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state: "1" for on, "2" for off.
                presenter.updataPrivacySetting(privacy.isChecked() ? "1" : "2");
                break;
            case R.id.setting_logout:
                // The stored login is cleared first, then the database and the chat connection are
                // released, and only then is the login screen started.
                LocalDataManager.getInstance().saveLoginInfo(null);
                DbUtil.logout();
                RongIM.getInstance().logout();
                Intent login = LoginSelectActivity.createIntent(this);
                // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the login screen
                // can't return to settings.
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login);
                finish();
                break;
        }
    }

    /**
     * Does nothing until binding info is loaded. A non-empty openid means the account is bound, so
     * it is unbound along with the stored mobile; otherwise the platform sign-in runs and a
     * completed sign-in is sent to bindingAccountNumber.
     */
    private void bindOrUnbind(String type, String openid, String platformName) {
        if (bindingInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(openid)) {
            presenter.untyingAccountNumber(uid, type, openid, bindingInfo.getMobile());
            return;
        }
        ShareSdkUtil.loginThirdPlatform(this, platformName, new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, final HashMap<String, Object> result) {
                // Posts the bind to the main thread, where the presenter's result reaches the
                // views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.bindingAccountNumber(uid, platform, result);
                    }
                });
            }

            // A failed or cancelled sign-in shows nothing and leaves the row as it was.
            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
    }

    @Override
    public void whetherFirst(Loginisperfectbean data) {
        // Only "0" changes the label to unbound; any other value or null leaves it.
        if (data != null && "0".equals(data.getIs_bindingPhone())) {
            ((TextView) findViewById(R.id.setting_phone)).setText(
                    getString(R.string.setting_phone, getString(R.string.setting_unbound)));
        }
    }

    @Override
    public void userBindingInfo(NumberBindingInfo data) {
        // Stored even when null, so a null answer stops the row taps again.
        bindingInfo = data;
        if (data == null) {
            return;
        }
        ((TextView) findViewById(R.id.setting_phone)).setText(getString(R.string.setting_phone,
                TextUtils.isEmpty(data.getMobile()) ? getString(R.string.setting_unbound) : data.getMobile()));
        ((TextView) findViewById(R.id.setting_qq)).setText(getString(R.string.setting_qq, state(data.getQopenid())));
        ((TextView) findViewById(R.id.setting_wechat)).setText(getString(R.string.setting_wechat, state(data.getWeixinid())));
        ((TextView) findViewById(R.id.setting_weibo)).setText(getString(R.string.setting_weibo, state(data.getSinaid())));
        if (!showingPrivacy) {
            showingPrivacy = true;
            privacy.setChecked("1".equals(data.getSwitchs()));
        }
    }

    /**
     * Empty or null openid reads as unbound; any other value reads as bound.
     */
    private String state(String openid) {
        return getString(TextUtils.isEmpty(openid) ? R.string.setting_unbound : R.string.setting_bound);
    }

    @Override
    public void updataPrivacyCallBack(String status) {
        // Only "1" ticks the box; any other answer clears it.
        privacy.setChecked("1".equals(status));
    }

    @Override
    public void bandingReady(int type, int status) {
        // Type 1 is an unbind, any other a bind. Status 1 reports success and reloads the labels,
        // and status 2 reports the refusal that fits the action. Any other status shows nothing.
        if (status == 1) {
            toastShort(getString(type == 1 ? R.string.setting_unbind_done : R.string.setting_bind_done));
            presenter.userBindingInfo();
        } else if (status == 2) {
            toastShort(getString(type == 1 ? R.string.setting_only_one : R.string.setting_taken));
        }
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
