/*
 * Switches between a phone form and an email form for resetting the password, using two tabs; each
 * click swaps a new fragment into one container and recolours the tabs.
 */
package com.cyrolia.show.ui.presentation.ui.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * Resetting the password, by a code sent to the phone or by a mail to the address: a tab each,
 * showing {@link PhoneForGetFragment} or {@link EmailForGetFragment}.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTabPhone, mTabEmail;

    public static Intent createIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        mTabPhone = (TextView) findViewById(R.id.tv_forget_phone);
        mTabEmail = (TextView) findViewById(R.id.tv_forget_email);
        mTabPhone.setOnClickListener(this);
        mTabEmail.setOnClickListener(this);
        // Only on a fresh start; after recreation, the fragment manager restores the fragment that
        // was shown.
        if (savedInstanceState == null) {
            show(PhoneForGetFragment.newInstance(), mTabPhone);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the phone tab is treated as the email tab, since only these two
        // views have this listener. Every click builds a new fragment, so tapping the tab already
        // open resets its form.
        if (v == mTabPhone) {
            show(PhoneForGetFragment.newInstance(), mTabPhone);
        } else {
            show(EmailForGetFragment.newInstance(), mTabEmail);
        }
    }

    private void show(Fragment fragment, TextView tab) {
        // The chosen tab gets the dark colour and the other tab the grey one.
        mTabPhone.setTextColor(getResources().getColor(tab == mTabPhone ? R.color.rgb_333333 : R.color.rgb_999999));
        mTabEmail.setTextColor(getResources().getColor(tab == mTabEmail ? R.color.rgb_333333 : R.color.rgb_999999));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_forget_content, fragment).commit();
    }
}
