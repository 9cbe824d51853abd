/*
 * Binds a phone number to an account with a text code, after checking that the number does not
 * already belong to another account. The code request goes through isNewPhone, and its answer in
 * isNewUser decides whether sendCaptcha is called; the countdown starts only when that send is
 * confirmed. The type extra picks the flow. The login type also sends the account id and a
 * password, and once the number is bound it moves on to the profile screen with the task cleared.
 * Any other type just finishes, back to the screen below.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.country.CountrySelectActivity;
import com.cyrolia.show.ui.presentation.ui.login.perfect.PerfectDataActivity;

/**
 * Binds a phone number to an account with the code sent to it. Opened by the login for a new
 * account without a phone (it may set a password too, and goes on to complete the profile), and
 * by the screens whose service needs a bound phone (they get the user back when it is bound).
 */
public class PhoneBindingActivity extends BaseActivity implements LoginUiInterface, View.OnClickListener {

    /** The type the login opens this screen with. */
    public static final String TYPE_LOGIN = "1";
    /**
     * Extras written by createIntent and read back in onCreate.
     */
    private static final String EXTRA_USER_ID = "user_id";
    private static final String EXTRA_TYPE = "type";
    /**
     * Matched in onActivityResult, so only the country picker updates mCity.
     */
    private static final int REQUEST_COUNTRY = 10;

    private ThirdLoginPresenter presenter;
    private EditText mPhone, mCaptcha, mPass;
    private TextView mCountry, mVerificationCode;
    private CountDownTimer countDownTimer;
    /**
     * The dialling code sent with the code request; the country picker replaces it.
     */
    private String mCity = "0086";
    private String userId;
    private String type;

    public static Intent createIntent(Context context, String userId, String type) {
        Intent intent = new Intent(context, PhoneBindingActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        // Both are null when the intent lacks them, and a null type behaves like any non-login
        // type.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        presenter = new ThirdLoginPresenter(this);
        mCountry = (TextView) findViewById(R.id.tv_login_country);
        mPhone = (EditText) findViewById(R.id.login_name);
        mCaptcha = (EditText) findViewById(R.id.login_code);
        mPass = (EditText) findViewById(R.id.login_password);
        mVerificationCode = (TextView) findViewById(R.id.login_captcha_countdown);
        // Only the login sets a password with the phone.
        mPass.setVisibility(TYPE_LOGIN.equals(type) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_login_country).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        mVerificationCode.setOnClickListener(this);
        // The same sixty-second countdown as the phone login: the resend link is disabled while it
        // runs, and 59999 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        String phone = mPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ll_login_country:
                startActivityForResult(CountrySelectActivity.createIntent(this), REQUEST_COUNTRY);
                break;
            case R.id.login_captcha_countdown:
                // The code is sent only to a number that no account holds yet.
                if (TextUtils.isEmpty(phone)) {
                    toastShort(getString(R.string.login_phone_empty));
                } else {
                    // Only the availability check runs here; isNewUser sends the code if no
                    // account holds the number.
                    presenter.isNewPhone(phone);
                }
                break;
            case R.id.login_btn:
                String captcha = mCaptcha.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toastShort(getString(R.string.login_phone_empty));
                } else if (TextUtils.isEmpty(captcha)) {
                    toastShort(getString(R.string.login_code_empty));
                } else if (TYPE_LOGIN.equals(type)) {
                    showLoadingDialog();
                    presenter.bindingPhoto(phone, captcha, userId, mPass.getText().toString());
                } else {
                    showLoadingDialog();
                    // Other types send only the phone number and the code.
                    presenter.bindingPhoto(phone, captcha);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, keeps the previous dialling code.
        if (requestCode == REQUEST_COUNTRY && resultCode == CountrySelectActivity.RESULT_COUNTRY && data != null) {
            mCity = data.getStringExtra(LoginSelectActivity.COUNTRY_ID);
            mCountry.setText("+" + mCity);
        }
    }

    @Override
    public void isNewUser(String isNewUser) {
        if ("1".equals(isNewUser)) {
            // The number is read from the field again, so an edit made while the check ran is the
            // number that gets the code.
            presenter.sendCaptcha(mPhone.getText().toString().trim(), mCity);
        } else {
            // Any answer other than "1", including null, counts as taken.
            toastShort(getString(R.string.login_phone_taken));
        }
    }

    @Override
    public void sendCaptcha() {
        countDownTimer.start();
    }

    @Override
    public void whetherFirst(BindingBean data) {
        toastShort(getString(R.string.login_bound));
        if (TYPE_LOGIN.equals(type)) {
            // Clearing the task removes the login screens, so pressing back does not return to
            // them.
            Intent next = PerfectDataActivity.createIntent(this);
            next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(next);
        }
        // For a non-login caller, finishing alone returns to that caller's screen.
        finish();
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
    }

    /**
     * Left empty; these answers change nothing on this screen.
     */
    @Override
    public void startActivityAndFinishOthers(String userId, String type, String info, String platfromName) {
    }

    @Override
    public void whetherFirst(String stauts) {
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that no tick touches the views after the activity is gone.
        countDownTimer.cancel();
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
