/*
 * Shows a pull-to-refresh list of guild rankings that is paged from the server, topped by three
 * header views: a small banner, a 5dp white spacer and a vertical rotator of nine ranking panels.
 * initViews builds the views and the wrapped adapter, installs the refresh handler and starts the
 * first load. GuildPresenter does the requests, and results come back through the
 * CircleGuildInterface methods implemented here. The page field is the shared state between the
 * load calls and guildRankingList. A HomeFragmentHandler is bound to this fragment for the
 * banner's timed message.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.MemberListBean;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.cyrolia.show.ui.presentation.ui.widget.AutoVerticalView;
import com.cyrolia.show.ui.presentation.ui.widget.CircleSmallBannerView;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.presentation.ui.widget.RankingView;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuildFragment extends BaseFragment implements CircleGuildInterface{

    private MyPtrFrameLayout ptrFrameLayout;
    private CircleSmallBannerView circleBannerView;
    private RecyclerView mRecyclerView;
    private BaseWrapAdapter packagingAdapter;
    /**
     * 1-based page of the ranking list; refresh resets it to 1, load-more increments it, and
     * guildRankingList uses it to choose replace or append.
     */
    private int page = 1;
    private RankingView viewComtributeDay,viewComtributeWeek,viewComtributeAll;
    private RankingView viewIncomeday,viewIncomeWeek,viewIncomeAll;
    private RankingView viewGuildday,viewGuildWeek,viewGuildAll;
    private AutoVerticalView autoVerticalView;
    /**
     * Holds the nine ranking views in display order for autoVerticalView; it is rebuilt on each
     * showThreeRanking.
     */
    private List<View> mListView;
    private GuildPresenter guildPresenter;
    private HomeFragmentHandler handler;
    private GuildListAdapter adapter;

    private int paddingWidth;
    private int parmWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guild;
    }

    @Override
    protected void initViews(View view) {
        mListView = new ArrayList<>();
        // The handler is given this fragment. onResume queues its SCROLL_VIEWPAGER_GUILD message
        // and onPause removes it.
        handler = new HomeFragmentHandler();
        handler.setGuildContext(this);

        paddingWidth = PixelUtil.dp2px(getActivity(),4);
        // Three equal columns with four gaps: on a 1080px-wide screen at density 3, the padding is
        // 12px and the width is (1080 - 48) / 3 = 344px.
        parmWidth = (DvAppUtil.getWidth(getActivity()) -paddingWidth*4)/3;

        guildPresenter = new GuildPresenter(this);
        ptrFrameLayout = $(view,R.id.guild_list_ptr);
        mRecyclerView  = $(view,R.id.guild_recycler);

        viewComtributeDay   = new RankingView(getActivity());
        viewComtributeWeek  = new RankingView(getActivity());
        viewComtributeAll   = new RankingView(getActivity());

        viewIncomeday       = new RankingView(getActivity());
        viewIncomeWeek      = new RankingView(getActivity());
        viewIncomeAll       = new RankingView(getActivity());

        viewGuildday        = new RankingView(getActivity());
        viewGuildWeek       = new RankingView(getActivity());
        viewGuildAll        = new RankingView(getActivity());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(mLayoutManager);


        adapter = new GuildListAdapter(getActivity());

        // The wrapper puts header views before the items of GuildListAdapter, so it is the adapter
        // set on the RecyclerView and the one that is notified.
        packagingAdapter = new BaseWrapAdapter(adapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);

        View viewline = new View(getActivity());
        viewline.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PixelUtil.dp2px(getActivity(),5)));
        viewline.setBackgroundColor(Color.WHITE);

        circleBannerView = new CircleSmallBannerView(getActivity());


        // Headers appear in the order they are added: banner, spacer, then the ranking rotator.
        packagingAdapter.addHeaderView(circleBannerView);
        packagingAdapter.addHeaderView(viewline);

        // Inflated with a null parent, so the layout params on the root of this layout are not
        // applied.
        View verticalView = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_recycler_ranking_headview,null);

        autoVerticalView = (AutoVerticalView) verticalView.findViewById(R.id.autoVerticalView);

        packagingAdapter.addHeaderView(verticalView);

        // The adapter is set after all headers are added, so the first layout already includes
        // them.
        mRecyclerView.setAdapter(packagingAdapter);

        // The refresh handler is installed before the first load, so a pull during that load
        // already has a handler.
        setRefresh();

        getNetData();
    }

    /**
     * Issues the three requests: the current ranking page, the banner and the three rankings.
     * Refresh sets page to 1 before calling this, so the first page is requested.
     */
    public void getNetData()
    {

        guildPresenter.guildRankingList(String.valueOf(page));
        guildPresenter.getbanner();
        guildPresenter.getThreeRanking();
    }

    public void setRefresh()
    {
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {

                // The page is advanced before the request, so guildRankingList sees a page above 1
                // and appends.
                page++;
                guildPresenter.guildRankingList(String.valueOf(page));
                // The loading indicator is closed after a fixed 200ms, whether or not the response
                // has arrived yet.
                frame.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                getNetData();

                frame.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The scroll checks run against mRecyclerView instead of the content view the
                // library passes in, so load-more and refresh start only when the list itself is
                // at its end or top.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }
        });
    }

    @Override
    public void hotAnchor(List<HotAnchorSummary> list) {

    }

    @Override
    public void guildRankingList(List<GuildListEntity> list) {
        // Page 1 replaces the items and later pages append; a null or empty list leaves the
        // current items as they are.
        if(list!=null && list.size()>0)
        {
            if(page==1)
            {
                adapter.updateItems(list);
            }else {
                adapter.addItems(list);
            }
        }

        // The wrapper is notified on every call, so headers and items are redrawn together.
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void guildMemberList(MemberListBean list) {

    }

    @Override
    public void showBanner(List<LiveBanner> data) {
        // A non-empty list feeds the banner with the "guild" tag; a null or empty list removes the
        // banner header from the wrapper.
        if (data != null && data.size() != 0)
        {
            circleBannerView.setData(data,"guild");
        } else
        {
            packagingAdapter.removeHeader(circleBannerView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onResume, so SCROLL_VIEWPAGER_GUILD is not delivered while the fragment
        // is paused.
        handler.removeMessages(HomeFragmentHandler.SCROLL_VIEWPAGER_GUILD);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SCROLL_VIEWPAGER_GUILD is queued 3 seconds after every resume.
        handler.sendEmptyMessageDelayed(HomeFragmentHandler.SCROLL_VIEWPAGER_GUILD, 3000);
    }
    /**
     * Advances the banner by one page.
     */
    public void onPagerChange(){
        circleBannerView.showNextPage();
    }

    @Override
    public void showGuildInformation(GuildInfoBean guildInformation) {

    }

    @Override
    public void showQuitGuild(QuitGuildEntity entity, String msg) {

    }

    @Override
    public void userQuitGuild(String msg) {

    }

    @Override
    public void getUserAuthenticationInfo(Authenticationlnfo authenticationlnfo) {

    }

    @Override
    public void showThreeRanking(RankingListBean bean) {
        // Each of the nine RankingView instances gets a list and its own index from 1 to 9.
        viewComtributeDay.setDataSource(bean.getComtribute_day_list(),1);
        viewComtributeWeek.setDataSource(bean.getComtribute_week_list(),2);
        viewComtributeAll.setDataSource(bean.getComtribute_all_list(),3);
        viewIncomeday.setDataSource(bean.getIncome_day_list(),4);
        viewIncomeWeek.setDataSource(bean.getIncome_week_list(),5);
        viewIncomeAll.setDataSource(bean.getIncome_week_list(),6);
        viewGuildday.setDataSource(bean.getIncome_day_list(),7);
        viewGuildWeek.setDataSource(bean.getIncome_week_list(),8);
        viewGuildAll.setDataSource(bean.getIncome_week_list(),9);

        // the same views are reused on every refresh
        mListView.clear();
        mListView.add(viewComtributeDay);
        mListView.add(viewComtributeWeek);
        mListView.add(viewComtributeAll);
        mListView.add(viewIncomeday);
        mListView.add(viewIncomeWeek);
        mListView.add(viewIncomeAll);
        mListView.add(viewGuildday);
        mListView.add(viewGuildWeek);
        mListView.add(viewGuildAll);

        // The rotator gets the nine views in the order listed above.
        autoVerticalView.setViews(mListView);
    }
}
