/*
 * Resets a password by phone. The user picks a country code, enters a phone number, requests a
 * verification code, then submits a new password together with that code. Click streams on the
 * widgets validate input and hand the work to a PasswordPresenter, and results come back through
 * the PasswordUiInterface callbacks implemented here. Requesting a code first goes through
 * presenter.isNewPhone. Only the "3" answer in isNewUser leads to presenter.sendCaptcha, and the
 * sendCaptcha callback then starts the 60-second countdown. The three text watchers share one rule
 * for enabling the submit button, and the countdown flag decides whether the code button may be
 * re-enabled.
 */
package com.cyrolia.show.ui.presentation.ui.login.password;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BindingBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.login.LoginSelectActivity;
import com.cyrolia.show.ui.presentation.ui.login.country.CountrySelectActivity;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Every field is bound and every listener is attached in initViews, so each callback below assumes
 * initViews has already run.
 */
public class PhoneForGetFragment extends BaseFragment implements PasswordUiInterface{


    private EditText mPhone,mPass,mCaptcha;
    private ImageView imgbtnmimaInput ;
    private TextView mVerificationCode,mCountry;
    private LinearLayout mllCountry;
    private Button mLogin;
    /**
     * Dialing code sent with the captcha request. It starts as "0086" and is replaced only by a
     * successful country-picker result.
     */
    private String mCity;
    /**
     * True while no countdown is running. The phone watcher re-enables the code button only when
     * this is true, so typing during a countdown cannot bring the button back early.
     */
    private boolean isVerificationCodeShow= true;
    private PasswordPresenter presenter;
    /**
     * Created in initViews, started by sendCaptcha and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the most recently shown dialog so that its callback can dismiss it.
     */
    private ClearChatDialog clearChatDialog;

    public static PhoneForGetFragment newInstance() {
        PhoneForGetFragment fragment = new PhoneForGetFragment();
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_fotget;
    }

    @Override
    protected void initViews(View view) {
        mllCountry = $(view, R.id.ll_login_country);
        mCountry = $(view,R.id.tv_login_country);
        mPhone = $(view, R.id.login_name);
        mPass = $(view, R.id.login_password);
        mCaptcha = $(view,R.id.login_code);
        mVerificationCode = $(view, R.id.login_captcha_countdown);
        mLogin = $(view, R.id.login_btn);
        imgbtnmimaInput = $(view, R.id.edit_nickname_imgbtn_clear_input);
        mCity = "0086";
        presenter = new PasswordPresenter(this);
        // Masks the new password as it is typed.
        mPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // throttleFirst passes the first click and drops any further clicks within the next 50 ms.
        // Request code 10 must match the check in onActivityResult, or the chosen country is
        // ignored.
        RxView.clicks(mllCountry)
                .throttleFirst(50,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivityForResult(CountrySelectActivity.createIntent(getActivity()), 10);
                    }
                });

        RxView.clicks(imgbtnmimaInput)
                .throttleFirst(50,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Emptying the field fires the phone watcher, which then hides this clear
                        // button and disables both the code button and the submit button.
                        mPhone.setText("");
                    }
                });


        RxView.clicks(mVerificationCode)
                .throttleFirst(50,TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // The check uses the untrimmed text, while the phone passed on below is
                        // trimmed.
                        String phone = mPhone.getText().toString();
                        if(TextUtils.isEmpty(phone)){
                            toastShort("你还没有输入手机号");
                            return false;
                        }
                        return true;
                    }

                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        MobclickAgent.onEvent(getActivity(),"login_retrieve_phone_verification");
                        String phone = mPhone.getText().toString().trim();
                        // The answer to this check is handled in isNewUser, which decides whether
                        // a code is actually sent.
                        presenter.isNewPhone(phone);
                    }
                });

        RxView.clicks(mLogin)
                .throttleFirst(50,TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        if (TextUtils.isEmpty(mPhone.getText())){
                            toastShort("手机号码不能为空");
                            return false;
                        } else if (TextUtils.isEmpty(mPass.getText())){
                            toastShort("密码不能为空");
                            return false;
                        } else if (mPass.getText().length() < 6 || mPass.getText().length() > 20){
                            toastShort("密码6-20个字符");
                            return false;
                        } else if (TextUtils.isEmpty(mCaptcha.getText())){
                            toastShort("你还没填写验证码");
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String name = mPhone.getText().toString().trim();
                        String captcha= mCaptcha.getText().toString().trim();
                        MobclickAgent.onEvent(getActivity(),"login_retrieve_phone_login");
                        // The phone and captcha are trimmed, but the password is sent exactly as
                        // typed, so spaces count toward its length and content.
                        presenter.editPassword(name, mPass.getText().toString(), captcha);
                    }
                });

        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the analytics event so the tracing engine
                // attributes it to this click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(),"login_retrieve_phone_input_phone");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty phone shows the clear button and, when no countdown is running,
                // turns the code button on. An empty phone always hides the clear button and turns
                // the code button off, even during a countdown.
                if(!TextUtils.isEmpty(s)){
                    if(isVerificationCodeShow){
                        imgbtnmimaInput.setVisibility(View.VISIBLE);
                        mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_333333));
                        mVerificationCode.setEnabled(true);
                    }
                }else{
                    imgbtnmimaInput.setVisibility(View.INVISIBLE);
                    mVerificationCode.setEnabled(false);
                    mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_999999));
                }

                // Submit is enabled only when phone, captcha and password are all non-empty. Each
                // watcher tests its own new text plus the other two fields, so whichever field
                // changes last decides the state.
                if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mCaptcha.getText().toString()) && !TextUtils.isEmpty(mPass.getText().toString())){
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                }else{
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(),"login_retrieve_phone_input_password");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone watcher, with the password as the field being edited.
                if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPhone.getText().toString()) && !TextUtils.isEmpty(mCaptcha.getText().toString())){
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                }else{
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(),"login_retrieve_phone_input_captcha");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        mCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule again, with the captcha as the field being edited.
                if(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPhone.getText().toString()) && !TextUtils.isEmpty(mPass.getText().toString())){
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                }else{
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs for 60000 ms and ticks every 1000 ms, disabling the code button and greying it out
        // for the whole run.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                isVerificationCodeShow= false;
                mVerificationCode.setEnabled(false);
                mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_999999));
                // Remaining seconds use integer division, so 59000 ms and 59999 ms both show 59.
                mVerificationCode.setText("重新发送" + getString(R.string.login_captcha_countdown, millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // Restores the clickable state and clears the flag, so the phone watcher may
                // enable the button again.
                isVerificationCodeShow= true;
                mVerificationCode.setTextColor(getResources().getColor(R.color.rgb_333333));
                mVerificationCode.setEnabled(true);
                mVerificationCode.setText("重新发送");
                countDownTimer.cancel();
            }
        };



    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with RESULT_COUNTRY, not Activity.RESULT_OK. Any other code,
        // or missing data, keeps the current country.
        if (requestCode == 10 && resultCode == CountrySelectActivity.RESULT_COUNTRY && data != null) {
            // The country id from the picker becomes the dialing code, and it is shown with a
            // leading "+".
            mCity = data.getStringExtra(LoginSelectActivity.COUNTRY_ID);
            mCountry.setText("+"+mCity);
        }
    }

    @Override
    public void sendCaptcha() {
        // Starts the countdown that locks the code button. This is reached after the presenter has
        // been asked to send the code for the phone and mCity.
        countDownTimer.start();
    }

    @Override
    public void isNewUser(String isNewUser) {

        // "1" and "2" show the same kind of dialog with different messages. Confirming either one
        // opens the login selection screen and closes this activity. "3" requests the code, and
        // any other value does nothing.
        if (isNewUser.equals("1")){
            clearChatDialog = new ClearChatDialog(getActivity(), getResources().getString(R.string.phone_password_retrieve),7);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    clearChatDialog.dismiss();
                    startActivity(LoginSelectActivity.createIntent(getActivity()));
                    getActivity().finish();
                }
            });
            clearChatDialog.show();
        } else if(isNewUser.equals("2")){
            clearChatDialog = new ClearChatDialog(getActivity(), getResources().getString(R.string.phone_password_retrieve_two),7);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    clearChatDialog.dismiss();
                    startActivity(LoginSelectActivity.createIntent(getActivity()));
                    getActivity().finish();
                }
            });
            clearChatDialog.show();
        }else  if(isNewUser.equals("3")){
            // Reads the phone again at this point, trimmed, and pairs it with the current mCity.
            // An edit made after tapping the code button would therefore be used here.
            presenter.sendCaptcha(mPhone.getText().toString().trim(), mCity);
        }

    }

    @Override
    public void editPassword() {
        toastShort("修改密码成功");
        // Closes the host activity once the password change succeeds.
        getActivity().finish();
    }

    @Override
    public void whetherFirst(BindingBean bindingBean) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work and the countdown, so neither can touch this
        // fragment's views after it is destroyed.
        presenter.unsubscribeTasks();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
