/*
 * Hosts three Fragment_BigmanRanking pages for ranking types "4", "5" and "6", which those pages
 * title as daily, weekly and overall. The pages sit in a ChildViewPager under a RankingTablayout.
 * Tab taps log a sales analytics event and move the pager. Page changes, from a swipe or a tap,
 * move the tab highlight back, so the two controls stay in step.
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

public class Fragment_BigmanSales extends BaseFragment {
    private ChildViewPager vp_contribution;
    private RankingTablayout tab;

    private FragmentAdapter adapter;

    private List<TablayoutFragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void initViews(View view) {

        vp_contribution = (ChildViewPager) $(view, R.id.zi_viewpager);
        tab = (RankingTablayout) $(view, R.id.my_tab);
        // Page order must line up with pageTitles: position 0 is type "4" under the first title,
        // position 2 is type "6" under the last.
        Fragment_BigmanRanking rankingday = Fragment_BigmanRanking.newInstance("4");
        Fragment_BigmanRanking rankingweek = Fragment_BigmanRanking.newInstance("5");
        Fragment_BigmanRanking rankingmonth = Fragment_BigmanRanking.newInstance("6");
        fragments = new LinkedList<>();
        fragments.add(rankingday);
        fragments.add(rankingweek);
        fragments.add(rankingmonth);
        adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments);
        String[] pageTitles = new String[]{"日榜", "周榜", "总榜"};
        tab.setTabData(pageTitles);
        vp_contribution.setAdapter(adapter);
        vp_contribution.removeAllViews();
        // With the limit at the page count (3), no ranking page is torn down while switching, so
        // each keeps its list and paging state.
        vp_contribution.setOffscreenPageLimit(fragments.size());
        vp_contribution.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only tab taps are logged here; a swipe reaches onPageSelected, which logs
                // nothing. Any position past 1 falls to the last event.
                if (position==0){
                    MobclickAgent.onEvent(getActivity(), "ranking_service_sale_day");
                }else if (position==1){
                    MobclickAgent.onEvent(getActivity(), "ranking_service_sale_month");
                }else {
                    MobclickAgent.onEvent(getActivity(), "ranking_service_sale_all");
                }
                vp_contribution.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vp_contribution.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The enter and exit trace calls wrap the handler body and must stay paired.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Mirrors a swipe onto the tab bar.
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
