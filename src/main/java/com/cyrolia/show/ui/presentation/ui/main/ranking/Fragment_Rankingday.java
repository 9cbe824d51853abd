/*
 * Shows one paged ranking list, with a type code taken from its arguments, inside a
 * pull-to-refresh frame over a RecyclerView. initViews reads the type and login info, asks
 * RankingPresenter for page 1 and wires the pull handlers: pull-down resets page to 1, pull-up
 * advances it, and both go through getData with the login token. Results come back through the
 * RankingInterface callbacks, where page 1 replaces the adapter rows and later pages are appended.
 * The loading flag links the request side to the callbacks, being raised before each request and
 * cleared in showData or showLoadingComplete.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.util.View.TablayoutFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class Fragment_Rankingday extends TablayoutFragment implements RankingInterface {

    private static final String ARG_TYPE = "type";
    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private RankingAdapter mAdapter;
    private RankingPresenter mPresenter;
    private String type;
    /**
     * Page number sent with the next request; starts at 1 and is reset to 1 on every refresh.
     */
    private int page = 1;
    private LoginInfo info;
    // True while a page request is outstanding, so refresh and load-more cannot overlap.
    private boolean loading;

    public static Fragment_Rankingday newInstance(String type) {
        Fragment_Rankingday fragment = new Fragment_Rankingday();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rankingday;
    }

    @Override
    protected void initViews(View view) {
        type = getArguments().getString(ARG_TYPE);
        mPresenter = new RankingPresenter(this);
        info = LocalDataManager.getInstance().getLoginInfo();
        // Raised before the first request so a pull made before page 1 returns is turned away by
        // the handlers below.
        loading = true;
        mPresenter.getData(info.getToken(), page + "", type, "");
        recyclerView = (RecyclerView) $(view, R.id.day_list_recycler);
        mAdapter = new RankingAdapter(getActivity(), type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.day_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Hands the RecyclerView, not the frame's content view, to the default edge check,
                // so pull-up is offered only when the list itself is scrolled to its end.
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {

                // A pull while a request is out only closes the indicator; page is left untouched,
                // so the pending response is still read against the right page.
                if (loading) {
                    frame.refreshComplete();
                    return;
                }
                loading = true;
                page++;
                mPresenter.getData(info.getToken(), page + "", type, "");
                // The indicator is closed after 200 ms whether or not the data has arrived;
                // showLoadingComplete closes it again when the request ends.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                if (loading) {
                    frame.refreshComplete();
                    return;
                }
                loading = true;
                // Resetting to 1 makes the next showData call update rather than append, for
                // example after pages 1 to 3 were shown, the list is replaced by fresh page-1
                // rows.
                page = 1;

                mPresenter.getData(info.getToken(), page + "", type, "");
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);

            }
        });

    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Clearing the flag here as well as in showData lets a request that ends without
        // delivering a list still unlock later pulls.
        loading = false;
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's tasks along with the fragment that would receive their results.
        mPresenter.unsubscribeTasks();
    }

    @Override
    public void showData(RankingListbean<Rankingbean> data) {
        // This callback and showRefreshData ignore null or empty lists and touch neither page nor
        // loading.
        if (data.getList() != null && data.getList().size() != 0)
            mAdapter.appendData(data.getList());
    }

    @Override
    public void showRefreshData(RankingListbean<Rankingbean> data) {
        if (data.getList() != null && data.getList().size() != 0)
            mAdapter.update(data.getList());
    }

    @Override
    public String getFragmentTitle() {
        // Codes from both screens share titles: "1" and "4" give 日榜, "2" and "5" give 周榜, and any
        // other code, "3" and "6" included, gives 总榜.
        if ("1".equals(type) || "4".equals(type)) {
            return "日榜";
        } else if ("2".equals(type) || "5".equals(type)) {
            return "周榜";
        } else {
            return "总榜";
        }
    }

    @Override
    public void showData(List<Rankingbean> list) {
        // An empty or null list still clears the flag but leaves rows and page as they are, so
        // after an empty page 3 the next pull-up asks for page 4.
        loading = false;
        if (list != null && list.size() > 0) {
            // page cannot change while a request is out, so it is this response's page: 1 replaces
            // the rows, a later page appends.
            if (page == 1) {
                mAdapter.update(list);
            } else {
                mAdapter.appendData(list);
            }
        }
    }

    /**
     * Guild results are handled by GuildIncomeFragment; this list ignores them.
     */
    @Override
    public void guildRanking(List<GuildRankingBean> list) {

    }
}
