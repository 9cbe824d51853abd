/*
 * Shows one ranking list for a given type inside a pull-to-refresh RecyclerView, requested through
 * RankingPresenter.getServerOrderRanking with the logged-in user's id. The income and sales host
 * fragments create it with types "1" to "6". The page counter and loading flag are shared between
 * the pull handlers and the callbacks. A pull while loading is dropped, pull-down reloads page 1
 * and pull-up requests the next page. showLoadingComplete clears the flag and closes the pull
 * indicator, and onDestroy tells the presenter to drop its tasks.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.util.View.TablayoutFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 大蛮 排行榜 Fragment
 */
public class Fragment_BigmanRanking extends TablayoutFragment  implements RankingInterface {

    private RecyclerView recyclerView;
    private RankingBigmanAdapter mAdapter;
    private RelativeLayout rlWatermark;
    private static final String ARG_TYPE = "type";

    private RankingPresenter mPresenter;
    private String type;

    private PtrFrameLayout ptrFrameLayout;
    /**
     * 1-based number of the last requested page; showData(List) checks it to decide between
     * replacing and appending.
     */
    private int page = 1;
    private boolean loading;

    /**
     * Login info read once in initViews; every request passes its user id, so it must be present
     * before the first request.
     */
    private LoginInfo info;

    public static Fragment_BigmanRanking newInstance(String type) {
        Fragment_BigmanRanking fragment = new Fragment_BigmanRanking();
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
        info= LocalDataManager.getInstance().getLoginInfo();
        loading = true;
        // First request for page 1; loading is set just before it so a pull cannot duplicate it.
        mPresenter.getServerOrderRanking(page + "",type, info.getUserId());

        rlWatermark= (RelativeLayout) $(view, R.id.rl_watermark);
        recyclerView = (RecyclerView) $(view, R.id.day_list_recycler);
        // The adapter receives the same type string as the requests, so each instance serves one
        // ranking kind.
        mAdapter = new RankingBigmanAdapter(getActivity(), type);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.day_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Another request is running: end the gesture and keep page as it is.
                if (loading) {
                    frame.refreshComplete();
                    return;
                }
                loading = true;
                // Page rises before the request, for example from 1 to 2, so showData(List)
                // appends the reply.
                page++;
                mPresenter.getServerOrderRanking(page + "", type, info.getUserId());

                // Closes the indicator after 200 ms even if no reply has come; showLoadingComplete
                // closes it again when loading ends.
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
                // Back to page 1 so the next showData(List) replaces the rows.
                page = 1;
                mPresenter.getServerOrderRanking(page + "", type, info.getUserId());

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
        loading = false;
        // Closing the frame here as well ends the pull indicator when loading finishes, whether
        // that is before or after the 200 ms timer.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the presenter to drop its pending tasks once the fragment is destroyed.
        mPresenter.unsubscribeTasks();
    }

    @Override
    public void showData(RankingListbean<Rankingbean> data) {
        // Adds rows to the end; a null or empty list is ignored.
        if (data.getList() != null && data.getList().size() != 0) {
            mAdapter.appendData(data.getList());
        }
    }

    @Override
    public void showRefreshData(RankingListbean<Rankingbean> data) {

        // Replaces all rows; a null or empty list leaves the old rows shown.
        if (data.getList() != null && data.getList().size() != 0) {
            mAdapter.update(data.getList());
        }
    }
    @Override
    public void guildRanking(List<GuildRankingBean> data) {


    }

    @Override
    public String getFragmentTitle() {
        String Title = "";

        // Types "1" and "4" are daily, "2" and "5" weekly; anything else, such as "3" or "6", gets
        // the overall title.
        if ("1".equals(type) || "4".equals(type)) {
            Title = "日榜";
        } else if ("2".equals(type) || "5".equals(type)) {
            Title = "周榜";
        } else {
            Title = "总榜";
        }
        return Title;
    }

    @Override
    public void showData(List<Rankingbean> list) {

        if (list != null && list.size() > 0) {
            if (page == 1) {
                mAdapter.update(list);
            } else {
                mAdapter.appendData(list);
            }
        }

    }
}
