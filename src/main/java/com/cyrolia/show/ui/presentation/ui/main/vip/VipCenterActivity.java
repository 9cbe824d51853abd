/*
 * Shows the privilege membership from VipCenterPresenter. The request is made on every onResume,
 * and its callback writes the status line and replaces the list of privileges. The open button
 * leads to VipOpenActivity. After a return from there, the next onResume loads the status again.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

/**
 * The privilege membership: whether the user has it and until when, its privileges, and the way
 * to open or renew it.
 */
public class VipCenterActivity extends BaseActivity implements VipCenterInterface {

    private VipCenterPresenter presenter;
    private VipCenterAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.vip_center_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.vip_center_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening or renewing happens on VipOpenActivity; the status here refreshes when
                // this screen resumes.
                startActivity(VipOpenActivity.createIntent(VipCenterActivity.this));
            }
        });
        presenter = new VipCenterPresenter(this);
        adapter = new VipCenterAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.vip_center_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** Read again each time the screen shows, so a membership just bought is shown. */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getPrivilegeSelUserVipStatus();
    }

    @Override
    public void showPrivilegeSelUserVipStatus(VipBean vipBean) {
        VipInfo info = vipBean.getUserInfo();
        TextView status = (TextView) findViewById(R.id.vip_center_status);
        // Only "1" counts as a member; a missing user info or any other value shows the not-member
        // text.
        if (info != null && "1".equals(info.getIs_privilege_vip())) {
            // The end time is placed into the vip_until string as it came from the server.
            status.setText(getString(R.string.vip_until, info.getEndtime()));
        } else {
            status.setText(R.string.vip_none);
        }
        // Each answer replaces the whole list of privileges.
        adapter.updateItems(vipBean.getVip_content());
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's pending requests before the screen goes.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
