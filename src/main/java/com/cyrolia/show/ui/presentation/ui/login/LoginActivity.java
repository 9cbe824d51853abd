/*
 * Logs a user in by phone number, either with a code sent by text or with a password; the mode
 * link switches between the two. onClick reads the form and passes it to login, which picks one of
 * three presenter calls. A country picked in CountrySelectActivity changes the dialling code sent
 * with later code requests. Each success callback leads to afterLogin, which reports the device
 * and asks whether_first, and that answer moves on through LoginSelectActivity.goOn.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.country.CountrySelectActivity;
import com.cyrolia.show.ui.presentation.ui.login.password.ForgetPasswordActivity;

/**
 * Logging in with a phone number, by the code sent to it (a new number may set a password as it
 * registers) or by its password. After the login the device is reported and whether_first tells
 * where the account goes on.
 */
public class LoginActivity extends BaseActivity implements LoginInterface, View.OnClickListener {

    /**
     * Matched in onActivityResult, so only the country picker's answer updates the dialling code.
     */
    private static final int REQUEST_COUNTRY = 10;

    private LoginPresenter presenter;
    private EditText mPhone, mCaptcha, mPass;
    private TextView mCountry, mVerificationCode, mMode;
    private View mCodeRow;
    private CountDownTimer countDownTimer;
    /** The dialling code sent with the number; the country picker replaces it. */
    private String mCity = "0086";
    /**
     * False is code mode, the layout's starting state; only the mode link toggles it.
     */
    private boolean passwordMode;

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /** The app's version name, as the device report sends it. */
    static String versionName(Context context) {
        try {
            // Looks up the app's own package; if NameNotFoundException is thrown, the device
            // report gets null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginPresenter(this);
        mCountry = (TextView) findViewById(R.id.tv_login_country);
        mPhone = (EditText) findViewById(R.id.login_name);
        mCaptcha = (EditText) findViewById(R.id.login_code);
        mPass = (EditText) findViewById(R.id.login_password);
        mVerificationCode = (TextView) findViewById(R.id.login_captcha_countdown);
        mMode = (TextView) findViewById(R.id.tv_login_mode);
        mCodeRow = findViewById(R.id.ll_login_code);
        findViewById(R.id.ll_login_country).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        mVerificationCode.setOnClickListener(this);
        mMode.setOnClickListener(this);
        // Sixty seconds with one-second ticks; started in sendCaptcha and cancelled in onDestroy.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The resend link stays disabled for the whole countdown. The integer division
                // truncates, so 59999 ms left shows 59.
                mVerificationCode.setEnabled(false);
                mVerificationCode.setText(getString(R.string.login_resend_code)
                        + getString(R.string.login_captcha_countdown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mVerificationCode.setEnabled(true);
                mVerificationCode.setText(R.string.login_resend_code);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed once for every case, though only the code request and login use it.
        String phone = mPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ll_login_country:
                startActivityForResult(CountrySelectActivity.createIntent(this), REQUEST_COUNTRY);
                break;
            case R.id.tv_forget_password:
                startActivity(ForgetPasswordActivity.createIntent(this));
                break;
            case R.id.tv_login_mode:
                passwordMode = !passwordMode;
                // In password mode the code row is hidden and the field takes the account
                // password; in code mode the field is an optional new password to set while
                // registering.
                mCodeRow.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
                mPass.setHint(passwordMode ? R.string.login_password_hint : R.string.login_new_password_hint);
                mMode.setText(passwordMode ? R.string.login_mode_code : R.string.login_mode_password);
                break;
            case R.id.login_captcha_countdown:
                if (TextUtils.isEmpty(phone)) {
                    toastShort(getString(R.string.login_phone_empty));
                } else {
                    // The code goes to this number together with mCity, the last country picked or
                    // "0086".
                    presenter.sendCaptcha(phone, mCity);
                }
                break;
            case R.id.login_btn:
                login(phone, mCaptcha.getText().toString().trim(), mPass.getText().toString());
                break;
        }
    }

    /**
     * In code mode, a code with no password logs in by code. A code with a password needs the
     * password to be 6 to 20 characters, and that login registers it. For example, code "1234"
     * with password "" calls loginByCaptcha, with "secret1" (7 characters) calls
     * newMobileUserLogin, and with "abc" only shows a toast. Password mode ignores the code field.
     */
    private void login(String phone, String captcha, String password) {
        if (TextUtils.isEmpty(phone)) {
            toastShort(getString(R.string.login_phone_empty));
        } else if (passwordMode) {
            if (TextUtils.isEmpty(password)) {
                toastShort(getString(R.string.login_password_empty));
            } else {
                showLoadingDialog();
                presenter.passwordLogin(phone, password);
            }
        } else if (TextUtils.isEmpty(captcha)) {
            toastShort(getString(R.string.login_code_empty));
        } else if (TextUtils.isEmpty(password)) {
            showLoadingDialog();
            presenter.loginByCaptcha(phone, captcha);
        } else if (password.length() < 6 || password.length() > 20) {
            toastShort(getString(R.string.login_password_length));
        } else {
            showLoadingDialog();
            presenter.newMobileUserLogin(phone, password, captcha);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, keeps the previous dialling code.
        if (requestCode == REQUEST_COUNTRY && resultCode == CountrySelectActivity.RESULT_COUNTRY && data != null) {
            mCity = data.getStringExtra(LoginSelectActivity.COUNTRY_ID);
            // Shown with a plus sign, so "0086" reads "+0086".
            mCountry.setText("+" + mCity);
        }
    }

    /**
     * Each login success path ends here; the answer to whether_first arrives in whetherFirst.
     */
    private void afterLogin(String userId) {
        presenter.pushdevice(userId, versionName(this));
        presenter.whether_first(userId);
    }

    @Override
    public void sendCaptcha() {
        // The countdown starts only when the presenter confirms the send, not on the tap.
        countDownTimer.start();
    }

    @Override
    public void onError() {
        // Closes the loading dialog opened by login, so the user can try again.
        dismissLoadingDialog();
    }

    @Override
    public void startActivityAndFinishOthers(String userId, String type, String info, String platfromName) {
        afterLogin(userId);
    }

    @Override
    public void whetherFirst(String uId, String isBindingPhone, String isPerfect) {
        LoginSelectActivity.goOn(this, uId, isBindingPhone, isPerfect);
    }

    @Override
    public void loginCaptchaSuccess(String userId) {
        afterLogin(userId);
    }

    @Override
    public void loginSuccess(LoginInfo data) {
        afterLogin(data.getUserId());
    }

    @Override
    protected void onDestroy() {
        // A running CountDownTimer keeps ticking after the activity is gone, so it is cancelled
        // first.
        countDownTimer.cancel();
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
