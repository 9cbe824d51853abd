/*
 * Runs the viewer side of a live room with the host and two guest seats. The host's stream is
 * pulled over CDN, and a gift panel can target the host, either seat, or all seats at once. The
 * viewer can apply for a seat, and while seated the view switches to a real-time TRTC session.
 * initViews wires views and click streams, then asks the presenter for room info and the playback
 * address; the presenter answers through the PlayerUiInterface callbacks. Shared state includes
 * the gift target sengGiftUserId, the seat occupants mixUserOneInfo and mixUserTwoInfo, the seated
 * flag isMixAsk and the cached balance.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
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
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomFinishDialog;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftTabPageAdapter;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerGiftZuoqiPopup;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerPresenter;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerUiInterface;
import com.cyrolia.show.ui.presentation.ui.room.trtc.CdnPlayManager;
import com.cyrolia.show.ui.presentation.ui.room.trtc.GenerateTestUserSig;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.RoomGiftTqDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.MixPlayerEndDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.MixPlayerInviteDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.MixPlayerJionRoomDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.PlayerFollewDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.PlayerUserExitDilag;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.MixPlayerApplyPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PlayerFansPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomFansListPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.Event.EventRoom;
import com.cyrolia.show.ui.util.Event.Eventgif;
import com.cyrolia.show.ui.util.MD5;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * getRoomType always returns 1, so base-class code and the gift-entry check that branch on the
 * room type always take the type-1 path. getis_oneself always returns "0".
 */
public class PlayerMixFragment extends MixRoomFragment implements PlayerUiInterface {
    /**
     * Key under which createArgs stores the anchor summary and parseArguments reads it back. Both
     * sides must use this same constant, or mSummary stays null.
     */
    private static final String ARG_ANCHOR_SUMMARY = "anchor";
    // TRTC SDKAppID
    private static final int TRTC_SDK_APP_ID = 0;

    private LinearLayout mRoomFans;
    private View mRoomOwner;
    private View mGiftLay;
    private TXCloudVideoView mVideoView;

    private String roomId, anchorId;
    private HotAnchorSummary mSummary;
    private SimpleDraweeView loadingView;
    private ProgressBar loadingViewBuffering;

    private RelativeLayout rl_loading;
    private android.widget.ImageView tvOpenVip;
    public TextView tvRoomFans;
    public TextView mChargeTv;
    public RoomFinishDialog mFinishInfoDialog;

    private RelativeLayout mGiftSent, rl_gift_tab;
    private ImageView mGiftSentBtn, mGiftZuojiSentBtn, mGiftTqSentBtn, mGiftBeibaoBtn, rightLowerButton;
    private View mchargeinforBtn;
    private GiftTabPageAdapter tabAdapter;

    /**
     * Passed unchanged as the dialog type to showUserInfoDialog when the host header is tapped
     * with no panel open.
     */
    private int PlayerDialog = 1;

    /**
     * Cached coin balance shown in mChargeTv. It is reloaded from loginInfo when a send passes its
     * checks, replaced by server replies in getCoinbalance and onSuccess, and reduced by the combo
     * timer's onFinish. The combo button's filter checks against this field rather than loginInfo.
     */
    private long balance;
    /**
     * giftComboCount is reset to 1 whenever a send button passes its checks. finalCombo is that
     * count capped by how many gifts the stored balance can pay, and is computed in the combo
     * timer's onFinish.
     */
    private int giftComboCount, finalCombo;

    private String roomname;
    /**
     * Current gift recipient: the host id from mSummary, a seated guest's uid, or the literal
     * "666666", which the all-seats option sets and every send path checks first. fansTitle is
     * built in getAnchorFansInfo and read when the fans list popup is first created.
     */
    private String fansTitle, sengGiftUserId;
    /**
     * isMixAsk is true while the viewer holds a seat: it is set in mikeMix and cleared in
     * mikeKick. It decides whether exitIsMix asks for confirmation and whether other guests' video
     * is rendered. isCloseBtn is set only by the exit confirmation, so the end-of-seat dialog then
     * also leaves the room.
     */
    private boolean isMixAsk, isCloseBtn;
    /**
     * Set to true by the second gift page's selection callback and to false by the first's. The
     * combo button reads it to choose between sendTqGift and sendGift when repeating the last
     * gift.
     */
    public boolean isSelectedGift;

    /**
     * Set when room info has been applied in getLiveUserInfo. exitLiveRoom compares it with the
     * current time to tell a visit of 10 seconds or less from a longer one. If room info never
     * arrives it stays 0, so the elapsed-time check always passes.
     */
    private long initCurrentTimeMillis;
    private String exit_msg = "直播已结束";

    private PlayerGiftZuoqiPopup playerGiftZuoqiPopup;

    private PlayerFansPopup mPlayerFansPopup;
    private RoomFansListPopup mRoomFansListPopup;
    private RoomGuizePopup mRoomGuizePopup;
    private PlayerPresenter presenter;
    private MixPlayerApplyPopup mixPlayerApplyPopup;
    private MixPlayerInviteDialog mixPlayerInviteDialog;
    private MixPlayerJionRoomDialog mixPlayerJionRoomDialog;
    private MixPlayerEndDialog mixPlayerEndDialog;
    private CdnPlayManager mCdnPlayManager;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;

    private LinearLayout ll_mix_user_info, ll_mix_alluser_info,
            ll_mix_gift_one, ll_mix_gift_two, ll_mix_gift_three, ll_mix_gift_five;
    private TextView tv_gift_user_name, tv_mix_gift_one, tv_mix_gift_two,
            tv_mix_gift_three, tv_mix_gift_five, tv_zuoqi_tip;
    private ImageView image_gift_mix_tip, image_gift_phone, image_gift_pos,
            image_mix_gift_one, image_mix_gift_two, image_mix_gift_three,
            image_mix_gift_follow, image_mix_gift_ziliao;
    private RelativeLayout rl_user_one, rl_user_two, rl_anchor_info;
    /**
     * Created on the first seat invitation addressed to the viewer and restarted on later ones.
     * When its 15 seconds run out, the invitation dialog is dismissed and the invite is refused.
     */
    private CountDownTimer mixAskTimer;
    private TabLayout tabLayout;
    private ViewPager vp_mian;

    private RelativeLayout mix_user_info_aa;
    private LinearLayout rl_room_gift_tip;

    /**
     * selectedGift is the last gift sent from the first or second page, reused by the combo button
     * and the combo timer. zuojiSelectedGift is the item from the third page whose purchase
     * options are shown in the popup.
     */
    private Gift selectedGift, zuojiSelectedGift;
    private Context context;
    private RelativeLayout rl_gift_tip;

    /**
     * Pairs with createArgs: args must hold the summary under ARG_ANCHOR_SUMMARY, because
     * parseArguments fills mSummary from it and nearly every method dereferences mSummary. roomId
     * and anchorId are assigned straight to fields rather than through the Bundle.
     */
    public static PlayerMixFragment newInstance(String roomId, String anchorId, @NonNull Bundle args) {
        PlayerMixFragment fragment = new PlayerMixFragment();
        fragment.roomId = roomId;
        fragment.anchorId = anchorId;
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArgs(@NonNull HotAnchorSummary summary) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ANCHOR_SUMMARY, summary);
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_mix_player;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Paired with unregister in onDestroyView. Once registered, onEvent receives share,
        // playback, balance and broadcast events, and onEventMainThread receives panel-closing
        // events.
        EventBus.getDefault().register(this);
        context = getActivity();
        presenter = new PlayerPresenter(this);
        tvUserid.setText("方糖ID: " + mSummary.getUid());
        mRoomOwner = $(view, R.id.room_owner);

        // Asks for room info; the answer arrives in getLiveUserInfo. That callback decides whether
        // the room is still live, whether the viewer is blocked, or whether this is not a mixed
        // room at all.
        presenter.getLiveUserInfo(1, mSummary.getUid());

        mChargeTv = (TextView) $(view, R.id.layout_gift_charge_tv);
        mchargeinforBtn = $(view, R.id.room_gift_chargeinfor_balance);
        mGiftSent = (RelativeLayout) $(view, R.id.layout_gift_send);
        mGiftBeibaoBtn = (ImageView) $(view, R.id.room_beibao);
        rl_gift_tab = (RelativeLayout) $(view, R.id.rl_gift_tab);
        mGiftSentBtn = (ImageView) $(view, R.id.layout_gift_btn_send);
        mGiftZuojiSentBtn = (ImageView) $(view, R.id.layout_gift_zuoji_send);
        mGiftTqSentBtn = (ImageView) $(view, R.id.layout_gift_tq_send);
        // The continue-send button is created in code, not in the layout. It is 80 by 80 dp,
        // anchored to the bottom-right corner with a 20 dp right margin and a 65 dp bottom margin,
        // and stays invisible until a gift is sent. The combo timer swaps its drawable on every
        // tick.
        rightLowerButton = new ImageView(getActivity());
        android.widget.RelativeLayout.LayoutParams params1 = new android.widget.RelativeLayout.LayoutParams(
                PixelUtil.dp2px(getActivity(), 80), PixelUtil.dp2px(getActivity(), 80));
        params1.setMargins(0, 0, PixelUtil.dp2px(getActivity(), 20), PixelUtil.dp2px(getActivity(), 65));
        params1.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
        params1.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
        rightLowerButton.setLayoutParams(params1);
        rightLowerButton.setBackgroundResource(R.drawable.sel_gift_continue_send);
        rightLowerButton.setVisibility(View.INVISIBLE);
        mRoot.addView(rightLowerButton);
        mGiftLay = $(view, R.id.layout_gift);
        mGiftLay.setVisibility(View.GONE);
        mRoomFans = (LinearLayout) $(view, R.id.ll_room_fans);
        tvRoomFans = (TextView) $(view, R.id.tv_room_fans);

        // The starting balance comes from the stored login info. Later server replies overwrite
        // both this field and the stored value.
        balance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(balance));
        tabLayout = (TabLayout)$(view,R.id.tablayout);
        vp_mian =  (ViewPager)$(view,R.id.fu_viewpager);
        tv_zuoqi_tip = (TextView) $(view, R.id.tv_zuoqi_tip);

        ll_mix_user_info = (LinearLayout) $(view, R.id.ll_mix_user_info);
        ll_mix_alluser_info = (LinearLayout) $(view, R.id.ll_mix_alluser_info);

        image_gift_mix_tip = (ImageView) $(view, R.id.image_gift_mix_tip);
        image_gift_phone = (ImageView) $(view, R.id.image_gift_phone);
        image_gift_pos = (ImageView) $(view, R.id.image_gift_pos);
        image_mix_gift_follow = (ImageView) $(view, R.id.image_mix_gift_follow);
        image_mix_gift_ziliao = (ImageView) $(view, R.id.image_mix_gift_ziliao);
        tv_gift_user_name = (TextView) $(view, R.id.tv_gift_user_name);

        rl_gift_tip = (RelativeLayout) $(view, R.id.rl_gift_tip);
        rl_room_gift_tip = (LinearLayout) $(view, R.id.ll_room_gift_tip);

        tv_mix_gift_one = (TextView) $(view, R.id.tv_mix_gift_one);
        tv_mix_gift_two = (TextView) $(view, R.id.tv_mix_gift_two);
        tv_mix_gift_three = (TextView) $(view, R.id.tv_mix_gift_three);
        tv_mix_gift_five = (TextView) $(view, R.id.tv_mix_gift_five);

        image_mix_gift_one = (ImageView) $(view, R.id.image_mix_gift_one);
        image_mix_gift_two = (ImageView) $(view, R.id.image_mix_gift_two);
        image_mix_gift_three = (ImageView) $(view, R.id.image_mix_gift_three);

        ll_mix_gift_one = (LinearLayout) $(view, R.id.ll_mix_gift_one);
        ll_mix_gift_two = (LinearLayout) $(view, R.id.ll_mix_gift_two);
        ll_mix_gift_three = (LinearLayout) $(view, R.id.ll_mix_gift_three);
        ll_mix_gift_five = (LinearLayout) $(view, R.id.ll_mix_gift_five);

        rl_anchor_info = (RelativeLayout) $(view, R.id.rl_anchor_info);
        rl_user_one = (RelativeLayout) $(view, R.id.rl_user_one);
        rl_user_two = (RelativeLayout) $(view, R.id.rl_user_two);
        initGift();
        // Requests the CDN playback address for the room number. The answer arrives in
        // onPlaybackReady, which creates mCdnPlayManager, so mikeMix, mikeKick and the pause
        // events rely on that reply having come first.
        presenter.loadPlaybackUrl(mSummary.getCurrentRoomNum());
        tvOpenVip = (android.widget.ImageView) $(view, R.id.tvOPenVip);
        mVideoView = (com.tencent.rtmp.ui.TXCloudVideoView) $(view, R.id.PLVideoView);

        mix_user_info_aa = (RelativeLayout) $(view, R.id.mix_user_info_aa);

        loadingView = (SimpleDraweeView) $(view, R.id.loadingiv);
        rl_loading = (RelativeLayout) $(view, R.id.rl_loading);
        loadingViewBuffering = (ProgressBar) $(view, R.id.loading_buffering);

        // Fills the loading backdrop. If the summary has no snapshot, a fixed drawable is used;
        // otherwise the snapshot URI is loaded blurred with radius 5 through showUrlBlur.
        if (TextUtils.isEmpty(mSummary.getSnap())) {
            loadingView.setBackgroundResource(R.drawable.room_loading_view);
        } else {
            showUrlBlur(loadingView, SourceFactory.wrapPathToUri(mSummary.getSnap()), 5);
        }
        // Makes the guest-info area square: both width and height take the width value provided by
        // the base class.
        android.widget.RelativeLayout.LayoutParams params2 = (android.widget.RelativeLayout.LayoutParams) mix_user_info_aa.getLayoutParams();
        params2.width = width;
        params2.height = width;
        mix_user_info_aa.setLayoutParams(params2);

        // Taps on the tab strip are subscribed with an empty handler, so they start no action
        // here.
        RxView.clicks(rl_gift_tab).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                    }
                });
        RxView.clicks(mGiftBeibaoBtn).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(MyPackerActivity.createIntent(getContext()));
                    }
                });
        // Tapping the host header first closes the gift or share panel if either is open.
        // Otherwise it opens the gift panel with the host preselected (updateGiftUserInfo type 1),
        // hiding the operation bar and the chat.
        RxView.clicks(rl_anchor_info).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mGiftLay.getVisibility() == View.VISIBLE || shareLayout.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            updateGiftUserInfo(1);
                            llOperationBar.setVisibility(View.GONE);
                            mGiftLay.setVisibility(View.VISIBLE);
                            showAnimIn(mGiftLay);
                            chat_all_content.setVisibility(View.GONE);
                        }
                    }
                });
        // Seat-one header: the first tap closes any open panel. If the seat is empty or held by
        // the viewer, the apply popup is used instead of the gift panel; initApplyPopup builds it
        // on the first such tap and showPlayerApplyPopup shows it on later ones. A seat held by
        // someone else opens the gift panel aimed at that guest (type 2).
        RxView.clicks(rl_user_one).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mGiftLay.getVisibility() == View.VISIBLE || shareLayout.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            if (mixUserOneInfo != null) {
                                if (mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                                    if (mixPlayerApplyPopup == null) {
                                        initApplyPopup();
                                    } else {
                                        showPlayerApplyPopup();
                                    }
                                } else {
                                    updateGiftUserInfo(2);
                                    llOperationBar.setVisibility(View.GONE);
                                    mGiftLay.setVisibility(View.VISIBLE);
                                    showAnimIn(mGiftLay);
                                    chat_all_content.setVisibility(View.GONE);
                                }
                            } else {
                                if (mixPlayerApplyPopup == null) {
                                    initApplyPopup();
                                } else {
                                    showPlayerApplyPopup();
                                }
                            }
                        }
                    }
                });
        // Same rules as the seat-one header, applied to seat two. A seat held by another guest
        // opens the gift panel with updateGiftUserInfo type 3.
        RxView.clicks(rl_user_two).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mGiftLay.getVisibility() == View.VISIBLE || shareLayout.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            if (mixUserTwoInfo != null) {
                                if (mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                                    if (mixPlayerApplyPopup == null) {
                                        initApplyPopup();
                                    } else {
                                        showPlayerApplyPopup();
                                    }
                                } else {
                                    updateGiftUserInfo(3);
                                    llOperationBar.setVisibility(View.GONE);
                                    mGiftLay.setVisibility(View.VISIBLE);
                                    showAnimIn(mGiftLay);
                                    chat_all_content.setVisibility(View.GONE);
                                }
                            } else {
                                if (mixPlayerApplyPopup == null) {
                                    initApplyPopup();
                                } else {
                                    showPlayerApplyPopup();
                                }
                            }
                        }
                    }
                });
        // Tapping the video closes every open panel through onRootClickAction.
        RxView.clicks(mVideoView).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onRootClickAction();
                    }
                });
        // When the viewer already follows the host, the button opens the fans-club popup; the
        // first time, the data is fetched and getAnchorFansInfo shows it. Otherwise the tap is
        // logged and hindFollow performs the follow.
        RxView.clicks(room_guanzhu).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (anchorInfo.getIs_attention().equals("1")) {
                            if (mPlayerFansPopup == null) {
                                anchorFansInfo(mSummary.getUid());
                            } else {
                                mPlayerFansPopup.show();
                            }
                        } else {
                            MobclickAgent.onEvent(getActivity(), "liveroom_follow");
                            hindFollow();
                        }
                    }
                });
        // Opens the gift panel with the host preselected. The room-type check always passes here,
        // because getRoomType returns 1.
        RxView.clicks(imgbtnCamera).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        if (getRoomType() == 1) {
                            MobclickAgent.onEvent(getActivity(), "live_room_gift");
                            llOperationBar.setVisibility(View.GONE);
                            mGiftLay.setVisibility(View.VISIBLE);
                            showAnimIn(mGiftLay);
                            chat_all_content.setVisibility(View.GONE);
                            updateGiftUserInfo(1);
                        }
                    }
                });
        RxView.clicks(room_svc).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        // Logs the tap, then opens the profile page of the host id returned by
                        // getRoomUserId.
                        MobclickAgent.onEvent(getActivity(), "room_service_identification");
                        ActivityJumper.JumpYoiToOtherUser(getActivity(), getRoomUserId());
                    }
                });
        RxView.clicks(mchargeinforBtn).throttleFirst(200, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        // Opens the wallet screen. The new balance reaches this fragment later
                        // through onResume or server replies.
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_recharge");
                        Intent i = new Intent(getActivity(), MeWalletActivity.class);
                        startActivity(i);
                    }
                });
        RxView.clicks(rl_room_laba).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        // The broadcast action runs only when no gift or share panel is open;
                        // otherwise the tap just closes the panel.
                        if (mGiftLay.getVisibility() == View.VISIBLE || shareLayout.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            labaClick();
                        }
                    }
                });
        RxView.clicks(mRoomOwner).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        // Opens the host's user dialog with the PlayerDialog type, unless a panel
                        // is open, in which case the tap closes it.
                        if (mGiftLay.getVisibility() == View.VISIBLE || shareLayout.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            showUserInfoDialog(mSummary.getId(), PlayerDialog);
                        }
                    }
                });
        RxView.clicks($(view, R.id.room_imgbtn_close)).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_close");
                        // A tap while a panel is open only closes the panel, so leaving the room
                        // takes a second tap. Only then does the activity's exitLiveRoomMix start
                        // the exit flow.
                        if (mGiftLay.getVisibility() == View.VISIBLE || shareLayout.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            ((MixRoomActivity) getActivity()).exitLiveRoomMix();
                        }
                    }
                });
        RxView.clicks(image_lianmai_head).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        // The seat icon in the bar builds the apply popup on its first tap and
                        // shows it on later taps, whatever the seat state.
                        if (mixPlayerApplyPopup == null) {
                            initApplyPopup();
                        } else {
                            showPlayerApplyPopup();
                        }
                    }
                });
        RxView.clicks(room_total_rank).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "room_rank");
                        // Only the gift panel is checked here, not the share panel, before jumping
                        // to the ranking screen.
                        if (mGiftLay.getVisibility() == View.VISIBLE) {
                            onRootClickAction();
                        } else {
                            ActivityJumper.JumpToRanking(getActivity());
                        }
                    }
                });

        // mRankLay comes from the base class and can be null, so its click stream is wired only
        // when the view exists.
        if (mRankLay != null) {
            RxView.clicks(mRankLay).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                    .subscribe(new Action1<Void>() {    //自动订阅
                        @Override
                        public void call(Void aVoid) {
                            showRank();
                        }
                    });
        }

        // Gate for the combo button, checked against the cached balance. The recipient count is 1,
        // plus one for each occupied seat not held by the viewer when all seats are targeted.
        // Example: two other guests seated and a 100-coin gift require 300. A failed check shows a
        // short toast and drops the click.
        RxView.clicks(rightLowerButton).filter(new Func1<Void, Boolean>() {


            @Override
            public Boolean call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_gift_carom");

                int num = 1;
                if ("666666".equals(sengGiftUserId)) {
                    if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                        num = num + 1;
                    }
                    if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                        num = num + 1;
                    }
                }

                if (balance >= (selectedGift.getPrice() * num)) {
                    return true;
                } else {
                    toastShort("余额不足，请先充值");
                    return false;
                }
            }
        }).subscribe(new Action1<Void>() {

            // Each accepted tap restarts the 3-second combo countdown and repeats the last send.
            // isSelectedGift picks sendTqGift or sendGift. With "666666" it posts one public chat
            // line, sends to every seat held by someone other than the viewer, and sends to the
            // host. Any other target gets one call.
            @Override
            public void call(Void aVoid) {
                // Cancel followed by start resets the countdown to its full 3 seconds, so the
                // combo window stays open while taps keep coming.
                timer.cancel();
                timer.start();
                if (!isSelectedGift) {
                    if ("666666".equals(sengGiftUserId)) {
                        sendPublicMsg("给全麦送出了一个" + selectedGift.getDisplayName());
                        if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                            presenter.sendGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), selectedGift.getId(), getWsRoomId());
                        }
                        if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                            presenter.sendGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), selectedGift.getId(), getWsRoomId());
                        }
                        presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId(), getWsRoomId());
                    } else if (sengGiftUserId.equals(mSummary.getId())) {
                        presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                    } else {
                        presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                    }
                } else {
                    if (sengGiftUserId.equals("666666")) {
                        sendPublicMsg("给全麦送出了一个" + selectedGift.getDisplayName());
                        if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                            presenter.sendTqGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), selectedGift.getId(), getWsRoomId());
                        }
                        if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                            presenter.sendTqGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), selectedGift.getId(), getWsRoomId());
                        }
                        presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), selectedGift.getId(), getWsRoomId());
                    } else if (sengGiftUserId.equals(mSummary.getId())) {
                        presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                    } else {
                        presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, selectedGift.getId(), getWsRoomId());
                    }
                }
            }
        });
        RxView.clicks(tvOpenVip).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_open_vip");
                        ActivityJumper.jumpToVipOpenActivity(getActivity());
                    }
                });
        RxView.clicks(mRoomFans).throttleFirst(50, TimeUnit.MILLISECONDS)   //防止重复点击
                .subscribe(new Action1<Void>() {    //自动订阅
                    @Override
                    public void call(Void aVoid) {
                        if (mPlayerFansPopup == null) {
                            anchorFansInfo(mSummary.getUid());
                        } else {
                            mPlayerFansPopup.show();
                        }
                    }
                });
    }

    /**
     * Builds the gift panel: the host as default recipient, three tabs bound to the pager, and
     * selection callbacks that enable the matching send button. It also wires the recipient picker
     * and the three send pipelines. Pages 0, 1 and 2 belong to fragmentGiftOne, fragmentGiftTwo
     * and fragmentGiftThere and to the buttons mGiftSentBtn, mGiftTqSentBtn and mGiftZuojiSentBtn.
     */
    public void initGift(){

       // The host is the default recipient until a seat or the all-seats option is picked.
       sengGiftUserId = mSummary.getId();

        rl_room_gift_tip.setVisibility(View.VISIBLE);



        tabAdapter = new GiftTabPageAdapter(getChildFragmentManager(),getContext());
        vp_mian.setAdapter(tabAdapter);
        // An offscreen limit of 5 is above the three pages, so no page is torn down and each page
        // keeps its selection across tab switches.
        vp_mian.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(vp_mian);
        // Applies the adapter's custom view to each of the three tabs created by
        // setupWithViewPager, and marks tab 0's icon selected to match the pager's starting page.
        for(int i = 0;i<3;i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabAdapter.getCustomView(i));
            if(i==0){
                ((ImageView)tab.getCustomView().findViewById(R.id.tab_iv)).setSelected(true);
            }
        }

        // Each callback enables and highlights only its own send button. The first two also set
        // isSelectedGift, so the combo button repeats through the send call that fits the chosen
        // page.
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
             @Override
            public void onEmotionThereSelected(boolean isSelect) {
                mGiftZuojiSentBtn.setEnabled(isSelect);
                mGiftZuojiSentBtn.setSelected(isSelect);                }
        });
        // Keeps each tab's icon selection in step with the selected tab and moves the pager to the
        // tapped position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((ImageView)tab.getCustomView().findViewById(R.id.tab_iv)).setSelected(true);
                vp_mian.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                ((ImageView)tab.getCustomView().findViewById(R.id.tab_iv)).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vp_mian.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 2 shows only its own send button and the third-page tip, and hides the target
            // tip and the seat list. Pages 1 and 0 each show their own send button and the target
            // tip.
            @Override
            public void onPageSelected(int i) {
               if(i==2){
                 mGiftZuojiSentBtn.setVisibility(View.VISIBLE);
                 mGiftSentBtn.setVisibility(View.GONE);
                 mGiftTqSentBtn.setVisibility(View.GONE);
                 rl_gift_tip.setVisibility(View.GONE);
                 tv_zuoqi_tip.setVisibility(View.VISIBLE);
                 ll_mix_alluser_info.setVisibility(View.GONE);
              }else if(i == 1){
                 mGiftZuojiSentBtn.setVisibility(View.GONE);
                 mGiftSentBtn.setVisibility(View.GONE);
                 mGiftTqSentBtn.setVisibility(View.VISIBLE);
                 tv_zuoqi_tip.setVisibility(View.GONE);
                 rl_gift_tip.setVisibility(View.VISIBLE);
               }else{
                  mGiftZuojiSentBtn.setVisibility(View.GONE);
                  mGiftSentBtn.setVisibility(View.VISIBLE);
                  mGiftTqSentBtn.setVisibility(View.GONE);
                  tv_zuoqi_tip.setVisibility(View.GONE);
                  rl_gift_tip.setVisibility(View.VISIBLE);
               }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });




        // Follows whichever recipient is current. The host goes through hindFollow. A guest goes
        // through presenter.starUser, and the seat's follow badge and local isfollow flag are
        // updated at once. With "666666" nothing matches, so only the button hides.
        RxView.clicks(image_mix_gift_follow).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (getRoomUserId().equals(sengGiftUserId)) {
                            hindFollow();
                        } else if (mixUserOneInfo != null && mixUserOneInfo.getUid().equals(sengGiftUserId)) {
                            presenter.starUser(sengGiftUserId);
                            image_user_follow_one.setVisibility(View.GONE);
                            mixUserOneInfo.setIsfollow("1");
                        } else if (mixUserTwoInfo != null && mixUserTwoInfo.getUid().equals(sengGiftUserId)) {
                            presenter.starUser(sengGiftUserId);
                            image_user_follow_two.setVisibility(View.GONE);
                            mixUserTwoInfo.setIsfollow("1");
                        }
                        image_mix_gift_follow.setVisibility(View.GONE);
                    }
                });
        RxView.clicks(image_mix_gift_ziliao).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ActivityJumper.JumpToOtherUser(getActivity(), sengGiftUserId);
                    }
                });
        // Toggles the recipient drop-down list and swaps the arrow drawable to match its state.
        RxView.clicks(ll_mix_user_info).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (ll_mix_alluser_info.getVisibility() == View.VISIBLE) {
                            ll_mix_alluser_info.setVisibility(View.GONE);
                            image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip2);
                        } else {
                            ll_mix_alluser_info.setVisibility(View.VISIBLE);
                            image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip1);
                        }
                    }
                });
        // The host, seat-one and seat-two rows each reselect the recipient through
        // updateGiftUserInfo types 1, 2 and 3. The seat rows are visible only while those seats
        // are filled.
        RxView.clicks(ll_mix_gift_one).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        updateGiftUserInfo(1);
                    }
                });
        RxView.clicks(ll_mix_gift_two).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        updateGiftUserInfo(2);
                    }
                });
        RxView.clicks(ll_mix_gift_three).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        updateGiftUserInfo(3);
                    }
                });
        // All-seats option: collapses the list, highlights this row, resets the others, and hides
        // the profile and follow buttons. It then sets the recipient to "666666", which every send
        // path and balance check treats as a fan-out.
        RxView.clicks(ll_mix_gift_five).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ll_mix_alluser_info.setVisibility(View.GONE);
                        image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip2);

                        tv_gift_user_name.setText("全麦");

                        tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                        ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_4);

                        tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_333333));
                        ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_1);

                        tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_333333));
                        ll_mix_gift_two.setBackgroundResource(R.color.white);

                        tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_333333));
                        ll_mix_gift_three.setBackgroundResource(R.color.white);

                        image_gift_pos.setBackgroundResource(R.color.black_trans_00);
                        image_mix_gift_ziliao.setVisibility(View.GONE);
                        image_mix_gift_follow.setVisibility(View.GONE);

                        sengGiftUserId = "666666";
                        Glide.with(context)
                                .load(R.drawable.icon_gift_pos_three)
                                .into(image_gift_phone);
                    }
                });

        // Pipeline for the first page. The click is mapped to that page's selected gift. Nothing
        // selected, or a balance (read fresh from loginInfo) below the price times the recipient
        // count, stops the click. doOnNext then resets the combo count and caches the balance
        // before subscribe sends.
        RxView.clicks(mGiftSentBtn).throttleFirst(50, TimeUnit.MILLISECONDS)   // 避免连续点击
                .map(new Func1<Void, Gift>() {
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftOne.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) {
                            return false;
                        }
                        long balance = loginInfo.getTotalBalance();
                        int num = 1;
                        if ("666666".equals(sengGiftUserId)) {
                            if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                                num = num + 1;
                            }
                            if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                                num = num + 1;
                            }
                        }
                        // Not enough coins opens the recharge dialog instead of sending.
                        if (balance < (gift.getPrice() * num)) {
                            ShowDialogPay();

                            return false;
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<Gift>() {
                    @Override
                    public void call(Gift Gift) {
                        giftComboCount = 1;
                        balance = loginInfo.getTotalBalance();
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift selectedGift) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");

                        // Stores the gift so the combo button and the timer's onFinish can reuse
                        // its id and price.
                        PlayerMixFragment.this.selectedGift = selectedGift;
                        // Hides the send row and the panel, shows the combo button, and restores
                        // the operation bar and chat while the 3-second combo window runs.
                        mGiftSent.setVisibility(View.INVISIBLE);
                        timer.start();
                        rightLowerButton.setVisibility(View.VISIBLE);
                        mGiftLay.setVisibility(View.INVISIBLE);
                        llOperationBar.setVisibility(View.VISIBLE);
                        chat_all_content.setVisibility(View.VISIBLE);

                        // Fan-out example: seat one held by the viewer and seat two by another
                        // guest, with "666666" as target. That gives one public chat line, one
                        // sendGift to seat two and one to the host: two calls, which matches the
                        // count of 2 the filter checked.
                        if ("666666".equals(sengGiftUserId)) {
                            sendPublicMsg("给全麦送出了一个" + PlayerMixFragment.this.selectedGift.getDisplayName());
                            if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                            }
                            if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                            }
                            presenter.sendGift(loginInfo.getUserId(), mSummary.getId(), PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                        } else if (sengGiftUserId.equals(mSummary.getId())) {
                            presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                        } else {
                            presenter.sendGift(loginInfo.getUserId(), sengGiftUserId, PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                        }
                    }
                });

        // Pipeline for the second page. It has the same map, doOnNext and send steps as the first,
        // but its filter adds type-specific entry rules before the balance check, and sending goes
        // through sendTqGift.
        RxView.clicks(mGiftTqSentBtn).throttleFirst(50, TimeUnit.MILLISECONDS)   // 避免连续点击
                .map(new Func1<Void, Gift>() {
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftTwo.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) {
                            return false;
                        }

                        long balance = loginInfo.getTotalBalance();

                        int num = 1;
                        if ("666666".equals(sengGiftUserId)) {
                            if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                                num = num + 1;
                            }
                            if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                                num = num + 1;
                            }
                        }

                        // Type "1" needs VIP status, and the dialog offers the VIP screen. Type
                        // "2" needs the viewer's level to be at least the gift level: 12 against
                        // 15 is refused. Type "3" needs fans-club membership, and the dialog
                        // offers the fans popup. Every type also needs the price times the
                        // recipient count in balance.
                        if (gift.getType().equals("1")) {
                            if (!loginInfo.getIs_vip().equals("1")) {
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
                                return false;
                            } else {
                                if (balance < (gift.getPrice() * num)) {
                                    ShowDialogPay();

                                    return false;
                                }
                            }
                        } else if (gift.getType().equals("2")) {
                            // Both levels are parsed with Integer.parseInt, so a non-numeric value
                            // throws NumberFormatException inside the filter.
                            if (Integer.parseInt(loginInfo.getEmceelevel()) < Integer.parseInt(gift.getLevel())) {
                                RoomGiftTqDialog voiceDialog = new RoomGiftTqDialog(BeautyLiveApplication.getContextInstance(), 1, "该特权礼物仅限高等级用户使用。");
                                voiceDialog.show();
                                return false;
                            } else if (balance < (gift.getPrice() * num)) {
                                ShowDialogPay();
                                return false;
                            }
                        } else if (gift.getType().equals("3")) {
                            if (!fans_exists.equals("1")) {
                                ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_fans), 21);
                                clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                    @Override
                                    public void onClick() {
                                        if (mPlayerFansPopup == null) {
                                            anchorFansInfo(mSummary.getUid());
                                        } else {
                                            mPlayerFansPopup.show();
                                        }
                                    }
                                });
                                clearChatDialog.show();
                                return false;
                            } else if (balance < (gift.getPrice() * num)) {
                                ShowDialogPay();
                                return false;
                            }
                        } else if (balance < (gift.getPrice() * num)) {
                            ShowDialogPay();
                            return false;
                        }
                        return true;
                    }
                })
                .doOnNext(new Action1<Gift>() {
                    @Override
                    public void call(Gift Gift) {
                        giftComboCount = 1;
                        balance = loginInfo.getTotalBalance();
                    }
                })
                .subscribe(new Action1<Gift>() {
                    @Override
                    public void call(Gift selectedGift) {
                        MobclickAgent.onEvent(getActivity(), "liveroom_gift_send");

                       PlayerMixFragment.this.selectedGift = selectedGift;
                        mGiftSent.setVisibility(View.INVISIBLE);
                        timer.start();
                        rightLowerButton.setVisibility(View.VISIBLE);
                        mGiftLay.setVisibility(View.INVISIBLE);
                        llOperationBar.setVisibility(View.VISIBLE);
                        chat_all_content.setVisibility(View.VISIBLE);

                        if (sengGiftUserId.equals("666666")) {
                            sendPublicMsg("给全麦送出了一个" + PlayerMixFragment.this.selectedGift.getDisplayName());
                            if (mixUserOneInfo != null && !mixUserOneInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendTqGift(loginInfo.getUserId(), mixUserOneInfo.getUid(), PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                            }
                            if (mixUserTwoInfo != null && !mixUserTwoInfo.getUid().equals(loginInfo.getUserId())) {
                                presenter.sendTqGift(loginInfo.getUserId(), mixUserTwoInfo.getUid(), PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                            }
                            presenter.sendTqGift(loginInfo.getUserId(), mSummary.getId(), PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                        } else if (sengGiftUserId.equals(mSummary.getId())) {
                            presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                        } else {
                            presenter.sendTqGift(loginInfo.getUserId(), sengGiftUserId, PlayerMixFragment.this.selectedGift.getId(), getWsRoomId());
                        }
                    }
                });

        // Pipeline for the third page. Types "1" and "4" always stop with a message dialog. Type
        // "2" needs VIP status, then one price's worth of balance. Any other type passes with no
        // balance check here; showGiftBuyDialog checks it later.
        RxView.clicks(mGiftZuojiSentBtn).throttleFirst(50, TimeUnit.MILLISECONDS)   // 避免连续点击
                .map(new Func1<Void, Gift>() {
                    @Override
                    public Gift call(Void aVoid) {
                        return tabAdapter.fragmentGiftThere.getSelectedGift();
                    }
                })
                .filter(new Func1<Gift, Boolean>() {
                    @Override
                    public Boolean call(Gift gift) {
                        if (gift == null) {
                            return false;
                        }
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
                                return false;
                            } else {
                                if (balance < (gift.getPrice())) {
                                    ShowDialogPay();

                                    return false;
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
                    // The purchase popup is built once, and every option routes to
                    // showGiftBuyDialog. zuojiSelectedGift is read when an option is tapped, so
                    // the single popup always uses the latest selection.
                    @Override
                    public void call(Gift selectedGift) {
                        zuojiSelectedGift = selectedGift;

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
                        // The duration and price list is replaced on every show, because the
                        // selected item may have changed since the last time.
                        playerGiftZuoqiPopup.updateDate(selectedGift.getBuy_price_list());
                        playerGiftZuoqiPopup.show();
                    }
                });

    }

    /**
     * Builds the seat-application popup and its callbacks but does not show it. AskMixSelected
     * follows the host first when type is "1", then requests permission code 4; granting it sends
     * the seat request in mPermissionGrant. ApplyMixSelected passes type "2" to mixAsk, and type
     * "3" asks for confirmation before mikeDown.
     */
    private void initApplyPopup() {
        mixPlayerApplyPopup = new MixPlayerApplyPopup(getContext(), new MixPlayerApplyPopup.setOnCliceListener() {
            @Override
            public void OpenVipSelected() {
                ActivityJumper.jumpToVipOpenActivity(getActivity());
            }

            @Override
            public void AskMixSelected(String type) {
                mixPlayerApplyPopup.dismiss();
                if (type.equals("1")) {
                    hindFollow();
                }
                PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
            }

            @Override
            public void ApplyMixSelected(String type) {
                if (type.equals("2")) {
                    presenter.mixAsk("", type);
                } else if (type.equals("3")) {
                    ShowDialogMsg(1, getContext().getResources().getString(R.string.room_mix_close_tip));
                }
            }

            @Override
            public void AnchorPhoneSelected() {
                showUserInfoDialog(getRoomUserId(), getRoomType());
            }
        });
        // The popup is filled only once mixPlayerOtherInfo has arrived. getMixOtherInfo calls
        // initApplyPopup again after setting it, which replaces any earlier unfilled popup.
        if (mixPlayerOtherInfo != null) {
            mixPlayerApplyPopup.updateApply(anchorInfo, mixPlayerOtherInfo);
        }
    }

    /**
     * Offers the follow option inside the popup when the viewer does not yet follow the host.
     */
    private void showPlayerApplyPopup() {
        if (anchorInfo.getIs_attention().equals("0")) {
            mixPlayerApplyPopup.showFollow();
        }
        mixPlayerApplyPopup.show();
    }

    /**
     * Applies room info. is_live "0" shows the finish dialog. A blacklist flag kicks the viewer
     * out. live_type "3" or "4" sets up this room. Any other type reopens the host as an ordinary
     * live room and closes this activity.
     */
    @Override
    public void getLiveUserInfo(int type, LiveRoomInfo data) {
        if (data.getIs_live().equals("0")) {
            showFinishDialog();
        } else if ("1".equals(data.getIs_black())) {
            ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
        } else if (data.getLive_type().equals("3") || data.getLive_type().equals("4")) {
            updatemLabaDate(data);
            // Joins the room's chat channel by room number. joinChatRoomSuccess, once called,
            // requests the mix info that builds the apply popup.
            joinChatRoom(getWsRoomId());
            room_total_rank.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(data.getNickname())) {
                tvUserName.setText(data.getNickname());
            } else {
                tvUserName.setText(mSummary.getNickname());
            }
            // Refreshes the summary with the server's nickname and avatar. Empty fans statuses are
            // stored as "0", so the equals checks in hindFollow always get a non-null value.
            mSummary.setNickname(data.getNickname());
            mSummary.setAvatar(data.getAvatar());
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
            // Not following: the follow button is shown and a 30-second timer with an empty
            // one-second tick starts; when it ends, a follow prompt appears. hindFollow cancels
            // this timer. Already following: hindFollow runs at once.
            if (data.getIs_attention().equals("0")) {
                room_guanzhu.setVisibility(View.VISIBLE);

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
            // The fans-club entry appears only when both statuses are "1". More than 5 members
            // shows the count, for example 6 gives "粉丝团6人"; 5 or fewer shows the join text.
            // Membership and level are kept for the second page's type-3 rule.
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

            // With no family name the guild bar is hidden; otherwise its label is filled and the
            // bar keeps its current visibility.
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

            // The level string is parsed to an int to pick the badge image. An empty level leaves
            // the badge unchanged.
            if (!TextUtils.isEmpty(data.getLevel())) {
                int level = Integer.parseInt(data.getLevel());
                room_rank.setImageResource(PicUtil.getLevelImageId(getContext(), level));

            }


            draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(data.getAvatar()));

            tvGold.setText(data.getEarnbean() + "票");
            // The room title is wrapped in 【】 for the share text; an empty title becomes an empty
            // string.
            roomname = data.getTitle();
            if (TextUtils.isEmpty(roomname)) {
                roomname = "";
            } else {
                roomname = "【" + roomname + "】";
            }

          if (data.getIs_Aman().equals("1")) {
              room_svc.setVisibility(View.VISIBLE);
          } else{
              room_svc.setVisibility(View.GONE);
          }


            // The share image is the poster when one exists, otherwise the avatar from the
            // summary.
            String shareImg;
            if (TextUtils.isEmpty(data.getPoster())) {
                shareImg = mSummary.getAvatar();
            } else {
                shareImg = data.getPoster();
            }


            // The host entries in the gift panel use anchorInfo from the base class, not this
            // callback's data, so anchorInfo must already be filled when room info arrives.
            tv_gift_user_name.setText(anchorInfo.getNickname());
            tv_mix_gift_one.setText(anchorInfo.getNickname());
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(anchorInfo.getAvatar()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_gift_phone);
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(anchorInfo.getAvatar()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_mix_gift_one);

            initShareCrrangement(mSummary.getCurrentRoomNum(), shareImg, mSummary.getNickname(), roomname);

            // Start of the visit, used by exitLiveRoom's 10-second rule.
            initCurrentTimeMillis = System.currentTimeMillis();

            // Restores the guests already seated: one or two sub users, each placed by position
            // "1" or "2". Other positions are skipped, and a list of any other size restores
            // nobody.
            if (anchorInfo.getSubUsers().size() == 1) {
                if (anchorInfo.getSubUsers().get(0).getPosition().equals("1")) {
                    gifUserInfo(1, anchorInfo.getSubUsers().get(0));
                } else if (anchorInfo.getSubUsers().get(0).getPosition().equals("2")) {
                    gifUserInfo(2, anchorInfo.getSubUsers().get(0));
                }
            } else if (anchorInfo.getSubUsers().size() == 2) {
                if (anchorInfo.getSubUsers().get(0).getPosition().equals("1")) {
                    gifUserInfo(1, anchorInfo.getSubUsers().get(0));
                } else if (anchorInfo.getSubUsers().get(0).getPosition().equals("2")) {
                    gifUserInfo(2, anchorInfo.getSubUsers().get(0));
                }

                if (anchorInfo.getSubUsers().get(1).getPosition().equals("1")) {
                    gifUserInfo(1, anchorInfo.getSubUsers().get(1));
                } else if (anchorInfo.getSubUsers().get(1).getPosition().equals("2")) {
                    gifUserInfo(2, anchorInfo.getSubUsers().get(1));
                }
            }
        } else {
            ActivityJumper.JumpToLive(getContext(), new HotAnchorSummary(data.getUid(), data.getNickname(), data.getCurroomnum(),
                    data.getAvatar(), data.getAvatar()));
            getActivity().finish();
        }
    }

    /**
     * Records a seat's occupant and asks for their follow status, which comes back as onSuccess
     * type 3 or 4. It shows their name on the seat and adds them as a recipient row with their
     * avatar. Seat video is handled separately in mikeMix.
     */
    private void gifUserInfo(int type, SystemWelcome male) {
        if (type == 1) {
            mixUserOneInfo = male;
            presenter.isFollow(3, mixUserOneInfo.getUid());
            tv_user_name_one.setText(male.getNickname());
            rl_user_content_one.setVisibility(View.VISIBLE);
            ll_mix_gift_two.setVisibility(View.VISIBLE);
            image_user_one.setVisibility(View.GONE);

            tv_mix_gift_two.setText(male.getNickname());
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(male.getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_mix_gift_two);
        } else if (type == 2) {
            mixUserTwoInfo = male;
            presenter.isFollow(4, mixUserTwoInfo.getUid());
            tv_user_name_two.setText(mixUserTwoInfo.getNickname());
            rl_user_content_two.setVisibility(View.VISIBLE);
            ll_mix_gift_three.setVisibility(View.VISIBLE);
            image_user_two.setVisibility(View.GONE);

            tv_mix_gift_three.setText(male.getNickname());
            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(male.getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_mix_gift_three);
        }
    }

    /**
     * Selects a recipient: 1 the host, 2 seat one, 3 seat two. It collapses the list, highlights
     * the chosen row and resets the others, then sets sengGiftUserId and shows the follow button
     * only when not yet followed. Types 2 and 3 dereference the seat occupant, so callers pass
     * them only for filled seats.
     */
    private void updateGiftUserInfo(int type) {
        ll_mix_alluser_info.setVisibility(View.GONE);
        image_gift_mix_tip.setBackgroundResource(R.drawable.ic_room_gift_mix_tip2);

        if (type == 1) {
            tv_gift_user_name.setText(anchorInfo.getNickname());

            tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_FF8800));
            ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_2);

            tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_3);


            tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_two.setBackgroundResource(R.color.white);

            tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_three.setBackgroundResource(R.color.white);

            image_gift_pos.setBackgroundResource(R.drawable.icon_gift_pos_main);
            image_mix_gift_ziliao.setVisibility(View.VISIBLE);
            sengGiftUserId = mSummary.getId();
            if (anchorInfo.getIs_attention().equals("1")) {
                image_mix_gift_follow.setVisibility(View.GONE);
            } else {
                image_mix_gift_follow.setVisibility(View.VISIBLE);
            }

            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(anchorInfo.getAvatar()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_gift_phone);
        } else if (type == 2) {
            tv_gift_user_name.setText(mixUserOneInfo.getNickname());

            tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_FF8800));
            ll_mix_gift_two.setBackgroundResource(R.color.view_ed);

            tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_3);

            tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_1);

            tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_three.setBackgroundResource(R.color.white);

            image_gift_pos.setBackgroundResource(R.drawable.icon_gift_pos_one);
            image_mix_gift_ziliao.setVisibility(View.VISIBLE);
            sengGiftUserId = mixUserOneInfo.getUid();
            if (mixUserOneInfo.getIsfollow().equals("1")) {
                image_mix_gift_follow.setVisibility(View.GONE);
            } else {
                image_mix_gift_follow.setVisibility(View.VISIBLE);
            }

            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(mixUserOneInfo.getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_gift_phone);
        } else if (type == 3) {
            tv_gift_user_name.setText(mixUserTwoInfo.getNickname());

            tv_mix_gift_three.setTextColor(getResources().getColor(R.color.rgb_FF8800));
            ll_mix_gift_three.setBackgroundResource(R.color.view_ed);

            tv_mix_gift_five.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_five.setBackgroundResource(R.drawable.shape_gift_mix_3);

            tv_mix_gift_two.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_two.setBackgroundResource(R.color.white);

            tv_mix_gift_one.setTextColor(getResources().getColor(R.color.rgb_333333));
            ll_mix_gift_one.setBackgroundResource(R.drawable.shape_gift_mix_1);

            image_gift_pos.setBackgroundResource(R.drawable.icon_gift_pos_two);
            image_mix_gift_ziliao.setVisibility(View.VISIBLE);
            sengGiftUserId = mixUserTwoInfo.getUid();
            if (mixUserTwoInfo.getIsfollow().equals("1")) {
                image_mix_gift_follow.setVisibility(View.GONE);
            } else {
                image_mix_gift_follow.setVisibility(View.VISIBLE);
            }

            Glide.with(context).load(SourceFactory.wrapPathToUcloudUri(mixUserTwoInfo.getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(context))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_gift_phone);
        }
    }

    /**
     * Required by PlayerUiInterface; this fragment does nothing with the reply.
     */
    @Override
    public void getAnchorConnectVideoAuth(int type, RoomLianmai roomLianmai) {

    }


    /**
     * Stores the mix info and shows the free label when the line cost is empty or "0". It then
     * rebuilds the apply popup. When fewer or more than two guests are seated, is_msg_live 1 goes
     * straight to the permission request; otherwise a join dialog offers it first.
     */
    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo info) {
        mixPlayerOtherInfo = info;
        if (TextUtils.isEmpty(info.getLine_coin()) || info.getLine_coin().equals("0")) {
            tvLianmaiHead.setText("限免");
        }

        initApplyPopup();
        if (anchorInfo.getSubUsers().size() != 2) {
            if (mSummary.getIs_msg_live() == 1) {
                PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);

            } else {
                mixPlayerJionRoomDialog = new MixPlayerJionRoomDialog(getActivity());
                mixPlayerJionRoomDialog.setiCallBack(new MixPlayerJionRoomDialog.ICallBack() {
                    @Override
                    public void onClick() {
                        PermissionUtils.requestPermission(getActivity(), 4, mPermissionGrant);
                    }
                });
                mixPlayerJionRoomDialog.show();
                mixPlayerJionRoomDialog.updateInfo(anchorInfo.getAvatar(), info.getLine_coin());
            }
        }
    }

    /**
     * Shows the fans list. Type 1 replaces the rows and type 2 appends a page. The popup is
     * created once, and its refresh and load-more callbacks request page data for the host uid.
     */
    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> data) {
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
     * Shows the host's fans-club info. The popup option 1 lists members. Option 2 shows the rules,
     * fetched on first use and answered as onSuccess type 5. Option 3 joins, answered as onSuccess
     * type 6. The title becomes, for example, "X的粉丝团（12人）".
     */
    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo date) {
        if (mPlayerFansPopup == null) {
            mPlayerFansPopup = new PlayerFansPopup(getContext(), true, new PlayerFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected(int type) {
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
        fansTitle = date.getNickname() + "的粉丝团（" + date.getNumber() + "人）";
        fans_level = date.getLevel();

        mPlayerFansPopup.updateInfo(date);

        if (!mPlayerFansPopup.isShowing()) {
            mPlayerFansPopup.show();
        }
    }

    /**
     * Called when a user takes a seat. If it is the viewer, playback switches from the CDN player
     * to TRTC views: the host is rendered remotely in textureView and the viewer's camera in their
     * own seat. Otherwise only the seat info is updated, with video shown only while the viewer is
     * seated.
     */
    public void mikeMix(SystemWelcome Welcome) {

        if (Welcome.getUid().equals(loginInfo.getUserId())) {
            tvLianmaiHead.setVisibility(View.GONE);
            image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_two);

            isMixAsk = true;

            // The viewer enters the TRTC room before the CDN stream stops, so the TRTC views are
            // live by the time CDN playback is stopped.
            enterRoom();
            mCdnPlayManager.stopPlay();

            ll_mix_gift_five.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
            textureView.setVisibility(View.VISIBLE);
            mTRTCCloud.startRemoteView(mSummary.getUid(), textureView);

            // Position "1" puts the local preview in seat one and renders seat two remotely if
            // occupied. Position "2" does the reverse.
            if (Welcome.getPosition().equals("1")) {

                image_user_one.setVisibility(View.GONE);
                textureView_one.setVisibility(View.VISIBLE);
                rl_user_content_one.setVisibility(View.VISIBLE);
                image_user_follow_one.setVisibility(View.GONE);

                mixUserOneInfo = Welcome;
                tv_user_name_one.setText(Welcome.getNickname());

                mTRTCCloud.startLocalPreview(true, textureView_one);

                if (mixUserTwoInfo != null) {
                    textureView_two.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(mixUserTwoInfo.getUid(), textureView_two);
                }
            } else if (Welcome.getPosition().equals("2")) {

                image_user_two.setVisibility(View.GONE);
                rl_user_content_two.setVisibility(View.VISIBLE);
                textureView_two.setVisibility(View.VISIBLE);
                image_user_follow_two.setVisibility(View.GONE);

                tv_user_name_two.setText(Welcome.getNickname());

                mixUserTwoInfo = Welcome;

                mTRTCCloud.startLocalPreview(true, textureView_two);

                if (mixUserOneInfo != null) {
                    textureView_one.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(mixUserOneInfo.getUid(), textureView_one);
                }
            }

            // Reports the successful seating to the presenter and moves the apply popup to its
            // seated state.
            presenter.upSuccess("");
            mixPlayerApplyPopup.apply_success();
        } else {
            // Another user took a seat. Their video is drawn only when the viewer is seated too,
            // because an unseated viewer is on the CDN stream and has no TRTC session.
            if (Welcome.getPosition().equals("1")) {
                gifUserInfo(1, Welcome);
                if (isMixAsk) {
                    textureView_one.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(Welcome.getUid(), textureView_one);
                } else {
                    textureView_one.setVisibility(View.GONE);
                }

            } else if (Welcome.getPosition().equals("2")) {
                gifUserInfo(2, Welcome);
                if (isMixAsk) {
                    textureView_two.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(Welcome.getUid(), textureView_two);
                } else {
                    textureView_two.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reuses the shared TRTC instance if one exists. The room id is the host uid parsed as an int,
     * so a non-numeric uid throws NumberFormatException. The user signature is generated locally,
     * the encoder and local view are mirrored, and local audio starts after entering.
     */
    private void enterRoom() {
        if (mTRTCCloud == null) {
            mTRTCCloud = TRTCCloud.sharedInstance(getActivity());
        }
        mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = TRTC_SDK_APP_ID;
        mTRTCParams.userId = loginInfo.getUserId();
        mTRTCParams.userSig = GenerateTestUserSig.genTestUserSig(loginInfo.getUserId());
        mTRTCParams.roomId = Integer.parseInt(mSummary.getUid());
        mTRTCParams.role = 20;
        mTRTCCloud.setVideoEncoderMirror(true);
        mTRTCCloud.setLocalViewMirror(1);
        mTRTCCloud.enterRoom(mTRTCParams, 1);
        mTRTCCloud.startLocalAudio();
    }

    /**
     * Called when a user leaves a seat. If they were the current recipient, the host becomes the
     * recipient again. The seat is cleared, and if it was the viewer, CDN playback and the bar
     * icon are restored, TRTC is shut down, and a summary dialog is shown.
     */
    public void mikeKick(SystemWelcome Welcome) {
        if (Welcome.getUid().equals(sengGiftUserId)) {
            updateGiftUserInfo(1);
        }

        if (Welcome.getPosition().equals("1")) {
            image_user_one.setVisibility(View.VISIBLE);
            textureView_one.setVisibility(View.GONE);
            rl_user_content_one.setVisibility(View.GONE);

            ll_mix_gift_two.setVisibility(View.GONE);

            mixUserOneInfo = null;
        } else if (Welcome.getPosition().equals("2")) {
            image_user_two.setVisibility(View.VISIBLE);
            textureView_two.setVisibility(View.GONE);
            rl_user_content_two.setVisibility(View.GONE);

            ll_mix_gift_three.setVisibility(View.GONE);

            mixUserTwoInfo = null;
        }

        // mCdnPlayManager.startPlay runs before TRTCFinish, and textureView is hidden before the
        // CDN video view is shown again.
        if (Welcome.getUid().equals(loginInfo.getUserId())) {
            isMixAsk = false;
            textureView_one.setVisibility(View.GONE);
            textureView_two.setVisibility(View.GONE);

            ll_mix_gift_five.setVisibility(View.VISIBLE);
            tvLianmaiHead.setVisibility(View.VISIBLE);
            tvLianmaiHead.setText("上麦");
            image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_one);

            mCdnPlayManager.startPlay();
            TRTCFinish();
            textureView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);

            mixPlayerApplyPopup.apply_cancle();

            // The summary dialog can follow the host, and when isCloseBtn was set by the exit
            // confirmation, it also leaves the room.
            if (getActivity() != null) {
                mixPlayerEndDialog = new MixPlayerEndDialog(getActivity());
                mixPlayerEndDialog.show();
                mixPlayerEndDialog.setiCallBack(new MixPlayerEndDialog.ICallBack() {
                    @Override
                    public void onClick(boolean follow) {
                        if (anchorInfo.getIs_attention().equals("0")) {
                            if (follow) {
                                hindFollow();
                            }
                        }
                        if (isCloseBtn) {
                            ((MixRoomActivity) getActivity()).exitLiveRoom(getRoomType() != 1);
                        }
                    }
                });
                mixPlayerEndDialog.updateInfo(!anchorInfo.getIs_attention().equals("0"), Welcome.getInc_coin(), Welcome.getAudiencenum());
            }
        }
    }

    /**
     * Shutdown order: stop the preview, stop publishing, leave the room, then destroy the shared
     * instance. mTRTCCloud is set to null, so a later enterRoom obtains a fresh instance and a
     * repeat call here does nothing.
     */
    public void TRTCFinish() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopPublishing();

            mTRTCCloud.exitRoom();
            mTRTCCloud = null;

            TRTCCloud.destroySharedInstance();
        }
    }


    /**
     * Acts only on invitations addressed to the viewer. The 15-second timer restarts on repeat
     * invites. The dialog is built once and reshown later; refusing or accepting cancels the
     * timer, and accepting with type "1" follows first. Any open join dialog is dismissed.
     */
    public void inviteMix(SystemWelcome Welcome) {
        if (Welcome.getUid().equals(loginInfo.getUserId())) {


            if (mixAskTimer == null) {
                mixAskTimer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The dialog is created later in this same call on the first invite, so it
                        // exists before the timer can finish.
                        mixPlayerInviteDialog.dismiss();
                        presenter.askRefuse(getRoomUserId());
                    }
                };
                mixAskTimer.start();
            } else {
                mixAskTimer.cancel();
                mixAskTimer.start();
            }

            if (mixPlayerInviteDialog == null) {
                mixPlayerInviteDialog = new MixPlayerInviteDialog(getActivity());
                mixPlayerInviteDialog.show();
                mixPlayerInviteDialog.setiCallBack(new MixPlayerInviteDialog.setOnCliceListener() {
                    @Override
                    public void OpenVipSelected() {
                        mixPlayerInviteDialog.dismiss();
                        mixAskTimer.cancel();
                        presenter.askRefuse(getRoomUserId());
                    }

                    @Override
                    public void ApplyMixSelected(String type) {
                        mixPlayerInviteDialog.dismiss();
                        mixAskTimer.cancel();
                        if (type.equals("1")) {
                            hindFollow();
                        }

                        presenter.mikeUp(getRoomUserId());
                    }

                    @Override
                    public void AnchorPhoneSelected() {

                    }
                });

                mixPlayerInviteDialog.updateApply(anchorInfo, mixPlayerOtherInfo);
            } else {
                mixPlayerInviteDialog.show();
            }

            if (mixPlayerJionRoomDialog != null && mixPlayerJionRoomDialog.isShowing()) {
                mixPlayerJionRoomDialog.dismiss();
            }
        }
    }

    /**
     * Requests the mix info; the answer arrives in getMixOtherInfo.
     */
    public void joinChatRoomSuccess() {
        presenter.getMixOtherInfo("");
    }

    /**
     * Builds the room-ended dialog filling the whole window with no decor padding. Its two actions
     * close the room activity, optionally opening the host's profile first.
     */
    public void initOffDialog() {
        mFinishInfoDialog = new RoomFinishDialog((MixRoomActivity) getActivity(), getRoomUserId(), getRoomType(), mSummary.getNickname(), mSummary.getAvatar());
        Window win = mFinishInfoDialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        mFinishInfoDialog.setListener(new RoomFinishDialog.FinishDialogListener() {

            @Override
            public void onFinish() {
                ((MixRoomActivity) getActivity()).finishRoomActivity();
            }

            @Override
            public void onFinishToOther() {
                ActivityJumper.JumpToOtherUser(getActivity(), getRoomUserId());
                ((MixRoomActivity) getActivity()).finishRoomActivity();
            }
        });
    }

    private void initVideoView() {
    }

    private void showRank() {
        if (mSummary != null) {
            ActivityJumper.jumpToWatch(getActivity(), mSummary.getId());
        }
    }

    /**
     * Copies the sender, combo count and gift icon and name from a socket gift message into a
     * display action.
     */
    public SendGiftAction adapter(SendGiftMsg msg) {
        final SendGiftAction action = new SendGiftAction();
        action.setAvatar(msg.getFromUserAvatar());
        action.setFromUid(msg.getFromUserId());
        action.setCombo(msg.getGift_count());
        action.setNickname(msg.getFromUserName());
        action.setGiftIcon(msg.getGiftIcon());
        action.setGiftName(msg.getGiftName());
        return action;
    }

    /**
     * Applies a balance pushed by the server. An empty value is ignored; otherwise it is parsed
     * with Long.parseLong, which throws on non-numeric text, then stored, saved and shown.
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
     * Dispatches by type. 1 is a purchase, where coinbalance is the new balance. 2 is a seat
     * request result, where coinbalance is the status and excel the balance. 3 and 4 are follow
     * states for the two seats. 5 is the rules text. 6 means the viewer joined the fans club.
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
        } else if (type == 2) {
            if (coinbalance.equals("1")) {
                mixPlayerApplyPopup.apply_mix();
                tvLianmaiHead.setText("等待中");
                toastShort("申请成功，等待主播翻牌");
            } else if (coinbalance.equals("2")) {
                toastShort("取消成功");
                mixPlayerApplyPopup.apply_cancle();
                tvLianmaiHead.setText("上麦");
            }
            // For type 2 the balance is parsed from excel whatever the status value was.
            balance = Long.parseLong(excel);
            loginInfo.setTotalBalance(balance);

            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            mChargeTv.setText(String.valueOf(balance));
        } else if (type == 3) {
            if (coinbalance.equals("1")) {
                image_user_follow_one.setVisibility(View.GONE);
            } else {
                image_user_follow_one.setVisibility(View.VISIBLE);
            }
            // Updates the seat's local follow flag as well, so updateGiftUserInfo shows or hides
            // the follow button correctly.
            mixUserOneInfo.setIsfollow(coinbalance);
        } else if (type == 4) {
            if (coinbalance.equals("1")) {
                image_user_follow_two.setVisibility(View.GONE);
            } else {
                image_user_follow_two.setVisibility(View.VISIBLE);
            }
            mixUserTwoInfo.setIsfollow(coinbalance);
        } else if (type == 5) {
            // Builds a new rules popup on each reply. Later rules taps reuse it without asking the
            // server again.
            mRoomGuizePopup = new RoomGuizePopup(getContext(), 2, coinbalance);
            mRoomGuizePopup.show();
        } else if (type == 6) {
            toastShort("已加入该粉丝团");
            anchorFansInfo(mSummary.getUid());
            fans_exists = "1";
            hindFollow();
        }
    }

    /**
     * Only code 2 gets a reaction: the recharge dialog.
     */
    @Override
    public void onDataFailure(int code) {
        if (code == 2) {
            ShowDialogPay();
        }
    }

    /**
     * Creates the CDN player bound to the video view and the play listener below, then starts it.
     */
    @Override
    public void onPlaybackReady(String playbackUrl) {
        mCdnPlayManager = new CdnPlayManager(mVideoView, itxLivePlayListener);
        mCdnPlayManager.initPlayUrl(playbackUrl);
        mCdnPlayManager.startPlay();
    }

    /**
     * Extends the base behaviour: also hides the share panel, restores the bar and chat, and makes
     * the gift panel invisible.
     */
    @Override
    protected void onRootClickAction() {
        super.onRootClickAction();
        hideShareLayout();
        llOperationBar.setVisibility(View.VISIBLE);
        mGiftLay.setVisibility(View.INVISIBLE);
        chat_all_content.setVisibility(View.VISIBLE);
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name. Any event
     * with a non-empty message closes the panels.
     */
    public void onEventMainThread(Eventgif event) {
        if (!TextUtils.isEmpty(event.getMsg())) {
            onRootClickAction();
        }
    }

    /**
     * Index "2" is a share result: "1" sends the signed share report and a second share call, "2"
     * and "3" show toasts. "vod" and "voicechat" pause CDN playback. "vip" reloads the balance.
     * "laba" hands the message to updateLaba.
     */
    public void onEvent(EventRoom event) {
        if (event.getIndex().equals("2")) {
            if (event.getMessage().equals("1")) {
                String sign = MD5(loginInfo.getUserId(), event.getShareway());
                // 分享成功
                presenter.sendShare(loginInfo.getUserId(), event.getShareway(), "", sign, mSummary.getCurrentRoomNum());
                presenter.sendShare(getRoomUserId());
            } else if (event.getMessage().equals("2")) {
                // 分享失败
                toastShort("分享失败");
            } else if (event.getMessage().equals("3")) {
                // 取消分享
                toastShort("取消分享");
            }
        }else if(event.getIndex().equals("vod")){
            mCdnPlayManager.pausePlay();
        }else if("voicechat".equals(event.getIndex())){
            mCdnPlayManager.pausePlay();
        }else if("vip".equals(event.getIndex())){
            balance = loginInfo.getTotalBalance();
            mChargeTv.setText(String.valueOf(balance));
        }else if(event.getIndex().equals("laba")){
            updateLaba(event.getMessage());
        }
    }

    /**
     * The signature is the MD5 of uid, then shareway, then the fixed salt. For uid "1001" and
     * shareway "wx" the input starts with "1001wx".
     */
    public String MD5(String uid, String shareway) {
        String md5 = MD5.md5(uid + shareway + "SHARE_SIGN_SALT_PLACEHOLDER");
        return md5;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses a local variable, so only the label is refreshed and the balance field keeps its
        // value.
        long balance = loginInfo.getTotalBalance();
        mChargeTv.setText(String.valueOf(balance));
        MobclickAgent.onPageStart("PlayerFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PlayerFragment");
    }

    /**
     * Tears down in this order: unregister EventBus, cancel both timers, dismiss any showing
     * dialogs, destroy the CDN player if it was created, shut down TRTC, and stop the presenter's
     * pending tasks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if (startFollowTimer != null) {
            startFollowTimer.cancel();
        }

        if (mixAskTimer != null) {
            mixAskTimer.cancel();
        }

        if (mFinishInfoDialog != null && mFinishInfoDialog.isShowing()) {
            mFinishInfoDialog.dismiss();
        }
        if (mixPlayerApplyPopup != null && mixPlayerApplyPopup.isShowing()) {
            mixPlayerApplyPopup.dismiss();
        }
        if (mixPlayerInviteDialog != null && mixPlayerInviteDialog.isShowing()) {
            mixPlayerInviteDialog.dismiss();
        }

        if (mixPlayerEndDialog != null && mixPlayerEndDialog.isShowing()) {
            mixPlayerEndDialog.dismiss();
        }

        if (mCdnPlayManager != null) {
            mCdnPlayManager.destroy();
        }

        TRTCFinish();
        presenter.unsubscribeTasks();
    }

    @Override
    protected int getRoomType() {
        return 1;
    }

    /**
     * A missing summary only produces a toast, so the self-check that follows still reads
     * mSummary. When the logged-in user is the host, the room activity is closed.
     */
    @Override
    protected void parseArguments(Bundle args) {
        mSummary = args.getParcelable(ARG_ANCHOR_SUMMARY);
        if (mSummary == null) {
            toastShort(R.string.msg_argument_error);
        }
        String selfUid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        if (selfUid.equals(mSummary.getId())) {
            toastShort("你不能观看自己的直播");
            ((MixRoomActivity) getActivity()).finishRoomActivity();
        }
    }

    @Override
    protected String getWsRoomId() {
        // The chat room id and gift room id are the summary's current room number.
        return mSummary.getCurrentRoomNum();
    }

    @Override
    protected String getis_oneself() {
        return "0";
    }


    /**
     * The host's id is used for follows, profile jumps and seat invitations.
     */
    @Override
    protected String getRoomUserId() {
        return mSummary.getId();
    }

    @Override
    public void showdate() {


    }

    /**
     * Builds the room-ended dialog on first use and shows it when it is not already showing.
     */
    public void showFinishDialog() {
        if (mFinishInfoDialog == null) {
            initOffDialog();
        }

        if (!mFinishInfoDialog.isShowing()) {
            mFinishInfoDialog.show();
        }
    }

    /**
     * Follows the host: cancels the 30-second prompt timer, hides the follow button, sends the
     * follow, and marks anchorInfo as followed. It updates any invite or apply dialogs. When the
     * host's fans club is enabled, the same button is shown again as the fans-club entry.
     */
    private void hindFollow() {
        if (startFollowTimer != null) {
            startFollowTimer.cancel();
        }
        room_guanzhu.setVisibility(View.GONE);
        presenter.starUser(getRoomUserId());
        anchorInfo.setIs_attention("1");
        if (mixPlayerInviteDialog != null) {
            mixPlayerInviteDialog.hindFollow();
        }
        if (mixPlayerApplyPopup != null) {
            mixPlayerApplyPopup.hindFollow();
        }
        if (mSummary.getFans_admin_status().equals("1") && mSummary.getFans_status().equals("1")) {
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
            room_guanzhu.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Compares the stored balance with the item's base price, not the chosen option's money. When
     * enough, it asks for confirmation with the duration, name and cost, then calls buyZuoji; the
     * result comes back as onSuccess type 1.
     */
    public void showGiftBuyDialog(String day, String money, String name, long price, String mounts_id) {
        if (loginInfo.getTotalBalance() < price) {
            ShowDialogPay();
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
     * Recharge prompt; its confirm button opens the wallet.
     */
    private void ShowDialogPay() {
        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                ActivityJumper.jumpTomeWallet(getActivity());
            }
        });
        clearChatDialog.show();
    }

    /**
     * Confirms leaving a seat. dialogType ends as 2 for every input. Type 2 also sets isCloseBtn
     * before mikeDown, so mikeKick's summary dialog then exits the room.
     */
    private void ShowDialogMsg(final int type, String msg) {
        int dialogType = 2;
        if (type == 1) {
            dialogType = 2;
        } else if (type == 2) {
            dialogType = 2;
        }
        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), msg, dialogType);
        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                if (type == 1) {
                    presenter.mikeDown("");
                } else if (type == 2) {
                    isCloseBtn = true;
                    presenter.mikeDown("");
                }
            }
        });
        clearChatDialog.show();
    }

    /**
     * A seated viewer must first confirm leaving the seat. Otherwise the room is exited directly.
     */
    public void exitIsMix() {
        if (isMixAsk) {
            ShowDialogMsg(2, getContext().getResources().getString(R.string.room_mix_close_tip));
        } else {
            exitLiveRoom();
        }
    }

    /**
     * Seconds are truncated before subtracting: with a start at 5000 ms and now at 16999 ms, 16 -
     * 5 = 11 > 10. For visits over 10 seconds, while the follow button shows and the host is not
     * followed, a follow prompt dialog is set up; in every other case the room closes at once.
     */
    public void exitLiveRoom() {
        if ((System.currentTimeMillis() / 1000) - (initCurrentTimeMillis / 1000) > 10) {
            if (room_guanzhu.getVisibility() == View.VISIBLE && anchorInfo != null && !anchorInfo.getIs_attention().equals("1")) {
                PlayerUserExitDilag dilag = new PlayerUserExitDilag(getContext());
                dilag.setiCallBack(new PlayerUserExitDilag.setOnCliceListener() {
                    @Override
                    public void PlayerUserExitSelected(int type) {
                        if (type == 1) {
                            ((MixRoomActivity) getActivity()).finishRoomActivity();
                        } else if (type == 2) {
                            presenter.starUser(getRoomUserId());
                            ((MixRoomActivity) getActivity()).finishRoomActivity();
                        }
                    }
                });
                dilag.updateInfo(anchorInfo);
            } else {
                ((MixRoomActivity) getActivity()).finishRoomActivity();
            }
        } else {
            ((MixRoomActivity) getActivity()).finishRoomActivity();
        }
    }

    /**
     * Combo window of 3 seconds with 200 ms ticks. Each tick disables gift clicks and the gift
     * entry and shows frame sel_gift_send_N, where N = millisUntilFinished / 200 + 1. For example,
     * 2800 ms left gives frame 15 and 150 ms left gives frame 1.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 200) {
        @Override
        public void onTick(long millisUntilFinished) {
            tabAdapter.fragmentGiftOne.GiftClick(false);
            tabAdapter.fragmentGiftTwo.GiftClick(false);
            imgbtnCamera.setEnabled(false);
            int id = context.getResources().getIdentifier("sel_gift_send_" + (millisUntilFinished / 200 + 1), "drawable", context.getPackageName());
            rightLowerButton.setBackgroundResource(id);
        }

        @Override
        public void onFinish() {
            long balance = loginInfo.getTotalBalance();
            // The cap is the number of gifts the balance covers. With a balance of 1000 and a
            // price of 300 it is 3. A combo count of 1 then gives finalCombo 1, and 700 is stored
            // and saved.
            long maxCombo = (int) (balance / selectedGift.getPrice());
            finalCombo = giftComboCount > maxCombo ? (int) maxCombo : giftComboCount;
            rightLowerButton.setVisibility(View.INVISIBLE);
            balance -= finalCombo * selectedGift.getPrice();
            loginInfo.setTotalBalance(balance);
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
            // Re-enables gift clicks, the gift entry and the send row once the combo window
            // closes.
            tabAdapter.fragmentGiftOne.GiftClick(true);
            tabAdapter.fragmentGiftTwo.GiftClick(true);
            imgbtnCamera.setEnabled(true);
            mGiftSent.setVisibility(View.VISIBLE);
        }
    };

    private ITXLivePlayListener itxLivePlayListener = new ITXLivePlayListener() {

        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            // Event 2004 hides the loading layer, shows the rank entry and loads banners. Any
            // negative event shows the room-ended dialog, but only when initOffDialog has already
            // created it and it is not showing.
            if (event == 2004) {
                rl_loading.setVisibility(View.GONE);
                room_total_rank.setVisibility(View.VISIBLE);
                getbanner(mSummary.getUid());
            } else if (event < 0) {
                if ((mFinishInfoDialog != null && !mFinishInfoDialog.isShowing())) {
                    mFinishInfoDialog.show();
                    mFinishInfoDialog.updateTitle(exit_msg);
                }
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    };



    /**
     * Permission code 4 is the one requested by the seat flows. Granting it sends the seat request
     * with type "1" and closes any open join dialog; other codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    presenter.mixAsk(mSummary.getId(), "1");
                    if (mixPlayerJionRoomDialog != null && mixPlayerJionRoomDialog.isShowing()) {
                        mixPlayerJionRoomDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Loads the URI into the view through Fresco with an iterative box blur of the given radius,
     * reusing the view's old controller. Any exception is printed and the view is left as it was.
     */
    public static void showUrlBlur(SimpleDraweeView draweeView, Uri url, int blurRadius) {
        try {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(url)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(blurRadius))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setImageRequest(request)
                    .build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
