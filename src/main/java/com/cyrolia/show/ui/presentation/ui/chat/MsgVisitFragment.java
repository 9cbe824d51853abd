/*
 * Shows a paged visitor list with pull to refresh for the user id passed in the fragment
 * arguments. initViews reads the id, creates the presenter and starts the first query, then sets
 * up the RecyclerView and the pull handler. The presenter answers through the
 * VisitiongListInterface callbacks, which replace the list on refresh, append to it on load more,
 * and end the pull animation. visitList is the one list handed to the adapter, so both paths
 * change it before calling update.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListAdapter;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListInterface;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VisitiongListPresenter;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgVisitFragment extends BaseFragment implements VisitiongListInterface{

    private PtrFrameLayout ptr_layout;
    private VisitiongListAdapter mOtherVisitAdapter;
    private VisitiongListPresenter mPresenter;
    private String mTargetId;

    private RecyclerView mRecyclerView;

    /**
     * Shared by both result callbacks: cleared on refresh, appended to on load more.
     */
    private List<VisitiongBean.Visitiongbean> visitList = new ArrayList<>();//默认数据为空

    public MsgVisitFragment() {
    }

    /**
     * 获取当前页实例
     */
    public static MsgVisitFragment newInstance(String uid) {
        MsgVisitFragment fragment = new MsgVisitFragment();

        Bundle mBundle = new Bundle();
        // The id is stored under the key "uid" in the arguments, which keeps it when Android
        // re-creates the fragment; initViews reads the same key.
        mBundle.putString("uid", uid);

        fragment.setArguments(mBundle);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_visit;
    }

    @Override
    protected void initViews(View view) {
        mTargetId = getArguments().getString("uid");
        mRecyclerView = $(view, R.id.item_recyclerview);
        ptr_layout = $(view,R.id.ptr_layout);

        mPresenter = new VisitiongListPresenter(this);
        // No initial query is made when no uid was supplied in the arguments.
        if (mTargetId != null) {
            mPresenter.queryVisitionglist(mTargetId);
        }

        mOtherVisitAdapter = new VisitiongListAdapter(getActivity());
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mOtherVisitAdapter == null ? mOtherVisitAdapter = new VisitiongListAdapter(getActivity()) : mOtherVisitAdapter);

        BasePtr.setPagedPtrStyle(ptr_layout);
        // Both checks test mRecyclerView instead of the content view passed in, so refresh and
        // load more start only when the list itself is at its top or bottom.
        ptr_layout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The results come back through the getMoreVisitList callback, which appends them.
                mPresenter.getMoreVisitList(mTargetId);//加载更多 刷新逻辑
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.queryVisitionglist(mTargetId);
            }
        });
    }


    @Override
    public void showLoadingComplete() {
        // Stops the refresh or load-more indicator when the presenter reports that loading has
        // finished.
        ptr_layout.refreshComplete();
    }

    @Override
    public void showGuildApplyRecord(List<VisitUserBean> visitUserBeans) {

    }

    @Override
    public void showVisitongkList(VisitiongBean data) {
        // Clearing first makes a refresh replace the list: 20 shown items plus a 15-item response
        // leaves 15.
        visitList.clear();
        visitList.addAll(data.getVisit());
        mOtherVisitAdapter.update(visitList);
        ptr_layout.refreshComplete();
    }

    @Override
    public void getMoreVisitList(VisitiongBean data) {
        // Appends without clearing, so 20 shown items plus a 15-item page gives 35.
        visitList.addAll(data.getVisit());

        mOtherVisitAdapter.update(visitList);

        ptr_layout.refreshComplete();
    }
}
