/*
 * Works through one presenter and two counters. A pull down loads page 1, and a pull up loads page
 * + 1. load stores the page in requested before asking the presenter. showAttentionAnchorList uses
 * requested to decide between replacing and appending, and moves page forward only when rows came
 * back. The other IMe callbacks are left empty because this screen uses only the list.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 我的关注: the anchors the user follows, three to a row, a page at a time; a live one opens its
 * room, the others their page.
 */
public class AttentionAnchorActivity extends BaseActivity implements IMe {

    private MePresenter presenter;
    private AttentionAnchorAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    /**
     * The last page shown, and the page asked for last.
     */
    private int page;
    private int requested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.attention_anchor_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        // Three anchors to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AttentionAnchorAdapter(this);
        recyclerView.setAdapter(adapter);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: with page 2 shown, a pull up asks for 3. If 3 comes back empty, page
                // stays 2, so the next pull up asks for 3 again.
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
        presenter = new MePresenter(this);
        load(1);
    }

    private void load(int pageToLoad) {
        // Set before the request so the reply can tell a first page from a later one.
        requested = pageToLoad;
        presenter.getAttentionLiveList(pageToLoad);
    }

    /**
     * A page arrived: the first replaces the list, a later one is added if it holds any.
     */
    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> data) {
        ptrFrameLayout.refreshComplete();
        // A first-page reply replaces the rows, whether it came from a refresh or from onCreate.
        if (requested == 1) {
            adapter.updateItems(data);
            // The empty text is updated only on the first page; appending never hides or shows it.
            tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        } else {
            adapter.addItems(data);
        }
        if (data != null && !data.isEmpty()) {
            // Example: requested 3 with 12 rows sets page to 3, while a null or empty reply keeps
            // the previous page.
            page = requested;
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // The pull header is also released on this path, not only when a list arrives.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity data) {
    }

    @Override
    public void getTopUserInfoCallBack(UserInfo data) {
    }

    @Override
    public void showInfo(UserInfo info) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
    }

    @Override
    public void showplayback(PlayBackBean data) {
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests so no reply reaches this screen after it is destroyed.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
