/*
 * Has no presenter. It calls AnchorManager and MeFragmentManager itself and collects the list
 * requests and the follow toggles in one CompositeSubscription, which onDestroy unsubscribes.
 * Paging matches the followed-anchor list: load stores requested, show replaces the rows on page 1
 * or appends them otherwise, and page moves forward only on a non-empty reply. A row's button
 * sends silFollow and leaves the list as it is.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.MeFragmentManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 悄悄关注: the users the user follows without their knowing, a page at a time; a row's button
 * ends or renews the quiet follow.
 */
public class QiaoqiaoFollowActivity extends BaseActivity {

    /**
     * Holds every request this screen starts, so one unsubscribe in onDestroy cancels them all.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private QiaoqiaoFollowAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private TextView tvEmpty;
    /**
     * The last page that returned rows; a pull up asks for the one after it.
     */
    private int page;
    /**
     * The page asked for last, read by show to choose between replacing and appending.
     */
    private int requested;

    public static Intent createIntent(Context context) {
        return new Intent(context, QiaoqiaoFollowActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.qiaoqiao_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QiaoqiaoFollowAdapter(this);
        // The login info reaches the adapter before any rows do.
        adapter.updateInfo(LocalDataManager.getInstance().getLoginInfo());
        adapter.setOnItemClickLitener(new QiaoqiaoFollowAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int type, String uid) {
                // 1 ends the quiet follow, 0 follows quietly again
                subscriptions.add(new MeFragmentManager().silFollow(uid, type == 1 ? "2" : "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse<Object>>(QiaoqiaoFollowActivity.this) {
                            // Nothing happens on success: the list is not reloaded, so the row
                            // shows whatever state the adapter gave it.
                            @Override
                            public void onSuccess(BaseResponse<Object> response) {
                            }
                        }));
            }
        });
        recyclerView.setAdapter(adapter);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with page 2 shown, this asks for 3. An empty page 3 keeps page at 2, so
                // the next pull asks for 3 again.
                load(page + 1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The recycler's scroll position, not the content view passed in, decides whether
                // a pull may start.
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
        // Set before the request so show can tell a first page from a later one.
        requested = pageToLoad;
        // The request runs on io and the reply comes back on the main thread, where show touches
        // the views.
        subscriptions.add(new AnchorManager().getAnchorQqFollow(pageToLoad)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<AnchorSummary>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<AnchorSummary>> response) {
                        show(response.getData());
                    }
                }));
    }

    private void show(List<AnchorSummary> list) {
        ptrFrameLayout.refreshComplete();
        if (requested == 1) {
            adapter.updateItems(list);
            // The empty text is updated only on a first page.
            tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            adapter.addItems(list);
        }
        // Example: requested 4 with rows sets page to 4, while a null or empty list keeps the
        // previous page.
        if (list != null && !list.isEmpty()) {
            page = requested;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // The pull header is released here too, not only in show.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Cancels every pending list and follow request before the activity goes.
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
