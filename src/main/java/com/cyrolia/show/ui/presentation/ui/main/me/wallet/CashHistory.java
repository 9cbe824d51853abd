/*
 * Lists the user's withdrawal records page by page with pull-to-refresh and load-more. load
 * records the requested page and asks WalletPresenter for it. The answer arrives in
 * showCashHistory, which replaces the list for page 1 and appends otherwise, shows the empty text
 * when page 1 leaves the list empty, and advances page only on a non-empty answer. The user id is
 * read once, from the saved login, when the screen is created.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CashBean;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 提现记录: the user's withdrawals and where each stands, a page at a time.
 */
public class CashHistory extends BaseActivity implements IWallet {

    /**
     * Created in onCreate with this activity as its IWallet view; answers come back through
     * showCashHistory.
     */
    private WalletPresenter presenter;
    private CashHistoryAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private TextView tvEmpty;
    /**
     * Read once in onCreate and reused for every page request.
     */
    private String uid;
    /**
     * Last page that returned items. It starts at 0, so if page 1 was empty the next load-more
     * asks for page 1 again and that answer replaces the list.
     */
    private int page;
    /**
     * Page of the latest request, used by showCashHistory to choose between replacing and
     * appending.
     */
    private int requested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared layout providing the title bar, pull frame, RecyclerView and empty text looked up
        // below.
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wallet_cash_history);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new WalletPresenter(this);
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CashHistoryAdapter(this);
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
        load(1);
    }

    private void load(int pageToLoad) {
        requested = pageToLoad;
        presenter.cashHistory(uid, String.valueOf(pageToLoad));
    }

    @Override
    public void showCashHistory(List<CashBean> list) {
        // Runs before the adapter is updated, so the indicator stops even for a null or empty
        // answer.
        ptrFrameLayout.refreshComplete();
        if (requested == 1) {
            adapter.updateItems(list);
            // The empty text is checked only after page 1; an empty later page leaves the rows
            // already shown. Example: 20 rows are shown and page 3 returns empty. Nothing is
            // appended, the empty text stays hidden, and page stays 2.
            tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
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
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showCouponInfo(List<CouponBean> mList) {
    }

    @Override
    protected void onDestroy() {
        // Presenter tasks are unsubscribed before the base class runs its own teardown.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
