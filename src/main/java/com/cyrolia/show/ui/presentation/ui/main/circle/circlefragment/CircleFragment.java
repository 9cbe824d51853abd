/*
 * Hosts a ViewPager of child fragments under a sliding tab bar: three fixed tabs plus an optional
 * "月老" tab and an optional "PK" tab, which are added or removed when the presenter reports their
 * flags. The titles list drives the adapter's page count and its choice of fragment per position,
 * so it must change before the adapters are notified. A tap on the live button runs permission
 * request 4, then an authentication check in getstate, then a push-address request that ends in
 * showDianzan opening RoomActivity. Comments go from the follow page to a shared CommentDialog,
 * through the presenter, and back via commentIsAnonymous and publishComment.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.flyco.tablayout.widget.MsgView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ResultCode;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragment;
import com.cyrolia.show.ui.presentation.ui.widget.LocalSlidingTabLayout;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.cyrolia.show.ui.util.BitmapPhotoUtils;
import com.cyrolia.show.ui.util.Event.EventRoom;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CircleFragment extends BaseFragment implements CircleFragmentInterface {

    private MsgView msgView;
    private MsgView msgView2;
    private MsgView msgView3;
    /**
     * Set when one publishComment call changes titles; reset before the tab layout and adapter are
     * notified.
     */
    private boolean isUpdateViewPager;
    private ImageView iv_circle_live;
    private ImageButton iv_search;
    /**
     * Child pages are cached in these fields: getItem creates each one lazily, and instantiateItem
     * takes over instances the fragment manager restored.
     */
    private CircleLiveFragment mCircleLiveFragment;
    private CommentDialog commentDialog;
    /**
     * Reply last sent from the comment dialog; publishComment with type 1 rewrites it in place for
     * the follow page.
     */
    private Reply mReply;
    private CirclePkFragment mCirclePkFragment;
    private CircleYuelaoFragment mCircleYuelaoFragment;
    private CirclefollowFragment mCirclefollowFragment;
    private GuildFragment mGuildFragment;

    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.circle_activity_test;
    }

    private CircleFragmentPresenter presenter;
    private LocalSlidingTabLayout customTabLayout;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Passed to BitmapPhotoUtils.deleteImgTmp in onDestroy.
     */
    private ArrayList<String> tmepList = new ArrayList<>();

    private LoginInfo loginInfo;
    private ProgressDialog mProgressDialog;
    /**
     * The order fixes the pages: 0 follow, 1 guild, 2 live, 3 "月老" or "PK", 4 "PK" when both
     * optional tabs are present.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initViews(View v) {
        // Registration delivers onEvent and onEventMainThread; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        customTabLayout = $(v, R.id.home_page_tabLayout);
        mViewPager = $(v, R.id.other_user_viewpager);
        iv_circle_live = $(v, R.id.iv_circle_live);
        iv_search = $(v, R.id.iv_search);
        presenter = new CircleFragmentPresenter(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        //初始化数据
        setexternal();
        // Runs after setexternal because the adapter's getCount reads titles, so the pager starts
        // with three pages.
        initFragment();
    }

    public void setexternal() {
        titles.add("关注");
        titles.add("公会");
        titles.add("热门");
        // throttleFirst passes the first tap and drops further taps within 50 ms of it.
        RxView.clicks(iv_circle_live).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(CircleFragment.this.getActivity(), "circle_live");
                // Request code 4 is the one mPermissionGrant acts on.
                PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
            }
        });
        RxView.clicks(iv_search).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(CircleFragment.this.getActivity(), "live_search");
                startActivity(SearchActivity.createIntent(getActivity(),"2"));
            }
        });
    }

    //权限通过后查询开播认证状态
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Only code 4 does anything; code 8 from initFragment falls through the switch.
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    // The dialog stays up until getstate or startcertification hides it.
                    showProgressDialog("开播准备中...");
                    presenter.getAuthentication(loginInfo.getUserId());
                    break;
            }
        }
    };

    private void initFragment() {
        // Code 8 asks for permissions, and a grant for it triggers nothing.
        PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);
        mPagerAdapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        customTabLayout.setViewPager(mViewPager);
        // With a limit of 2 and the start page at 2, all five possible pages (0–4) stay created.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Positions 0–2 show the live button, while 3 and 4 leave it as it was; positions
                // 0, 3 and 4 also hide that tab's red dot once seen.
                if (position == 0) {
                    MobclickAgent.onEvent(CircleFragment.this.getActivity(), "live_item_attention");
                    CircleFragment.this.iv_circle_live.setVisibility(View.VISIBLE);
                    if (msgView != null) {
                        msgView.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    MobclickAgent.onEvent(CircleFragment.this.getActivity(), "live_guild_fragment");
                    CircleFragment.this.iv_circle_live.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    CircleFragment.this.iv_circle_live.setVisibility(View.VISIBLE);
                } else if (position == 3) {
                    if (msgView2 != null) {
                        msgView2.setVisibility(View.GONE);
                    }
                } else if (position == 4) {
                    if (msgView3 != null) {
                        msgView3.setVisibility(View.GONE);
                    }
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Both the tab bar and the pager start on the live page, index 2.
        customTabLayout.onPageSelected(2);
        mViewPager.setCurrentItem(2);
        // Also requested again when this fragment is shown and when the live page begins a
        // refresh.
        presenter.getListCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        BitmapPhotoUtils.deleteImgTmp(tmepList);
    }

    public void onEvent(EventRoom event) {
        // Acts only when index is "4" and message is "1".
        if (event.getIndex().equals("4") && event.getMessage().equals("1")) {
            presenter.sharedCircle(event.getP_id(), event.getTouserID());
        }
    }

    @Override
    public void showData(List<PullAllCircleListBean> data) {

    }

    @Override
    public void showMore(List<PullAllCircleListBean> data) {

    }

    @Override
    public void showBanner(CircleBannerBean data) {

    }

    @Override
    public void showDianzan(String address) {
        // The presenter hands over a push address here, not like data.
        startcertification(address);
    }

    //拿到推流地址后进入直播间开播
    private void startcertification(String mPushAddress) {
        // The progress dialog is hidden first on both paths; an empty or null address ends in a
        // toast.
        hindProgressDialog();
        if (TextUtils.isEmpty(mPushAddress)) {
            toastShort("数据加载失败，请重试！");
        } else {
            // Opens the room in mode 2 with the user's current room number, passing the push
            // address in PublishFragment's arguments.
            startActivity(RoomActivity.createIntent(getActivity(), 2, loginInfo.getCurrentRoomNum(),
                    loginInfo.getUserId(), PublishFragment.createArgs(mPushAddress)));
            getActivity().overridePendingTransition(R.anim.fragment_slide_right_in, R.anim.fragment_slide_right_out);
        }
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            LocalDataManager.getInstance().saveUserInfo(userInfo);
        }
    }

    @Override
    public void getstate(Authenticationlnfo state) {
        MobclickAgent.onEvent(CircleFragment.this.getActivity(), "index_live_creat");
        loginInfo.setTx_beauty(state.getTx_beauty());
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        if (state.getIsDisable().equals("1")) {
            hindProgressDialog();
            toastShort(R.string.room_live_play_closed);
        } else if (state.getStatus().equals("0") || state.getStatus().equals("1")) {
            MobclickAgent.onEvent(CircleFragment.this.getActivity(), "live_open_live");
            presenter.generatePushStreaming();
        } else if (state.getStatus().equals("2") || state.getStatus().equals("3")) {
            hindProgressDialog();
            startActivity(IdentificationActivity.createIntent(CircleFragment.this.getActivity(),
                    loginInfo.getUserId(), 1));
        } else if (state.getStatus().equals("4")) {
            hindProgressDialog();
            startActivity(PhoneBindingActivity.createIntent(CircleFragment.this.getActivity(), loginInfo.getUserId(), "3"));
        } else {
            hindProgressDialog();
            presenter.loadUserInfo(loginInfo.getUserId());
        }
    }

    /**
     * Reloads the follow page only if it has been created.
     */
    public void refresh() {
        if (mCirclefollowFragment != null) {
            mCirclefollowFragment.getNetData();
        }
    }

    @Override
    public void showRecommendUser(List<AnchorSummary> list) {

    }

    @Override
    public void commentIsAnonymous(String anonymous) {
        // The follow page has already set the dialog's Reply before the presenter calls back here;
        // initCommentDialog covers a dialog that is still null.
        initCommentDialog();
        commentDialog.setAnonymous(anonymous);
        commentDialog.show();
        commentDialog.initRely();
    }

    @Override
    public void publishComment(int type, Anonymous anonymous) {
        if (type == 1) {
            if (mReply != null) {
                commentDialog.hidden();
                mReply.setTonickname(mReply.getNickname());
                mReply.setNickname(anonymous.getP_nick());
                mReply.setTouid(mReply.getUid());
                mReply.setUid(loginInfo.getUserId());
                mReply.setTo_anonymous(anonymous.getTo_anonymous());
                mReply.setP_nick(anonymous.getP_nick());
                mReply.setC_id(anonymous.getC_id());
                mReply.setTocid(anonymous.getTocid());
                mReply.setId(String.valueOf(anonymous.getT_id()));
            }
            mCirclefollowFragment.updateItemComment(mReply);
        } else if (type == 2) {
            if (anonymous.getIs_yl().equals("1")) {
                if (!titles.contains("月老")) {
                    isUpdateViewPager = true;
                    // Inserting at 3 keeps "月老" ahead of "PK", for example [关注, 公会, 热门, PK]
                    // becomes [关注, 公会, 热门, 月老, PK].
                    titles.add(3, "月老");
                }
            } else {
                if (titles.contains("月老")) {
                    isUpdateViewPager = true;
                    titles.remove("月老");
                }
            }
            if (anonymous.getIs_pk().equals("1")) {
                if (!titles.contains("PK")) {
                    isUpdateViewPager = true;
                    // "PK" is appended, so it sits at index 3 when alone and at 4 when "月老" is
                    // present.
                    titles.add("PK");

                }
            } else {
                if (titles.contains("PK")) {
                    isUpdateViewPager = true;
                    titles.remove("PK");
                }
            }
            if (isUpdateViewPager) {
                // Cleared first so the next call starts from false.
                isUpdateViewPager = false;
                customTabLayout.notifyDataSetChanged();
                // getItemPosition returns POSITION_NONE, so this rebuilds every page, and position
                // 3 can switch between the PK and 月老 fragments.
                mPagerAdapter.notifyDataSetChanged();
                // With four tabs the dot goes on tab 3; with five it goes on tabs 3 and 4. Each
                // dot is set up once as a red 5 dp square 14 dp from the top, and later calls only
                // make it visible again.
                if (titles.size() == 4){
                    if (msgView2 == null) {
                        customTabLayout.showDot(3);
                        msgView2 = customTabLayout.getMsgView(3);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView2.getLayoutParams();
                        lp.topMargin = PixelUtil.dp2px(getActivity(), 14);
                        lp.width = PixelUtil.dp2px(getActivity(), 5);
                        lp.height = PixelUtil.dp2px(getActivity(), 5);
                        msgView2.setLayoutParams(lp);
                        msgView2.setBackgroundColor(Color.RED);//设置未读消息背景
                    } else {
                        msgView2.setVisibility(View.VISIBLE);
                    }
                } else if (titles.size() == 5){
                    if (msgView2 == null) {
                        customTabLayout.showDot(3);
                        msgView2 = customTabLayout.getMsgView(3);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView2.getLayoutParams();
                        lp.topMargin = PixelUtil.dp2px(getActivity(), 14);
                        lp.width = PixelUtil.dp2px(getActivity(), 5);
                        lp.height = PixelUtil.dp2px(getActivity(), 5);
                        msgView2.setLayoutParams(lp);
                        msgView2.setBackgroundColor(Color.RED);//设置未读消息背景
                    } else {
                        msgView2.setVisibility(View.VISIBLE);
                    }
                    if (msgView3 == null) {
                        customTabLayout.showDot(4);
                        msgView3 = customTabLayout.getMsgView(4);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView3.getLayoutParams();
                        lp.topMargin = PixelUtil.dp2px(getActivity(), 14);
                        lp.width = PixelUtil.dp2px(getActivity(), 5);
                        lp.height = PixelUtil.dp2px(getActivity(), 5);
                        msgView3.setLayoutParams(lp);
                        msgView3.setBackgroundColor(Color.RED);//设置未读消息背景
                    } else {
                        msgView3.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Independent of any tab change, "1" marks the follow tab; onPageSelected hides the
            // dot at position 0.
            if (anonymous.getIs_atten().equals("1")) {
                if (msgView == null) {
                    customTabLayout.showDot(0);
                    msgView = customTabLayout.getMsgView(0);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
                    lp.topMargin = PixelUtil.dp2px(getActivity(), 14);
                    lp.width = PixelUtil.dp2px(getActivity(), 5);
                    lp.height = PixelUtil.dp2px(getActivity(), 5);
                    msgView.setLayoutParams(lp);
                    msgView.setBackgroundColor(Color.RED);//设置未读消息背景
                } else {
                    msgView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Default values for a new top-level comment: type "2" sends it down the first branch of
     * sendComment with "0" ids.
     */
    private void setDefaultInitComment(Reply reply) {
        reply.setC_id("0");
        reply.setTocid("0");
        reply.setId("0");
        reply.setImage("");
        reply.setAnonymous("0");
        reply.setType("2");
    }

    /**
     * One dialog is kept for the fragment's life, but the listener is set again on every call.
     */
    private void initCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity());
        }
        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            public void sendComment(Reply reply) {
                mReply = reply;
                // Type "2" posts a new comment. Otherwise the reply targets c_id when it is not
                // "0", else it targets id; for example c_id "0" and id "15" posts with "15" in
                // both id arguments.
                if ("2".equals(mReply.getType())) {
                    presenter.publishComment(reply.getP_id(), reply.getUid(), "0", reply.getAnonymous(), reply.getImage(), reply.getContent(), "0");
                } else {
                    if (!"0".equals(reply.getC_id())) {
                        presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getC_id(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getC_id());
                    } else {
                        presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getId(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getId());
                    }
                }
            }
        });
    }

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread. Code 7 is cast to
     * ZanEntity, and the like is forwarded to the follow page if it exists.
     */
    public void onEventMainThread(ResultCode result) {
        if (result.getCode() == 7) {
            ZanEntity zanEntity = (ZanEntity) result.getData();
            if (mCirclefollowFragment != null) {
                mCirclefollowFragment.updateItemZan(zanEntity);
            }
        }
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> list) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {//切换到其他Fragment
            if (mCircleLiveFragment != null) {
                mCircleLiveFragment.stopAutoVerticalFlipping();
            }
            if (mCirclefollowFragment != null) {
                mCirclefollowFragment.stopPlayer();
            }
        } else {//切换到当前Fragment
            if (mCircleLiveFragment != null) {
                mCircleLiveFragment.startAutoVerticalFlipping();
            }
            presenter.getListCount();
        }
        super.onHiddenChanged(hidden);
    }

    private void showProgressDialog(String str) {
        // One dialog is reused; it is cancelable, so the user can dismiss it before the flow hides
        // it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(str);
        mProgressDialog.setIcon(android.R.drawable.btn_star);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hindProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * FragmentStatePagerAdapter over titles, handing out the cached child fragments.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /** Also takes up the pages that the fragment manager restores when the screen is rebuilt. */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // The identity check skips an instance that is already bound; a restored instance
            // replaces the cached field and gets its listeners.
            if (item instanceof CirclefollowFragment && item != mCirclefollowFragment) {
                bindFollowFragment((CirclefollowFragment) item);
            } else if (item instanceof CircleLiveFragment && item != mCircleLiveFragment) {
                bindLiveFragment((CircleLiveFragment) item);
            }
            return item;
        }

        /**
         * Both callbacks give the dialog a Reply and ask the presenter about anonymity; the answer
         * comes back in commentIsAnonymous, which shows the dialog.
         */
        private void bindFollowFragment(CirclefollowFragment fragment) {
            mCirclefollowFragment = fragment;
            mCirclefollowFragment.setOnItemClickLitener(new CirclefollowFragment.OnItemClickLitener() {
                @Override
                public void onReply(Reply r, String p_id) {
                    initCommentDialog();
                    commentDialog.setReply(r);
                    presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
                }

                @Override
                public void onComment(String p_id, String p_uid) {
                    initCommentDialog();
                    // A fresh Reply with the post id, the poster uid and the defaults from
                    // setDefaultInitComment.
                    Reply reply = new Reply();
                    reply.setP_id(p_id);
                    reply.setUid(p_uid);
                    setDefaultInitComment(reply);
                    commentDialog.setReply(reply);
                    presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
                }
            });
        }

        private void bindLiveFragment(CircleLiveFragment fragment) {
            mCircleLiveFragment = fragment;
            // A pull-to-refresh on the live page asks the presenter for the list count again.
            mCircleLiveFragment.OnItemClickLitener(new CircleLiveFragment.onRefreshBeginInterface() {
                @Override
                public void onRefreshBegin() {
                    presenter.getListCount();
                }
            });
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                if (mCirclefollowFragment == null) {
                    bindFollowFragment(CirclefollowFragment.newInstance());
                }
                fragment = mCirclefollowFragment;
            } else if (position == 1) {
                if (mGuildFragment == null) {
                    mGuildFragment = new GuildFragment();
                }
                fragment = mGuildFragment;
            } else if (position == 2) {
                if (mCircleLiveFragment == null) {
                    bindLiveFragment(CircleLiveFragment.newInstance());
                }
                fragment = mCircleLiveFragment;
            } else if (position == 3) {
                // Index 3 holds "PK" only when "月老" is absent.
                if (titles.get(3).equals("PK")) {
                    if (mCirclePkFragment == null) {
                        mCirclePkFragment = CirclePkFragment.newInstance();
                    }
                    fragment = mCirclePkFragment;
                } else {
                    if (mCircleYuelaoFragment == null) {
                        mCircleYuelaoFragment = CircleYuelaoFragment.newInstance();
                    }
                    fragment = mCircleYuelaoFragment;
                }
            } else if (position == 4) {
                if (mCirclePkFragment == null) {
                    mCirclePkFragment = CirclePkFragment.newInstance();
                }

                fragment = mCirclePkFragment;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes each notifyDataSetChanged drop and re-create every page, which
            // lets a page change when titles shift.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Between 3 and 5, following the optional tabs.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
