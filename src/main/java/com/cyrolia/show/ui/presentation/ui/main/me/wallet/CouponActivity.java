/*
 * Hosts CouponFragment in the shared fragment-host layout under the coupon title, with a back
 * control that closes the screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * 优惠卡: the user's coupons (CouponFragment).
 */
public class CouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wallet_coupon);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After recreation the fragment manager restores the earlier CouponFragment, so adding it
        // only on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_host_container, new CouponFragment()).commit();
        }
    }
}
