/*
 * Shows one paged guild ranking list, keyed by a type code from its arguments, in a
 * pull-to-refresh frame over a RecyclerView. initViews asks RankingPresenter.guildRankingList for
 * page 1, and the pull handlers request page 1 again on pull-down or the next page on pull-up.
 * Replies arrive through guildRanking, where page 1 replaces the GuildRankingAdapter rows and
 * later pages are appended; the other RankingInterface callbacks do nothing here. A loading flag,
 * raised before each request and cleared in guildRanking or showLoadingComplete, keeps a second
 * request from starting while one is out.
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

public class GuildIncomeFragment extends TablayoutFragment implements RankingInterface {

    private static final String ARG_TYPE = "type";
    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView recyclerView;
    private GuildRankingAdapter mAdapter;
    private RankingPresenter mPresenter;
    private String type;
    /**
     * Page sent with the next guildRankingList call; guildRanking compares it to 1 to choose
     * between replacing and appending.
     */
    private int page = 1;
    private boolean loading;
    private LoginInfo info;

    public GuildIncomeFragment() {
    }

    public static GuildIncomeFragment newInstance(String type) {
        GuildIncomeFragment fragment = new GuildIncomeFragment();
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
        // Set before the first request so early pulls cannot start a second one alongside page 1.
        loading = true;
        mPresenter.guildRankingList(type,String.valueOf(page));
        recyclerView = (RecyclerView) $(view, R.id.day_list_recycler);
        mAdapter = new GuildRankingAdapter(getActivity(), type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.day_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passing the RecyclerView makes the default check test the list's own scroll edge
                // instead of the frame's content view.
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Unlike the income list, a pull made while loading does not return early; it
                // skips the request but still falls through to the delayed close below.
                if (!loading) {
                    loading = true;
                    page++;
                    mPresenter.guildRankingList(type, String.valueOf(page));
                }
                // Every pull, with or without a request, closes its indicator after 200 ms;
                // showLoadingComplete also closes it when a request ends.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                if (!loading) {
                    loading = true;
                    // With page back at 1, the reply to this request replaces all rows, for
                    // example after pages 1 and 2 were appended.
                    page = 1;
                    mPresenter.guildRankingList(type, String.valueOf(page));
                }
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
        // Clears the flag for requests that finish without reaching guildRanking, so later pulls
        // are not blocked.
        loading = false;
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribeTasks();
    }

    /**
     * These three list callbacks belong to the income ranking flow; this fragment only uses
     * guildRanking.
     */
    @Override
    public void showData(RankingListbean<Rankingbean> data) {

    }

    @Override
    public void showRefreshData(RankingListbean<Rankingbean> data) {

    }

    @Override
    public String getFragmentTitle() {
        // Fragment_Guild passes "1", "2" and "3", which give 日榜, 周榜 and, by the else branch, 总榜.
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

    }

    @Override
    public void guildRanking(List<GuildRankingBean> list) {
        // The flag is cleared even for a null or empty reply, which leaves rows unchanged and page
        // at its advanced value, so the next pull-up requests the page after it.
        loading = false;
        if (list != null && list.size() > 0) {
            if (page == 1) {
                mAdapter.update(list);
            } else {
                mAdapter.appendData(list);
            }
        }
    }
}
