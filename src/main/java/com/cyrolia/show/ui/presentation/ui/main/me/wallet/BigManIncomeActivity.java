/*
 * Shows the totals of the user's service income and a paged list of service order income. onResume
 * and every pull-down refresh ask IncomePresenter for the totals; they arrive in serverIncome,
 * which also stores the withdrawable amount that the withdraw button passes on. onCreate builds
 * the list and its pull handler and requests page 1. Each page comes back through
 * getSeverListIncome, which replaces or extends the adapter depending on the page last requested.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.ServerIncome;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 服务收益: what the user's services have earned, the way to withdraw it, and the paid orders a
 * page at a time (a tap opens the order).
 */
public class BigManIncomeActivity extends IncomeScreen {

    private BigManIncomeAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private TextView tvTotal, tvRmb;
    /**
     * Last page that returned at least one item. It is 0 until the first non-empty answer, so the
     * next load-more asks for page + 1.
     */
    private int page;
    /**
     * Page of the most recent request, read when the answer arrives to decide between replacing
     * and appending.
     */
    private int requested;
    /** What the services have earned that may be withdrawn, once the backend has told it. */
    private String rmb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(R.layout.activity_bigman_income, R.string.wallet_bigman_income);
        // Taken from the "data" extra; it is null when the caller supplied none.
        final IncomeBean bean = (IncomeBean) getIntent().getSerializableExtra("data");
        tvTotal = (TextView) findViewById(R.id.income_tv_total);
        tvRmb = (TextView) findViewById(R.id.income_tv_rmb);
        findViewById(R.id.income_btn_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a passed bean each tap builds a fresh IncomeBean; with one, the object
                // from the intent is changed in place. setIsguild gets "0" here, while
                // GuildIncomeActivity sends "1".
                IncomeBean withdraw = bean == null ? new IncomeBean() : bean;
                withdraw.setIs_Aman("1");
                withdraw.setIsguild("0");
                // rmb stays null until serverIncome has received a non-null answer, so a tap
                // before that passes null.
                withdraw.setRmb(rmb);
                ActivityJumper.jumpToWidthDrawalsPay(BigManIncomeActivity.this, withdraw);
            }
        });
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BigManIncomeAdapter(this);
        recyclerView.setAdapter(adapter);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                load(page + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down refresh reloads both the totals and page 1 of the list.
                presenter.serverIncome(userId());
                load(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the RecyclerView instead of content, so the list's own scroll position
                // decides whether a pull may start.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }
        });
        // The first page loads here; the totals come from onResume, which runs after onCreate.
        load(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the foreground, so the totals are current again
        // after a withdrawal screen opened from here closes.
        presenter.serverIncome(userId());
    }

    private void load(int pageToLoad) {
        // Recorded before the call so the callback knows which page it is answering.
        requested = pageToLoad;
        presenter.getServerListIncome(String.valueOf(pageToLoad));
    }

    @Override
    public void serverIncome(ServerIncome income) {
        if (income != null) {
            rmb = income.getRmb();
            // nonNull prints "0" when the backend sends a null or empty amount.
            tvTotal.setText(getString(R.string.wallet_total_income, GuildIncomeActivity.nonNull(income.getTotal())));
            tvRmb.setText(getString(R.string.wallet_withdrawable, GuildIncomeActivity.nonNull(income.getRmb())));
        }
    }

    @Override
    public void getSeverListIncome(List<ServiceOrderIncome> list) {
        // Runs before the adapter is touched, so the indicator stops even for a null or empty
        // answer.
        ptrFrameLayout.refreshComplete();
        // Page 1 replaces the items, which also covers a refresh; any other page is appended.
        // Example: page is 2 and load-more requests 3. An empty answer appends nothing and leaves
        // page at 2, so the next load-more asks for 3 again.
        if (requested == 1) {
            adapter.updateItems(list);
        } else {
            adapter.addItems(list);
        }
        if (list != null && !list.isEmpty()) {
            page = requested;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull indicator on this path as well, not only when a list arrives.
        ptrFrameLayout.refreshComplete();
    }
}
