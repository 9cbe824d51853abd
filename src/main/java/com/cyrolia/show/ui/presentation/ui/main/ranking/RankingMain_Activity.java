/*
 * Hosts a set of ranking pages in a pager, with a tab strip and a title above it. titleRes(),
 * titles() and pages() supply the title, tab names and fragments, and subclasses override them to
 * show other rankings; onCreate calls each once. Tab taps move the pager and page swipes move the
 * tab, so both stay on the same index.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.util.View.RankingTablayout;

/**
 * The rankings: contribution, charm (income) and guilds, each a tab with its day, week and total
 * lists.
 */
public class RankingMain_Activity extends BaseActivity {

    private ViewPager pager;
    private RankingTablayout tab;

    public static Intent createIntent(Context context) {
        return new Intent(context, RankingMain_Activity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes());
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // pages() is called once and the array kept, so the adapter hands out the same fragment
        // objects each time.
        final Fragment[] pages = pages();
        pager = (ViewPager) findViewById(R.id.ranking_pager);
        tab = (RankingTablayout) findViewById(R.id.ranking_tab);
        // The offscreen limit equals the page count, for example 3 for this screen, so every page
        // stays loaded once created.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // titles() must give one name per page, in the same order as pages(), since tab and page
        // share an index.
        tab.setTabData(titles());
        tab.setOnTabSelectListener(new RankingTablayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }
        });
    }

    protected int titleRes() {
        return R.string.ranking_title;
    }

    protected String[] titles() {
        return new String[]{getString(R.string.ranking_contribution), getString(R.string.ranking_income),
                getString(R.string.ranking_guild)};
    }

    /**
     * This is called from onCreate, so overrides may read the starting intent, as
     * WatchRankingActivity does.
     */
    protected Fragment[] pages() {
        return new Fragment[]{new Fragment_Contribution(), new Fragment_Income(), new Fragment_Guild()};
    }
}
