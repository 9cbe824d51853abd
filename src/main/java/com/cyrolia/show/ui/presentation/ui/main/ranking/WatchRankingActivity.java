/*
 * Reuses the ranking screen with three fan contribution pages for one user: day, week and total,
 * in tab order.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.support.v4.app.Fragment;

import com.cyrolia.show.ui.R;

/**
 * The fans who guard a user (given under "uid"): the day, week and total lists (types 1, 2, 3).
 */
public class WatchRankingActivity extends RankingMain_Activity {

    @Override
    protected int titleRes() {
        return R.string.watch_ranking_title;
    }

    @Override
    protected String[] titles() {
        return new String[]{getString(R.string.ranking_day), getString(R.string.ranking_week),
                getString(R.string.ranking_total)};
    }

    @Override
    protected Fragment[] pages() {
        // The user id comes from the 'uid' extra; when it is missing, each page gets null. Types
        // '1' to '3' follow the order of the tab titles.
        String uid = getIntent().getStringExtra("uid");
        return new Fragment[]{FansContributionFragment.newInstance(uid, "1"),
                FansContributionFragment.newInstance(uid, "2"), FansContributionFragment.newInstance(uid, "3")};
    }
}
