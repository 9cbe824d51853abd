/*
 * Drives the viewer's side of a live room. It reads the anchor summary from the fragment
 * arguments, asks the presenter for room info, the playback URL and mic-link rights, and plays the
 * stream in a PLVideoView whose listeners turn errors, completion and buffering into UI changes.
 * Presenter replies come back through the PlayerUiInterface methods, which fill the header, the
 * follow and fan-club controls, the PK layout and several popups. Gifts start in three tab pages
 * and pass through throttled Rx click chains that check selection, VIP, level, fan-club and
 * balance rules before the presenter sends them; a 3-second combo timer then settles the locally
 * cached balance. The handlers share state such as balance, selectedGift, isSelectedGift and the
 * follow and fan flags, and onDestroyView releases the listeners, timers and presenter tasks.
 */
package com.cyrolia.show.ui.presentation.ui.room.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.data.bean.gift.SendGiftAction;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.data.bean.websocket.SendGiftMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemPkMsg;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomFinishDialog;
import com.cyrolia.show.ui.presentation.ui.room.RoomFragment;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftTabPageAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.RoomGiftTqDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.PlayerFollewDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.PlayerUserExitDilag;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PlayerFansPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomFansListPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.Event.EventRoom;
import com.cyrolia.show.ui.util.Event.Eventgif;
import com.cyrolia.show.ui.util.MD5;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Audience-side room fragment: getRoomType returns 1 and getis_oneself returns "0". Views such as
 * room_guanzhu, llOperationBar, chat_all_content and imgbtnCamera, and fields such as
 * startFollowTimer, pkStutas, fans_exists and mLiveRoomInfo, are used here but not declared here.
 */
public class PlayerFragment extends RoomFragment implements PlayerUiInterface {

    /**
     * Bundle key that both createArgs and parseArguments use. The two must match, or mSummary
     * comes back null.
     */
    private static final String ARG_ANCHOR_SUMMARY = "anchor";
    /**
     * Created by initOffDialog when the first type 1 room info arrives. Until then,
     * showFinishDialog and the error listener find it null and do nothing.
     */
    public RoomFinishDialog mFinishInfoDialog;
    private HotAnchorSummary mSummary;
    /**
     * Mode value passed to showUserInfoDialog for both the anchor card and the PK opponent card.
     */
    private int PlayerDialog = 1;
    private View mRoomOwner;
    private View mchargeinforBtn;
    private PLVideoView mVideoView;
    private PlayerPresenter presenter;
    /**
     * Room title as used for sharing. It is wrapped in 【】 when present and set to an empty string
     * when the server sends none.
     */
    private String roomname;
    private RoomGuizePopup mRoomGuizePopup;
    private PlayerFansPopup mPlayerFansPopup;
    private RoomFansListPopup mRoomFansListPopup;
    /**
     * Set in getAnchorFansInfo. The fans list popup takes this value only once, when it is first
     * created, so later changes to the title do not reach it.
     */
    private String fansTitle;
    private PlayerLianmaiPopup playerLianmaiPopup;
    private LinearLayout mRoomFans;
    private TextView tvRoomFans;
    /**
     * Three-second delay before the split PK layout starts. It is cancelled in onDestroyView.
     */
    private CountDownTimer startPkTimer;
    /**
     * Created when the first PK ends and used to restore full-screen video after a delay.
     * onDestroyView removes its pending callbacks.
     */
    private Handler handler;
    private PlayerGiftZuoqiPopup playerGiftZuoqiPopup;
    /**
     * Mount chosen on the third tab. The reused mount popup reads this field each time a duration
     * is tapped, so it always prices the latest selection.
     */
    private Gift zuojiSelectedGift;
    /**
     * Gift most recently sent from tab one or tab two. The combo button and the combo timer's
     * onFinish read its price and id, so both depend on a first send having set it.
     */
    private Gift selectedGift;

    private RelativeLayout mGiftSent;
    private View mGiftLay;
    private ImageView mGiftSentBtn;
    private ImageView mGiftZuojiSentBtn;
    private ImageView mGiftBeibaoBtn;
    private ImageView mGiftTqSentBtn;

    /**
     * Set to 1 on each fresh send from a send button. The combo timer's onFinish caps it by how
     * many gifts the stored balance covers.
     */
    private int giftComboCount;
    /**
     * Local copy of the login balance. It is refreshed from loginInfo on each fresh send, on
     * resume and on a "vip" event, and replaced by server replies in getCoinbalance and onSuccess.
     * The combo button's filter checks against this copy.
     */
    private long balance;
    /**
     * Wall-clock milliseconds when video rendering started. It stays 0 if no frame has been
     * rendered, which exitLiveRoom then treats as a long watch.
     */
    private long initCurrentTimeMillis;
    /**
     * Set by updateChatRoomKicked. When true, onPlaybackReady sets the stream path but does not
     * start playback.
     */
    public boolean isChatRoomKicked;
    /**
     * True after a selection callback from tab two and false after one from tab one. Combo repeats
     * use it to choose between sendTqGift and sendGift.
     */
    public boolean isSelectedGift;
    /**
     * Number of combo gifts actually charged, computed in the combo timer's onFinish.
     */
    private int finalCombo;
    private TabLayout tabLayout;
    private ViewPager vp_mian;
    private GiftTabPageAdapter tabAdapter;
    private ImageView rightLowerButton;
    private Context context;
    public TextView mChargeTv;
    private ImageView tvOpenVip;
    /**
     * Set by onPauseVideoView. Once true, it stops both onPlaybackReady and onResume from starting
     * the video.
     */
    private boolean isLiveBlack;
    private SimpleDraweeView loadingView;
    private RelativeLayout rl_loading;
    private LinearLayout loadingViewBuffering;

    /**
     * Title used for the finish dialog on player errors. A known error code overwrites it and
     * nothing resets it, so an unknown code shown later reuses the last message.
     */
    private String exit_msg = "直播已结束";
    /**
     * Handles player errors. Code -3 only starts a fresh live-status query of type 2 and returns
     * false, leaving the error to the player. Every other code shows the finish dialog with the
     * chosen title, if the dialog exists and is hidden, and returns true.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(LOG_TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -3: // IO error: re-check whether the anchor is still live
                    presenter.getLiveUserInfo(2, mSummary.getUid());
                    return false;
                case -2003:
                    exit_msg = "硬解失败";
                    break;
                case -2008:
                    exit_msg = "播放器已被销毁";
                    break;
                case -9527:
                    exit_msg = "so 库版本不匹配，需要升级";
            }
            // The isShowing check prevents a repeated error from showing the dialog twice.
            if (mFinishInfoDialog != null && !mFinishInfoDialog.isShowing()) {
                mFinishInfoDialog.show();
                mFinishInfoDialog.updateTitle(exit_msg);
            }
            return true;
        }
    };

    /**
     * When the stream ends, the broadcast is treated as over and the finish dialog is shown.
     */
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            showFinishDialog();
        }
    };

    /**
     * Maps player info codes to UI changes: render start and buffering start and end. All other
     * codes are ignored.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case 3: // video rendering started
                    // On the first rendered frame, reveals the rank view, loads the anchor's
                    // banners and starts the watch clock that exitLiveRoom measures against.
                    room_total_rank.setVisibility(View.VISIBLE);
                    getbanner(mSummary.getUid());
                    initCurrentTimeMillis = System.currentTimeMillis();
                    break;
                case 701: // buffering started
                    loadingViewBuffering.setVisibility(View.VISIBLE);
                    break;
                case 702: // buffering ended
                    loadingViewBuffering.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Meant to be used together with createArgs, as newInstance(createArgs(summary)).
     */
    public static PlayerFragment newInstance(@NonNull Bundle bundle) {
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs the anchor summary under ARG_ANCHOR_SUMMARY so that parseArguments can read it back.
     */
    public static Bundle createArgs(@NonNull HotAnchorSummary summary) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ANCHOR_SUMMARY, summary);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_player;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Registers for EventBus events. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        context = getActivity();
        // The presenter must exist before the requests below. Its replies arrive through this
        // class's PlayerUiInterface methods.
        presenter = new PlayerPresenter(this);
        tvUserid.setText("方糖ID: " + mSummary.getUid());
        mRoomOwner = $(view, R.id.room_owner);

        // Type 1 marks the entry query. Its reply fills the header, the follow state, the fan club
        // and the PK layout, and it may close this room.
        presenter.getLiveUserInfo(1, mSummary.getUid());

        mChargeTv = $(view, R.id.layout_gift_charge_tv);
        mchargeinforBtn = $(view, R.id.room_gift_chargeinfor_balance);
        mGiftSent = $(view, R.id.layout_gift_send);
        mGiftBeibaoBtn = $(view, R.id.room_beibao);
        mGiftSentBtn = $(view, R.id.layout_gift_btn_send);
        mGiftZuojiSentBtn = $(view, R.id.layout_gift_zuoji_send);
        mGiftTqSentBtn = $(view, R.id.layout_gift_tq_send);

        // Builds the combo button in code: an 80dp square pinned to the bottom right with 20dp
        // right and 65dp bottom margins. It stays invisible until a gift is sent.
        rightLowerButton = new ImageView(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                PixelUtil.dp2px(getActivity(), 80), PixelUtil.dp2px(getActivity(), 80));
        params.setMargins(0, 0, PixelUtil.dp2px(getActivity(), 20), PixelUtil.dp2px(getActivity(), 65));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLowerButton.setLayoutParams(params);
        rightLowerButton.setBackgroundResource(R.drawable.sel_gift_continue_send);
        rightLowerButton.setVisibility(View.INVISIBLE);
        mRoot.addView(rightLowerButton);

        mGiftLay = $(view, R.id.layout_gift);
        mGiftLay.setVisibility(View.GONE);
        mRoomFans = $(view, R.id.ll_room_fans);
        tvRoomFans = $(view, R.id.tv_room_fans);
        // Starts the cached balance from the stored login info and shows it on the charge label.
        balance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(balance));
        tabLayout = $(view, R.id.tablayout);
        vp_mian = $(view, R.id.fu_viewpager);
        // Must run after tabLayout and vp_mian are bound, because it attaches the adapter and the
        // tab views to them.
        initGift();

        // Requests the playback URL for the current room number, and the mic-link status for the
        // anchor id with type 1. The type 1 status reply only adjusts the mic-link slot.
        presenter.loadPlaybackUrl(mSummary.getCurrentRoomNum());
        presenter.getAnchorConnectVideoAuth(1, mSummary.getId());
        tvOpenVip = $(view, R.id.tvOPenVip);
        mVideoView = $(view, R.id.PLVideoView);
        loadingView = $(view, R.id.loadingiv);
        rl_loading = $(view, R.id.rl_loading);
        loadingViewBuffering = $(view, R.id.loading_buffering);
        // With no snapshot, the cover uses a static drawable. Otherwise the snapshot is loaded
        // through Fresco and blurred with radius 5.
        if (TextUtils.isEmpty(mSummary.getSnap())) {
            loadingView.setBackgroundResource(R.drawable.room_loading_view);
        } else {
            showUrlBlur(loadingView, SourceFactory.wrapPathToUri(mSummary.getSnap()), 5);
        }
        // The loading layout becomes the player's cover view over the video area.
        mVideoView.setCoverView(rl_loading);

        // throttleFirst ignores repeat taps inside the window: 200 ms here and for recharge, 50 ms
        // for most other controls.
        RxView.clicks(mGiftBeibaoBtn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(MyPackerActivity.createIntent(PlayerFragment.this.getContext()));
                    }
                });

        // A tap on the video area closes the gift panel and the share layout through
        // onRootClickAction.
        RxView.clicks(mVideoView)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onRootClickAction();
                    }
                });

        RxView.clicks(room_guanzhu)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The same button either follows the anchor or opens fan-club info. After
                        // hindFollow marks is_attention "1" and switches the button to the
                        // fan-club icon, taps go to anchorFansInfo.
                        if (mLiveRoomInfo.getIs_attention().equals("1")) {
                            anchorFansInfo(mSummary.getUid());
                        } else {
                            MobclickAgent.onEvent(getActivity(), "liveroom_follow");
                            hindFollow();
                        }
                    }
                });

        RxView.clicks(room_svc)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "room_service_identification");
                        ActivityJumper.JumpYoiToOtherUser(getActivity(), getRoomUserId());
                    }
                });
        RxView.clicks(mchargeinforBtn)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_recharge");
                        Intent i = new Intent(getActivity(), MeWalletActivity.class);
                        startActivity(i);
                    }
                });
        RxView.clicks(mRoomOwner)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showUserInfoDialog(mSummary.getId(), PlayerDialog);
                    }
                });
        // Opens the gift panel and hides the operation bar and chat while the panel is shown.
        // getRoomType always returns 1 here, so the check passes in this class.
        RxView.clicks(imgbtnCamera)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (getRoomType() == 1) {
                            MobclickAgent.onEvent(getActivity(), "live_room_gift");
                            llOperationBar.setVisibility(View.GONE);
                            mGiftLay.setVisibility(View.VISIBLE);
                            showAnimIn(mGiftLay);
                            chat_all_content.setVisibility(View.GONE);
                        }
                    }
                });
        // The rank layout may be null, so the click is bound only when the view exists.
        if (mRankLay != null) {
            RxView.clicks(mRankLay)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showRank();
                        }
                    });
        }
        // Combo repeat. The filter compares the cached balance with one more selectedGift: a
        // balance of 250 with a price of 100 passes, while a balance of 80 shows a toast and drops
        // the tap.
        RxView.clicks(rightLowerButton)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_carom");
                        if (balance >= selectedGift.getPrice()) {
                            return true;
                        } else {
                            toastShort("余额不足，请先充值");
                            return false;
                        }
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Cancelling and restarting the 3-second timer extends the combo window
                        // from this tap, so onFinish settles the balance only after the taps stop.
                        timer.cancel();
                        timer.start();
                        // isSelectedGift, set by the tab selection callbacks, decides which
                        // presenter endpoint repeats the gift.
                        if (!isSelectedGift) {
                            presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                        } else {
                            presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                        }
                    }
                });
        RxView.clicks(tvOpenVip)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_open_vip");
                        ActivityJumper.jumpToVipOpenActivity(getActivity());
                    }
                });
        // Tapping the mic-link head asks for the mic-link status again with type 2. The reply
        // decides between a popup, a message, identification or phone binding.
        RxView.clicks(inage_lianmai_head)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "room_player_lianmai_interaction");
                        presenter.getAnchorConnectVideoAuth(2, mSummary.getId());
                    }
                });
        // The anchor tiles react only during a PK, when pkStutas is nonzero. If the gift panel is
        // open, a tap only closes it; otherwise it opens the anchor's card.
        RxView.clicks(view_anchor_one)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (pkStutas != 0) {
                            if (mGiftLay.getVisibility() == View.VISIBLE) {
                                onRootClickAction();
                            } else {
                                showUserInfoDialog(mSummary.getId(), PlayerDialog);
                            }
                        }
                    }
                });
        RxView.clicks(view_anchor_two)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same rule as the first tile, but the card shown belongs to the PK
                        // opponent id from mSystemPkMsg.
                        if (pkStutas != 0) {
                            if (mGiftLay.getVisibility() == View.VISIBLE) {
                                onRootClickAction();
                            } else {
                                showUserInfoDialog(mSystemPkMsg.getUid(), PlayerDialog);
                            }
                        }
                    }
                });

        RxView.clicks(rl_room_laba)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // If the gift panel is open, a tap only closes it. Otherwise labaClick
                        // handles the tap.
                        if (mGiftLay.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            labaClick();
                        }
                    }
                });
        RxView.clicks(mRoomFans)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        anchorFansInfo(mSummary.getUid());
                    }
                });
    }

    /**
     * Wires the three gift pages: page 0 sends with sendGift, page 1 with sendTqGift, and page 2
     * buys mounts through a duration popup. Each page has its own send button, and only one of
     * them is visible at a time.
     */
    public void initGift() {
        tabAdapter = new GiftTabPageAdapter(getChildFragmentManager(), getContext());
        vp_mian.setAdapter(tabAdapter);
        // A limit of 5 covers all three pages, so the ViewPager does not destroy a page when the
        // user swipes away from it.
        vp_mian.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(vp_mian);
        // Expects the adapter to provide exactly three tabs; getTabAt returns null beyond the last
        // one.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabAdapter.getCustomView(i));
            // Only the first tab icon starts selected. Later changes come from the tab listener
            // below.
            if (i == 0) {

                ImageView iv = (ImageView) tab.getCustomView()
                        .findViewById(R.id.tab_iv);
                iv.setSelected(true);
            }
        }
        // Each page reports whether it has a selection, which enables and highlights its own send
        // button. The first two callbacks also set isSelectedGift for combo repeats.
        tabAdapter.roomGiftItemdapter(new GiftTabPageAdapter.roomGiftItemInterface() {
            @Override
            public void onEmotionOneSelected(boolean isSelect) {
                isSelectedGift = false;
                mGiftSentBtn.setEnabled(isSelect);
                mGiftSentBtn.setSelected(isSelect);
            }

            @Override
            public void onEmotionTwoSelected(boolean isSelect) {
                isSelectedGift = true;
                mGiftTqSentBtn.setEnabled(isSelect);
                mGiftTqSentBtn.setSelected(isSelect);
            }

            // The mount page leaves isSelectedGift unchanged.
            @Override
            public void onEmotionThereSelected(boolean isSelect) {
                mGiftZuojiSentBtn.setEnabled(isSelect);
                mGiftZuojiSentBtn.setSelected(isSelect);
            }
        });
        // Keeps each tab icon's selected state in step and moves the pager when a tab is tapped.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ImageView iv = (ImageView) tab.getCustomView()
                        .findViewById(R.id.tab_iv);
                iv.setSelected(true);
                vp_mian.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView iv = (ImageView) tab.getCustomView()
                        .findViewById(R.id.tab_iv);
                iv.setSelected(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vp_mian.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Shows only the send button that belongs to the visible page: 2 shows the mount
            // button, 1 the second list's button, and any other index the normal button.
            @Override
            public void onPageSelected(int i) {
                if (i == 2) {
                    mGiftZuojiSentBtn.setVisibility(View.VISIBLE);
                    mGiftSentBtn.setVisibility(View.GONE);
                    mGiftTqSentBtn.setVisibility(View.GONE);
                } else if (i == 1) {
                    mGiftZuojiSentBtn.setVisibility(View.GONE);
                    mGiftSentBtn.setVisibility(View.GONE);
                    mGiftTqSentBtn.setVisibility(View.VISIBLE);
                } else {
                    mGiftZuojiSentBtn.setVisibility(View.GONE);
                    mGiftSentBtn.setVisibility(View.VISIBLE);
                    mGiftTqSentBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Normal gift send. map reads the current selection on page one; filter stops when nothing
        // is selected or the stored balance is too low, opening a recharge prompt in that case;
        // doOnNext resets the combo count and the cached balance; subscribe sends the gift and
        // starts the combo timer.
        RxView.clicks(mGiftSentBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .map(new Func1<Void, Gift>() {
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftOne.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) return false;//未选中礼物
                        // Checks the stored total balance. This local variable hides the cached
                        // field inside the filter.
                        long balance = loginInfo.getTotalBalance();
                        if (balance < gift.getPrice()) {
                            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                @Override
                                public void onClick() {
                                    ActivityJumper.jumpTomeWallet(getActivity());
                                }
                            });
                            clearChatDialog.show();
                            return false;//方糖币不足
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        //重置礼物连击数为1，重新记录账户余额
                        giftComboCount = 1;
                        balance = loginInfo.getTotalBalance();
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");
                        selectedGift = gift;
                        //更新界面的元素显示状态
                        mGiftSent.setVisibility(View.INVISIBLE);
                        timer.start();
                        rightLowerButton.setVisibility(View.VISIBLE);
                        mGiftLay.setVisibility(View.INVISIBLE);
                        llOperationBar.setVisibility(View.VISIBLE);
                        chat_all_content.setVisibility(View.VISIBLE);
                        presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                    }
                });

        // Second-list gifts must pass a type rule before the balance check: type "1" needs VIP,
        // type "2" needs a user level at least the gift level, type "3" needs fan-club membership,
        // and any other type needs only enough balance.
        RxView.clicks(mGiftTqSentBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .map(new Func1<Void, Gift>() {
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftTwo.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) return false;//未选中礼物
                        long balance = loginInfo.getTotalBalance();
                        if (gift.getType().equals("1")) {
                            if (!loginInfo.getIs_vip().equals("1")) {
                                // This dialog is built with the application context, unlike the
                                // recharge prompts, which use the fragment context.
                                RoomGiftTqDialog voiceDialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 2, "该特权礼物仅限VIP用户使用");
                                voiceDialog.setiCallBack(new RoomGiftTqDialog.ICallBack() {
                                    @Override
                                    public void onClick() {
                                        ActivityJumper.jumpToVipOpenActivity(getContext());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                voiceDialog.show();
                                return false;//非VIP用户
                            } else {
                                if (balance < gift.getPrice()) {
                                    ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpTomeWallet(getActivity());
                                        }
                                    });
                                    clearChatDialog.show();
                                    return false;//方糖币不足
                                }
                            }
                        } else if (gift.getType().equals("2")) {
                            // Both levels are parsed as ints. For example, user level 12 against
                            // gift level 15 is refused, while 15 against 15 passes.
                            if (Integer.parseInt(loginInfo.getEmceelevel()) < Integer.parseInt(gift.getLevel())) {
                                RoomGiftTqDialog voiceDialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 1, "该特权礼物仅限高等级用户使用。");
                                voiceDialog.show();
                                return false;//等级不足
                            } else {
                                if (balance < gift.getPrice()) {
                                    ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpTomeWallet(getActivity());
                                        }
                                    });
                                    clearChatDialog.show();
                                    return false;//方糖币不足
                                }
                            }
                        } else if (gift.getType().equals("3")) {
                            // fans_exists comes from room info or from a successful join in
                            // onSuccess type 6. Tapping the dialog opens the fan-club info.
                            if (!fans_exists.equals("1")) {
                                ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_fans), 21);
                                clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                    @Override
                                    public void onClick() {
                                        anchorFansInfo(mSummary.getUid());
                                    }
                                });
                                clearChatDialog.show();
                                return false;//未加入粉丝团
                            } else {
                                if (balance < gift.getPrice()) {
                                    ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpTomeWallet(getActivity());
                                        }
                                    });
                                    clearChatDialog.show();
                                    return false;//方糖币不足
                                }
                            }
                        } else {
                            if (balance < gift.getPrice()) {
                                ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                    @Override
                                    public void onClick() {
                                        ActivityJumper.jumpTomeWallet(getActivity());
                                    }
                                });
                                clearChatDialog.show();
                                return false;//方糖币不足
                            }
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        //重置礼物连击数为1，重新记录账户余额
                        giftComboCount = 1;
                        balance = loginInfo.getTotalBalance();
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");
                        selectedGift = gift;
                        //更新界面的元素显示状态
                        mGiftSent.setVisibility(View.INVISIBLE);
                        timer.start();
                        rightLowerButton.setVisibility(View.VISIBLE);
                        mGiftLay.setVisibility(View.INVISIBLE);
                        llOperationBar.setVisibility(View.VISIBLE);
                        chat_all_content.setVisibility(View.VISIBLE);
                        presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId());
                    }
                });

        // Mount selection. Types "1" and "4" always stop with an information dialog; type "2"
        // needs VIP and enough balance; any other type passes without a balance check. The
        // purchase itself happens later, through the duration popup and showGiftBuyDialog.
        RxView.clicks(mGiftZuojiSentBtn)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .map(new Func1<Void, Gift>() {
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftThere.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) return false;//未选中礼物
                        long balance = loginInfo.getTotalBalance();
                        if (gift.getType().equals("1")) {
                            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_zuoqi_vip), 1);
                            clearChatDialog.show();
                            return false;
                        } else if (gift.getType().equals("2")) {
                            if (!loginInfo.getIs_vip().equals("1")) {
                                RoomGiftTqDialog voiceDialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 3, "开通VIP，立享专属尊贵坐骑");
                                voiceDialog.setiCallBack(new RoomGiftTqDialog.ICallBack() {
                                    @Override
                                    public void onClick() {
                                        ActivityJumper.jumpToVipOpenActivity(getContext());
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                voiceDialog.show();
                                return false;//非VIP用户
                            } else {
                                if (balance < gift.getPrice()) {
                                    ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpTomeWallet(getActivity());
                                        }
                                    });
                                    clearChatDialog.show();
                                    return false;//方糖币不足
                                }
                            }
                        } else if (gift.getType().equals("4")) {
                            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_zuoqi_huodong), 1);
                            clearChatDialog.show();
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift gift) {
                        zuojiSelectedGift = gift;
                        // The popup is built only once. Its listener reads zuojiSelectedGift when
                        // a duration is tapped, so reusing the popup for a new selection still
                        // charges the right mount.
                        if (playerGiftZuoqiPopup == null) {
                            playerGiftZuoqiPopup = new PlayerGiftZuoqiPopup(getContext(), new PlayerGiftZuoqiPopup.OnSelectListener() {
                                @Override
                                public void onZuiqiOneSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }

                                @Override
                                public void onZuiqiTwoSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }

                                @Override
                                public void onZuiqiThreeSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }

                                @Override
                                public void onZuiqiFiveSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }

                                @Override
                                public void onZuiqiFourSelected(String day, String money) {
                                    showGiftBuyDialog(day, money, zuojiSelectedGift.getName(), zuojiSelectedGift.getPrice(), zuojiSelectedGift.getId());
                                }
                            });
                        }
                        // Before each show, the popup gets the chosen mount's price list.
                        playerGiftZuoqiPopup.updateDate(gift.getBuy_price_list());
                        playerGiftZuoqiPopup.show();
                    }
                });
    }

    /**
     * Builds the mic-link popup. Apply asks for permissions and applies only once they are
     * granted; cancel withdraws the request with type 2.
     */
    private void initLianmaiPopup() {
        playerLianmaiPopup = new PlayerLianmaiPopup(getContext(), new PlayerLianmaiPopup.setOnCliceListener() {
            @Override
            public void onApplySelected() {
                MobclickAgent.onEvent(getActivity(), "room_player_lianmai_apply");
                // Request code 4 is the only code that mPermissionGrant handles, so the
                // application is sent from there.
                PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
            }

            @Override
            public void onCancleSelected() {
                MobclickAgent.onEvent(getActivity(), "room_player_lianmai_cancle");
                presenter.getUserCancelConnectVideo(2, loginInfo.getUserId(), mSummary.getId());
            }
        });
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    int height = DvAppUtil.getAndroidHeight(getActivity());
                    int width = DvAppUtil.getAndroidWidth(getActivity());
                    // Sends the screen's height-to-width ratio as text; for example, 1920 / 1080
                    // gives "1.7777778".
                    presenter.getUserApplicationConnectVideo(1, loginInfo.getUserId(), mSummary.getId(), ((float) height / width) + "");
                    break;
            }
        }
    };

    /**
     * Type 1 is the entry reply and sets up the whole room. Type 2 comes from the player's -3
     * error path and only checks whether the broadcast has ended.
     */
    @Override
    public void getLiveUserInfo(int type, LiveRoomInfo data) {
        if (type == 1) {
            // A blacklisted viewer is kicked out through the activity. The rest of this branch
            // still fills the header and the summary.
            if ("1".equals(data.getIs_black())) {
                ((RoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
            } else {
                // Live types "3" and "4" open the mixed live screen instead, so this activity is
                // finished and no further setup happens.
                if (data.getLive_type().equals("3") || data.getLive_type().equals("4")) {
                    ActivityJumper.JumpToMixLive(getContext(), new HotAnchorSummary(data.getUid(), data.getNickname(), data.getCurroomnum(), data.getAvatar(), data.getAvatar()));
                    getActivity().finish();
                    return;
                }
                // Joins the chat socket for the current room number only when the viewer is not
                // blacklisted and the room is a normal one.
                joinChatRoom(getWsRoomId());
            }
            updatemLabaDate(data);
            if (!TextUtils.isEmpty(data.getNickname())) {
                tvUserName.setText(data.getNickname());
            } else {
                tvUserName.setText(mSummary.getNickname());
            }
            mSummary.setNickname(data.getNickname());
            mSummary.setAvatar(data.getAvatar());
            // Missing fan-club flags default to "0", so the equals checks on mSummary in
            // hindFollow always have a value to compare.
            if (!TextUtils.isEmpty(data.getFans_admin_status())) {
                mSummary.setFans_admin_status(data.getFans_admin_status());
            } else {
                mSummary.setFans_admin_status("0");
            }
            if (!TextUtils.isEmpty(data.getFans_status())) {
                mSummary.setFans_status(data.getFans_status());
            } else {
                mSummary.setFans_status("0");
            }
            // The finish dialog needs the nickname and avatar set just above, so it is built here
            // on the first entry reply.
            if (mFinishInfoDialog == null) {
                initOffDialog();
            }
            // A room that is not live shows the finish dialog at once and skips the rest of the
            // setup.
            if (data.getIs_live().equals("0")) {
                showFinishDialog();
            } else {
                if (data.getIs_attention().equals("0")) {
                    room_guanzhu.setVisibility(View.VISIBLE);
                    room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
                    // For viewers who do not follow the anchor yet, a 30-second timer offers a
                    // follow dialog. hindFollow cancels the timer if the viewer follows first.
                    startFollowTimer = new CountDownTimer(30000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            PlayerFollewDialog dialog = new PlayerFollewDialog(getContext());
                            dialog.setiCallBack(new PlayerFollewDialog.setOnCliceListener() {
                                @Override
                                public void follewSelected() {
                                    hindFollow();
                                }
                            });
                            dialog.show();
                            dialog.updateApply(mSummary.getId(), mSummary.getNickname(), mSummary.getAvatar());
                        }
                    };
                    startFollowTimer.start();
                } else {
                    hindFollow();
                }
                // The fan-club entry appears only when both the admin status and the fans status
                // are "1". Counts above 5 show the member count (8 gives 粉丝团8人); 5 or fewer show
                // the join prompt.
                if (data.getFans_admin_status().equals("1") && data.getFans_status().equals("1")) {
                    mRoomFans.setVisibility(View.VISIBLE);
                    if (data.getFans_number() > 5) {
                        tvRoomFans.setText("粉丝团" + data.getFans_number() + "人");
                    } else {
                        tvRoomFans.setText("加入粉丝团");
                    }
                    fans_exists = data.getFans_exists();
                    fans_level = data.getFans_level();
                }
                if (TextUtils.isEmpty(data.getFamilyname())) {
                    llGuildBar.setVisibility(View.GONE);
                } else {
                    tvGuildName.setText(data.getFamilyname());
                }
                if (data.getVip().equals("1")) {
                    ima_user_vip.setVisibility(View.VISIBLE);
                } else {
                    ima_user_vip.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getLevel())) {
                    // The level string is parsed as an int and mapped to a badge drawable. An
                    // empty level leaves the badge unchanged.
                    int level = Integer.parseInt(data.getLevel());
                    room_rank.setImageResource(PicUtil.getLevelImageId(getContext(), level));
                }
                draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(data.getAvatar()));
                tvGold.setText(data.getEarnbean() + "票");
                // A title such as "Music" becomes "【Music】", and a missing title becomes an empty
                // string, so the share text never contains null.
                roomname = data.getTitle();
                if (TextUtils.isEmpty(roomname)) {
                    roomname = "";
                } else {
                    roomname = "【" + roomname + "】";
                }


                if (data.getIs_Aman().equals("1")) {
                    room_svc.setVisibility(View.VISIBLE);
                } else {
                    room_svc.setVisibility(View.GONE);
                }
                // Shares the poster when there is one, and otherwise the avatar saved from this
                // reply.
                String shareImg;
                if (TextUtils.isEmpty(data.getPoster())) {
                    shareImg = mSummary.getAvatar();
                } else {
                    shareImg = data.getPoster();
                }
                initShareCrrangement(mSummary.getCurrentRoomNum(), shareImg, mSummary.getNickname(), roomname);
                // Live type "2" means a PK is already running. A SystemPkMsg is rebuilt from room
                // info with MVP uid "0" and passed to noticePkUser as a refresh (type 4).
                if (data.getLive_type().equals("2")) {
                    SystemPkMsg systemPkMsg = new SystemPkMsg();
                    systemPkMsg.setUid(data.getPk_other_uid());
                    systemPkMsg.setNickname(data.getPk_other_nickname());
                    systemPkMsg.setAli_avatar(data.getPk_other_avatar());
                    systemPkMsg.setMvp_uid("0");
                    systemPkMsg.setPk_endtime(data.getPk_endtime());
                    systemPkMsg.setPk_interact_endtime(data.getPk_interacttime());
                    systemPkMsg.setUscore(data.getUscore());
                    systemPkMsg.setTscore(data.getOther_score());
                    noticePkUser(4, systemPkMsg);
                }
            }
        } else if (type == 2) {
            // The type 2 re-check only reacts to a broadcast that has ended; a room that is still
            // live changes nothing.
            if (data.getIs_live().equals("0")) {
                showFinishDialog();
            }
        }
    }

    @Override
    public void getAnchorConnectVideoAuth(int type, RoomLianmai roomLianmai) {
        // connectVideoUid is stored for both query types before the branching below.
        connectVideoUid = roomLianmai.getConnectVideoUid();
        // On entry, only status "4" needs UI: the viewer's own avatar is shown cropped to a circle
        // in the mic-link slot, and the popup is prepared in state 3.
        if (type == 1) {//进入房间时查询连麦状态
            if ("2".equals(roomLianmai.getConnectVideoAuth())) {//无需处理
            } else if ("4".equals(roomLianmai.getConnectVideoAuth())) {//观众已申请
                Glide.with(context)
                        .load(SourceFactory.wrapPathToUri(loginInfo.getAvatar()))
                        .bitmapTransform(new CropCircleTransformation(getContext()))
                        .error(R.drawable.room_live_lianmai_one)
                        .placeholder(R.drawable.room_live_lianmai_one)
                        .into(inage_lianmai_head);
                initLianmaiPopup();
                playerLianmaiPopup.updateLianmai(3);
            }
        } else {//点击连麦按钮
            // Statuses "0" and "1" go on to the level and authorization checks. Statuses "2" and
            // "3" open identification, and "4" opens phone binding.
            if (roomLianmai.getStatus().equals("0") || roomLianmai.getStatus().equals("1")) {
                int userLevel = 0;//自身的等级
                int level = 0;//达标等级
                // A value that fails to parse stays 0. For example, if the required level fails to
                // parse, any user level passes the check.
                try {
                    userLevel = Integer.parseInt(loginInfo.getEmceelevel());
                    level = Integer.parseInt(roomLianmai.getLevel());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Below the required level, the activity shows the requirement message with the
                // level filled in.
                if (userLevel >= level) {
                    if ("1".equals(roomLianmai.getConnectVideoAuth())) {
                        ((RoomActivity) getActivity()).
                                KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_one));
                    } else if ("2".equals(roomLianmai.getConnectVideoAuth())) {
                        ((RoomActivity) getActivity()).
                                KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_two));
                    } else if ("3".equals(roomLianmai.getConnectVideoAuth())) {//开启观众申请
                        // A popup built here is shown as it was built, while a reused popup is
                        // first reset to state 1.
                        if (playerLianmaiPopup != null) {
                            if (!playerLianmaiPopup.isShowing()) {
                                playerLianmaiPopup.updateLianmai(1);
                                playerLianmaiPopup.show();
                            }
                        } else {
                            initLianmaiPopup();
                            playerLianmaiPopup.show();
                        }
                    } else if ("4".equals(roomLianmai.getConnectVideoAuth())) {//观众已申请，当前是取消页面
                        if (!playerLianmaiPopup.isShowing()) {
                            playerLianmaiPopup.updateLianmai(3);
                            playerLianmaiPopup.show();
                        }
                    } else if ("5".equals(roomLianmai.getConnectVideoAuth())) {
                        ((RoomActivity) getActivity()).
                                KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_two));
                    }
                } else {
                    ((RoomActivity) getActivity())
                            .KickoutLiveRoom(2, getResources().getString(R.string.room_lianmai_fure, level + ""));
                }
            } else if (roomLianmai.getStatus().equals("2") || roomLianmai.getStatus().equals("3")) {
                startActivity(IdentificationActivity.createIntent(getActivity(), loginInfo.getUserId(), 3));
            } else if (roomLianmai.getStatus().equals("4")) {
                startActivity(PhoneBindingActivity.createIntent(getActivity(), loginInfo.getUserId(), "3"));
            }
        }
    }


    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo info) {

    }

    /**
     * Type 1 replaces the list, as on refresh; type 2 appends a page. The popup's paging and
     * refresh callbacks go back through appFansList and loadFansList for this anchor.
     */
    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> data) {
        // Created once, using the fansTitle value current at that moment.
        if (mRoomFansListPopup == null) {
            mRoomFansListPopup = new RoomFansListPopup(getActivity(), fansTitle, new RoomFansListPopup.setOnCliceListener() {
                @Override
                public void LoadMoreBeginSelected(int page) {
                    appFansList(mSummary.getUid(), page);
                }

                @Override
                public void onRefreshBeginSelected() {
                    loadFansList(mSummary.getUid());
                }
            });
        }
        if (!mRoomFansListPopup.isShowing()) {
            mRoomFansListPopup.show();
        }
        if (type == 1) {
            mRoomFansListPopup.updateDate(data);
        } else if (type == 2) {
            mRoomFansListPopup.appDate(data);
        }

    }

    /**
     * Shows or refreshes the fan-club card for the anchor and stores the viewer's fan level from
     * the reply.
     */
    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo date) {
        if (mPlayerFansPopup == null) {
            mPlayerFansPopup = new PlayerFansPopup(getContext(), true, new PlayerFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected(int type) {
                    // Type 1 opens the member list. Type 2 shows the rules, fetched once through
                    // getExplainStr, whose reply arrives in onSuccess as type 5. Type 3 joins the
                    // club, and that reply arrives as type 6.
                    if (type == 1) {
                        loadFansList(mSummary.getUid());
                    } else if (type == 2) {
                        if (mRoomGuizePopup == null) {
                            presenter.getExplainStr();
                        } else if (!mRoomGuizePopup.isShowing()) {
                            mRoomGuizePopup.show();
                        }
                    } else if (type == 3) {
                        presenter.userAddFans(mSummary.getUid());
                    }
                }
            });
        }
        // For example, nickname "A" with 12 members gives A的粉丝团（12人）.
        fansTitle = date.getNickname() + "的粉丝团（" + date.getNumber() + "人）";
        fans_level = date.getLevel();
        mPlayerFansPopup.updateInfo(date);
        if (!mPlayerFansPopup.isShowing()) {
            mPlayerFansPopup.show();
        }
    }

    /**
     * Builds the full-screen finish dialog. Its buttons either close the room, or open the
     * anchor's profile and then close the room.
     */
    public void initOffDialog() {
        mFinishInfoDialog = new RoomFinishDialog((RoomActivity) getActivity(),
                getRoomUserId(), getRoomType(), mSummary.getNickname(), mSummary.getAvatar());
        // Zero decor padding together with MATCH_PARENT width and height makes the dialog fill the
        // window.
        Window win = mFinishInfoDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        mFinishInfoDialog.setListener(new RoomFinishDialog.FinishDialogListener() {
            @Override
            public void onFinish() {
                ((RoomActivity) getActivity()).finishRoomActivity();
            }

            @Override
            public void onFinishToOther() {
                ActivityJumper.JumpToOtherUser(getActivity(), getRoomUserId());
                ((RoomActivity) getActivity()).finishRoomActivity();
            }
        });
    }

    /**
     * Must run before setVideoPath, as onPlaybackReady does, so that the options and the three
     * listeners apply to the new stream.
     */
    private void initVideoView() {
        AVOptions options = new AVOptions();
        // 解码加速开关
        options.setInteger("live-streaming", 1);
        int codec = 0;
        options.setInteger("mediacodec", codec);
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("live-streaming", 1);
        mVideoView.setAVOptions(options);
        mVideoView.setDisplayAspectRatio(2);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
    }

    /**
     * Type 2 starts a PK, type 3 ends it, and type 4 restores one that is already running when the
     * viewer enters. pk_endtime is compared in seconds with the current clock.
     */
    public void noticePkUser(int type, SystemPkMsg systemPkMsg) {
        if (type == 2) {//pk开始
            // If the current time in seconds is later than pk_endtime, initPkInfo gets 2 and
            // pkHudong runs; otherwise initPkInfo gets 1. For example, an end time of 1000 and a
            // current time of 1005 pick 2.
            if (System.currentTimeMillis() / 1000 > Long.parseLong(systemPkMsg.getPk_endtime())) {
                initPkInfo(2, systemPkMsg);
                pkHudong(systemPkMsg);
            } else {
                initPkInfo(1, systemPkMsg);
            }
            // After 3 s, the split layout and startPk run, but only if pkStutas is still nonzero,
            // so a PK that ended during the wait is not shown.
            startPkTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (pkStutas != 0) {
                        setTwoViewSize(true);
                        startPk();
                    }
                }
            };
            startPkTimer.start();
        } else if (type == 3) {//pk结束
            // The full-size video returns 2 s after stopPk through handler, whose pending
            // callbacks onDestroyView clears.
            stopPk();
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTwoViewSize(false);
                }
            }, 2000);
        } else if (type == 4) {//刷新pk
            if (System.currentTimeMillis() / 1000 > Long.parseLong(systemPkMsg.getPk_endtime())) {
                initPkInfo(2, systemPkMsg);
                pkHudong(systemPkMsg);
            } else {
                initPkInfo(1, systemPkMsg);
            }
            // A refresh resizes the video at once and sets both scores. parseDouble needs uscore
            // and tscore to be numeric strings.
            setTwoViewSize(true);
            updateZhanli(Double.parseDouble(systemPkMsg.getUscore()), Double.parseDouble(systemPkMsg.getTscore()));
            startPk();
        }
    }

    private void showRank() {
        // Opens the watch list for the anchor id only when a summary is present.
        if (mSummary != null) {
            ActivityJumper.jumpToWatch(getActivity(), mSummary.getId());
        }
    }

    /**
     * Copies a socket gift message into the action model used for display; gift_count becomes the
     * combo value.
     */
    public SendGiftAction adapter(SendGiftMsg msg) {
        SendGiftAction action = new SendGiftAction();
        action.setAvatar(msg.getFromUserAvatar());
        action.setFromUid(msg.getFromUserId());
        action.setCombo(msg.getGift_count());
        action.setNickname(msg.getFromUserName());
        action.setGiftIcon(msg.getGiftIcon());
        action.setGiftName(msg.getGiftName());
        return action;
    }

    /**
     * An empty reply leaves the balance unchanged. Otherwise the new value updates the cache, the
     * saved login info and the label.
     */
    @Override
    public void getCoinbalance(String coinbalance) {
        if (!TextUtils.isEmpty(coinbalance)) {
            balance = Long.parseLong(coinbalance);
            loginInfo.setTotalBalance(balance);
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            mChargeTv.setText(String.valueOf(balance));
        }
    }

    /**
     * Type 1 carries a new balance after a purchase and is applied the same way as getCoinbalance.
     * Type 5 carries the fan-club rules text. Type 6 confirms a join: it refreshes the card, marks
     * membership and runs hindFollow.
     */
    @Override
    public void onSuccess(int type, String coinbalance, String excel) {
        if (type == 1) {
            if (coinbalance != null && !"".equals(coinbalance)) {
                toastShort("购买成功");
                balance = Long.parseLong(coinbalance);
                loginInfo.setTotalBalance(balance);
                LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                mChargeTv.setText(String.valueOf(balance));
            }
        } else if (type == 5) {//粉丝团规则
            mRoomGuizePopup = new RoomGuizePopup(getContext(), 2, coinbalance);
            mRoomGuizePopup.show();
        } else if (type == 6) {
            toastShort("已加入该粉丝团");
            anchorFansInfo(mSummary.getUid());
            fans_exists = "1";
            hindFollow();
        }
    }

    @Override
    public void onDataFailure(int code) {
        // Code 2 shows the same recharge prompt as the local balance checks do.
        if (code == 2) {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(getActivity());
                }
            });
            clearChatDialog.show();
        }
    }

    /**
     * initVideoView runs before the path is set. The path is set in every case; only start is
     * skipped when the viewer was kicked or blacklisted.
     */
    @Override
    public void onPlaybackReady(String playbackUrl) {
        initVideoView();
        mVideoView.setVideoPath(playbackUrl);
        if (isChatRoomKicked || isLiveBlack) {
            return;
        }

        mVideoView.start();
    }

    /**
     * Closes the share layout and the gift panel and brings back the operation bar and chat.
     */
    @Override
    protected void onRootClickAction() {
        super.onRootClickAction();
        hideShareLayout();
        llOperationBar.setVisibility(View.VISIBLE);
        mGiftLay.setVisibility(View.INVISIBLE);
        chat_all_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void showdate() {

    }

    /**
     * Reverse of hindFollow: shows the follow button, calls unStarUser and marks is_attention as
     * "0".
     */
    private void showFollow() {
        room_guanzhu.setVisibility(View.VISIBLE);
        room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
        presenter.unStarUser(getRoomUserId());
        mLiveRoomInfo.setIs_attention("0");
    }

    /**
     * Cancels the pending follow prompt, follows the anchor through the presenter and marks
     * is_attention as "1". If the fan club is enabled and open, room_guanzhu is shown again as the
     * fan-club button.
     */
    private void hindFollow() {
        if (startFollowTimer != null) {
            startFollowTimer.cancel();
        }
        room_guanzhu.setVisibility(View.GONE);
        presenter.starUser(getRoomUserId());
        mLiveRoomInfo.setIs_attention("1");
        if (mSummary.getFans_admin_status().equals("1") && mSummary.getFans_status().equals("1")) {
            room_guanzhu.setVisibility(View.VISIBLE);
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
        }
    }

    /**
     * EventBus delivers this on the main thread. Any non-empty message closes the gift panel.
     */
    public void onEventMainThread(Eventgif event) {
        if (!TextUtils.isEmpty(event.getMsg())) {
            onRootClickAction();
        }
    }

    /**
     * In this EventBus, plain onEvent runs on the posting thread. Index "2" reports a share
     * result, "vod" and "voicechat" pause the stream, "vip" shows the stored balance again, and
     * "laba" passes its message to updateLaba.
     */
    public void onEvent(EventRoom event) {
        if (event.getIndex().equals("2")) {
            if (event.getMessage().equals("1")) {
                // On a successful share, the sign is built from the user id and share method, and
                // both share calls go out.
                String sign = MD5(loginInfo.getUserId(), event.getShareway());
                presenter.sendShare(loginInfo.getUserId(), event.getShareway(), "", sign, mSummary.getCurrentRoomNum());
                presenter.sendShare(getRoomUserId());
            } else if (event.getMessage().equals("2")) {
                toastShort("分享失败");
            } else if (event.getMessage().equals("3")) {
                toastShort("取消分享");
            }
        } else if (event.getIndex().equals("vod")) {
            mVideoView.pause();
        } else if ("voicechat".equals(event.getIndex())) {//语音
            mVideoView.pause();
        } else if ("vip".equals(event.getIndex())) {//vip
            balance = loginInfo.getTotalBalance();
            mChargeTv.setText(String.valueOf(balance));
        } else if (event.getIndex().equals("laba")) {//喇叭
            updateLaba(event.getMessage());
        }

    }

    /**
     * During a PK, the video is full width, half the width times 1.5 tall, and 130dp from the top;
     * for example, a width of 1080 gives a height of 810. Otherwise the video fills its parent.
     */
    private void setTwoViewSize(boolean isPk) {
        if (isPk) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width / 2 * 1.5);
            // The top margin is skipped when the fragment has no context.
            if (getContext() != null)
                layoutParams.topMargin = PixelUtil.dp2px(getContext(), 130);
            mVideoView.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            mVideoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Combo timer: 3 s with a tick every 200 ms. Each tick locks gift picking on tabs one and two
     * and the gift button, and swaps the combo image by the time left; for example, about 2990 ms
     * left gives sel_gift_send_15 and 190 ms gives sel_gift_send_1.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 200) {
        @Override
        public void onTick(long millisUntilFinished) {
            tabAdapter.fragmentGiftOne.GiftClick(false);
            tabAdapter.fragmentGiftTwo.GiftClick(false);
            imgbtnCamera.setEnabled(false);
            int resId = context.getResources()
                    .getIdentifier("sel_gift_send_" + (millisUntilFinished / 200 + 1), "drawable", context.getPackageName());
            rightLowerButton.setBackgroundResource(resId);
        }

        // Settles the combo locally. The combo count is capped by what the stored balance covers;
        // for example, a balance of 1000, a price of 300 and a count of 5 give a maxCombo of 3, a
        // finalCombo of 3 and a new balance of 100. The result is saved, and the panel is
        // unlocked.
        @Override
        public void onFinish() {
            long balance = loginInfo.getTotalBalance();
            // Integer division rounds down, so a balance of 599 with a price of 300 allows only
            // one gift.
            long maxCombo = (int) (balance / selectedGift.getPrice());
            finalCombo = giftComboCount > maxCombo ? (int) maxCombo : giftComboCount;
            //隐藏连击按钮
            rightLowerButton.setVisibility(View.INVISIBLE);
            //同步账户余额
            balance -= (finalCombo * selectedGift.getPrice());
            loginInfo.setTotalBalance(balance);
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            //恢复礼物点击
            tabAdapter.fragmentGiftOne.GiftClick(true);
            tabAdapter.fragmentGiftTwo.GiftClick(true);
            imgbtnCamera.setEnabled(true);
            mGiftSent.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Hashes the user id, the share method and a fixed suffix, joined in that order, to make the
     * share sign.
     */
    public String MD5(String uid, String shareway) {
        String md5 = MD5.md5(uid + shareway + "SHARE_SIGN_SALT_PLACEHOLDER");
        return md5;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored balance again, which may have changed in the wallet or VIP screens.
        long balance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(balance));
        // Resumes only from the paused state and only if onPauseVideoView has not marked the
        // viewer as blocked.
        if (mVideoView != null && mVideoView.getPlayerState() == PlayerState.PAUSED
                && !isLiveBlack) {
            mVideoView.start();
        }
        MobclickAgent.onPageStart("PlayerFragment");
    }

    /**
     * Pauses the video and sets isLiveBlack, so that neither onResume nor onPlaybackReady starts
     * it again.
     */
    public void onPauseVideoView() {
        if (mVideoView != null) {
            isLiveBlack = true;
            mVideoView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PlayerFragment");
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus, stops playback, dismisses the finish dialog, cancels the
        // follow and PK timers, clears handler callbacks and cancels the presenter's tasks.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mVideoView.stopPlayback();
        if (mFinishInfoDialog != null) mFinishInfoDialog.dismiss();
        if (startFollowTimer != null)
            startFollowTimer.cancel();

        if (startPkTimer != null)
            startPkTimer.cancel();

        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        presenter.unsubscribeTasks();
    }

    @Override
    protected int getRoomType() {
        return 1;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // A missing summary only shows a toast; the own-stream check below still runs.
        mSummary = bundle.getParcelable(ARG_ANCHOR_SUMMARY);
        if (mSummary == null) {
            toastShort(R.string.msg_argument_error);
        }

        // A viewer whose id equals the anchor id cannot watch, so the room activity is finished.
        String selfUid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        if (selfUid.equals(mSummary.getId())) {
            toastShort("你不能观看自己的直播");
            ((RoomActivity) getActivity()).finishRoomActivity();
        }
    }

    @Override
    protected String getWsRoomId() {
        // The chat socket room is the anchor's current room number.
        return mSummary.getCurrentRoomNum();
    }

    @Override
    protected String getis_oneself() {
        return "0";
    }

    @Override
    protected String getRoomUserId() {
        return mSummary.getId();
    }

    /**
     * Does nothing until initOffDialog has run or while the dialog is already showing.
     */
    public void showFinishDialog() {
        if (mFinishInfoDialog != null && !mFinishInfoDialog.isShowing()) {
            mFinishInfoDialog.show();
        }
    }

    public void updateChatRoomKicked() {
        isChatRoomKicked = true;
    }

    /**
     * Compares watch time in whole seconds. For example, a start at 1000 s and an exit at 1015 s
     * give 15, which is over the 10-second limit. If rendering never started,
     * initCurrentTimeMillis is 0 and the difference is large.
     */
    public void exitLiveRoom() {
        //判断用户观看时间，不超过10s，就不提示关注
        if (System.currentTimeMillis() / 1000 - initCurrentTimeMillis / 1000 > 10) {
            // Offers the follow-on-exit dialog only when the follow button is visible, room info
            // is present and the viewer does not follow. Dialog type 1 just leaves; type 2 follows
            // first and then leaves.
            if (room_guanzhu.getVisibility() == View.VISIBLE && mLiveRoomInfo != null
                    && !mLiveRoomInfo.getIs_attention().equals("1")) {
                PlayerUserExitDilag dilag = new PlayerUserExitDilag(getContext());
                dilag.setiCallBack(new PlayerUserExitDilag.setOnCliceListener() {
                    @Override
                    public void PlayerUserExitSelected(int type) {
                        if (type == 1) {
                            ((RoomActivity) getActivity()).finishRoomActivity();
                        } else if (type == 2) {
                            presenter.starUser(getRoomUserId());
                            ((RoomActivity) getActivity()).finishRoomActivity();
                        }
                    }
                });
                dilag.updateInfo(mLiveRoomInfo);
            } else {
                ((RoomActivity) getActivity()).finishRoomActivity();
            }
        } else {
            ((RoomActivity) getActivity()).finishRoomActivity();
        }
    }

    public void showGiftBuyDialog(final String day, final String money, String name, long price, final String
            mounts_id) {
        // Checks the stored balance against the mount's base price. If it is too low, a recharge
        // prompt appears; otherwise a confirmation with the chosen days, name and amount calls
        // buyZuoji.
        if (loginInfo.getTotalBalance() < price) {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(getActivity());
                }
            });
            clearChatDialog.show();
        } else {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getString(R.string.room_live_gift_zuoqi_pay, day, name, money), 14);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    presenter.buyZuoji(loginInfo.getUserId(), mSummary.getId(), day, money, mounts_id);
                }
            });
            clearChatDialog.show();
        }
    }

    /**
     * Loads the image through Fresco with an iterative box blur of the given radius, reusing the
     * view's old controller. Any exception is printed and the view keeps its current image.
     */
    public static void showUrlBlur(SimpleDraweeView draweeView, Uri url, int blurRadius) {
        try {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(url)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(blurRadius))
                    .build();

            AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController()))
                    .setImageRequest(request)
                    .build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
