/*
 * Lets a user log in with an email address and password, or register an address, switching one
 * form between the two modes. Clicks go through submit, which checks the fields and hands them to
 * one of two presenters; their answers come back through the interface methods below. A login that
 * succeeds reports the device and asks whether_first, and that answer picks the next screen
 * through LoginSelectActivity.goOn.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.EmailRegisterEntity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.login.password.ForgetPasswordActivity;

/**
 * Logging in with an email address and password, or registering one: a registered address comes
 * back to the login with what was typed, so that one tap logs in.
 */
public class EmailLoginActivity extends BaseActivity implements LoginInterface, LoginEmailInterface, View.OnClickListener {

    private LoginPresenter presenter;
    private LoginEmailPresenter emailPresenter;
    private EditText mEmail, mPass, mPassAgain;
    private Button mSubmit;
    private TextView mMode;
    /**
     * False means login mode, the state the layout opens in; setRegisterMode keeps this flag and
     * the widgets in step.
     */
    private boolean registerMode;

    public static Intent createIntent(Context context) {
        return new Intent(context, EmailLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        presenter = new LoginPresenter(this);
        emailPresenter = new LoginEmailPresenter(this);
        mEmail = (EditText) findViewById(R.id.login_email);
        mPass = (EditText) findViewById(R.id.login_password);
        mPassAgain = (EditText) findViewById(R.id.login_password_again);
        mSubmit = (Button) findViewById(R.id.login_btn);
        mMode = (TextView) findViewById(R.id.tv_email_mode);
        mSubmit.setOnClickListener(this);
        mMode.setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
    }

    /**
     * The typed email and password are left as they are when the mode changes.
     */
    private void setRegisterMode(boolean register) {
        registerMode = register;
        mPassAgain.setVisibility(register ? View.VISIBLE : View.GONE);
        mSubmit.setText(register ? R.string.login_register : R.string.login_submit);
        mMode.setText(register ? R.string.login_to_login : R.string.login_to_register);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_email_mode:
                setRegisterMode(!registerMode);
                break;
            case R.id.tv_forget_password:
                startActivity(ForgetPasswordActivity.createIntent(this));
                break;
            case R.id.login_btn:
                // The email is trimmed but the password is passed as typed, so spaces count toward
                // its length.
                submit(mEmail.getText().toString().trim(), mPass.getText().toString());
                break;
        }
    }

    /**
     * The checks run in order and the first one that fails only shows a toast. Login mode skips
     * the length and repeat checks. In register mode a 5-character password such as "abc12" stops
     * at the length toast, and "abc123" repeated as "abc124" stops at the mismatch toast.
     */
    private void submit(String email, String password) {
        if (TextUtils.isEmpty(email)) {
            toastShort(getString(R.string.login_email_empty));
        } else if (TextUtils.isEmpty(password)) {
            toastShort(getString(R.string.login_password_empty));
        } else if (!registerMode) {
            showLoadingDialog();
            presenter.loginByEmail(email, password);
        } else if (password.length() < 6 || password.length() > 20) {
            toastShort(getString(R.string.login_password_length));
        } else if (!password.equals(mPassAgain.getText().toString())) {
            toastShort(getString(R.string.login_password_mismatch));
        } else {
            showLoadingDialog();
            emailPresenter.loginRegistered(email, password);
        }
    }

    @Override
    public void emailRegistered(EmailRegisterEntity data) {
        // Switching back to login mode keeps both fields filled, so the next tap on submit logs in
        // with them.
        toastShort(getString(R.string.login_registered));
        setRegisterMode(false);
    }

    @Override
    public void startActivityAndFinishOthers(String userId, String type, String info, String platfromName) {
        // The device report and whether_first are sent together; the whether_first answer arrives
        // in whetherFirst.
        presenter.pushdevice(userId, LoginActivity.versionName(this));
        presenter.whether_first(userId);
    }

    @Override
    public void whetherFirst(String uId, String isBindingPhone, String isPerfect) {
        LoginSelectActivity.goOn(this, uId, isBindingPhone, isPerfect);
    }

    @Override
    public void onError() {
        // Closes the loading dialog that submit opened, so the form can be used again.
        dismissLoadingDialog();
    }

    /**
     * Left empty, so these presenter answers change nothing on this screen.
     */
    @Override
    public void forgetpassword() {
    }

    @Override
    public void sendCaptcha() {
    }

    @Override
    public void loginCaptchaSuccess(String userId) {
    }

    @Override
    public void loginSuccess(LoginInfo data) {
    }

    @Override
    protected void onDestroy() {
        // Both presenters were created in onCreate, and each has its tasks unsubscribed before the
        // activity is destroyed.
        presenter.unsubscribeTasks();
        emailPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
