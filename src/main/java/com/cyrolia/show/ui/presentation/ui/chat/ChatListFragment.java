/*
 * Hosts a two-tab message screen in which a ViewPager pairs a chat fragment and a visitor fragment
 * with the titles array, and a sliding tab layout follows the pager. initViews builds both
 * children, wires the adapter and tabs, then asks ChatPresenter for visitor status. The answer
 * comes back through showVisitUserStatus, which puts a small red dot on the visitor tab. Selecting
 * that tab logs an analytics event and hides the dot. refresh and refreshStatus let the host
 * re-run the chat list and the status query.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.VisitUserStatus;
import com.cyrolia.show.ui.data.bean.chat.FanInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChatListFragment extends BaseFragment implements ChatInterface {

    private ViewPager pager;
    /**
     * Order must match mFragments, with index 0 for chat and 1 for visitors; getCount uses this
     * length, so a title without a matching fragment would make getItem read past the list.
     */
    private String[] titles = {"消息","来访"};
    private java.util.List<Fragment> mFragments;
    private LocalSlidingTabLayout slidingTabLayout;
    private ChatFragment chatFragment;
    private MsgVisitFragment visitFragment;
    private LoginInfo info;
    private ChatPresenter chatPresenter;
    private MsgView msgView;


    public static ChatListFragment newInstance() {
        ChatListFragment listFragment = new ChatListFragment();
        return listFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_chat;
    }


    @Override
    protected void initViews(View rootView) {
        chatPresenter = new ChatPresenter(this);
        // The login info must be non-null here, because its user id is read at once to build the
        // visitor tab.
        info = LocalDataManager.getInstance().getLoginInfo();
        mFragments = new ArrayList<>();
        chatFragment = ChatFragment.newInstance("1");
        visitFragment = MsgVisitFragment.newInstance(info.getUserId());
        mFragments.add(chatFragment);
        mFragments.add(visitFragment);
        slidingTabLayout = $(rootView, R.id.ranking_tabLayout);
        pager = $(rootView, R.id.msg_viewpager);
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(pager, titles);
        slidingTabLayout.onPageSelected(0);
        // Only position 1, the visitor tab, reacts: it logs "msg_visit_history" and hides the dot
        // that showVisitUserStatus placed there. The trace engine's enter and exit calls wrap the
        // handler body.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSEventTraceEngine.onPageSelectedEnter(i, this);
                if (i == 1) {
                    MobclickAgent.onEvent(getActivity(),"msg_visit_history");
                    slidingTabLayout.hideMsg(1);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The status is requested once per view creation, and the reply arrives in
        // showVisitUserStatus.
        chatPresenter.selNewVisitUserStatus();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    //刷新fragment
    public void refresh() {
        // chatFragment is assigned in initViews, so this must not be called before the view has
        // been built.
        chatFragment.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * An inner class, so it reads this fragment's mFragments and titles and returns the fragments
     * made in initViews rather than creating new ones.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }


    @Override
    public void showData(List<FanInfo> list) {

    }

    public void refreshStatus() {
        // The presenter is created in initViews, so a call made before the view exists does
        // nothing.
        if (chatPresenter != null) {
            chatPresenter.selNewVisitUserStatus();
        }
    }

    @Override
    public void showVisitUserStatus(VisitUserStatus visit) {
        // Only the value "1" shows the dot; an empty value or any other value leaves the tab as it
        // is, so this method never clears the dot, which happens only when tab 1 is selected.
        if (!TextUtils.isEmpty(visit.getIs_visit())){
            if ("1".equals(visit.getIs_visit())){
                slidingTabLayout.showDot(1);
                msgView = slidingTabLayout.getMsgView(1);
                // The cast requires the dot's parent to use margin layout params; the dot is
                // resized to a 5 dp square placed 14 dp from the top and painted red.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)msgView.getLayoutParams();
                lp.topMargin = PixelUtil.dp2px(getActivity(),14);
                lp.width = PixelUtil.dp2px(getActivity(),5);
                lp.height=PixelUtil.dp2px(getActivity(),5);
                msgView.setLayoutParams(lp);
                msgView.setBackgroundColor(Color.RED);
            }

        }
    }
}
