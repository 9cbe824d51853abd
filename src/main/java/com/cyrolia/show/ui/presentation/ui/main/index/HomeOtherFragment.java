/*
 * Shows one home-page category as a two-column grid of items under a header banner, with
 * pull-to-refresh and load-more. The category id from the arguments is passed to every request
 * made through HomeOtherPredenter. Results come back on the main thread: setMovieInfo replaces the
 * items and the banner, and NextMoviePage appends items. A handler message is posted three seconds
 * after each resume and removed on pause, and the presenter's tasks are unsubscribed in onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HomeOtherFragment extends BaseFragment implements MovieInterface{

    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private HomeOtherPredenter presenter;
    private Context mContext;
    private HomeOtherAdapter adapter;
    //轮播图
    private MovieHeaderBannerView bannerView;

    private String mCid;

    /**
     * The category id goes in the arguments, so a fragment the framework restores keeps it. It is
     * read into mCid and passed unchanged to every load request.
     */
    public static HomeOtherFragment newInstance(String cid) {
        HomeOtherFragment fragment = new HomeOtherFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movie_activity;
    }

    @Override
    protected void initViews(View view) {
        // Read first because init and both pull handlers pass mCid to the presenter.
        mCid = getArguments().getString("cid");
        mContext = getActivity();
        handler = new HomeFragmentHandler();
        handler.setOtherMovieContext(this);
        bannerView = new MovieHeaderBannerView(mContext);
        mRecyclerView = $(view, R.id.movie_recyclerview);
        ptrFrameLayout = $(view, R.id.base_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        presenter = new HomeOtherPredenter(this);
        // init runs only after the presenter exists because it issues the first load. The adapters
        // it builds are ready before that load's result arrives, since the result is posted to the
        // main thread after initViews returns.
        init();
        // A pull down reloads page one through loadMovieInfo, and a pull up asks the presenter for
        // the next page.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadMovieInfo(mCid);
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.NextMoviePage(mCid);
            }
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The recycler view is checked instead of the frame's content view, so pull
                // actions depend on whether the list itself is scrolled to its top or bottom.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }

    protected void init() {
        presenter.loadMovieInfo(mCid);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new HomeOtherAdapter(mContext,mCid);
        // The wrapper adds the banner as a header ahead of the grid items. Change notifications
        // are therefore sent to the wrapper rather than to the inner adapter.
        packagingAdapter = new BaseWrapAdapter(adapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        packagingAdapter.addHeaderView(bannerView);
        mRecyclerView.setAdapter(packagingAdapter);
    }

    private HomeFragmentHandler handler;
    private BaseWrapAdapter packagingAdapter;
    @Override
    public void onPause() {
        super.onPause();
        // Clears the pending message while the fragment is paused; onResume posts it again.
        handler.removeMessages(SCROLL_VIEWPAGER_OTHER);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Posts message code 2 with a three-second delay on every resume.
        handler.sendEmptyMessageDelayed(SCROLL_VIEWPAGER_OTHER, 3000);
    }

    /**
     * Message code posted by onResume and removed by onPause.
     */
    public static final int SCROLL_VIEWPAGER_OTHER = 2;

    public void onPagerChange() {
        // Advances the header banner by one page.
        bannerView.showNextPage();
    }


    @Override
    public void showLoadingComplete() {
        // Only an active refresh is ended here.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void setMovieInfo(Moviebean data) {
        // An empty category list leaves the current items and banner untouched; otherwise both are
        // replaced.
        if(data.getVideoTypeData().size()>0){
            adapter.updateItems(data.getVideoTypeData());
            bannerView.setData(data.getBannerData());
            packagingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void NextMoviePage(Moviebean data) {
        if(data.getVideoTypeData().size()>0){
            // Appends the next page; an empty page changes nothing.
            adapter.addItems(data.getVideoTypeData());
            packagingAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showInfo(VipBean info) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribeTasks();
    }
    @Override
    public void ShortMovieInfo(List<MovieInfo> data) {

    }

    @Override
    public void ShortNextMoviePage(List<MovieInfo> data) {

    }

    @Override
    public void delShortVideo(int position, String url) {

    }


}
