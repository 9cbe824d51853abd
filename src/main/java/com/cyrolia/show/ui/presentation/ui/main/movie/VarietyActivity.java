/*
 * Lists the titles of one category in a three-column grid with pull-to-refresh and load-more. The
 * category id and title come from the intent. onCreate builds the list through the overridable
 * setUpList hook and wires the refresh and load-more gestures to the presenter's first and next
 * page. The presenter answers through showData, addData and showLoadingComplete. NetworkActivity
 * reuses all of this with its own list.
 */
package com.cyrolia.show.ui.presentation.ui.main.movie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * All the titles of one variety category, a page at a time, under the category's name.
 */
public class VarietyActivity extends BaseActivity implements VarietyInterface {

    /**
     * Protected so that NetworkActivity's createIntent writes the same keys this onCreate reads.
     */
    protected static final String EXTRA_CID = "cid";
    protected static final String EXTRA_TITLE = "title";

    private VarietyPresenter presenter;
    private VarietyAdapter adapter;
    protected XRecyclerView recyclerView;
    /**
     * The category every page request is made for. A missing extra leaves it null, and null is
     * passed to the presenter as it is.
     */
    private String cid;

    public static Intent createIntent(Context context, String cid, String title) {
        return new Intent(context, VarietyActivity.class).putExtra(EXTRA_CID, cid).putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        cid = getIntent().getStringExtra(EXTRA_CID);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new VarietyPresenter(this);
        recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        // The list must be set up before the loading listener and the first request, because
        // answers go to the adapter created here.
        setUpList();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over from the first page, and its result replaces the
                // list through showData.
                presenter.loadMovieFirstPage(cid);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMovieNextPage(cid);
            }
        });
        // The first page is loaded once on creation; later loads come only from the refresh and
        // load-more gestures.
        presenter.loadMovieFirstPage(cid);
    }

    /**
     * Subclasses override this hook to set their own layout manager and adapter.
     */
    protected void setUpList() {
        adapter = new VarietyAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showData(List<MovieInfo> datas) {
        // Hands the adapter a copy of the page, so the adapter never shares the presenter's list;
        // null becomes an empty list.
        adapter.update(datas == null ? new ArrayList<MovieInfo>() : new ArrayList<>(datas));
        showEmpty(datas == null || datas.isEmpty());
    }

    @Override
    public void addData(List<MovieInfo> datas) {
        // Later pages are added after the rows already shown.
        adapter.appendData(datas);
    }

    protected void showEmpty(boolean empty) {
        findViewById(R.id.tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's requests before the views go away.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
