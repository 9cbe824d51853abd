/*
 * Serves a fixed list of prepared page views to a ViewPager. A page is added to the container when
 * the pager asks for it and removed when it goes, and the view itself serves as the page key.
 */
package com.cyrolia.show.ui.presentation.ui.widget.giftView;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages the gift grids, one view a page.
 */
public class GiftViewPagerAdapter extends PagerAdapter {

    private final List<View> mPages;

    public GiftViewPagerAdapter(List<View> pages) {
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing identities works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
