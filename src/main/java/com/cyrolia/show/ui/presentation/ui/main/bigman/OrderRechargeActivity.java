/*
 * Reads the order id, price and service id from the launching intent, shows the price and order
 * number, and hands the chosen pay method to an OrderPresenter built with this activity as its
 * OrderInterface. The presenter reports back through the show callbacks. Cancel, failure and
 * processing only toast. Success posts an "order" EvenToServie on the EventBus, opens the order
 * page and closes this screen. onDestroy unsubscribes the presenter's tasks before the activity is
 * torn down.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.Event.EvenToServie;

import de.greenrobot.event.EventBus;

/**
 * Pays the order "orderId" ("price", for the service "f_id") with Alipay or WeChat through
 * {@link OrderPresenter}; a paid order opens its order page.
 */
public class OrderRechargeActivity extends BaseActivity implements OrderInterface {

    private OrderPresenter presenter;
    private String orderId;
    private String price;
    private String fId;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_recharge);
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        fId = getIntent().getStringExtra("f_id");
        // Read once at creation; both pay buttons reuse this value rather than asking
        // LocalDataManager again.
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        // This activity fills both argument places, and results come back through the
        // OrderInterface methods below.
        presenter = new OrderPresenter(this, this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.bigman_recharge_title);
        ((TextView) findViewById(R.id.tv_recharge_price)).setText(getString(R.string.bigman_price, price));
        ((TextView) findViewById(R.id.tv_recharge_order)).setText(getString(R.string.bigman_order_number, orderId));
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_recharge_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order id and price go to the presenter exactly as the strings received in the
                // intent.
                presenter.rechargeAlipay(uid, orderId, price);
            }
        });
        findViewById(R.id.tv_recharge_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.rechargeWechat(uid, orderId, price);
            }
        });
    }

    @Override
    public void showPayCancelled() {
        toastShort(getString(R.string.bigman_pay_cancelled));
    }

    @Override
    public void showRechargeSuccess() {
        // Posted before leaving so any EventBus subscriber for EvenToServie hears that an order
        // changed.
        EventBus.getDefault().post(new EvenToServie("order"));
        // Opens the order page for the same service and order; finish() then takes this pay screen
        // off the back stack, so Back does not return to it.
        ActivityJumper.jumpToOrderActivity(this, fId, orderId, "");
        finish();
    }

    @Override
    public void showRechargeFailed(String resultStatus, String memo) {
        // Only memo reaches the user, inside the pay-failed text.
        toastShort(getString(R.string.bigman_pay_failed, memo));
    }

    @Override
    public void showRechargeProcessing() {
        toastShort(getString(R.string.bigman_pay_processing));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so presenter work is cut off while the activity is
        // still whole.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
