/*
 * Shows a pull-to-refresh list of live rooms for category "2", with a background image in place of
 * the list when nothing comes back. initViews wires the recycler, adapter and presenter and
 * requests the first page at once. Pull-down calls getLiveData on the presenter, and pull-up calls
 * appendLiveData. Results arrive through the CircleFragmentNewInterface callbacks: getLiveData
 * replaces the list or shows the empty image, appendLiveData adds a page, and showLoadingComplete
 * ends the pull animation.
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

public class CircleYuelaoFragment extends BaseFragment implements CircleFragmentNewInterface {

    private CircleYuelaoAdapter adapter;
    private RecyclerView mRecyclerView;
    private MyPtrFrameLayout ptrFrameLayout;
    private CircleFragmentNewPresenter presenter;
    private ImageView mImage_bj;

    public static CircleYuelaoFragment newInstance() {
        return new CircleYuelaoFragment();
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
        adapter = new CircleYuelaoAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // The presenter gets this fragment as its view interface. The first load starts here,
        // before the pull handler is attached.
        presenter = new CircleFragmentNewPresenter(this);
        presenter.getLiveData("2");
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The recycler, not the content view the frame passes in, decides whether the list
                // sits at an edge. Pulls therefore start only at the list's top or bottom.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Uses the same category string as the first load and refresh.
                presenter.appendLiveData("2");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getLiveData("2");
            }
        });
    }

    @Override
    public void getLiveData(List<HotAnchorSummary> list) {
        // A null or empty result hides the list and shows the background image. The adapter's old
        // items are kept, only hidden.
        if (list != null && list.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            adapter.updateItems(list);
        } else {
            mImage_bj.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void appendLiveData(List<HotAnchorSummary> list) {
        // The page goes straight to the adapter without the empty checks used by getLiveData, and
        // the empty-state image is not touched.
        adapter.addItems(list);
    }

    @Override
    public void showLoadingComplete() {
        // Runs the base behaviour first, then ends whichever pull animation is running. Without
        // refreshComplete, the header or footer would stay shown.
        super.showLoadingComplete();
        ptrFrameLayout.refreshComplete();
    }
}
