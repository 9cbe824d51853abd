/*
 * Each page's view is built by the subclass, added to the container and returned as the page's
 * key; isViewFromObject matches that key by identity, and destroyItem removes the view again.
 */
package com.cyrolia.show.ui.presentation.ui.base.page;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A PagerAdapter over a list whose subclasses only build the view of a page.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private final List<T> mList;

    public BasePagerAdapter(List<T> list) {
        mList = list;
    }

    public List<T> getList() {
        return mList;
    }

    public abstract View getItemView(ViewGroup container, int position);

    @Override
    public int getCount() {
        // A null list shows no pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItemView must return a view without a parent, since it is added to the container
        // here.
        View view = getItemView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
