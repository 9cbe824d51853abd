/*
 * Runs the screen for opening the privilege membership, drawn as one list by VipOpenBigAdapter. On
 * creation it sends two independent requests, one for the user's membership status and one for the
 * plans, and their results arrive through showPrivilegeSelUserVipStatus and showPrivilegeVipPrice
 * in either order. The adapter's callbacks record the chosen plan in price and the payment way in
 * payWay. The buy button runs pay(), which sends the request that matches payWay. Every refresh
 * hands the adapter both vipInfo and price together, and either may still be null.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipInfo;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Opening the privilege membership: the user's status, the plans to pick from, and payment with
 * beans, WeChat or Alipay.
 */
public class VipOpenActivity extends BaseActivity implements VipOpenInterface {

    /**
     * The adapter's callbacks set these codes into payWay, and pay() dispatches on them. Any value
     * other than the WeChat or Alipay code pays with beans.
     */
    private static final int PAY_BEAN = 1;
    private static final int PAY_WECHAT = 2;
    private static final int PAY_ALIPAY = 3;

    private VipOpenPresenter presenter;
    private VipOpenBigAdapter adapter;
    private VipInfo vipInfo;
    private VipPriceBean price;
    /**
     * Starts at beans, so pressing buy before tapping a way pays with beans.
     */
    private int payWay = PAY_BEAN;

    public static Intent createIntent(Context context) {
        return new Intent(context, VipOpenActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.vip_open);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new VipOpenPresenter(this, this);
        // The adapter starts with no items and gets the plans through updateItems in
        // showPrivilegeVipPrice.
        adapter = new VipOpenBigAdapter(this, null);
        adapter.setOnClickOpenBigAdapterListener(new VipOpenBigAdapter.OnClickOpenBigAdapterListener() {
            @Override
            public void onClickSelectVipPrice(VipPriceBean vipPriceBean) {
                // The tapped plan replaces the current one, and the membership info already held
                // is passed again with it, so the adapter never holds one without the other.
                price = vipPriceBean;
                adapter.setVipInfoData(vipInfo, price);
                // the first price is chosen while the list lays out: redraw once that is over
                findViewById(R.id.list_recycler).post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClickAliPay() {
                payWay = PAY_ALIPAY;
            }

            @Override
            public void onClickWXPay() {
                payWay = PAY_WECHAT;
            }

            @Override
            public void onClickTangDou() {
                payWay = PAY_BEAN;
            }

            @Override
            public void onClickBuyButton() {
                pay();
            }
        });
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        // The two requests are not ordered, so each result handler passes whatever vipInfo and
        // price exist at that moment.
        presenter.getPrivilegeSelUserVipStatus();
        presenter.getPrivilegeVipPrice();
    }

    private void pay() {
        // There is no plan before the price list arrives, and none if that list is empty, so buy
        // does nothing in those cases.
        if (price == null) {
            return;
        }
        // The user id is read from the stored login at the moment of paying, not once at creation.
        String uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        if (payWay == PAY_WECHAT) {
            presenter.getPrivilegeWxPayPrivilegeVip(uid, price.getId(), price.getBuy_price());
        } else if (payWay == PAY_ALIPAY) {
            presenter.getPrivilegeAliPayPrivilegeVip(uid, price.getId(), price.getBuy_price());
        } else {
            // The bean call takes the price before the plan id, while the two other calls take the
            // id first.
            presenter.getCoinPayPrivilegeVip(uid, price.getBuy_price(), price.getId());
        }
    }

    @Override
    public void showPrivilegeSelUserVipStatus(VipBean vipBean) {
        // The plan may not have arrived yet, in which case price is still null here.
        vipInfo = vipBean.getUserInfo();
        adapter.setVipInfoData(vipInfo, price);
        adapter.notifyDataSetChanged();
    }

    /** The first plan is picked until another is tapped. */
    @Override
    public void showPrivilegeVipPrice(List<VipPriceBean> vipPriceBeanList) {
        // An empty list leaves price as it was, which is null on the first load, so pay() stays
        // inert.
        if (!vipPriceBeanList.isEmpty()) {
            price = vipPriceBeanList.get(0);
        }
        // The selection is set before the items, so the rows are bound with the first plan already
        // chosen.
        adapter.setVipInfoData(vipInfo, price);
        adapter.updateItems(vipPriceBeanList);
    }

    @Override
    public void showRechargeFailed(String code, String tip) {
        // The server's message is shown when present; otherwise the status code is shown in its
        // place.
        toastShort(getString(R.string.pay_failed, tip == null ? code : tip));
    }

    @Override
    public void showRechargeSuccess() {
        toastShort(getString(R.string.pay_success));
        // After a successful payment the status is fetched again, so the list shows the new
        // membership.
        presenter.getPrivilegeSelUserVipStatus();
    }

    @Override
    public void showRechargeProcessing() {
        toastShort(getString(R.string.pay_processing));
    }

    @Override
    public void showPayCancelled() {
        toastShort(getString(R.string.pay_cancelled));
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
