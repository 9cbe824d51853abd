/*
 * Adds one text tab per title to a TabLayout, fixes its mode and binds it to a ViewPager in both
 * directions. Both overloads run the same steps.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.util.List;

public class TabLayoutUtils {
    public static void addTabItem(TabLayout tabLayout, List<String> titleList, final ViewPager mViewPager) {
        // An empty title list adds no tabs.
        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置TabLayout的模式
        tabLayout.setupWithViewPager(mViewPager);

        // Page swipes move the tab selection and its indicator, and tab taps switch the pager's
        // current page. Both listeners are added in addition to setupWithViewPager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        //这里可以设置tab 下划线 的间距
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Follows the first overload step for step.
     */
    public static void addTabItem(TabLayout tabLayout, List<String> titleList, final ViewPager mViewPager, int space) {
        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置TabLayout的模式
        tabLayout.setupWithViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        //这里可以设置tab 下划线 的间距
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }



}
