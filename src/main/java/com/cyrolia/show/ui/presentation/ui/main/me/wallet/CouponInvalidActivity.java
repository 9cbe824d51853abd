/*
 * Shows the user's coupons of the invalid type, fetched once from WalletPresenter when the screen
 * is created. The request uses the saved login's user id and token. showCouponInfo replaces the
 * adapter contents and shows the empty text when nothing is listed. The pull-list layout is
 * reused, but this code sets no pull handler, so the list is not reloaded while the screen stays
 * open.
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
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * 失效的优惠卡: the user's coupons that were used or have run out.
 */
public class CouponInvalidActivity extends BaseActivity implements IWallet {

    /** The coupon list type of the used and expired coupons ("1" the usable ones). */
    private static final String TYPE_INVALID = "2";

    /**
     * Created in onCreate with this activity as its IWallet view; the answer arrives in
     * showCouponInfo.
     */
    private WalletPresenter presenter;
    private CouponAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wallet_coupon_invalid);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter(this, 0);
        recyclerView.setAdapter(adapter);
        presenter = new WalletPresenter(this);
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        // This is the only request the screen makes, so the list reflects the coupons at the time
        // of creation.
        presenter.getListCoupon(info.getUserId(), "1", info.getToken(), TYPE_INVALID);
    }

    @Override
    public void showCouponInfo(List<CouponBean> list) {
        // The contents are replaced rather than appended; the empty text is then set from the
        // adapter's resulting count.
        adapter.updateItems(list);
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCashHistory(List<CashBean> mList) {
    }

    @Override
    protected void onDestroy() {
        // Presenter tasks are unsubscribed before the base class runs its own teardown.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
