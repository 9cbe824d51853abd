/*
 * Feeds a given list of TablayoutFragment objects to a pager, with each page titled by its
 * fragment's own title.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrolia.show.ui.util.View.TablayoutFragment;

import java.util.List;

/**
 * Pages of a ranking screen: one TablayoutFragment per tab, titled by the period it ranks.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<TablayoutFragment> mFragments;

    public FragmentAdapter(FragmentManager fm, Context context, List<TablayoutFragment> fragments) {
        super(fm);
        // The list is kept as given, not copied, so changing it later changes the pages.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages rather than an exception. getItem and getPageTitle expect a
        // position below this count.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getFragmentTitle();
    }
}
