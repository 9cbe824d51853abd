/*
 * Builds a three-page income ranking screen: it creates Fragment_Rankingday pages for types "4",
 * "5" and "6", gives them to a FragmentAdapter on a ChildViewPager, and sets three titles on a
 * RankingTablayout. Tab and pager follow each other: a tab choice logs an analytics event and
 * moves the pager, and a page change updates the selected tab. The layout is the same one used by
 * the guild screen, and everything is set up once in initViews.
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

public class Fragment_Income extends BaseFragment {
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
        vp_contribution= (ChildViewPager) $(view,R.id.zi_viewpager);
        tab= (RankingTablayout) $(view,R.id.my_tab);

        // Index order must match pageTitles: Fragment_Rankingday maps "4" to 日榜, "5" to 周榜 and
        // "6", through its else branch, to 总榜.
        Fragment_Rankingday rankingday = Fragment_Rankingday.newInstance("4");
        Fragment_Rankingday rankingweek = Fragment_Rankingday.newInstance("5");
        Fragment_Rankingday rankingmonth = Fragment_Rankingday.newInstance("6");
        fragments = new LinkedList<>();
        fragments.add(rankingday);
        fragments.add(rankingweek);
        fragments.add(rankingmonth);

        adapter = new FragmentAdapter(getChildFragmentManager(), getContext(), fragments);
        String[] pageTitles ={"日榜","周榜","总榜"};
        tab.setTabData(pageTitles);
        vp_contribution.setAdapter(adapter);
        vp_contribution.removeAllViews();
        // With the limit set to the page count of 3, no page is ever far enough from the current
        // one for the ViewPager to discard it.
        vp_contribution.setOffscreenPageLimit(fragments.size());
        vp_contribution.setCurrentItem(0);

        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only indexes 0 and 1 are named; anything else, here index 2, is counted as the
                // all-time tab.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "ranking_income_day");
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "ranking_income_week");
                } else {
                    MobclickAgent.onEvent(getActivity(), "ranking_income_all");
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
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Keeps the tab strip on the page a swipe landed on, the reverse of onTabSelect
                // moving the pager.
                tab.setCurrentTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



}
