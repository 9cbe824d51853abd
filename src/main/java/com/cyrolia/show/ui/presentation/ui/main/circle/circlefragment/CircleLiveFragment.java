/*
 * Shows the circle live tab: a two-column grid with pull-to-refresh and load-more. Its header area
 * holds a banner, auto-flipping ranking views, hot anchors and a PK mix, followed by live items
 * from CircleLiveTwoAdapter. initViews builds every view, wraps the adapter in BaseWrapAdapter
 * with the headers and starts all requests through the presenter. The presenter answers through
 * the CircleLiveFragmentInterface methods, and each fills one header or the list. A pull refresh
 * reruns every request, while load-more asks only for the next live page. The handler's
 * SCROLL_VIEWPAGER_CIRCLE message is posted on resume and removed on pause, and onPagerChange
 * advances the banner by one page.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CircleLiveBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LiveHotPkMixBean;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.cyrolia.show.ui.presentation.ui.widget.AutoVerticalView;
import com.cyrolia.show.ui.presentation.ui.widget.CircleSmallBannerView;
import com.cyrolia.show.ui.presentation.ui.widget.LiveAnchorHeadView;
import com.cyrolia.show.ui.presentation.ui.widget.LivePkMixView;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.presentation.ui.widget.RankingView;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleLiveFragment extends BaseFragment implements CircleLiveFragmentInterface {
    private RecyclerView mRecyclerView;
    private CircleLiveFragmentPresenter presenter;
    private CircleLiveTwoAdapter adapter;
    private CircleSmallBannerView circleBannerView;
    private LiveAnchorHeadView liveAnchorHeadView;
    private LivePkMixView livePkMixView;
    /**
     * There are nine ranking views in three groups: contribution, income and guild, each with day,
     * week and all. All of them are shown together inside autoVerticalView.
     */
    private RankingView viewComtributeDay, viewComtributeWeek, viewComtributeAll, viewIncomeday, viewIncomeWeek, viewIncomeAll, viewGuildday, viewGuildWeek, viewGuildAll;
    /**
     * Set through OnItemClickLitener, and called at the start of every pull refresh.
     */
    private onRefreshBeginInterface mListener;
    private MyPtrFrameLayout ptrFrameLayout;
    /**
     * Holds the header views and wraps adapter. Change notifications go through this wrapper,
     * because it is the adapter attached to mRecyclerView.
     */
    private BaseWrapAdapter packagingAdapter;
    private AutoVerticalView autoVerticalView;
    /**
     * A reused list that is rebuilt on each ranking response and passed to autoVerticalView.
     */
    private List<View> mListView;
    private HomeFragmentHandler handler;

    /**
     * onRefreshBegin calls the listener with no null check. It must therefore be set before the
     * user can pull to refresh.
     */
    public void OnItemClickLitener(onRefreshBeginInterface mOnItemClickLitener) {
        this.mListener = mOnItemClickLitener;
    }

    public static CircleLiveFragment newInstance() {
        return new CircleLiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_cricle;
    }

    @Override
    protected void initViews(View view) {
        // The handler and list are created before the views, so onPause, onResume and
        // showThreeRanking find them ready.
        mListView = new ArrayList<View>();
        handler = new HomeFragmentHandler();
        handler.setCircleContext(this);
        ptrFrameLayout = (MyPtrFrameLayout) $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mRecyclerView = (RecyclerView) $(view, R.id.circle_recycler);
        presenter = new CircleLiveFragmentPresenter(this);
        circleBannerView = new CircleSmallBannerView(getActivity());
        liveAnchorHeadView = new LiveAnchorHeadView(getActivity());
        livePkMixView = new LivePkMixView(getActivity());
        //三个排行
        viewComtributeDay = new RankingView(getActivity());
        viewComtributeWeek = new RankingView(getActivity());
        viewComtributeAll = new RankingView(getActivity());
        viewIncomeday = new RankingView(getActivity());
        viewIncomeWeek = new RankingView(getActivity());
        viewIncomeAll = new RankingView(getActivity());
        viewGuildday = new RankingView(getActivity());
        viewGuildWeek = new RankingView(getActivity());
        viewGuildAll = new RankingView(getActivity());
        // Inflated with no parent. The whole inflated view becomes the ranking header, while only
        // the AutoVerticalView inside it is kept for later use.
        View viewAutoV = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_recycler_ranking_headview, null);
        autoVerticalView = (AutoVerticalView) viewAutoV.findViewById(R.id.autoVerticalView);
        // Two columns, so each live item takes half the width.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The inner adapter holds only live items. The wrapper, which adds the headers, is what
        // the RecyclerView sees.
        adapter = new CircleLiveTwoAdapter(getActivity());
        packagingAdapter = new BaseWrapAdapter(adapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        // Headers are added in the order banner, rankings, hot anchors, PK mix, and before
        // setAdapter.
        packagingAdapter.addHeaderView(circleBannerView);
        packagingAdapter.addHeaderView(viewAutoV);//三个排行
        packagingAdapter.addHeaderView(liveAnchorHeadView);//热门主播
        packagingAdapter.addHeaderView(livePkMixView);//主播pk
        mRecyclerView.setAdapter(packagingAdapter);
        // The presenter must exist before this point, and it is created above. The five responses
        // can arrive in any order, and each one updates only its own part of the screen.
        getNetData();
        setRefresh();
    }

    /***
     * 网络请求
     */
    public void getNetData() {
        presenter.getbanner();
        presenter.getThreeRanking();
        presenter.getHotAnchor();
        presenter.getPkMixAnchor();
        presenter.getLiveData();
    }

    public void setRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // mRecyclerView is passed instead of the frame's content view, so whether
                // load-more is allowed depends on the recycler's own scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // As with load-more, pull refresh is allowed or blocked according to where
                // mRecyclerView is scrolled.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Only the live list pages. The presenter requests the page after its current one.
                presenter.appendLiveData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The listener is notified before the requests start. The pull indicator is
                // cleared later, in showLoadingComplete.
                mListener.onRefreshBegin();
                getNetData();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing SCROLL_VIEWPAGER_CIRCLE stops the delayed image switch while the fragment is
        // paused.
        handler.removeMessages(HomeFragmentHandler.SCROLL_VIEWPAGER_CIRCLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SCROLL_VIEWPAGER_CIRCLE is posted 3 s after each resume, and onPause removes it.
        handler.sendEmptyMessageDelayed(HomeFragmentHandler.SCROLL_VIEWPAGER_CIRCLE, 3 * 1000);//多久切换图片
    }

    /***
     * handler
     */
    public void onPagerChange() {
        // Advances the banner by one page.
        circleBannerView.showNextPage();
    }

    /***
     * 获取bannerdata
     **/
    @Override
    public void showBanner(List<LiveBanner> data) {
        // A null or empty banner list removes the banner header from the wrapper. Otherwise the
        // list is handed to the banner with the tag "live".
        if (data == null || data.size() == 0) {
            packagingAdapter.removeHeader(circleBannerView);
        } else {
            circleBannerView.setData(data, "live");
        }
    }

    /**
     * live
     */
    @Override
    public void getLiveData(CircleLiveBean list) {
        // Replaces the live items with the list inside the bean. The wrapper is then notified so
        // the RecyclerView redraws.
        adapter.updateItems(list.getList());//setDatalist
        packagingAdapter.notifyDataSetChanged();
    }


    /**
     * 加载更多
     */
    @Override
    public void appendLiveData(CircleLiveBean list) {
        List<CircleLiveBean> datalist = new ArrayList<>();
        datalist.add(list);
        // Appends the next page's items after the current ones, unlike getLiveData, which replaces
        // them.
        adapter.addItems(list.getList());//setDatalist
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-refresh or load-more indicator once the base handling is done.
        ptrFrameLayout.refreshComplete();
    }

    /***
     * 昨日 本周 排行
     */
    @Override
    public void showThreeRanking(RankingListBean bean) {
        // Each view gets a list and its own fixed index, from 1 to 9, in the same order the views
        // are later added.
        viewComtributeDay.setDataSource(bean.getComtribute_day_list(), 1);
        viewComtributeWeek.setDataSource(bean.getComtribute_week_list(), 2);
        viewComtributeAll.setDataSource(bean.getComtribute_all_list(), 3);
        viewIncomeday.setDataSource(bean.getIncome_day_list(), 4);
        viewIncomeWeek.setDataSource(bean.getIncome_week_list(), 5);
        viewIncomeAll.setDataSource(bean.getIncome_week_list(), 6);
        viewGuildday.setDataSource(bean.getIncome_day_list(), 7);
        viewGuildWeek.setDataSource(bean.getIncome_week_list(), 8);
        viewGuildAll.setDataSource(bean.getIncome_week_list(), 9);
        // Cleared first so that a repeat response, such as one after a refresh, passes nine views
        // rather than accumulating them.
        mListView.clear();
        //贡献排行
        mListView.add(viewComtributeDay);
        mListView.add(viewComtributeWeek);
        mListView.add(viewComtributeAll);
        //收益排行
        mListView.add(viewIncomeday);
        mListView.add(viewIncomeWeek);
        mListView.add(viewIncomeAll);
        //军团排行
        mListView.add(viewGuildday);
        mListView.add(viewGuildWeek);
        mListView.add(viewGuildAll);
        // The rebuilt list of nine is handed over on every ranking response.
        autoVerticalView.setViews(mListView);
    }

    /**
     * 获取pkmixdata
     */
    @Override
    public void getPkMixAnchor(LiveHotPkMixBean bean) {
        // The bean is passed straight to the PK mix header.
        livePkMixView.setSourceData(bean);
    }

    /**
     * Callback the host implements to learn that a pull refresh has begun.
     */
    public interface onRefreshBeginInterface {
        void onRefreshBegin();
    }

    /***
     * 开始滚动
     */
    public void startAutoVerticalFlipping() {
        // autoVerticalView is assigned only in initViews. The null check makes this a no-op if it
        // is called before the views exist.
        if (autoVerticalView != null) {
            autoVerticalView.startFlipping();//设置三个排行自动滚动
        }
    }

    /***
     * 停止滚动
     */
    public void stopAutoVerticalFlipping() {
        // Same guard as in startAutoVerticalFlipping, so stopping before initViews does nothing.
        if (autoVerticalView != null) {
            autoVerticalView.stopFlipping();
        }
    }

    /***
     * 热门主播显示
     */
    @Override
    public void hotAnchor(List<HotAnchorSummary> list) {
        // The hot-anchor list goes straight to its header view.
        liveAnchorHeadView.setSourceData(list);
    }
}
