/*
 * Lists what the logged-in user holds: a horn count, usable mounts and expired mounts. onCreate
 * wires the views, then fires three requests: the horn count and the usable list through
 * MyPackerPresenter, and the expired list through ExpiryMountsPresenter. Each request is answered
 * on its own callback: showMyLabaData, showMyPackerData or showExpiryMountsData. Choosing a usable
 * mount goes back through the presenter, and its success callback reloads the usable list so the
 * adapter shows the new choice. Both presenters are unsubscribed when the activity is destroyed.
 */
package com.cyrolia.show.ui.presentation.ui.main.backpacker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * 我的背包: the user's horns (room broadcasts) and mounts. A usable mount can be set as the one
 * shown when the user enters a room; expired mounts are listed below.
 */
public class MyPackerActivity extends BaseActivity implements MyPackerInterface, ExpiryMountsInterface {

    /**
     * Type codes sent with the mounts-list request; the usable and expired lists are fetched
     * separately with these.
     */
    private static final String TYPE_USABLE = "1";
    private static final String TYPE_EXPIRED = "2";

    private MyPackerPresenter presenter;
    private ExpiryMountsPresenter expiryPresenter;
    private MyPackerAdapter usableAdapter;
    private MyPackerAdapter expiredAdapter;
    private TextView tvHornCount;
    private TextView tvEmpty;
    private TextView tvExpiredLabel;
    /**
     * The logged-in user's id, read once in onCreate and sent with every mounts request.
     */
    private String uid;

    public static Intent createIntent(Context context) {
        return new Intent(context, MyPackerActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_packer);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.packer_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHornCount = (TextView) findViewById(R.id.packer_tv_horn_count);
        tvEmpty = (TextView) findViewById(R.id.packer_tv_empty);
        tvExpiredLabel = (TextView) findViewById(R.id.packer_tv_expired);
        RecyclerView rvUsable = (RecyclerView) findViewById(R.id.packer_rv_usable);
        RecyclerView rvExpired = (RecyclerView) findViewById(R.id.packer_rv_expired);
        rvUsable.setLayoutManager(new LinearLayoutManager(this));
        rvExpired.setLayoutManager(new LinearLayoutManager(this));
        // The second argument, 1 or 2, matches the type code each list is fetched with.
        usableAdapter = new MyPackerAdapter(this, 1);
        expiredAdapter = new MyPackerAdapter(this, 2);
        rvUsable.setAdapter(usableAdapter);
        rvExpired.setAdapter(expiredAdapter);
        usableAdapter.setOnSelectEnterMountsClickListener(new MyPackerAdapter.OnSelectEnterMountsClickListener() {
            @Override
            public void onClickSelectEnter(MyPackerBean.MountsBean item, int position, int current) {
                // Runs only on a click, after onCreate has set presenter and uid further down; the
                // position goes to the presenter and comes back in showSetUserMountsData.
                presenter.setUserMountsShow(uid, item.getId(), "0", position);
            }
        });

        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new MyPackerPresenter(this);
        expiryPresenter = new ExpiryMountsPresenter(this);
        presenter.getBiglabaHorn();
        presenter.getPrivilegeVipUserMountsList(uid, TYPE_USABLE);
        expiryPresenter.getPrivilegeVipUserMountsList(uid, TYPE_EXPIRED);
    }

    @Override
    public void showMyPackerData(MyPackerBean data) {
        // A null or empty list clears the usable adapter and shows the empty text, which concerns
        // only this list.
        if (data.getList() == null || data.getList().isEmpty()) {
            usableAdapter.clear();
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            usableAdapter.updateItems(data.getList());
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExpiryMountsData(MyPackerBean data) {
        // The expired label shows only when there is at least one expired mount; with none, the
        // expired adapter is not updated.
        boolean none = data.getList() == null || data.getList().isEmpty();
        tvExpiredLabel.setVisibility(none ? View.GONE : View.VISIBLE);
        if (!none) {
            expiredAdapter.updateItems(data.getList());
        }
    }

    /**
     * The chosen mount is now the one shown: the list is read again to show which.
     */
    @Override
    public void showSetUserMountsData(String is_cancel, int position) {
        toastShort(getString(R.string.packer_mount_set));
        // Reloads the usable list rather than changing the item in place, so the next
        // showMyPackerData reflects what the server now holds.
        presenter.getPrivilegeVipUserMountsList(uid, TYPE_USABLE);
    }

    @Override
    public void showMyLabaData(int version, MyPackerLabaInfo data) {
        // Version 3 adds a toast saying there is not enough money; the horn count is set in every
        // case.
        if (version == 3) {
            toastShort(getString(R.string.packer_horn_no_money));
        }
        tvHornCount.setText(getString(R.string.packer_horn_count, data.getHorn_count()));
    }

    @Override
    protected void onDestroy() {
        // Both presenters are stopped here, one per set of requests, before super.onDestroy.
        presenter.unsubscribeTasks();
        expiryPresenter.unsubscribeTasks();
        super.onDestroy();
    }
}
