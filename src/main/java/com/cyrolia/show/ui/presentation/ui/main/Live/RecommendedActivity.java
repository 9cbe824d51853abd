/*
 * Lists recommended anchors in a two-column XRecyclerView grid, asking AnchorManager for PAGE_SIZE
 * at a time. Refresh loads page 1, and load-more loads the page after the last one that loaded.
 * Page 1 replaces the grid, or shows the empty view when it has nothing, while later pages are
 * appended. Requests are held in subscriptions until onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The recommended anchors (the home page's "recommended" row), ten a page.
 */
public class RecommendedActivity extends BaseActivity implements RecmommendedInterface {

    /**
     * Sent as text with every request.
     */
    private static final String PAGE_SIZE = "10";

    private final AnchorManager anchorManager = new AnchorManager();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private RecommendedAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * The last page that loaded; onLoadMore asks for one more, so after pages 1 and 2 it asks for
     * 3.
     */
    private int page;

    public static Intent createIntent(Context context) {
        return new Intent(context, RecommendedActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.recommended_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new RecommendedAdapter(this);
        recyclerView = (XRecyclerView) findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadMore() {
                load(page + 1);
            }
        });
        load(1);
    }

    private void load(final int wanted) {
        subscriptions.add(anchorManager.loadRecommendAnchors(PAGE_SIZE, wanted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        // Set only on success, so a failed load-more is retried with the same
                        // number; a refresh brings it back to 1.
                        page = wanted;
                        List<HotAnchorSummary> list = response.getData();
                        // Only page 1 can show the empty view; an empty later page goes to
                        // appendData.
                        if (wanted == 1 && (list == null || list.isEmpty())) {
                            showEmptyResult();
                        } else if (wanted == 1) {
                            showData(list);
                        } else {
                            appendData(list);
                        }
                    }
                }));
    }

    @Override
    public void showData(List<HotAnchorSummary> datas) {
        findViewById(R.id.tv_empty).setVisibility(View.GONE);
        // The adapter gets its own copy of the list.
        adapter.update(new ArrayList<>(datas));
    }

    @Override
    public void showEmptyResult() {
        // Clearing the adapter keeps rows from an earlier load from showing under the empty view.
        adapter.update(new ArrayList<HotAnchorSummary>());
        findViewById(R.id.tv_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void appendData(List<HotAnchorSummary> datas) {
        adapter.appendData(datas);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Both indicators end, since this one callback serves both refresh and load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        // Stops results from arriving after the activity is gone.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
