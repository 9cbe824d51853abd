/*
 * Shows the tipping screen for one title, identified by the vid from the intent, as a list drawn
 * by LargessAdapter. loadLargess fetches the data, and showInfo feeds the same bean to the adapter
 * as two rows. A tip chosen in the adapter is sent with the user id and the vid. On success a
 * toast shows the returned text and the data is loaded again, so the panel and the ranking show
 * the new totals.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Arrays;

/**
 * Tipping a title: the amounts to choose and the tip button on top, then the ranking of the users
 * who tipped it. A tip takes the beans from the user's balance; the panel then reloads.
 */
public class LargessActivity extends BaseActivity implements LargessInterface {

    private static final String EXTRA_VID = "vid";

    private LargessAnchorPresenter presenter;
    private LargessAdapter adapter;
    private String vid;

    public static Intent createIntent(Context context, String vid) {
        return new Intent(context, LargessActivity.class).putExtra(EXTRA_VID, vid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        vid = getIntent().getStringExtra(EXTRA_VID);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.vod_largess);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new LargessAnchorPresenter(this);
        adapter = new LargessAdapter(this);
        // The adapter passes the chosen amount as a string, and it is forwarded unchanged.
        adapter.LargessAdapterClickLitener(new LargessAdapter.LargessOnClickInterface() {
            @Override
            public void Coinbalance1Click(String Coinbalance) {
                // The user id is read from the stored login at the moment of the tap.
                presenter.sendCoinbalance(Coinbalance, LocalDataManager.getInstance().getLoginInfo().getUserId(), vid);
            }
        });
        XRecyclerView recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
        presenter.loadLargess(vid);
    }

    /** The same bean feeds the top panel (position 0) and the ranking below it. */
    @Override
    public void showInfo(BaseResponse<LargessAnchorBean> data) {
        // A response without data leaves the list as it was.
        if (data.getData() != null) {
            // The list gets two entries that point to the same bean, so both rows always come from
            // a single response.
            adapter.updateItems(Arrays.asList(data.getData(), data.getData()));
        }
    }

    @Override
    public void getCoinbalanceSuccess(String coinbalance) {
        // The string from the presenter is shown as it is, then a reload picks up the new balance
        // and ranking.
        toastShort(coinbalance);
        presenter.loadLargess(vid);
    }

    @Override
    public void getCoinbalancefail(String data) {
        toastShort(data);
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
