/*
 * Shows one paged ranking list in a pull-to-refresh RecyclerView for the uid and type read from
 * the fragment arguments. RankingPresenter fetches each page. The page counter and loading flag
 * are shared between the pull handlers and the data callback. A pull while a request is in flight
 * is dropped, pull-down goes back to page 1, and pull-up asks for the next page. showData then
 * replaces the adapter rows for page 1 and appends them for later pages.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.util.View.TablayoutFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 粉丝贡献 fragment
 */

public class FansContributionFragment extends TablayoutFragment  implements RankingInterface{
    private RecyclerView mRecyclerView;
    private RankingPresenter mPresenter;
    /**
     * 1-based number of the last requested page; showData reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * True from the moment a request is sent until showLoadingComplete; guards against overlapping
     * requests.
     */
    private boolean loading;
    private  String type;
    private String uid;
    private PtrFrameLayout ptrFrameLayout;
    private RankingAdapter rankingAdapter;

    /**
     * The arguments bundle carries uid and type so they survive fragment re-creation; initViews
     * reads them back under the same keys.
     */
    public static FansContributionFragment newInstance(String uid, String type) {
        FansContributionFragment fragment = new FansContributionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_contribution;
    }


    @Override
    protected void initViews(View view) {

        uid = getArguments().getString("uid");
        type = getArguments().getString("type");
        mPresenter = new RankingPresenter(this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        rankingAdapter = new RankingAdapter(getActivity(),"7");
        mRecyclerView.setAdapter(rankingAdapter);

        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The scroll check is made on the RecyclerView rather than on the content view
                // passed in, so load-more depends on the list's own scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // A request is still running: end the pull gesture at once, send nothing and leave
                // page unchanged.
                if (loading) {
                    frame.refreshComplete();
                    return;
                }
                loading = true;
                // Page is raised before the call, so after two load-mores the request asks for
                // page "3" and showData appends.
                page++;
                mPresenter.getRankingBean(page + "", uid, type);

                // The pull indicator closes after 200 ms whether or not the reply has arrived;
                // loading is cleared separately by showLoadingComplete.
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
                // Resetting to 1 makes the next showData replace the rows instead of appending.
                page = 1;
                mPresenter.getRankingBean(page + "", uid, type);

                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        frame.refreshComplete();
                    }
                }, 200);

            }
        });
        // The first load uses page 1 and sets loading, so an early pull cannot send a duplicate
        // request.
        loading = true;
        mPresenter.getRankingBean(page + "", uid, type);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        loading = false;
    }

    @Override
    public void showData(RankingListbean<Rankingbean> data) {

    }

    @Override
    public void showRefreshData(RankingListbean<Rankingbean> data) {

    }

    @Override
    public void showData(List<Rankingbean> list) {
        // A null or empty list changes nothing, so the adapter keeps its old rows.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                rankingAdapter.update(list);
            } else {
                rankingAdapter.appendData(list);
            }
        }
    }
    @Override
    public void guildRanking(List<GuildRankingBean> data) {

    }

    @Override
    public String getFragmentTitle() {
        String Title = "";

        // Type "1" or "4" gives the daily title, "2" or "5" the weekly title, and any other value,
        // including null or "3", the overall title.
        if ("1".equals(type) || "4".equals(type)) {
            Title = "日榜";
        } else if ("2".equals(type) || "5".equals(type)) {
            Title = "周榜";
        } else {
            Title = "总榜";
        }
        return Title;
    }
}
