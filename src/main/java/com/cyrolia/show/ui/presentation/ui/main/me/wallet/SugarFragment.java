/*
 * Runs the recharge screen: it lists recharge options in a three-column grid, shows the balance
 * and starts an Alipay or WeChat payment for the chosen option. The presenter loads options and
 * reports back through the RechargeInterface methods. showRechargeList preselects the first
 * option, and the adapter's chooseItem callback replaces that choice, which both pay buttons then
 * send from count. Payment results also arrive as EventPayment posts on EventBus, registered in
 * onActivityCreated and unregistered in onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.transaction.RechargeMapItem;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.RechargeInterface;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.RechargePresenter;
import com.cyrolia.show.ui.util.Event.EventPayment;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SugarFragment extends BaseFragment implements RechargeInterface, SugarAdapter.ICallBack {

    private FrameLayout flAlipay;
    private FrameLayout flWeChat;
    private TextView tvBalance;
    private RecyclerView recyclerView;
    private PtrFrameLayout ptrFrameLayout;
    private NestedScrollView scrollView;
    private SugarAdapter sugarAdapter;

    private LoginInfo mLoginInfo;
    private RechargePresenter presenter;
    /**
     * Price of the chosen option, sent to the payment calls and reported with a successful
     * payment. It is null until a list with at least one item has loaded.
     */
    private String count;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_sugar;
    }

    @Override
    protected void initViews(View parent) {
        ptrFrameLayout = $(parent, R.id.list_ptr);
        scrollView = $(parent, R.id.scrollView);
        flAlipay = $(parent, R.id.recharge_fl_alipay);
        flWeChat = $(parent, R.id.recharge_fl_wechat);
        tvBalance = $(parent, R.id.recharge_tv_balance);
        recyclerView = $(parent, R.id.wallet_sugar_recycler);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registration makes onEvent below receive posted EventPayment events until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        presenter = new RechargePresenter(this, getActivity());

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recyclerView.setHasFixedSize(true);
        sugarAdapter = new SugarAdapter(getActivity(), this);
        recyclerView.setAdapter(sugarAdapter);

        // The balance is shown at once from locally stored login info; showBalance replaces it
        // when the presenter reports a value.
        mLoginInfo = LocalDataManager.getInstance().getLoginInfo();
        long balance = mLoginInfo.getTotalBalance();
        tvBalance.setText(String.valueOf(balance));

        // Both pay buttons read count at tap time, so they use the option chosen last; before the
        // list has loaded they pass null.
        RxView.clicks(flAlipay).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "me_wallet_sugar_pay");
                presenter.performRechargeAlipay(count);
            }
        });
        RxView.clicks(flWeChat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "me_wallet_sugar_pay");
                presenter.performRechargeWechat(count);
            }
        });
        presenter.loadRechargeMap();
        BasePtr.setRefreshOnlyStyle(ptrFrameLayout);
        // The refresh check passes scrollView instead of the given content view, so the scroll
        // view's position decides whether a pull may start. Load-more is always refused.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, scrollView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (presenter != null) {
                    presenter.loadRechargeMap();
                }
                // The spinner closes after 200 ms whether or not the reload has finished; the list
                // itself updates later through showRechargeList.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                },200);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
    }


    @Override
    public void showBalance(String balance) {
        tvBalance.setText(String.valueOf(balance));
    }

    @Override
    public void showRechargeList(List<RechargeMapItem> list) {
        // For a list [a, b, c], a is flagged as chosen and its price is stored in count, so paying
        // works without a tap. A null or empty list leaves count as it was but is still handed to
        // the adapter.
        if (list != null && list.size() > 0) {
            count = list.get(0).getRmbAmount();
            list.get(0).setChoose(true);
        }
        sugarAdapter.updateItems(list);
    }

    @Override
    public void showRechargeSuccess() {
        // Sends a payment-finished analytics event carrying the user id, an item label, an empty
        // order id and the chosen price.
        Map<String,String> successPayMap = new HashMap<>();
        successPayMap.put("userid",mLoginInfo.getUserId());
        successPayMap.put("item","购买 糖豆");
        successPayMap.put("orderid","");
        successPayMap.put("amount", count);
        MobclickAgent.onEvent(getActivity(),"__finish_payment",successPayMap);
        toastShort("充值成功！");
    }

    @Override
    public void showRechargeProcessing() {
        toastShort("充值正在处理中，请稍后查看账户余额");
    }

    @Override
    public void showRechargeFailed(String status, String msg) {
        // The toast shows only status in parentheses; msg is not displayed.
        toastShort(String.format(Locale.US, "充值失败(%s)", status));
    }

    @Override
    public void showPayCancelled() {
        MobclickAgent.onEvent(getActivity(), "me_wallet_sugar_pay_cance");
        toastShort("支付取消");
    }

    public void onEvent(EventPayment event) {
        // Only a status of "200" counts as success here. It shows the success toast and reloads
        // the options, which resets the choice to the first item through showRechargeList; other
        // statuses are ignored.
        if ("200".equals(event.getResultStatus())) {
            showRechargeSuccess();
            presenter.loadRechargeMap();
        }
    }

    @Override
    public void chooseItem(String count) {
        // The adapter calls this on each card tap with that card's price.
        this.count = count;
    }
}
