/*
 * Builds a scrolling page of two custom views, the liked replays in likeView and the anchor pages
 * in anchorView, inside a pull frame that works in both directions. load sends two requests at
 * once: the liked list for the user and page 1. Pulling up calls loadPage for the page after the
 * last one loaded. Each page's live anchors and replays are added to anchors, and after every
 * change a copy of the whole list goes to anchorView. All requests are held in subscriptions,
 * which onDestroy ends.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorPageBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The hot anchors (the home page's "hot" row): the replays the user may like across the top, then
 * the live anchors and replays a page at a time; pulling down reloads, pulling up loads the next
 * page.
 */
public class HotanchorActivity extends BaseActivity implements HotAnchorInterface {

    private final AnchorManager anchorManager = new AnchorManager();
    /**
     * Holds every request in flight; unsubscribing it in onDestroy stops results reaching the
     * destroyed views.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Every row loaded since the last page 1, in load order; page 1 replaces it and later pages
     * add to it.
     */
    private final List<HotAnchorSummary> anchors = new ArrayList<>();
    private HotLikeItemView likeView;
    private HotAnchorItemView anchorView;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * The last page that loaded, 0 before the first success.
     */
    private int page;

    public static Intent createIntent(Context context) {
        return new Intent(context, HotanchorActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_anchor);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.hot_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout content = (LinearLayout) findViewById(R.id.hot_anchor_content);
        likeView = new HotLikeItemView(this);
        anchorView = new HotAnchorItemView(this);
        content.addView(likeView);
        content.addView(anchorView);
        final View scroll = findViewById(R.id.hot_anchor_scroll);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.base_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        // BOTH lets the frame react to a pull down (refresh) and to a pull up (load more).
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadPage(page + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The checks use the inner scroll view rather than the frame's content, so a pull
                // starts only when that scroll view is at its top or bottom.
                return super.checkCanDoLoadMore(frame, scroll, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, scroll, header);
            }
        });
        load();
    }

    private void load() {
        subscriptions.add(anchorManager.loadLoveList(LocalDataManager.getInstance().getLoginInfo().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HotAnchorSummary>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorSummary>> response) {
                        showLove(response);
                    }
                }));
        // Page 1 is asked for alongside the liked list; the two results arrive in no set order.
        loadPage(1);
    }

    private void loadPage(final int wanted) {
        subscriptions.add(anchorManager.loadHotAnchors(wanted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HotAnchorPageBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<HotAnchorPageBean> response) {
                        // page moves only when a load succeeds, so after a failed pull up the next
                        // pull asks for the same page again; a success with no data still moves
                        // it.
                        page = wanted;
                        // Page 1 replaces the rows; any other page adds to them, and a later page
                        // with null data adds nothing.
                        if (wanted == 1) {
                            showInfo(response);
                        } else if (response.getData() != null) {
                            appendData(pageItems(response.getData()));
                        }
                    }
                }));
    }

    /** The live anchors of a page, then its replays. */
    private static List<HotAnchorSummary> pageItems(HotAnchorPageBean bean) {
        // Example: a page with 3 live anchors and 2 replays gives 5 items, the live ones first; a
        // null part adds nothing.
        List<HotAnchorSummary> items = new ArrayList<>();
        if (bean.getList() != null) {
            items.addAll(bean.getList());
        }
        if (bean.getPlaybackList() != null) {
            items.addAll(bean.getPlaybackList());
        }
        return items;
    }

    @Override
    public void showLove(BaseResponse<List<HotAnchorSummary>> response) {
        List<HotAnchorSummary> love = response.getData();
        // The row hides when there is nothing to show, yet its items are still set (to an empty
        // list for null), so old replays don't linger.
        likeView.setVisibility(love == null || love.isEmpty() ? View.GONE : View.VISIBLE);
        likeView.addItems(love == null ? new ArrayList<HotAnchorSummary>() : love);
    }

    @Override
    public void showInfo(BaseResponse<HotAnchorPageBean> response) {
        // Page 1 starts the list again, so a refresh never duplicates rows; with null data the
        // list ends up empty.
        anchors.clear();
        if (response.getData() != null) {
            anchors.addAll(pageItems(response.getData()));
        }
        // A copy is handed over, so the view never holds the list this activity keeps changing.
        anchorView.addItems(new ArrayList<>(anchors));
    }

    @Override
    public void appendData(List<HotAnchorSummary> summaries) {
        anchors.addAll(summaries);
        // The whole list, not just the new rows, is passed each time: 20 rows and then a page of
        // 10 give anchorView all 30.
        anchorView.addItems(new ArrayList<>(anchors));
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also returns the pull frame to rest after either kind of pull.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
