/*
 * Shows the followed anchors in an XRecyclerView backed by FollowedAnchorPresenter. The presenter
 * loads pages for the user id read once at creation and answers through showData, playbacklist or
 * appendData. Pulling to refresh asks for the first page again; scrolling to the end asks for the
 * next page.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchors the user follows, live first, a page at a time (the home page's "followed" row).
 */
public class FollowedAnchorActivity extends BaseActivity implements FollowedAnchorInterface {

    private FollowedAnchorPresenter presenter;
    private FollowedAnchorAdapter adapter;
    private XRecyclerView recyclerView;
    private String uid;

    public static Intent createIntent(Context context) {
        return new Intent(context, FollowedAnchorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.followed_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here and reused for every page request.
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new FollowedAnchorPresenter(this);
        adapter = new FollowedAnchorAdapter(this);
        recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.loadFirstPage(uid);
            }

            @Override
            public void onLoadMore() {
                presenter.loadNextPage(uid);
            }
        });
        presenter.loadFirstPage(uid);
    }

    @Override
    public void playbacklist(List<HotAnchorSummary> playbackSets) {
        // Handled like showData: the whole list is replaced.
        showData(playbackSets);
    }

    @Override
    public void showData(List<HotAnchorSummary> list) {
        // A null list becomes an empty one, which clears the rows and shows the empty view.
        adapter.setPlaybacklist(list == null ? new ArrayList<HotAnchorSummary>() : list);
        // The empty view follows the adapter's count after the update, so it hides again when rows
        // arrive on a later refresh.
        findViewById(R.id.tv_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendData(List<HotAnchorSummary> summaries) {
        // The load-more footer is stopped before the new rows are added.
        recyclerView.loadMoreComplete();
        adapter.appendData(summaries);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Both indicators are ended, as this call doesn't say whether a refresh or a load-more has
        // finished.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's pending requests before the activity goes.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
