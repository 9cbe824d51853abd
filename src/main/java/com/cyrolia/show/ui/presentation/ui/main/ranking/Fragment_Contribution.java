/*
 * Hosts three Fragment_Rankingday pages for types "1", "2" and "3" under daily, weekly and overall
 * tabs in a ChildViewPager. Unlike the sibling host fragments, this one logs analytics events in
 * onPageSelected. An event therefore fires for each page change, whether it comes from a swipe or
 * from a tab tap moving the pager.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.widget.ChildViewPager;
import com.cyrolia.show.ui.util.View.RankingTablayout;
import com.cyrolia.show.ui.util.View.TablayoutFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * 贡献榜 Fragment
 */

public class Fragment_Contribution extends BaseFragment {
    private ChildViewPager vp_Income;
    private RankingTablayout tab;

    private FragmentAdapter adapter;

    private List<TablayoutFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income;
    }

    @Override
    protected void initViews(View view) {

        vp_Income = (ChildViewPager) $(view, R.id.zi_viewpager);
        tab = (RankingTablayout) $(view, R.id.my_tab);
          // The order here fixes which type sits at each tab position and must match pageTitles.
          Fragment_Rankingday rankingday = Fragment_Rankingday.newInstance("1");
          Fragment_Rankingday rankingweek = Fragment_Rankingday.newInstance("2");
          Fragment_Rankingday rankingmonth = Fragment_Rankingday.newInstance("3");

        fragments = new LinkedList<>();
        fragments.add(rankingday);
        fragments.add(rankingweek);
        fragments.add(rankingmonth);
        adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments);
        String[] pageTitles = new String[]{"日榜", "周榜", "总榜"};
        tab.setTabData(pageTitles);

        vp_Income.removeAllViews();

        vp_Income.setAdapter(adapter);
        // The limit equals the page count (3), so all three pages stay alive off screen and none
        // is destroyed and rebuilt while switching tabs.
        vp_Income.setOffscreenPageLimit(fragments.size());
        vp_Income.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap only moves the pager; the page change then reaches onPageSelected, which
                // logs the event and syncs the tab.
                vp_Income.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_Income.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Position 0 logs the day event, 1 the week event, and any higher position the
                // overall event.
                if (position==0){
                    MobclickAgent.onEvent(getActivity(), "ranking_contritube_day");
                }else if (position==1){
                    MobclickAgent.onEvent(getActivity(), "ranking_contritube_week");
                }else {
                    MobclickAgent.onEvent(getActivity(), "ranking_contritube_all");
                }

                // Keeps the highlighted tab on the page now shown, which matters after a swipe.
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
