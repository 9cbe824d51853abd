/*
 * Hosts three tabbed child pages (matching, friend and dynamic) in a pager linked to a sliding tab
 * layout, and adjusts the header icons and the filter panel as the selected page changes.
 * initViews binds the views and then wires the adapter, the page listener, the click handlers and
 * the EventBus registration, which onDestroy undoes. The adapter keeps the three child fragments
 * in fields so that refresh, event handling and hide changes can reach them directly. Bus events
 * are routed by their code to one child page.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ResultCode;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.cyrolia.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.cyrolia.show.ui.util.NoScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class FindFragment extends BaseFragment {
    private LocalSlidingTabLayout customTabLayout;
    private NoScrollViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * The length of this array fixes the page count at three, and each label's index is the page
     * position used by the listener and the adapter.
     */
    private String[] titles = new String[]{"声音匹配", "交友", "动态",};
    /**
     * These child page references are filled by the adapter, and each stays null until that page
     * is first created or restored.
     */
    private MatchingFragment matchingFragment;
    private FriendFragment friendFragment;
    private DynamicFragment dynamicFragment;
    private FriendTopView rl_screen_content;
    private ImageView ivScreen;
    private ImageView ivRight;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;

    }

    @Override
    protected void initViews(View view) {
        customTabLayout = $(view, R.id.tabLayout_find);
        mViewPager = $(view, R.id.home_pager);
        ivScreen = $(view, R.id.iv_find_screen);
        ivRight = $(view, R.id.iv_find_right);
        rl_screen_content = $(view, R.id.rl_screen_content);
        initFragment();
    }

    private void initFragment() {
        // Registration happens here, so it depends on initViews having run; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit of 4 exceeds the three pages, so no created page is dropped when the user moves
        // to another tab.
        mViewPager.setOffscreenPageLimit(4);
        customTabLayout.setViewPager(mViewPager);
        // The first tab and item are selected before the change listener is attached, so that
        // listener does not run for this initial page-0 selection.
        customTabLayout.onPageSelected(0);
        mViewPager.setCurrentItem(0);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Trace enter and exit calls bracket the handler body.
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Page 0 hides both header icons, passes false to setScroll and closes the filter
                // panel. Page 1 shows only the filter icon and page 2 shows only the create icon,
                // and both pass true to setScroll. Each branch also logs one analytics event.
                if (position == 0) {
                    ivScreen.setVisibility(View.GONE);
                    ivRight.setVisibility(View.GONE);
                    mViewPager.setScroll(false);
                    if (rl_screen_content.getVisibility() == View.VISIBLE) {
                        rl_screen_content.setVisibility(View.GONE);
                    }

                    MobclickAgent.onEvent(getActivity(), "find_matching");
                } else if (position == 1) {
                    ivScreen.setVisibility(View.VISIBLE);
                    ivRight.setVisibility(View.GONE);
                    mViewPager.setScroll(true);

                    MobclickAgent.onEvent(getActivity(), "find_friend");
                } else if (position == 2) {
                    ivScreen.setVisibility(View.GONE);
                    ivRight.setVisibility(View.VISIBLE);
                    mViewPager.setScroll(true);
                    if (rl_screen_content.getVisibility() == View.VISIBLE) {
                        rl_screen_content.setVisibility(View.GONE);
                    }

                    MobclickAgent.onEvent(getActivity(), "find_dynamic");
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ivScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(), "find_friend_screen");
                // This toggles the filter panel; a panel in the INVISIBLE state matches neither
                // branch and is left unchanged.
                if (rl_screen_content.getVisibility() == View.VISIBLE) {
                    rl_screen_content.setVisibility(View.GONE);
                } else if (rl_screen_content.getVisibility() == View.GONE) {
                    rl_screen_content.setVisibility(View.VISIBLE);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getActivity(), "circle_crieat");
                startActivity(CreateCircleActivity.createIntent(getActivity()));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Tapping anywhere on the panel itself dismisses it.
        rl_screen_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                rl_screen_content.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The panel's two callbacks either pass the chosen index to the friend page or open the
        // friend screen activity, and both close the panel afterwards.
        rl_screen_content.friendTopView(new FriendTopView.FriendTopInterface() {
            @Override
            public void follewOnClick(int i) {
                // friendFragment exists here because the panel is opened from the friend tab,
                // which the adapter has already instantiated.
                friendFragment.updateModel(i);
                rl_screen_content.setVisibility(View.GONE);

            }

            @Override
            public void screenOnClick() {
                startActivity(FriendScreenActivity.createIntent(getActivity()));
                rl_screen_content.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Nothing happens until the dynamic page has been created or restored.
     */
    public void refresh() {
        if (dynamicFragment != null) {
            dynamicFragment.refresh();
        }
    }

    /**
     * Delivered on the main thread by EventBus's onEventMainThread naming convention. Code 7
     * passes the event to the dynamic page's like update. Code 8 sends true for msgCount 1 and
     * false for msgCount 2 to the matching page, and nothing for other counts. Code 11 reloads the
     * friend page, and any other code is ignored.
     */
    public void onEventMainThread(ResultCode event) {
        if (event.getCode() == 7) {
            // updatePostZanStatus
            dynamicFragment.updateItemZan(event);

        } else if (event.getCode() == 8) {
            if (event.getMsgCount() == 1) {//点赞发送消息
                matchingFragment.ResultIsLike(true);
            } else if (event.getMsgCount() == 2) {
                //忽略状态
                matchingFragment.ResultIsLike(false);
            }
        } else if (event.getCode() == 11) {//刷新朋友界面
            friendFragment.refreshDate();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The matching page is told about every change, whether shown or hidden.
        if (matchingFragment != null) {
            matchingFragment.HiddenChanged(hidden);
        }
        // Only hiding stops playback and clears the dynamic page's visibility hint; showing the
        // fragment again does not restore that hint here.
        if (hidden) {
            if (matchingFragment != null) {//隐藏时停止播放
                matchingFragment.stopPlayer();
            }

            if (dynamicFragment != null) {//去掉动态可见
                dynamicFragment.setUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This adapter stores each child page it creates or restores in the outer fragment's fields.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created at most once and then reused. A position outside 0 to 2 would
            // return null, but getCount never allows one.
            BaseFragment fragment = null;
            if (position == 0) {
                if (matchingFragment == null) {
                    matchingFragment = new MatchingFragment();
                }
                fragment = matchingFragment;
            } else if (position == 1) {
                if (friendFragment == null) {
                    friendFragment = FriendFragment.newInstance();
                }
                fragment = friendFragment;

            } else if (position == 2) {
                if (dynamicFragment == null) {
                    dynamicFragment = DynamicFragment.newInstance();
                }
                fragment = dynamicFragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the fragment manager can return a restored fragment without calling
            // getItem, so the fields are reassigned from the instance actually attached and keep
            // pointing at the live pages.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                matchingFragment = (MatchingFragment) item;
            } else if (position == 1) {
                friendFragment = (FriendFragment) item;
            } else if (position == 2) {
                dynamicFragment = (DynamicFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // The count is tied to titles, so adding a label adds a page, and getItem and
            // instantiateItem must then handle the new position.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
