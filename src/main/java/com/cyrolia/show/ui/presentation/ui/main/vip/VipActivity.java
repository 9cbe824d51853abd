/*
 * Loads the user's membership and the plans through VipPresenter, then pays for the chosen plan.
 * showInfo keeps the plan list, resets the chosen plan to the first and presets the way to pay.
 * The adapter's taps change the chosen plan and the way to pay, and its buy button calls pay(),
 * which sends the plan's id and price to one of three presenter payments. A successful payment
 * loads everything again.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipPayType;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Buying the film membership: the user's membership on top, then the plans and the ways to pay
 * (beans when the balance covers the price, else WeChat, or Alipay).
 */
public class VipActivity extends BaseActivity implements VipInterface {

    /**
     * Pay ways used only inside this screen to pick the presenter call.
     */
    private static final int PAY_BEAN = 1;
    private static final int PAY_WECHAT = 2;
    private static final int PAY_ALIPAY = 3;

    private VipPresenter presenter;
    private VipAdapter adapter;
    private List<VipPayType> types;
    /**
     * Index into types, set by the plan taps and reset to 0 on every load.
     */
    private int typeIndex;
    /**
     * WeChat until showInfo presets it from the first plan.
     */
    private int payWay = PAY_WECHAT;

    public static Intent createIntent(Context context) {
        return new Intent(context, VipActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.vip_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new VipPresenter(this, this);
        adapter = new VipAdapter(this);
        adapter.setAdapterClickLitener(new VipAdapter.VipOnClickInterface() {
            @Override
            public void BeanOnClick() {
                payWay = PAY_BEAN;
            }

            @Override
            public void WechatOnClick() {
                payWay = PAY_WECHAT;
            }

            @Override
            public void AlipayOnClick() {
                payWay = PAY_ALIPAY;
            }

            @Override
            public void BuyOnClick() {
                pay();
            }

            @Override
            public void TypeOnClick(int position) {
                typeIndex = position;
            }

            @Override
            public void DiscountRecommend() {
                startActivity(VipOpenActivity.createIntent(VipActivity.this));
            }
        });
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        load();
    }

    private void load() {
        presenter.loadVip(LocalDataManager.getInstance().getLoginInfo().getUserId(), 1);
    }

    private void pay() {
        // Nothing happens before the plans load or when the index is past the end of the list.
        if (types == null || typeIndex >= types.size()) {
            return;
        }
        VipPayType type = types.get(typeIndex);
        if (payWay == PAY_BEAN) {
            // Beans are paid in hundredths: a price of "19.9" becomes "1990", and toBigInteger
            // drops any remainder, so "19.999" becomes "1999".
            presenter.performRechargeBean(new BigDecimal(type.getRealprice()).multiply(new BigDecimal(100)).toBigInteger().toString(), type.getId());
        } else if (payWay == PAY_ALIPAY) {
            // Alipay and WeChat get the price text unchanged.
            presenter.performRechargeAlipay(type.getRealprice(), type.getId());
        } else {
            presenter.performRechargeWechat(type.getRealprice(), type.getId());
        }
    }

    /** The membership row, then the plans; the way to pay starts as the pay row chose it. */
    @Override
    public void showInfo(BaseResponse<VipBean> data, int uiType) {
        // A response without data leaves the rows, plans and choice as they were.
        VipBean bean = data.getData();
        if (bean == null) {
            return;
        }
        types = bean.getVipType();
        typeIndex = 0;
        if (types == null || types.isEmpty()) {
            // Without plans only the membership row shows; pay then returns at once because the
            // list is null or empty.
            adapter.updateItems(Arrays.asList(new VipBean("vip_user", bean.getUserInfo())));
            return;
        }
        adapter.updateItems(Arrays.asList(new VipBean("vip_user", bean.getUserInfo()), new VipBean("vip_pay", types)));
        // as the pay row preselects: beans when the balance covers the first plan's price in fen
        try {
            // Example: balance "2000" against price "19.9", which is 1990 in hundredths, gives
            // beans; a balance of "1000" gives WeChat.
            payWay = new BigDecimal(types.get(0).getCoinbalance())
                    .compareTo(new BigDecimal(types.get(0).getRealprice()).multiply(new BigDecimal(100))) >= 0
                    ? PAY_BEAN : PAY_WECHAT;
        } catch (RuntimeException e) {
            // Text that can't be read as a number, including null, falls back to WeChat.
            payWay = PAY_WECHAT;
        }
    }

    @Override
    public void showPayCancelled() {
        toastShort(getString(R.string.pay_cancelled));
    }

    @Override
    public void showRechargeProcessing() {
        toastShort(getString(R.string.pay_processing));
    }

    @Override
    public void showRechargeSuccess() {
        toastShort(getString(R.string.pay_success));
        // The reload refreshes the membership row and resets the chosen plan to the first.
        load();
    }

    @Override
    public void showRechargeFailed(String code, String msg) {
        // The message is shown when present; otherwise the code is shown.
        toastShort(getString(R.string.pay_failed, msg == null ? code : msg));
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
