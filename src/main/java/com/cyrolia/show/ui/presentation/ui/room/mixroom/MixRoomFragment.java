/*
 * Runs the shared screen of a live room that shows an anchor panel and two user video panels.
 * Subclasses supply the room id, room type, ownership flag and room user id through abstract
 * getters, which initViews reads right after parseArguments. Room events reach handleMessage as
 * Handler messages registered with SealAppContext. Each what-code is routed into the chat list,
 * one of the animation queues, or a call on the hosting MixRoomActivity. Outgoing chat is
 * serialized with Gson and sent over the bound WebSocketService once its listener reports a
 * completed connection, otherwise through SealAppContext. RoomPresenter does the network work, and
 * the RoomUiInterface callbacks here react to its results; onDestroyView tears this down in a
 * fixed order.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.SealAppContext;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.MyPackerLabaInfo;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.VoiceMsg;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.gift.SendGiftAction;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.RoomPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.SendGiftMsg;
import com.cyrolia.show.ui.data.bean.websocket.ShareMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemExit;
import com.cyrolia.show.ui.data.bean.websocket.SystemFollow;
import com.cyrolia.show.ui.data.bean.websocket.SystemLabaMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.bean.websocket.UserPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.WsOfficialMsg;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.data.websocket.WebSocketService;
import com.cyrolia.show.ui.data.websocket.WsListener;
import com.cyrolia.show.ui.data.websocket.WsObjectPool;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.GiftEntity;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.cyrolia.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomBannerView;
import com.cyrolia.show.ui.presentation.ui.room.RoomPresenter;
import com.cyrolia.show.ui.presentation.ui.room.RoomUiInterface;
import com.cyrolia.show.ui.presentation.ui.room.bigman.UserServiceDialog;
import com.cyrolia.show.ui.presentation.ui.room.flake.FlakeView;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftLottieAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftLottiePlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftNoticeAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftNoticePlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftSvgaAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftSvgaPlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.IAnimController;
import com.cyrolia.show.ui.presentation.ui.room.gift.IGiftAnimPlayer;
import com.cyrolia.show.ui.presentation.ui.room.gift.LabaAnimController;
import com.cyrolia.show.ui.presentation.ui.room.gift.LabaNoticeAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.LabaNoticePlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.LocalAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.NoticeAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.NoticePlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.VipAnimController;
import com.cyrolia.show.ui.presentation.ui.room.gift.VipAnimPlayer;
import com.cyrolia.show.ui.presentation.ui.room.gift.VipAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.pubmsg.ChatListAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.UserInformationDialog;
import com.cyrolia.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.BuyBiglabaDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.DealToolsDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.GlideUtils;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Abstract base for the room screen, hosted by MixRoomActivity: many paths cast getActivity() to
 * that class, so hosting it in any other activity throws ClassCastException on the first kick,
 * exit or publish event.
 */
@NBSInstrumented
public abstract class MixRoomFragment extends BaseFragment implements MixRoomActivity.HasInputLayout, Handler.Callback, RoomUiInterface {

    protected TextView tvGold;
    protected View play_click_view;
    protected View shareLayout;
    protected RelativeLayout llHeader;
    /**
     * Built with this fragment as its Callback, so messages land in handleMessage on the looper of
     * the thread that creates the fragment. It is registered with SealAppContext in initViews and
     * removed only when the chat-room quit in onDestroyView reports back.
     */
    private Handler handler = new Handler(this);
    /**
     * Horizontal position captured on ACTION_DOWN over play_click_view; the lift or cancel
     * position is compared against it to detect a swipe of more than 122 pixels.
     */
    private int touchMoveX;
    /**
     * True while the chat area has been slid out to the right. It decides which swipe direction is
     * accepted next: a left swipe only while true, a right swipe only while false.
     */
    private boolean isHideMove = false;

    protected TextView tvLianmaiHead;

    private TextView mChargeTv;

    protected RelativeLayout mRoot;
    protected RelativeLayout mRoot_move;
    protected RelativeLayout rl_mix_pk;

    private LinearLayout mQQ;
    private LinearLayout mWechat;
    private LinearLayout mWechatCircle;
    private LinearLayout mWeibo;
    private LinearLayout llChatBar;

    protected TextView btnSendChat;
    protected TextView btnBuyLaba;
    private EditText edtChatContent;
    protected ListView chatListView;
    protected ImageView room_laba_chat;
    protected ImageView room_rank;
    protected ImageView room_total_rank;
    protected ImageButton imgbtnCamera;
    protected LinearLayout mRankLay;

    private LinearLayout gift_container1;
    private LinearLayout gift_container2;
    private LinearLayout gift_container3;
    private LinearLayout gift_container4;
    private LinearLayout gift_container5;
    private LinearLayout gift_container6;

    private FlakeView flakeView1;
    private FlakeView flakeView2;
    private FlakeView flakeView3;
    private FlakeView flakeView4;
    private FlakeView flakeView5;
    private FlakeView flakeView6;
    protected ImageView room_svc;
    protected ImageView ima_user_vip;

    private FlakeView[] flakeViewArray;
    protected LinearLayout llOperationBar;//发言、分享等按钮组
    protected LinearLayout llGuildBar;//公会、贵族、粉丝团按钮组
    /**
     * Each isCountDownTimerN is true while effect N's timer runs. A repeat gift of that type then
     * adds flakes to the existing FlakeView instead of inflating a new one, and onFinish clears
     * the flag.
     */
    private boolean isCountDownTimer1;
    private boolean isCountDownTimer2;
    private boolean isCountDownTimer3;
    private boolean isCountDownTimer4;
    private boolean isCountDownTimer5;
    private boolean isCountDownTimer6;
    /**
     * One timer per effect type, created on the first gift of that type and restarted on later
     * ones; when it finishes it empties gift_containerN.
     */
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    private CountDownTimer countDownTimer3;
    private CountDownTimer countDownTimer4;
    private CountDownTimer countDownTimer5;
    private CountDownTimer countDownTimer6;
    /**
     * Each controller wraps one player view from the layout and queues items for it. handleMessage
     * feeds the queues, and onDestroyView calls removeAll on each controller that was created.
     */
    protected VipAnimController vipAnimController;
    protected VipAnimController noticeAnimController;
    /**
     * Stays null when the layout has no room_ll_gift_bar, because it is only built inside that
     * null check in initViews.
     */
    protected IAnimController localGiftController;
    protected VipAnimController giftNoticeAnimController;
    protected LabaAnimController labaAnimController;

    protected VipAnimController lottieAnimController;
    protected VipAnimController svgaAnimController;
    protected LoginInfo loginInfo;
    /**
     * Room data stored by updatemLabaDate. The horn price, the remaining horn count and the follow
     * state used by the laba and follow paths are read from it and written back to it.
     */
    protected LiveRoomInfo anchorInfo;
    protected MixPlayerOtherInfo mixPlayerOtherInfo;
    /**
     * Occupants of the two side panels. Their follow buttons mark the local copy followed and star
     * the uid through the presenter, so each must be set before its button can be tapped.
     */
    protected SystemWelcome mixUserOneInfo;
    protected SystemWelcome mixUserTwoInfo;
    protected boolean mIsCaling = false;
    protected RoomBannerView roomBannerView;
    /**
     * Room id from getWsRoomId. It is sent in the websocket login request, compared with the room
     * number of a tapped laba notice, and passed to the presenter's chat-room, kick and gag calls.
     */
    private String mRoomId;
    /**
     * Flag from getis_oneself, forwarded to selectChatRoom. Exit message 11 only reaches the
     * activity when this equals "0".
     */
    private String mIs_oneself;
    protected TextView tv_user_name_one;
    protected TextView tv_user_name_two;
    protected ImageView image_user_follow_one;
    protected ImageView image_user_follow_two;
    protected ImageView image_user_one;
    protected ImageView image_user_two;
    protected ImageView image_lianmai_head;
    protected ImageView image_room_laba_url;
    protected ImageView image_room_is_close;
    protected RelativeLayout rl_room_laba;
    protected RelativeLayout rl_anchor_info;
    protected RelativeLayout rl_user_one;
    protected RelativeLayout rl_user_two;
    protected RelativeLayout rl_user_content_one;
    protected RelativeLayout rl_user_content_two;
    private HomeFragmentHandler homeFragmentHandler;
    /**
     * Room type from getRoomType. It is passed as the tape argument to user dialogs opened from
     * the chat list and from laba notices.
     */
    private int RoomDialog;

    private RoomPresenter mPresenter;
    protected WebSocketService wsService;
    private UserInformationDialog dialog;
    /**
     * Flipped by the socket connection listener. sendPublicMsg sends over the websocket only while
     * this is true, and otherwise through SealAppContext.
     */
    private boolean isWebSocket;
    protected UserServiceDialog mUserServiceDialog;
    /**
     * Chat input limit, 100 characters normally and 30 while laba mode is on. It is enforced both
     * by the text watcher, which truncates, and by the send filter, which rejects.
     */
    private int sendMaxLength = 100;
    /**
     * True while the laba toggle is selected. The send button then spends or buys a horn instead
     * of posting plain chat.
     */
    private boolean isSelectLaba = false;
    private TextView btn_cancel;
    protected VoiceSureDialog mVoiceSureDialog;
    protected SimpleDraweeView draweeAnchor;
    protected ImageView room_guanzhu;
    protected int width;
    protected int viewWH;
    /**
     * Cancelled in room type 1 once the room user is followed through the user dialog.
     */
    protected CountDownTimer startFollowTimer;
    protected TextView tvUserid;
    protected TextView tvUserName;
    protected TextView tvGuildName;
    protected TextView tvOnlineCount;
    /**
     * Share texts filled by initShareCrrangement and read when a share target is clicked, so that
     * method must run before the share sheet is usable.
     */
    private String shareTitle;
    private String shareContent;
    private String shareAvatar;
    private String shareUrl;
    public ChatListAdapter chatListAdapter;
    protected TXCloudVideoView textureView;
    protected TXCloudVideoView textureView_one;
    protected TXCloudVideoView textureView_two;
    protected LinearLayout chat_all_content;
    /**
     * Turns outgoing UserPublicMsg objects and relayed socket messages into the JSON string
     * carried by both send paths.
     */
    public Gson gson;
    /**
     * Sent with each public message; starts at "1".
     */
    protected String fans_level = "1";
    /**
     * 连接ws的Service
     */
    private ServiceConnection wsConnection = new ServiceConnection() {
        // Once bound, takes the service from the binder, sends a login request for mRoomId, and
        // only then registers listeners. mRoomId must therefore be set before initWebSocket binds,
        // which initViews ensures by assigning it first.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            wsService = ((WebSocketService.ServiceBinder) service).getService();
            wsService.sendRequest(WsObjectPool.newLoginRequest(mRoomId));
            initWsListeners();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Copied into each public message. starUser reads it and shows icon_create_fans when it is
     * "1".
     */
    protected String fans_exists;

    /**
     * Called first in initViews with the fragment arguments, before any other abstract getter, so
     * subclasses can fill the values those getters return.
     */
    protected abstract void parseArguments(Bundle args);

    /**
     * Room id used for the websocket login, the chat-room presenter calls and the room check in
     * the play_click_view touch handler.
     */
    protected abstract String getWsRoomId();

    /**
     * Room type. The code branches on 2 for kick, gag, share text, welcome and laba-notice
     * handling, and on 1 for the follow timer and exit message 11.
     */
    protected abstract int getRoomType();

    /**
     * Flag string forwarded to selectChatRoom and compared with "0" when exit message 11 arrives.
     */
    protected abstract String getis_oneself();

    /**
     * Id of the room's user. It is compared with ids in welcome, follow and voice-chat callbacks,
     * and passed to user dialogs and presenter calls.
     */
    protected abstract String getRoomUserId();

    /**
     * Binds views and wires every input and click stream, then builds the animation queues and
     * sizes the three video panels before the socket binding starts. Subclass arguments are parsed
     * before any field that depends on the abstract getters is set.
     */
    @Override
    protected void initViews(View view) {
        // With ADJUST_RESIZE the window shrinks above the soft keyboard, so the chat bar stays
        // visible while typing; STATE_HIDDEN keeps the keyboard closed until the chat button opens
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The handler is registered here at setup and stays registered until the chat-room quit in
        // onDestroyView calls back.
        SealAppContext.addEventHandler(handler);
        gson = new Gson();
        mPresenter = new RoomPresenter(this);
        parseArguments(getArguments());
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mIs_oneself = getis_oneself();
        mRoomId = getWsRoomId();

        RoomDialog = getRoomType();
        llChatBar = $(view, R.id.room_ll_chat_bar);
        llOperationBar = $(view, R.id.room_ll_operation_bar);
        llGuildBar = $(view, R.id.room_coin_guild);
        llHeader = $(view, R.id.room_header);
        mRankLay = $(view, R.id.room_coin_rank_lay);
        mRoot = $(view, R.id.room_fragment_root);
        rl_mix_pk=$(view, R.id.rl_mix_pk);
        mRoot_move = $(view, R.id.room_move_layout);
        play_click_view = $(view, R.id.play_click_view);
        draweeAnchor = $(view, R.id.img_user_avatar);
        tvGold = $(view, R.id.txt_gold_count);
        mChargeTv = $(view, R.id.layout_gift_charge_tv);
        shareLayout = $(view, R.id.room_ll_share);
        roomBannerView = $(view, R.id.room_banner_view);
        rl_room_laba=$(view,R.id.rl_room_laba);
        image_room_laba_url=$(view,R.id.image_room_laba_url);
        image_room_is_close=$(view,R.id.image_room_is_close);
        image_lianmai_head=$(view,R.id.image_lianmai_head);
        tvLianmaiHead = $(view, R.id.tv_lianmai_head);
        // The share buttons are children of shareLayout, so they are looked up inside it rather
        // than through the root view.
        btn_cancel=(TextView) shareLayout.findViewById(R.id.btn_cancel);
        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);
        room_laba_chat = $(view, R.id.room_laba_chat);
        edtChatContent = $(view, R.id.room_edt_chat);
        btnSendChat = $(view, R.id.room_btn_send);

        btnBuyLaba = $(view, R.id.room_btn_laba);

        rl_anchor_info=$(view,R.id.rl_anchor_info);
        rl_user_one=$(view,R.id.rl_user_one);
        rl_user_two=$(view,R.id.rl_user_two);
        rl_user_content_one=$(view,R.id.rl_user_content_one);
        rl_user_content_two=$(view,R.id.rl_user_content_two);
        tv_user_name_one=$(view,R.id.tv_user_name_one);
        tv_user_name_two=$(view,R.id.tv_user_name_two);
        image_user_follow_one=$(view,R.id.image_user_follow_one);
        image_user_follow_two=$(view,R.id.image_user_follow_two);
        image_user_one=$(view,R.id.image_user_one);
        image_user_two=$(view,R.id.image_user_two);
        textureView=$(view,R.id.textureView);
        textureView_one=$(view,R.id.textureView_one);
        textureView_two=$(view,R.id.textureView_two);
        rl_mix_pk.setVisibility(View.VISIBLE);
        // throttleFirst(50 ms) lets the first click through and drops repeats within 50 ms. The
        // filter then passes a click only when the input is non-empty and its untrimmed length is
        // within sendMaxLength; an over-limit click shows a toast with the limit.
        RxView.clicks(btnSendChat).throttleFirst(50, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        Boolean b;
                        if (!TextUtils.isEmpty(edtChatContent.getText().toString())) {
                            if (edtChatContent.length() > sendMaxLength) {
                                toastShort("最多能输入" + sendMaxLength + "个字");
                                b = false;
                            } else {
                                b = true;
                            }
                        } else {
                            b = false;
                        }
                        return b;
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Counts the send as an analytics event before branching.
                        MobclickAgent.onEvent(getActivity(), "liveroom_sendchat");
                        // The trimmed text is captured in a final local, so the dialog callbacks
                        // below send the text as it was when the button was pressed.
                        final String sendChatInfo = edtChatContent.getText().toString().trim();
                        // Laba mode spends a horn. With a count of at least one, e.g.
                        // Horn_send_count "2", it asks for confirmation and calls sendLaba. With
                        // an empty or zero count it offers to buy one. A non-numeric count makes
                        // parseInt throw.
                        if (isSelectLaba) {
                            if (!TextUtils.isEmpty(anchorInfo.getHorn_send_count()) && Integer.parseInt(anchorInfo.getHorn_send_count()) >= 1) {
                                BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                                buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onSureClick() {
                                        // sengLabaReady is the view callback that, for code 1,
                                        // resets laba mode and posts the same content as a public
                                        // message.
                                        mPresenter.sendLaba(loginInfo.getUserId(), getRoomUserId(), "1", anchorInfo.getHorn_coin(), sendChatInfo, mRoomId);
                                    }
                                });
                                buyBiglabaDialog.show();
                                buyBiglabaDialog.updateContent(4, getString(R.string.room_live_laba_pay), getString(R.string.laba_buy_frue, anchorInfo.getHorn_send_count()));
                            }

                            else {
                                BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                                buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onSureClick() {
                                        // Balance is checked locally before buying. For example, a
                                        // total balance of 5 against a Horn_coin of "10" opens the
                                        // top-up dialog leading to the wallet instead of calling
                                        // buyBigHorn.
                                        if (loginInfo.getTotalBalance() < Long.parseLong(anchorInfo.getHorn_coin())) {
                                            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                                @Override
                                                public void onClick() {
                                                    ActivityJumper.jumpTomeWallet(getActivity());
                                                }
                                            });
                                            clearChatDialog.show();
                                        } else {
                                            mPresenter.buyBigHorn(anchorInfo.getHorn_coin());
                                        }

                                    }
                                });
                                buyBiglabaDialog.show();
                                buyBiglabaDialog.updateContent(2, getString(R.string.laba_buy_one), getString(R.string.laba_buy_two, anchorInfo.getHorn_coin(), anchorInfo.getHorn_send_count()));
                            }
                        } else {
                            // Plain mode posts the text straight away; the input box is cleared
                            // later, when the user's own message echoes back through handleMessage
                            // or the socket listener.
                            sendPublicMsg(sendChatInfo);
                        }
                        // Runs after either branch, so the chat bar and keyboard close even while
                        // a laba dialog is still open.
                        showInputLayout(false);
                    }
                });
        // Toggles laba mode. A press while selected calls hindLaba; otherwise it sets the
        // 30-character limit, shows the buy button and writes the price and remaining count into
        // the hint.
        RxView.clicks(room_laba_chat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (isSelectLaba) {
                    hindLaba();

                } else {

                    isSelectLaba = true;
                    sendMaxLength = 30;
                    room_laba_chat.setSelected(true);
                    btnBuyLaba.setVisibility(View.VISIBLE);
                    if (anchorInfo != null) {
                        // With Horn_coin "10" and Horn_send_count "3" the hint reads 10糖豆/次（剩余3次）.
                        // Without room data the hint is left unchanged.
                        edtChatContent.setHint(anchorInfo.getHorn_coin() + "糖豆/次（剩余" + anchorInfo.getHorn_send_count() + "次）");
                    }

                }
            }
        });
        // Buys a horn directly through the presenter, without the local balance comparison the
        // send path makes.
        RxView.clicks(btnBuyLaba).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onSureClick() {
                        mPresenter.buyBigHorn(anchorInfo.getHorn_coin());
                    }
                });
                buyBiglabaDialog.show();
                buyBiglabaDialog.updateContent(2, getString(R.string.laba_buy_one), getString(R.string.laba_buy_two, anchorInfo.getHorn_coin(), anchorInfo.getHorn_send_count()));

            }
        });
        // 输入内容变化监听
        edtChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncation measures the trimmed text but cuts the raw text. The raw length is
                // never shorter than the trimmed length, so substring(0, sendMaxLength) stays in
                // range. For example, 35 characters pasted in laba mode keep the first 30. The
                // setText call re-enters this method with text at the limit, so the branch does
                // not fire again.
                if (s.toString().trim().length() > sendMaxLength) {
                    edtChatContent.setText(s.toString().substring(0, sendMaxLength));
                    edtChatContent.setSelection(sendMaxLength);
                    toastShort("最多能输入" + sendMaxLength + "个字");
                }
                // The send label uses rgb_FF8800 for any non-empty text, whitespace included, and
                // rgb_999999 when the box is empty.
                if (!TextUtils.isEmpty(s)) {
                    btnSendChat.setTextColor(getResources().getColor(R.color.rgb_FF8800));
                } else {
                    btnSendChat.setTextColor(getResources().getColor(R.color.rgb_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 文本输入控件点击发送监听
        edtChatContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes an Enter key event, so the keyboard's Enter does not act
                // on the field. Editor actions without a key event fall through to default
                // handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // 公屏按钮点击监听
        RxView.clicks((RelativeLayout) $(view, R.id.room_imgbtn_public_chat)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showInputLayout(true);
            }
        });




        flakeViewArray = new FlakeView[]{flakeView1, flakeView2, flakeView3, flakeView4, flakeView5, flakeView6};

        ArrayList<View> views = new ArrayList<View>();
        // Six identical containers are inflated and appended to mRoot, one per flake effect type.
        // giftEffect can then add and clear a FlakeView in one container without touching the
        // others.
        gift_container1 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container2 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container3 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container4 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container5 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        gift_container6 = (LinearLayout) View.inflate(getActivity(), R.layout.room_gift_container, null);
        views.add(gift_container1);
        views.add(gift_container2);
        views.add(gift_container3);
        views.add(gift_container4);
        views.add(gift_container5);
        views.add(gift_container6);
        for (View gift_container : views) {
            mRoot.addView(gift_container);
        }

        // 会员进房动画飞行器
        VipAnimPlayer vipAnimPlayer = $(view, R.id.chat_vip_anim);
        // 会员进房动画播放器
        vipAnimController = new VipAnimQueue(vipAnimPlayer);

        // Queues gift animation sources. handleMessage enqueues either a cached file path with
        // mode 1 or the remote url with mode 2.
        GiftSvgaPlayerView giftSvgaPlayerView = $(view, R.id.room_svga_anim);
        svgaAnimController = new GiftSvgaAnimQueue(giftSvgaPlayerView);
        // 礼物全局动画飞行器
        GiftNoticePlayerView giftNoticePlayerView = $(view, R.id.room_gift_notice_anim);
        giftNoticeAnimController = new GiftNoticeAnimQueue(giftNoticePlayerView);
        // 全局动画飞行器
        NoticePlayerView noticePlayerView = $(view, R.id.room_notice_anim);
        noticeAnimController = new NoticeAnimQueue(noticePlayerView);
        // 喇叭动画飞行器
        LabaNoticePlayerView labaNoticePlayerView = $(view, R.id.room_laba_notice_anim);
        // Tapping a laba notice in room type 2 calls KickoutLiveRoom(2, ...) with a fixed message.
        // In other room types a notice from this same room does the same, while a notice from
        // another room asks for confirmation and then opens that room through JumpToMixLive.
        labaAnimController = new LabaNoticeAnimQueue(labaNoticePlayerView, new LabaNoticeAnimQueue.LabaNoticeInterface() {
            @Override
            public void setOnClickItem(final String userId, final String curroomnum) {
                if (getRoomType() == 2) {
                    ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_live));
                } else {
                    if (mRoomId.equals(curroomnum)) {
                        ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_user_one));
                    } else {
                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_laba_user_two), 2);
                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                HotAnchorSummary data = new HotAnchorSummary(userId, curroomnum);
                                ActivityJumper.JumpToMixLive(getActivity(), data);
                            }
                        });
                        clearChatDialog.show();
                    }
                }

            }

            @Override
            public void setOnClickPhoto(String userId) {
                // Tapping the sender's photo in a laba notice opens that user's dialog for this
                // room type.
                showUserInfoDialog(userId, RoomDialog);
            }
        });
        // Lottie动画飞行器
        GiftLottiePlayerView giftLottiePlayerView = $(view, R.id.room_lottie_anim);

        lottieAnimController = new GiftLottieAnimQueue(giftLottiePlayerView);

        // 本地礼物动画飞行器
        LinearLayout giftLayout = $(view, R.id.room_ll_gift_bar);
        // Every child of the gift bar is cast to IGiftAnimPlayer, so each must implement it or the
        // cast throws; their order becomes the order of players handed to LocalAnimQueue.
        if (giftLayout != null) {
            List<IGiftAnimPlayer> playerViews = new ArrayList<>();
            for (int i = 0, childCount = giftLayout.getChildCount(); i < childCount; i++) {
                IGiftAnimPlayer player = (IGiftAnimPlayer) giftLayout.getChildAt(i);
                playerViews.add(player);
            }
            localGiftController = new LocalAnimQueue(playerViews);
        }

        // Counts the share as an analytics event and slides the share sheet in.
        RxView.clicks($(view, R.id.room_imgbtn_share)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_share");
                showShareLayout(getActivity());
            }
        });

        chat_all_content=$(view,R.id.chat_all_content);
        chatListView = $(view, R.id.chat_listview);
        chatListAdapter = new ChatListAdapter(getActivity(), chatListView);
        chatListView.setAdapter(chatListAdapter);
        // initAudienceBar binds the header views that handleMessage writes to, such as
        // tvOnlineCount and room_rank.
        initAudienceBar(view);
        // Binding is asynchronous: the login request and the listeners are set up in
        // onServiceConnected once the service is connected.
        initWebSocket();
        PixelUtil.dp2px(getContext(),10);
        // The panel side is derived from the screen width. On a 1080-pixel-wide screen, 1080 /
        // 2.142857142857143 gives 504, so the anchor panel and both user panels become 504 by 504.
        width = DvAppUtil.getAndroidWidth(getActivity());
        viewWH= new Double(width/2.142857142857143).intValue();
        RelativeLayout.LayoutParams paramsAnchor = (RelativeLayout.LayoutParams) rl_anchor_info.getLayoutParams();
        paramsAnchor.width = viewWH;
        paramsAnchor.height = viewWH;
        rl_anchor_info.setLayoutParams(paramsAnchor);

        RelativeLayout.LayoutParams paramsOne = (RelativeLayout.LayoutParams) rl_user_one.getLayoutParams();
        paramsOne.width = viewWH;
        paramsOne.height = viewWH;
        // Margins scale with the width as well: 1080 / 37.5 gives 28.8, cut to a 28-pixel side
        // margin, and 1080 / 75.0 gives 14.4, cut to a 14-pixel top margin.
        int widthMargin=new Double(width/37.5).intValue();
        int topMargin=new Double(width/75.0).intValue();
        // The first user panel takes the side margin on the left and the second takes it on the
        // right, keeping them symmetric.
        paramsOne.leftMargin=widthMargin;
        paramsOne.topMargin=topMargin;
        rl_user_one.setLayoutParams(paramsOne);

        RelativeLayout.LayoutParams paramsTwo = (RelativeLayout.LayoutParams) rl_user_two.getLayoutParams();
        paramsTwo.width = viewWH;
        paramsTwo.height = viewWH;
        paramsTwo.rightMargin=widthMargin;
        paramsTwo.topMargin=topMargin;
        rl_user_two.setLayoutParams(paramsTwo);
        // Returning true on ACTION_DOWN claims the gesture, so the later ACTION_UP or
        // ACTION_CANCEL for the same touch is delivered to this listener.
        play_click_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchMoveX = (int) event.getX();
                    // The tap closes the share sheet and input only when the logged-in user's
                    // current room number differs from this room's id.
                    if (!LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum().equals(getWsRoomId())) {
                        onRootClickAction();
                    }

                    return true;

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 横向移动距离
                    if (touchMoveX > event.getX() + 122 && isHideMove) {
                        // A swipe left of more than 122 pixels, e.g. down at 500 and cancel at
                        // 300, slides a hidden chat area back from mRoot_move's width to x 0 over
                        // one second.
                        ObjectAnimator.ofFloat(chat_all_content, "X", mRoot_move.getWidth(), 0).setDuration(1000).start();
                        isHideMove = false;
                        return true;
                    } else if (touchMoveX < event.getX() - 122 && !isHideMove) {
                        // A swipe right of more than 122 pixels, e.g. down at 500 and cancel at
                        // 700, slides the visible chat area out to mRoot_move's width. Shorter
                        // moves, or a swipe in the direction already applied, return false.
                        ObjectAnimator.ofFloat(chat_all_content, "X", 0, mRoot_move.getWidth()).setDuration(1000).start();
                        isHideMove = true;
                        return true;
                    } else {
                        return false;
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 横向移动距离
                    if (touchMoveX > event.getX() + 122 && isHideMove) {
                        // ACTION_UP repeats the ACTION_CANCEL handling, so the swipe is recognised
                        // however the gesture ends.
                        ObjectAnimator.ofFloat(chat_all_content, "X", mRoot_move.getWidth(), 0).setDuration(1000).start();

                        isHideMove = false;
                        return true;
                    } else if (touchMoveX < event.getX() - 122 && !isHideMove) {
                        ObjectAnimator.ofFloat(chat_all_content, "X", 0, mRoot_move.getWidth()).setDuration(1000).start();
                        isHideMove = true;
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    return false;
                }

            }
        });



        // Following a side user marks the local copy followed, stars the uid through the presenter
        // and hides the button immediately. The 200 ms throttle drops a second tap arriving within
        // that window.
        RxView.clicks(image_user_follow_one).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mixUserOneInfo.setIsfollow("1");
                mPresenter.starUser(mixUserOneInfo.getUid());
                image_user_follow_one.setVisibility(View.GONE);
            }
        });
        RxView.clicks(image_user_follow_two).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mixUserTwoInfo.setIsfollow("1");
                mPresenter.starUser(mixUserTwoInfo.getUid());
                image_user_follow_two.setVisibility(View.GONE);
            }
        });
        // Each chat row type keeps its sender id under a different getter, so the click is matched
        // by type. Row types not listed here, or rows with a null id, open nothing.
        chatListAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RoomPublicMsg data) {
                MobclickAgent.onEvent(getActivity(), "liveroom_open_user_info");
                if (data instanceof UserPublicMsg) {
                    UserPublicMsg item = (UserPublicMsg) data;
                    if (item.getFrom_user_id() != null) {
                        showUserInfoDialog(item.getFrom_user_id(), RoomDialog);
                    }
                } else if (data instanceof SendGiftMsg) {
                    SendGiftMsg item = (SendGiftMsg) data;
                    if (item.getFromUserId() != null) {
                        showUserInfoDialog(item.getFromUserId(), RoomDialog);
                    }
                } else if (data instanceof SystemWelcome) {
                    SystemWelcome item = (SystemWelcome) data;
                    if (item.getId() != null) {
                        showUserInfoDialog(item.getId(), RoomDialog);
                    }
                } else if (data instanceof ShareMsg) {
                    ShareMsg item = (ShareMsg) data;
                    if (item.getUid() != null) {
                        showUserInfoDialog(item.getUid(), RoomDialog);
                    }
                } else if (data instanceof SystemFollow) {
                    SystemFollow item = (SystemFollow) data;
                    if (item.getUid() != null) {
                        showUserInfoDialog(item.getUid(), RoomDialog);
                    }
                }
            }
        });


    }


    /**
     * 加入聊天室
     */
    public void joinChatRoom(String roomId) {
        // Joins with -1 as the count argument. On success the presenter's selectChatRoom is called
        // with the room user, room id and ownership flag; chatroominfo is the callback that saves
        // the returned user data.
        SealAppContext.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                mPresenter.selectChatRoom(getRoomUserId(), mRoomId, mIs_oneself);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                // A blacklist rejection and a kick from the chat room each end the session through
                // KickoutLiveRoom, with codes 1 and 3 respectively. Any other error only shows a
                // toast and leaves the room view in place.
                switch (errorCode) {
                    case REJECTED_BY_BLACKLIST:

                        ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_blacklist));
                        break;
                    case KICKED_FROM_CHATROOM:

                        ((MixRoomActivity) getActivity()).KickoutLiveRoom(3, getResources().getString(R.string.room_live_exit));
                        break;
                    default:
                        toastShort("加入聊天室失败！");
                        break;
                }
            }
        });
    }

    /**
     * Builds the share title and text from the room name, plus the nickname in room types other
     * than 2. The share url comes from a string resource with the room number, and the avatar path
     * from SourceFactory.wrapUcloudPath. It then wires the four share targets and cancel; each
     * target shares with the stored fields and hides the sheet.
     */
    public void initShareCrrangement(String currentRoomNum, String avatar, String nickname, String roomname) {
        if (getRoomType() == 2) {
            shareTitle = "我正在方糖直播" + roomname + ",风里雨里直播间等你！";
            shareContent = "男神直播，颜艺俱佳，速来围观哦~";
        } else {
            shareTitle = "我正在方糖围观@" + nickname + "直播" + roomname + "，这条gai上最靓的仔!";
            shareContent = "男神直播，颜艺俱佳，速来围观哦~";
        }
        shareUrl = getString(R.string.share_room_url, "https://api.liveapp.example/", currentRoomNum);
        shareAvatar = SourceFactory.wrapUcloudPath(avatar);

        RxView.clicks(mQQ).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShareSdkUtil.sharePlatform(getActivity(), QQ.NAME, 3, shareTitle, shareContent, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });
        RxView.clicks(btn_cancel).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hideShareLayout();
            }
        });
        RxView.clicks(mWechat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShareSdkUtil.sharePlatform(getActivity(), Wechat.NAME, 3, shareTitle, shareContent, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });
        RxView.clicks(mWechatCircle).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShareSdkUtil.sharePlatform(getActivity(), WechatMoments.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });
        RxView.clicks(mWeibo).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ShareSdkUtil.sharePlatform(getActivity(), SinaWeibo.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 2);
                hideShareLayout();
            }
        });
    }

    /**
     * Dispatches room events by what-code. Each case casts obj to the type that code carries, so a
     * code and its payload type must stay paired. Returning false lets the Handler's own
     * handleMessage run after this callback.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Codes 1 and 16 are public chat lines. If the line is the user's own echo, the
                // input box is cleared first; then the line is listed.
                UserPublicMsg userPublicMsg = (UserPublicMsg) msg.obj;
                if (userPublicMsg.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                chatListAdapter.addMessage(userPublicMsg);
                break;
            }
            // Codes 3 and 8 are listed only when they are addressed to the logged-in user.
            case 3: {
                WsOfficialMsg wsOfficialMsg = (WsOfficialMsg) msg.obj;
                if (wsOfficialMsg.getUid().equals(loginInfo.getUserId())) {
                    chatListAdapter.addMessage(wsOfficialMsg);
                }
                break;
            }
            case 4: {
                SendGiftMsg sendGiftMsg = (SendGiftMsg) msg.obj;
                chatListAdapter.addMessage(sendGiftMsg);
                // The animation type picks one of six flake effects, e.g. "blueRose" gives effect
                // 3. Unknown or other types show no flakes, but the rest of the gift handling
                // still runs.
                if (sendGiftMsg.getGiftAnimetionType().equals("kiss")) {
                    giftEffect(1);
                } else if (sendGiftMsg.getGiftAnimetionType().equals("heartShow")) {
                    giftEffect(2);
                } else if (sendGiftMsg.getGiftAnimetionType().equals("blueRose")) {
                    giftEffect(3);
                } else if (sendGiftMsg.getGiftAnimetionType().equals("coin")) {
                    giftEffect(4);
                } else if (sendGiftMsg.getGiftAnimetionType().equals("kingBrick")) {
                    giftEffect(5);
                } else if (sendGiftMsg.getGiftAnimetionType().equals("diamond")) {
                    giftEffect(6);
                }

                // When the gift went to this room's anchor, the vote total and the level icon are
                // updated. In room type 2 that level is also stored into the saved login info.
                if (sendGiftMsg.getAnchorUid().equals(anchorInfo.getUid())) {

                    tvGold.setText(sendGiftMsg.getAnchorBalance() + "票");
                    // parseInt throws on a non-numeric anchor level, and the icon is skipped once
                    // the fragment is detached.
                    int level = Integer.parseInt(sendGiftMsg.getAnchorLevel());
                    if (getActivity() != null) {
                        room_rank.setImageResource(PicUtil.getLevelImageId(getActivity(), level));
                    }
                    if (getRoomType() == 2) {
                        loginInfo.setEmceelevel(sendGiftMsg.getAnchorLevel());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }

                }
                // A gift sent by the logged-in user refreshes their stored level, provided the
                // message carries one.
                if (!TextUtils.isEmpty(sendGiftMsg.getLevel()) && loginInfo.getUserId().equals(sendGiftMsg.getFromUserId())) {
                    loginInfo.setEmceelevel(sendGiftMsg.getLevel());
                    LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                }
                // Each gift also queues a banner entry built by adapter, whether or not it has a
                // flake effect.
                localGiftController.enqueue(adapter(sendGiftMsg));
                // A gift with an animation url prefers a cached file. If the database row has a
                // path and a name and that file opens, path + "/" + name is queued with mode 1; in
                // every other case the url is queued with mode 2.
                if (!TextUtils.isEmpty(sendGiftMsg.getGiftUrl())) {
                    GiftEntity giftEntity = DbUtil.getInstance(getActivity()).getGiftEntity(sendGiftMsg.getGift_id(), sendGiftMsg.getGiftUrl());
                    if (giftEntity != null && !TextUtils.isEmpty(giftEntity.getFilePath()) && !TextUtils.isEmpty(giftEntity.getFileName())) {
                        if (isFileInput(giftEntity.getFilePath() + "/" + giftEntity.getFileName())) {
                            svgaAnimController.enqueue(giftEntity.getFilePath() + "/" + giftEntity.getFileName(), 1);
                        } else {
                            svgaAnimController.enqueue(sendGiftMsg.getGiftUrl(), 2);
                        }
                    } else {
                        svgaAnimController.enqueue(sendGiftMsg.getGiftUrl(), 2);
                    }
                }
                break;
            }
            case 5: {
                // Code 5 is an arrival, and the online count always updates. Room type 2 skips the
                // user's own arrival and reports every other arrival to the activity with kind 1;
                // other room types list all arrivals.
                SystemWelcome listMsg = (SystemWelcome) msg.obj;
                tvOnlineCount.setText(listMsg.getAudiencenum() + "人在线");
                if (getRoomType() == 2) {
                    if (!listMsg.getId().equals(loginInfo.getUserId())) {
                        chatListAdapter.addMessage(listMsg);
                        ((MixRoomActivity) getActivity()).updatePublishInfo(1, listMsg);
                    }
                } else {
                    chatListAdapter.addMessage(listMsg);
                }
                // Arrivals other than the room user can animate. A vip flag of "1" or a level
                // above 30 (e.g. "31", not "30") queues the vip entrance, and a mount url queues a
                // Lottie animation using the same cache-first choice as gifts.
                if (!getRoomUserId().equals(listMsg.getId())) {
                    if (listMsg.getIs_vip().equals("1") || Integer.parseInt(listMsg.getLevel()) > 30) {
                        vipAnimController.enqueue(listMsg);
                    }
                    if (!TextUtils.isEmpty(listMsg.getMounts_url())) {
                        GiftEntity giftEntity = DbUtil.getInstance(getActivity()).getGiftEntity(listMsg.getGift_id(), listMsg.getMounts_url());
                        if (giftEntity != null && !TextUtils.isEmpty(giftEntity.getFilePath()) && !TextUtils.isEmpty(giftEntity.getFileName())) {
                            if (isFileInput(giftEntity.getFilePath() + "/" + giftEntity.getFileName())) {
                                lottieAnimController.enqueue(giftEntity.getFilePath() + "/" + giftEntity.getFileName(), 1);
                            } else {
                                lottieAnimController.enqueue(listMsg.getMounts_url(), 2);
                            }
                        } else {
                            lottieAnimController.enqueue(listMsg.getMounts_url(), 2);
                        }
                    }
                }
                break;
            }
            case 7: {
                // Code 7, a departure, only changes the online count.
                SystemExit systemExit = (SystemExit) msg.obj;
                tvOnlineCount.setText(systemExit.getAudiencenum() + "人在线");
                break;
            }
            case 8: {
                SystemMsg systemMsg = (SystemMsg) msg.obj;

                if (systemMsg.getUid().equals(loginInfo.getUserId())) {
                    chatListAdapter.addMessage(systemMsg);

                }
                break;
            }
            case 9: {
                SystemFollow systemFollow = (SystemFollow) msg.obj;
                chatListAdapter.addMessage(systemFollow);
                break;
            }
            case 10: {
                ShareMsg shareMsg = (ShareMsg) msg.obj;
                chatListAdapter.addMessage(shareMsg);
                break;
            }
            case 11:
                // Code 11 reaches the activity only while the fragment is attached and mIs_oneself
                // is "0"; it passes whether this is room type 1.
                if (mIs_oneself.equals("0") && getActivity() != null) {
                    ((MixRoomActivity) getActivity()).UserExitAction(getRoomType() == 1);
                }
                break;
            case 12: {
                // Code 12 updates the online count and lists the event; code 19 below lists the
                // same kind of event without touching the count.
                SystemExit systemShotOff = (SystemExit) msg.obj;
                tvOnlineCount.setText(systemShotOff.getAudiencenum() + "人在线");
                chatListAdapter.addMessage(systemShotOff);
                break;
            }
            // Codes 13, 14, 15, 20 and 26 end the session through KickoutLiveRoom. Codes 14 and 15
            // carry the server's text, and the others use fixed strings.
            case 13:
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_exit));
                break;
            case 14: {
                SystemMsg systemMsg = (SystemMsg) msg.obj;
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, systemMsg.getContent());
                break;
            }
            case 15: {
                SystemMsg systemMsg = (SystemMsg) msg.obj;
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, systemMsg.getContent());
                break;
            }
            case 16: {
                UserPublicMsg userPublicMsg = (UserPublicMsg) msg.obj;
                if (userPublicMsg.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                chatListAdapter.addMessage(userPublicMsg);
                break;
            }
            // Codes 17 and 18 feed the two notice queues, and code 27 feeds the laba queue.
            case 17: {
                NoticeSystemMsg listMsg = (NoticeSystemMsg) msg.obj;
                giftNoticeAnimController.enqueue(listMsg);
                break;
            }
            case 18: {
                NoticeSystemMsg listMsg = (NoticeSystemMsg) msg.obj;
                noticeAnimController.enqueue(listMsg);
                break;
            }

            case 19: {
                SystemExit systemShotOff = (SystemExit) msg.obj;
                chatListAdapter.addMessage(systemShotOff);
                break;
            }
            case 20:
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_live_shutup));
                break;
            case 26:
                ((MixRoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
                break;
            case 27: {
                SystemLabaMsg systemLabaMsg = (SystemLabaMsg) msg.obj;
                labaAnimController.enqueue(systemLabaMsg);
                break;
            }
            // Codes 28, 33, 34 and 44 forward the user to updatePublishInfo with kinds 2, 3, 4 and
            // 5. Code 29 goes to mikeMix, 30 and 31 to mikeDown, and 32 to updatePlayerInfo with
            // kind 1.
            case 28: {
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(2, system);
                break;
            }

            case 29: {
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).mikeMix(system);
                break;
            }
            case 30:
            case 31:
            {
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).mikeDown(system);
                break;
            }
            case 32:
            {
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePlayerInfo(1, system);
                break;
            }
            case 33:{
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(3, system);
                break;
            }
            case 34:{
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(4, system);
                break;
            }
            case 44:{
                SystemWelcome system = (SystemWelcome) msg.obj;
                ((MixRoomActivity) getActivity()).updatePublishInfo(5, system);
                break;
            }

            // Codes without a case are ignored.
            default:
                break;
        }
        return false;
    }

    /**
     * Copies the sender id, name and avatar, the gift icon and both gift names into a
     * SendGiftAction for the local gift queue; the gift count becomes the combo value.
     */
    private SendGiftAction adapter(SendGiftMsg msg) {
        SendGiftAction action = new SendGiftAction();
        action.setAvatar(msg.getFromUserAvatar());
        action.setFromUid(msg.getFromUserId());
        action.setCombo(msg.getGift_count());
        action.setNickname(msg.getFromUserName());
        action.setGiftIcon(msg.getGiftIcon());
        action.setGiftName(msg.getGiftName());
        action.setGiftNameTemp(msg.getGiftNameTemp());
        return action;
    }

    /**
     * 聊天区域的触摸监听方法
     */
    protected void onRootClickAction() {

        // Closes the share sheet and the input. It then hides the chat bar outright and makes sure
        // the chat list is visible.
        hideShareLayout();
        showInputLayout(false);
        llChatBar.setVisibility(View.GONE);
        chat_all_content.setVisibility(View.VISIBLE);

    }

    /**
     * Pauses flake effects and empties each animation queue. Next it unbinds and shuts down the
     * socket service, quits the chat room, and finally cancels presenter work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 停止飘雪动画
        for (FlakeView flakeView : flakeViewArray) {
            if (flakeView != null)
                flakeView.pause();
        }
        // 移除本地礼物队列与显示控件的联系
        if (localGiftController != null) {
            localGiftController.removeAll();
        }
        // 移除会员动画队列与显示控件的联系
        if (vipAnimController != null) {
            vipAnimController.removeAll();
        }
        // 移除全局动画队列与显示控件的联系
        if (noticeAnimController != null) {
            noticeAnimController.removeAll();
        }
        if (giftNoticeAnimController != null) {
            giftNoticeAnimController.removeAll();
        }
        if (svgaAnimController != null) {
            svgaAnimController.removeAll();
        }
        // 移除喇叭动画队列与显示控件的联系
        if (labaAnimController != null) {
            labaAnimController.removeAll();
        }
        // 移除lottie动画队列与显示控件的联系
        if (lottieAnimController != null) {
            lottieAnimController.removeAll();
        }

        // 取消注册ws的Service
        if (wsConnection != null)
            getActivity().unbindService(wsConnection);

        // 关闭ws的Service
        if (wsService != null)
            wsService.prepareShutdown();

        // 退出聊天室
        SealAppContext.quitChatRoom(new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                // The handler is removed only when the quit reports back, on success or error, so
                // room events can still reach handleMessage until then.
                SealAppContext.removeEventHandler(handler);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                SealAppContext.removeEventHandler(handler);

            }
        });
        // Presenter tasks are cancelled right away, without waiting for the quit callback.
        mPresenter.unsubscribeTasks();
    }

    /**
     * Asks the presenter for banners of anchorUid; showBanner is the callback that displays a
     * non-empty result.
     */
    protected void getbanner(String anchorUid) {
        mPresenter.getbanner(anchorUid);
    }

    /**
     * Binds the header labels and icons, then picks button art by room type. Only room types other
     * than 2 force the follow button visible.
     */
    private void initAudienceBar(View view) {
        tvUserid = $(view, R.id.room_tv_live_user_id);
        tvUserName = $(view, R.id.room_tv_label_user_name);
        tvGuildName = $(view, R.id.room_tv_live_guild_name);
        tvOnlineCount = $(view, R.id.room_tv_live_user_count);
        room_guanzhu = $(view, R.id.room_live_guanzhu);
        room_svc = $(view, R.id.image_svc);

        ima_user_vip = $(view, R.id.ima_user_vip);
        room_rank = $(view, R.id.ima_room_rank);
        room_total_rank = $(view, R.id.room_image_rank);
        imgbtnCamera = $(view, R.id.room_imgbtn_flash);
        if (getRoomType() == 2) {
            imgbtnCamera.setBackgroundResource(R.drawable.icon_room_anchor_btn);
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
        } else {
            imgbtnCamera.setBackgroundResource(R.drawable.ic_room_popup_lift);
            room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
            room_guanzhu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示或隐藏聊天布局
     */
    @Override
    public void showInputLayout(boolean show) {
        // Showing reveals the chat bar, animates the header out and sets it INVISIBLE, focuses the
        // box and asks for the keyboard, then hides the operation bar. Hiding reverses each step,
        // and animates the header back in only if it was hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {//显示聊天item
            llChatBar.setVisibility(View.VISIBLE);
            if (getActivity() != null && llHeader.getVisibility() == View.VISIBLE) {
                Animation headerAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.top_out);
                llHeader.startAnimation(headerAnim);
            }
            llHeader.setVisibility(View.INVISIBLE);

            if (imm != null) {
                edtChatContent.requestFocus();
                imm.showSoftInput(edtChatContent, InputMethodManager.SHOW_IMPLICIT);
            }
            llOperationBar.setVisibility(View.INVISIBLE);

        } else {//显示聊天UI
            llOperationBar.setVisibility(View.VISIBLE);

            if (llHeader.getVisibility() == View.GONE || llHeader.getVisibility() == View.INVISIBLE) {
                llHeader.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    Animation headerAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.top_in);
                    llHeader.startAnimation(headerAnim);
                }
            }

            llChatBar.setVisibility(View.INVISIBLE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(edtChatContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }

    }

    /**
     * Gives MixRoomActivity the chat bar for its HasInputLayout handling.
     */
    @Override
    public ViewGroup getInputLayout() {
        return llChatBar;
    }

    /**
     * Rejects an empty id with a toast. Otherwise it opens the user dialog for the room user, the
     * target user and room type tape; its listener handles report, kick, gag, follow changes and
     * service booking.
     */
    protected void showUserInfoDialog(@NonNull String userId,final int tape) {
        if (TextUtils.isEmpty(userId)) {
            toastShort("错误的用户ID");
        } else {
            dialog = new UserInformationDialog(getActivity());
            dialog.setUserId(getRoomUserId(), userId,tape);
            dialog.setKickListener(new UserInformationDialog.Onlistener() {
                @Override
                public void onDeal(final String userId) {
                    DealToolsDialog dealToolsDialog = new DealToolsDialog(getActivity());
                    // Kick and gag are offered through the tools dialog but only act in room type
                    // 2, each counted as an analytics event. Report opens ReportActivity in any
                    // room type.
                    dealToolsDialog.setRoomType(tape);
                    dealToolsDialog.setListerner(new DealToolsDialog.Onlistener() {
                        @Override
                        public void onReport() {
                            getContext().startActivity(ReportActivity.createIntent(getContext(), userId));
                        }

                        @Override
                        public void onKick() {
                            if (getRoomType() == 2) {
                                MobclickAgent.onEvent(getActivity(), "live_room_shotoff");
                                mPresenter.selectOutRoom(userId, mRoomId);
                            }
                        }

                        @Override
                        public void onGag() {
                            if (getRoomType() == 2) {
                                MobclickAgent.onEvent(getActivity(), "live_room_gag");
                                mPresenter.addGagUser(userId, mRoomId);
                            }
                        }
                    });
                    dealToolsDialog.show();
                }

                @Override
                public void clicStarUser() {

                }

                @Override
                public void unStarUser(String uid) {
                    // Only the room user matters here. Unfollowing shows the follow button again
                    // with room_live_guanzhu art and records "0" on anchorInfo.
                    if (uid.equals(getRoomUserId())) {
                        room_guanzhu.setVisibility(View.VISIBLE);
                        room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
                        anchorInfo.setIs_attention("0");


                    }
                }

                @Override
                public void starUser(String uid) {
                    // Following the room user hides the button and records "1"; in room type 1 a
                    // running follow timer stops. When fans_exists is "1" the button returns with
                    // icon_create_fans.
                    if (uid.equals(getRoomUserId())) {
                        room_guanzhu.setVisibility(View.GONE);
                        anchorInfo.setIs_attention("1");
                        if (getRoomType() == 1 && startFollowTimer != null) {
                            startFollowTimer.cancel();
                        }
                        if (fans_exists.equals("1")) {
                            room_guanzhu.setVisibility(View.VISIBLE);
                            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
                        }
                    }

                }

                @Override
                public void onClickYoiService(String uid, String name, String avater) {
                    MobclickAgent.onEvent(getActivity(), "room_user_dialog_service");
                    mUserServiceDialog = new UserServiceDialog(getActivity());
                    mUserServiceDialog.setUserDate(uid, name, avater);
                    mUserServiceDialog.setOnItemClickListener(new UserServiceDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(String serverId) {

                            MobclickAgent.onEvent(getActivity(), "room_user_yuyue_service");
                            // Booking first checks phone binding; is_bindingPhone then handles the
                            // answer with serverId as f_id.
                            mPresenter.is_bindingPhone(loginInfo.getUserId(), serverId);

                        }

                        @Override
                        public void onVoiceChat(ServerInfo serverDetailInfo) {
                            // A voice chat cannot start from inside the room: the toast differs
                            // only by whether the service owner is this room's user.
                            if (getRoomUserId().equals(serverDetailInfo.getF_uid())) {
                                toastShort("达人正在直播，请稍后再试");
                            } else {
                                toastShort("请退出直播间后再试");
                            }
                        }
                    });
                    mUserServiceDialog.show();

                }
            });
            dialog.show();
        }

    }

    /**
     * Stores the room data and shows the horn banner only when a horn image is set, loading the
     * image and starting a scale animation. The close button is hidden when Is_force_show is "1".
     * A close click clears the animation and hides the banner.
     */
    protected void updatemLabaDate(LiveRoomInfo date) {
        anchorInfo = date;
        if (TextUtils.isEmpty(anchorInfo.getHorn_image())) {
            rl_room_laba.setVisibility(View.GONE);
        } else {
            rl_room_laba.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getContext(),anchorInfo.getHorn_image(),image_room_laba_url);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.set_scale_animation_play);
            rl_room_laba.setAnimation(animation);
            if(anchorInfo.getIs_force_show().equals("1")){
                image_room_is_close.setVisibility(View.GONE);
            }else{
                image_room_is_close.setVisibility(View.VISIBLE);
            }
        }


        RxView.clicks(image_room_is_close).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                rl_room_laba.clearAnimation();
                rl_room_laba.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Leaves laba mode: the limit returns to 100, the buy button hides, the toggle clears and the
     * hint empties. Typed text is kept.
     */
    public void hindLaba() {
        isSelectLaba = false;
        sendMaxLength = 100;
        btnBuyLaba.setVisibility(View.GONE);
        room_laba_chat.setSelected(false);
        edtChatContent.setHint("");
    }

    /**
     * A null entity does nothing. An Is_bindingPhone of "1" opens phone binding with "9".
     * Otherwise the order page opens only when NoCompleteOrder is "0", and any other value shows a
     * toast asking the user to finish the open order first.
     */
    @Override
    public void is_bindingPhone(OrderPhoneEntity entity, String f_id) {
        if (entity != null) {
            if ("1".equals(entity.getIs_bindingPhone())) {
                Intent intent = PhoneBindingActivity.createIntent(getActivity(), loginInfo.getUserId(), "9");
                startActivity(intent);
            } else if ("0".equals(entity.getNoCompleteOrder())) {
                ActivityJumper.jumpToPlaceOrder(getActivity(), f_id);
            } else {
                toastShort("您的订单尚未完成，请完成后在预约");
            }
        }
    }

    @Override
    public void showdate() {
        toastShort("踢出成功");
    }

    @Override
    public void showGag(String msg) {
        toastShort(msg);
    }

    /**
     * Copies the vip state and level into the stored login info and saves it, then tells the
     * activity that the chat room is joined. The level saved here is what sendPublicMsg later
     * attaches to each message.
     */
    @Override
    public void chatroominfo(LoginInfo data) {
        loginInfo.setIs_vip(data.getIs_vip());
        loginInfo.setEmceelevel(data.getLevel());
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        ((MixRoomActivity) getActivity()).joinChatRoomSuccess();
    }

    /**
     * An empty list changes nothing. Otherwise a new HomeFragmentHandler bound to this fragment
     * gets SCROLL_VIEWPAGER_ROOM after 3000 ms, and the banner is shown with the data.
     */
    @Override
    public void showBanner(List<LiveBanner> data) {
        if (data.size() > 0) {
            homeFragmentHandler = new HomeFragmentHandler();
            homeFragmentHandler.setMixRoomContext(this);

            roomBannerView.setVisibility(View.VISIBLE);


            roomBannerView.setData(data);
            homeFragmentHandler.sendEmptyMessageDelayed(HomeFragmentHandler.SCROLL_VIEWPAGER_ROOM, 3000);
        }
    }

    /**
     * Advances the banner one page.
     */
    public void onPagerChange() {
        roomBannerView.showNextPage();
    }

    /**
     * Pausing drops the pending scroll message, and onResume schedules a fresh one 3000 ms later,
     * so the banner does not advance while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (homeFragmentHandler != null) {
            homeFragmentHandler.removeMessages(HomeFragmentHandler.SCROLL_VIEWPAGER_ROOM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homeFragmentHandler != null) {
            homeFragmentHandler.sendEmptyMessageDelayed(HomeFragmentHandler.SCROLL_VIEWPAGER_ROOM, 3000);
        }
    }

    /**
     * Opens the input already in laba mode, matching what the toggle sets on its first press.
     */
    public void labaClick() {
        showInputLayout(true);
        isSelectLaba = true;
        sendMaxLength = 30;
        btnBuyLaba.setVisibility(View.VISIBLE);
        room_laba_chat.setSelected(true);
        if (anchorInfo != null) {
            edtChatContent.setHint(anchorInfo.getHorn_coin() + "糖豆/次（剩余" + anchorInfo.getHorn_send_count() + "次）");
        }

    }

    /**
     * Stores the new remaining count and rewrites the hint; anchorInfo must already be set by
     * updatemLabaDate.
     */
    public void updateLaba(String num) {
        anchorInfo.setHorn_send_count(num);
        edtChatContent.setHint(anchorInfo.getHorn_coin() + "糖豆/次（剩余" + anchorInfo.getHorn_send_count() + "次）");
    }

    /**
     * Plays flake effect types 1 to 6; other values do nothing. Each type has its own container,
     * drawable, starting flakes, extra flakes per repeat and timer length. For example, type 1
     * starts with 5 flakes, adds 3 per repeat and runs 8 s, while type 6 starts with 20, adds 15
     * and runs 12 s.
     */
    private void giftEffect(int type) {
        if (type == 1) {
            // For type 1, the first gift adds a new FlakeView, creates and starts an 8000 ms timer
            // and sets the flag. A second gift within 8 s adds 3 flakes to the same view.
            if (isCountDownTimer1) {
                flakeView1.addFlakes(3);
            } else {
                flakeView1 = new FlakeView(getActivity(), R.drawable.gift_effect_1, 5, "1礼物");
                gift_container1.addView(flakeView1);
            }
            // cancel followed by start resets the full countdown, so the container clears 8 s
            // after the last gift. The flag is set in both branches so the next gift reuses the
            // view.
            if (countDownTimer1 != null) {
                countDownTimer1.cancel();
                countDownTimer1.start();
                isCountDownTimer1 = true;
            } else {
                countDownTimer1 = new CountDownTimer(8000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the container is emptied and the flag cleared.
                        // The next gift of this type builds a new view while the timer object is
                        // kept for reuse.
                        gift_container1.removeAllViews();
                        countDownTimer1.cancel();
                        isCountDownTimer1 = false;
                    }
                };
                countDownTimer1.start();
                isCountDownTimer1 = true;
            }
        } else if (type == 2) {
            // Type 2 follows the same scheme with 8 starting flakes, 5 added per repeat and an
            // 8000 ms timer.
            if (isCountDownTimer2) {
                flakeView2.addFlakes(5);
            } else {
                flakeView2 = new FlakeView(getActivity(), R.drawable.gift_effect_2, 8, "2礼物");
                gift_container2.addView(flakeView2);
            }
            if (countDownTimer2 != null) {
                countDownTimer2.cancel();
                countDownTimer2.start();
                isCountDownTimer2 = true;
            } else {
                countDownTimer2 = new CountDownTimer(8000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container2.removeAllViews();
                        countDownTimer2.cancel();
                        isCountDownTimer2 = false;
                    }
                };
                countDownTimer2.start();
                isCountDownTimer2 = true;
            }
        } else if (type == 3) {
            // Type 3 starts with 10 flakes, adds 8 per repeat and uses a 10000 ms timer.
            if (isCountDownTimer3) {
                flakeView3.addFlakes(8);
            } else {
                flakeView3 = new FlakeView(getActivity(), R.drawable.gift_effect_3, 10, "3礼物");
                gift_container3.addView(flakeView3);
            }
            if (countDownTimer3 != null) {
                countDownTimer3.cancel();
                countDownTimer3.start();
                isCountDownTimer3 = true;
            } else {
                countDownTimer3 = new CountDownTimer(10000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container3.removeAllViews();
                        countDownTimer3.cancel();
                        isCountDownTimer3 = false;
                    }
                };
                countDownTimer3.start();
                isCountDownTimer3 = true;
            }
        } else if (type == 4) {
            // Type 4 starts with 12 flakes, adds 9 per repeat and uses a 10000 ms timer.
            if (isCountDownTimer4) {
                flakeView4.addFlakes(9);
            } else {
                flakeView4 = new FlakeView(getActivity(), R.drawable.gift_effect_4, 12, "4礼物");
                gift_container4.addView(flakeView4);
            }
            if (countDownTimer4 != null) {
                countDownTimer4.cancel();
                countDownTimer4.start();
                isCountDownTimer4 = true;
            } else {
                countDownTimer4 = new CountDownTimer(10000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container4.removeAllViews();
                        countDownTimer4.cancel();
                        isCountDownTimer4 = false;
                    }
                };
                countDownTimer4.start();
                isCountDownTimer4 = true;
            }
        } else if (type == 5) {
            // Type 5 starts with 15 flakes, adds 10 per repeat and uses a 12000 ms timer.
            if (isCountDownTimer5) {
                flakeView5.addFlakes(10);
            } else {
                flakeView5 = new FlakeView(getActivity(), R.drawable.gift_effect_5, 15, "5礼物");
                gift_container5.addView(flakeView5);
            }
            if (countDownTimer5 != null) {
                countDownTimer5.cancel();
                countDownTimer5.start();
                isCountDownTimer5 = true;
            } else {
                countDownTimer5 = new CountDownTimer(12000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container5.removeAllViews();
                        countDownTimer5.cancel();
                        isCountDownTimer5 = false;
                    }
                };
                countDownTimer5.start();
                isCountDownTimer5 = true;
            }
        } else if (type == 6) {
            // Type 6 starts with 20 flakes, adds 15 per repeat and uses a 12000 ms timer.
            if (isCountDownTimer6) {
                flakeView6.addFlakes(15);
            } else {
                flakeView6 = new FlakeView(getActivity(), R.drawable.gift_effect_6, 20, "6礼物");
                gift_container6.addView(flakeView6);
            }
            if (countDownTimer6 != null) {
                countDownTimer6.cancel();
                countDownTimer6.start();
                isCountDownTimer6 = true;
            } else {
                countDownTimer6 = new CountDownTimer(12000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        gift_container6.removeAllViews();
                        countDownTimer6.cancel();
                        isCountDownTimer6 = false;
                    }
                };
                countDownTimer6.start();
                isCountDownTimer6 = true;
            }
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; setup continues in
     * onServiceConnected.
     */
    private void initWebSocket() {
        // 绑定ws的Service
        getActivity().bindService(WebSocketService.createIntent(getActivity()), wsConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Needs wsService, so it runs from onServiceConnected. The connection callbacks flip
     * isWebSocket, which chooses the send path in sendPublicMsg.
     */
    protected void initWsListeners() {
        // 监听ws连接状态
        wsService.OnWebSocketLitener(new WebSocketService.WebSocketListener() {

            @Override
            public void onWebSocketCompleted() {
                isWebSocket = true;
            }

            @Override
            public void onWebSocketError() {
                isWebSocket = false;
            }
        });
        // 公共频道消息
        WsListener<UserPublicMsg> chatListener = new WsListener<UserPublicMsg>() {
            @Override
            public void handleData(UserPublicMsg msg) {
                // Each "SendPubMsg" message arriving on the socket clears the input if it is the
                // user's own. It is then re-serialized with Gson and handed to
                // SealAppContext.sendMessage as a TextMessage.
                if (msg.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                String s = gson.toJson(msg);
                TextMessage testmsg = new TextMessage(s);
                SealAppContext.sendMessage(testmsg);


            }
        };
        wsService.registerListener("SendPubMsg", chatListener);
    }

    /**
     * Shows the share sheet with the room_buttom_in animation; hideShareLayout makes it INVISIBLE
     * without any animation.
     */
    protected void showShareLayout(Context context) {
        shareLayout.setVisibility(View.VISIBLE);
        Animation headerAnim = AnimationUtils.loadAnimation(context, R.anim.room_buttom_in);
        shareLayout.startAnimation(headerAnim);

    }

    protected void hideShareLayout() {
        shareLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays room_buttom_in on the given view without changing its visibility.
     */
    protected void showAnimIn(View v) {
        Animation headerAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.room_buttom_in);
        v.startAnimation(headerAnim);
    }

    /**
     * A non-null status is an error code mapped to a toast, or for "6" to a top-up dialog leading
     * to the wallet; codes outside 1 to 8 show nothing. A null status opens the confirmation
     * dialog unless one is already showing, and confirming calls the presenter's
     * sureUserVoiceCall.
     */
    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
        if (status != null) {
            //1=被拉黑   2=关闭服务   3=达人直播中    4=达人正在通话中   5=当前达人不在线
            if ("1".equals(status.getStatus())) {
                toastShort("您已被达人拉黑");
            } else if ("2".equals(status.getStatus())) {
                toastShort("达人服务已关闭");
            } else if ("3".equals(status.getStatus())) {
                toastShort("达人直播中，请稍后再试");
            } else if ("4".equals(status.getStatus())) {
                toastShort("达人正在通话中 (正在通话)");
            } else if ("5".equals(status.getStatus())) {
                toastShort("当前达人不在线");
            } else if ("6".equals(status.getStatus())) {
                ClearChatDialog dialog = new ClearChatDialog(getActivity(), "糖豆余额不足，充值后立即通话~", 8);
                dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                    @Override
                    public void onClick() {
                        ActivityJumper.jumpTomeWallet(getActivity());
                    }
                });
                dialog.show();

            } else if ("7".equals(status.getStatus())) {
                toastShort("达人正在通话中 (正在邀请中)");
            } else if ("8".equals(status.getStatus())) {
                toastShort("未绑定手机号");

            }
        } else {
            if (mVoiceSureDialog == null || !mVoiceSureDialog.isShowing()) {
                mVoiceSureDialog = new VoiceSureDialog(getActivity(), userInfo);
                mVoiceSureDialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                    @Override
                    public void onClick(UserInfo userInfo) {
                        mPresenter.sureUserVoiceCall(userInfo.getUid(), userInfo);
                    }
                });
                mVoiceSureDialog.show();
            }
        }
    }

    /**
     * Builds a VoiceMsg from the callee's profile and coin, plus the logged-in user id read fresh
     * from LocalDataManager, then opens the voice chat with 0.
     */
    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
        VoiceMsg msg = new VoiceMsg();
        msg.setAli_avatar(userInfo.getAvatar());
        msg.setF_uid(userInfo.getId());
        msg.setNickname(userInfo.getNickname());
        LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
        msg.setSendUserUid(info.getUserId());
        msg.setAndroidCoin(userInfo.getCoin());
        msg.setF_id(userInfo.getF_id());
        ActivityJumper.jumpToVoiceChat(getActivity(), msg, 0);

    }

    /**
     * Code 1 leaves laba mode, clears the box and stores the returned horn count. It then updates
     * the activity's coin display and posts content as a public message. Code 2 offers the wallet,
     * and other codes do nothing.
     */
    @Override
    public void sengLabaReady(int code, String coin, String horn_send_count, String content) {
        if (code == 1) {
            hindLaba();
            edtChatContent.setText("");
            anchorInfo.setHorn_send_count(horn_send_count);
            ((MixRoomActivity)getActivity()).updatePlayerCoin(coin);
            sendPublicMsg(content);
        } else if (code == 2) {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money) + "？", 15);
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
     * Type 1 stores the horn count and coin from the backpack data and shows the result dialog,
     * whose cancel button opens MyPackerActivity. Type 2 offers the wallet.
     */
    @Override
    public void showMyLabaData(int type, MyPackerLabaInfo packerBean) {
        if (type == 1) {
            anchorInfo.setHorn_send_count(packerBean.getHorn_count());
            ((MixRoomActivity)getActivity()).updatePlayerCoin(packerBean.getCoin());
            BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
            buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                @Override
                public void onCancelClick() {
                    startActivity(MyPackerActivity.createIntent(getActivity()));
                }

                @Override
                public void onSureClick() {
                }
            });
            buyBiglabaDialog.show();
            buyBiglabaDialog.updateContent(3, getString(R.string.laba_buy_three, packerBean.getHorn_count()), "");
        } else if (type == 2) {
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getResources().getString(R.string.room_live_gift_money), 15);
            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(getContext());
                }
            });
            clearChatDialog.show();
        }
    }

    /**
     * 发送公共消息
     */
    protected void sendPublicMsg(String content) {
        // Builds a "SendPubMsg" message from the stored login info and the fan fields;
        // initWsListeners listens for that same type string.
        UserPublicMsg userPublicMsg = new UserPublicMsg();
        userPublicMsg.setType("SendPubMsg");
        userPublicMsg.setFromClientName(loginInfo.getNickname());
        userPublicMsg.setFrom_user_id(loginInfo.getUserId());
        userPublicMsg.setContent(content);
        userPublicMsg.setAli_avatar(loginInfo.getAvatar());
        userPublicMsg.setIs_vip(loginInfo.getIs_vip());
        userPublicMsg.setFans_exists(fans_exists);
        userPublicMsg.setFans_level(fans_level);
        // An empty stored level is sent as "1".
        if (TextUtils.isEmpty(loginInfo.getEmceelevel())) {
            userPublicMsg.setLevel("1");
        } else {
            userPublicMsg.setLevel(loginInfo.getEmceelevel());
        }
        String gosnmsg = gson.toJson(userPublicMsg);
        TextMessage msg = new TextMessage(gosnmsg);
        // The websocket path is used only after the socket listener has reported completion.
        // Before that, or after an error, the same JSON goes out as a TextMessage through
        // SealAppContext.
        if (isWebSocket) {
            wsService.sendRequest(gosnmsg);
        } else {
            SealAppContext.sendMessage(msg);
        }
    }

    /**
     * Returns true only when the file exists and opens for reading, closing the stream again
     * immediately. A missing or unopenable file gives false, while a failure on close is logged
     * and still gives true.
     */
    private boolean isFileInput(String absolutePath) {
        File JSON_FILE = new File(absolutePath);
        FileInputStream fis = null;
        if (JSON_FILE.exists()) {//判断存放文件的路径是否存在
            try {
                fis = new FileInputStream(JSON_FILE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * These three pass straight through to the presenter; their results come back through the
     * RoomUiInterface callbacks.
     */
    protected void loadFansList(String anchorUid) {
        mPresenter.loadFansList(anchorUid);
    }

    protected void appFansList(String anchorUid, int page) {
        mPresenter.appFansList(anchorUid, page);
    }

    protected void anchorFansInfo(String anchorUid) {
        mPresenter.anchorFansInfo(anchorUid);
    }

}
