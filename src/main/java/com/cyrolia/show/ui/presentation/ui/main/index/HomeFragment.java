/*
 * Builds the home screen: a pull-to-refresh list with a rotating banner as its header, and a
 * ranking button that starts a live broadcast. A presenter fills the list through the
 * HomeInterface callbacks. setinBannerlist resets the section list and asks for the focus page.
 * Each of setHomelist1, setHomelist2 and setHomelist3 appends its section only when the list
 * already holds the expected number of entries, then asks for the next one. This keeps the four
 * sections in order, and the adapter is updated only once all four are present. The banner is
 * advanced by a HomeFragmentHandler message that onResume posts and onPause removes.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.app.Dialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.Gridbean;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.Live.FollowedAnchorActivity;
import com.cyrolia.show.ui.presentation.ui.main.Live.HotanchorActivity;
import com.cyrolia.show.ui.presentation.ui.main.Live.RecommendedActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragment;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.AuthenticationDialog;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.View.HomeRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * This is feature home page,the body layout
 */
public class HomeFragment extends BaseFragment implements HomeInterface {
    /**
     * Must stay equal to HomeFragmentHandler.SCROLL_VIEWPAGER_HOME, because the handler dispatches
     * on this message code.
     */
    public static final int SCROLL_VIEWPAGER_HOME = 0;
    private HomeListAdapter mNewsAdapter;
    private HomeRecyclerView mNewsRecyclerView;
    private BaseWrapAdapter<HomeListAdapter> mBaseWrapAdapter;
    private HeaderBannerView headerView;
    private ImageView mRanking;
    /**
     * Ordered list sections: index 0 comes from setinBannerlist and indexes 1, 2 and 3 come from
     * setHomelist1, setHomelist2 and setHomelist3. Its size tells which stage of the chained load
     * comes next.
     */
    private LinkedList<List<HotAnchorSummary>> mDatas = new LinkedList<>();
    private LoginInfo loginInfo;
    private HomePresenter presenter;
    private UserInfo mUserInfo;
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private HomeFragmentHandler handler;
    private AuthenticationDialog authenticationDialog;
    private PtrFrameLayout ptrFrameLayout;
    private Dialog mLoadingDialog;
    /**
     * Stays -1 until getUserInfo parses the user's status. startcertification treats any value
     * other than 0 or 1, including this -1, as needing the authentication dialog.
     */
    private int mStatus = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_demo;
    }
    /**
     * Request code 4 is the code the ranking button passes to PermissionUtils.requestPermission.
     * Only that grant asks the presenter for a push-stream address, which comes back through
     * onPushStreamReady.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    presenter.generatePushStreaming();
                    break;
            }
        }
    };

    @Override
    protected void initViews(View rootView) {
        // Order matters: initializeViews adds headerView to the adapter, so initHeaderView must
        // create it first. initData also sets presenter and loginInfo, which onResume relies on.
        initHeaderView();
        initData();
        initializeViews(rootView);
    }
    private void initHeaderView() {
        handler = new HomeFragmentHandler();
        handler.setHomeContext(this);
        headerView = new HeaderBannerView(getActivity());
    }


    private void initData() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter = new HomePresenter(this);
        presenter.loadBannerList("1");
    }
    public void refresh(){
        // Clearing first means a section callback still pending from an earlier load finds a size
        // that does not match. It is ignored until setinBannerlist starts the chain again.
        mDatas.clear();
        presenter.loadLoveList(loginInfo.getUserId());
        presenter.loadBannerList("1");
    }
    private void initializeViews(View rootView) {
        mNewsRecyclerView = $(rootView, R.id.news_rv);
        ptrFrameLayout = $(rootView, R.id.base_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refresh();
                // The refresh indicator closes after a fixed 200 ms, whether or not the loads have
                // finished.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);

            }

            @Override
            public boolean checkCanDoLoadMore(final PtrFrameLayout frame, View content, View footer) {
                // Passes mNewsRecyclerView instead of the given content view, so the list's own
                // scroll position decides whether the gesture is allowed.
                return super.checkCanDoLoadMore(frame, mNewsRecyclerView, footer);
            }


            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mNewsRecyclerView, header);
            }
        });
        mNewsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mNewsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mNewsAdapter = new HomeListAdapter(getActivity());
        mBaseWrapAdapter = new BaseWrapAdapter<>(mNewsAdapter);
        mBaseWrapAdapter.adjustSpanSize(mNewsRecyclerView);
        mNewsRecyclerView.setAdapter(mBaseWrapAdapter);
        mBaseWrapAdapter.addHeaderView(headerView);
        mNewsRecyclerView.setRefreshProgressStyle(22);
        mNewsRecyclerView.setLoadingMoreProgressStyle(7);
        mNewsRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mNewsRecyclerView.setLoadingMoreEnabled(false);
        mNewsAdapter.setOnItemClickLitener(new HomeListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                // Positions 1 to 3 open the followed, hot and recommended anchor pages. Position 0
                // and any other value do nothing.
                switch (position) {
                    case 1:
                        startActivity(FollowedAnchorActivity.createIntent(getContext()));
                        break;
                    case 2:
                        startActivity(HotanchorActivity.createIntent(getContext()));
                        break;
                    case 3:
                        startActivity(RecommendedActivity.createIntent(getContext()));
                        break;
                }
            }
        });
        mRanking = $(rootView, R.id.iv_ranking);

        // throttleFirst keeps the first tap and drops any further taps in the next 50 ms, so a
        // double tap sends only one permission request.
        RxView.clicks(mRanking)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "item_begin");
                        PermissionUtils.requestPermission(getActivity(),4,mPermissionGrant);

                    }
                });


    }
    /**
     * Only status 0 or 1 goes on to broadcast; any other status shows the authentication dialog.
     * For example, if mStatus is still -1 because user info has not arrived, the dialog opens.
     * With an accepted status, an empty address shows a load-failure toast; otherwise the room
     * opens for the user's current room number, with the address passed as publish arguments.
     */
    private void startcertification(String mPushAddress) {
        MobclickAgent.onEvent(getActivity(), "index_live_creat");
        if (mStatus != 0 && mStatus != 1) {
            authenticationDialog = new AuthenticationDialog(getActivity(), mUserInfo, 1);
            authenticationDialog.show();
        } else {
            if (TextUtils.isEmpty(mPushAddress)) {
                toastShort("数据加载失败，请重试！");
            } else {
                startActivity(RoomActivity.createIntent(getActivity(), 2, loginInfo.getCurrentRoomNum(), loginInfo.getUserId(), PublishFragment.createArgs(mPushAddress)));
                getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_right_out);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the message breaks the handler's self-reposting loop, so the banner stops
        // advancing while the fragment is paused.
        handler.removeMessages(SCROLL_VIEWPAGER_HOME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info and the love list are reloaded on every resume, so mStatus reflects the latest
        // status before the next broadcast attempt.
        presenter.loadUserInfo(loginInfo.getUserId());
        presenter.loadLoveList(loginInfo.getUserId());
        // Starts the banner auto-advance. The handler then re-posts the message every 3 s.
        handler.sendEmptyMessageDelayed(SCROLL_VIEWPAGER_HOME, 3000L);
    }

    public void onPagerChange() {
        headerView.showNextPage();
    }

    @Override
    public void setinBannerlist(BaseResponse<List<HotAnchorSummary>> data) {
        // Clearing and then adding at the front puts section 0 at index 0 and leaves the size at
        // 1, which is what setHomelist1 waits for.
        mDatas.clear();
        mDatas.addFirst(data.getData());
        presenter.loadFocusPage(loginInfo.getUserId());
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // A status string that is not numeric makes Integer.parseInt throw NumberFormatException
        // here.
        mStatus = Integer.parseInt(mUserInfo.getStatus());
    }

    @Override
    public void onPushStreamReady(String address) {
        startcertification(address);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void getGroominfo(List<Gridbean> data) {
    }

    @Override
    public void setHomelist1(List<HotAnchorSummary> homelist) {
        // Accepted only when section 0 alone is present. For example, after setinBannerlist the
        // size is 1, so this list goes to index 1, the size becomes 2, and the next stage is
        // loaded.
        if (mDatas.size()==1) {
            mDatas.add(1,homelist);
            presenter.loadlivePage();
        }
    }



    @Override
    public void setHomelist2(List<HotAnchorSummary> homelist) {
        // Accepted only when sections 0 and 1 are present; the size goes from 2 to 3 before the
        // recommended anchors are requested.
        if (mDatas.size()==2) {
            mDatas.add(2,homelist);
            presenter.loadRecommendAnchors();
        }
    }
    @Override
    public void setHomelist3(List<HotAnchorSummary> homelist) {
        // Accepted only as the fourth section. Only the call that brings the list to exactly four
        // entries updates the adapter.
        if (mDatas.size()==3){
            mDatas.addLast(homelist);
            mNewsAdapter.update(mDatas);
            // The wrapper is notified rather than mNewsAdapter, because the wrapper is the adapter
            // attached to the RecyclerView and it also holds the banner header.
            mBaseWrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingComplete() {
        mNewsRecyclerView.refreshComplete();
    }

    @Override
    public void setonBannerlist(List<HeaderBanner> bannerlist) {
        headerView.setData(bannerlist);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


        presenter.unsubscribeTasks();
    }

}
