/*
 * Hosts the home tabs: it fetches the tab list from AnchorManager, then builds a ViewPager with a
 * sliding tab strip whose pages are chosen by each tab's cid. The selected index is tracked for
 * the search button, which opens SearchActivity with a mode that depends on the current tab.
 * EventBus events carrying a cid switch to the matching tab. refresh refetches the list and
 * rebuilds the pager, and hiding the fragment releases all video players.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HomeTabItem;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchActivity;
import com.cyrolia.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.cyrolia.show.ui.util.Event.EvenToMainTab;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home页
 */
@NBSInstrumented
public class HomePageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the latest tab-list request; onDestroy unsubscribes it.
     */
    private Subscription subscription;
    /**
     * Cached so the pager reuses one instance for position 0 and for the tabs with cid "3" and
     * "10". Every other tab gets a new fragment on each getItem.
     */
    private MovieFragment movieFragment;
    private HomeFragment homeFragment;
    private HomeShortVideoFragment homeShortVideoFragment;
    private ViewPager viewPager;
    private ImageView ivSerach;
    private LocalSlidingTabLayout customTabLayout;
    private ViewPagerAdapter adapter;
    /**
     * Index of the selected page, set by the page listener and read by the search click. It starts
     * at 0 to match setCurrentItem(0).
     */
    private int mPosition;
    private List<HomeTabItem> loadItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.home_pager);
        ivSerach = (ImageView) view.findViewById(R.id.iv_main_page_search);
        customTabLayout = (LocalSlidingTabLayout) view.findViewById(R.id.home_page_tabLayout);
        // Registered here and unregistered in onDestroy. EventBus finds onEventMainThread by its
        // name and runs it on the main thread.
        EventBus.getDefault().register(this);
        getHomeTabitemPresenter();
    }

    public void getHomeTabitemPresenter(){
        AnchorManager anchorManager = new AnchorManager();
        subscription = anchorManager.getHomeTabItem().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<HomeTabItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeTabItem>> data) {
                        getHomeTabitem(data);
                    }
                });
    }

    public void getHomeTabitem(BaseResponse<List<HomeTabItem>> itemDate){
        // The list is cleared and refilled in place because the adapter reads loadItems directly
        // for count, titles and cids.
        loadItems.clear();
        for(HomeTabItem item : itemDate.getData()){
            loadItems.add(item);
        }
        // The search icon gets its listener only once tabs exist, since onClick indexes into
        // loadItems.
        ivSerach.setOnClickListener(this);
        // A new adapter is made on each load, so refresh replaces the pages entirely.
        adapter  = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // when they are swiped away.
        viewPager.setOffscreenPageLimit(5);
        customTabLayout.setViewPager(viewPager);
        // The strip and the pager are both put on the first tab.
        customTabLayout.onPageSelected(0);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                mPosition = i;
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public void onEventMainThread(EvenToMainTab evenToMainTab) {
        // Every matching tab sets the current item, so with duplicate cids the last match wins; an
        // unknown cid changes nothing.
        for(int i=0;i< loadItems.size();i++){
            if(evenToMainTab.getCid().equals(loadItems.get(i).getCid())){
                viewPager.setCurrentItem(i);
            }
        }
    }

    public void refresh() {
        getHomeTabitemPresenter();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_main_page_search:
                // Tab cid "3" opens search with "0" and logs the live-search event; every other
                // tab passes "1" and logs the item-search event.
                if (loadItems.get(mPosition).getCid().equals("3")){
                    startActivity(SearchActivity.createIntent(getActivity(),"0"));
                    MobclickAgent.onEvent(getActivity(),"index_live_search");
                }else {
                    startActivity(SearchActivity.createIntent(getActivity(),"1"));
                    MobclickAgent.onEvent(getActivity(),"item_search");
                }

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    MobclickAgent.onEvent(getActivity(),"home_navigation_bar");
                    // Position 0 is always a MovieFragment, whatever its cid. It is built once,
                    // with the cid of the first tab at the time of that first call.
                    fragment = movieFragment == null ? movieFragment = MovieFragment.newInstance(loadItems.get(position).getCid()) : movieFragment;
                    break;
                default:
                    MobclickAgent.onEvent(getActivity(),"home_navigation_bar");
                    // From position 1 on, the page type depends on the tab's cid rather than on
                    // its position.
                    if (loadItems.get(position).getCid().equals("3")){
                        fragment = homeFragment == null ? homeFragment = HomeFragment.newInstance() : homeFragment;
                    }else if(loadItems.get(position).getCid().equals("10")){
                        MobclickAgent.onEvent(getActivity(),"home_navigation_short");
                        fragment = homeShortVideoFragment == null ? homeShortVideoFragment = HomeShortVideoFragment.newInstance(loadItems.get(position).getCid()) : homeShortVideoFragment;
                    }else {
                        // Not cached: each call builds a new fragment, which reads its cid from
                        // its arguments.
                        fragment = HomeOtherFragment.newInstance(loadItems.get(position).getCid());
                    }

            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return loadItems.get(position).getTypename();
        }

        @Override
        public int getCount() {
            return loadItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and re-fetch every page on a data
            // change rather than keep the existing ones.
            return POSITION_NONE;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding triggers a release; becoming visible again does nothing.
        if (hidden) {
            JZVideoPlayer.releaseAllVideos();
        }
    }
}
