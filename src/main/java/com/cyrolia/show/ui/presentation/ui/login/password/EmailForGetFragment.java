/*
 * Fragment for recovering a password by email: the user types an address and taps the button to
 * have a recovery mail sent through LoginEmailPresenter. A text watcher enables the button only
 * while the field has text, and a click filter blocks empty input with a toast. When the presenter
 * calls forgetpassword, the fragment confirms with a toast and closes its activity. Analytics
 * events are logged when the field and the button are tapped.
 */
package com.cyrolia.show.ui.presentation.ui.login.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.EmailRegisterEntity;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.login.LoginEmailInterface;
import com.cyrolia.show.ui.presentation.ui.login.LoginEmailPresenter;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 忘记密码
 */
public class EmailForGetFragment extends BaseFragment  implements LoginEmailInterface {
    private EditText mName;
    private Button mLogin;
    private LoginEmailPresenter presenter;
    private ImageView imgbtnnameInput;
    private String name;
    public static EmailForGetFragment newInstance() {
        EmailForGetFragment fragment = new EmailForGetFragment();
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.email_fotget_activity;
    }

    @Override
    protected void initViews(View mRoot) {
        // The fragment passes itself as the LoginEmailInterface, so the presenter's forgetpassword
        // callback comes back to this class.
        presenter = new LoginEmailPresenter(this);
        mName = $(mRoot, R.id.login_email_mima);
        mLogin = $(mRoot, R.id.login_btn);
        imgbtnnameInput = $(mRoot,R.id.edit_nickname_imgbtn_clear_input);//nameImg清除
        subscribeClick(imgbtnnameInput, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The clear icon empties the field, and the text watcher below then disables the
                // button.
                mName.setText("");
            }
        });
        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit trace calls wrap the analytics event so the click is recorded
                // as one traced event.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(),"login_retrieve_email_input_email");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        RxView.clicks(mLogin)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        // The text is stored in the field so the subscriber below sends exactly
                        // the value this filter checked.
                        name = mName.getText().toString();
                        // A blank field is rejected here with a toast even though the text watcher
                        // also disables the button.
                        if (name != null && !"".equals(name)) {
                            return true;
                        }
                        toastShort("邮箱不能为空");
                        return false;
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(),"login_retrieve_email_login");
                        presenter.loginForGet(name);
                    }
                });
        mName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button's look and enabled state follow the field on every edit: any text
                // turns it on, and an empty field turns it off.
                if(!TextUtils.isEmpty(charSequence)){
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_btn_bg));
                    mLogin.setEnabled(true);
                }else {
                    mLogin.setBackgroundDrawable(getResources().getDrawable(R.drawable.me2_button));
                    mLogin.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * This screen only handles password recovery, so the registration callback does nothing.
     */
    @Override
    public void emailRegistered(EmailRegisterEntity emailRegisterEntity) {

    }

    @Override
    public void forgetpassword() {
        toastShort("找回密码邮件已发送");
        // Finishing the activity closes the screen right after the confirmation toast.
        getActivity().finish();
    }
}
