/*
 * Shows a pull-to-refresh list of pk cards. initViews wires the views, a CirclePkAdapter and a
 * CircleFragmentNewPresenter, then starts the first load with getLiveData("3"). It maps
 * pull-to-refresh to another getLiveData("3") and load-more to appendLiveData("3"). The presenter
 * answers through the CircleFragmentNewInterface callbacks: getLiveData replaces the list or shows
 * an empty image, appendLiveData adds items, and showLoadingComplete ends the pull indicator.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CirclePkFragment extends BaseFragment implements CircleFragmentNewInterface {
    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private CirclePkAdapter adapter;
    private CircleFragmentNewPresenter presenter;
    private ImageView mImage_bj;

    public static CirclePkFragment newInstance() {
        return new CirclePkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_cricle;
    }

    @Override
    protected void initViews(View view) {
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mRecyclerView = $(view, R.id.circle_recycler);
        mImage_bj = $(view, R.id.image_bj);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter and recycler are assigned before the presenter is created and asked for
        // data, because its callbacks use both.
        adapter = new CirclePkAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        presenter = new CircleFragmentNewPresenter(this);
        presenter.getLiveData("3");

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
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
                presenter.appendLiveData("3");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getLiveData("3");
            }
        });
    }

    @Override
    public void getLiveData(List<HotAnchorSummary> data) {
        // A null or empty result shows image_bj and hides the list without clearing the adapter,
        // so earlier items remain in it.
        if (data != null && data.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.updateItems(data);
        }else{
            mImage_bj.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendLiveData(List<HotAnchorSummary> data) {
        adapter.addItems(data);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        ptrFrameLayout.refreshComplete();
    }
}
