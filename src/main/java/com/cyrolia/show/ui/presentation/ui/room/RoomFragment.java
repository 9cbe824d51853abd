/*
 * Abstract base for a live-room screen: it runs the chat list and input bar, the share panel, horn
 * (laba) messages, gift and entry animations, the PK scoreboard and countdown, and the user-info
 * dialogs, while subclasses supply the room id, room user, room type and arguments. Room events
 * reach a Handler registered with SealAppContext, and handleMessage dispatches them by message
 * code to the chat adapter, the animation queues, the PK views or RoomActivity. Outgoing chat goes
 * through the bound WebSocketService while it reports connected, and through the IM client
 * otherwise. RoomPresenter makes the network calls and answers through the RoomUiInterface
 * callbacks defined here. initViews must run first: it calls parseArguments before the abstract
 * getters, binds the service and builds the queues that onDestroyView later empties before it
 * unbinds and leaves the chat room.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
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
import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.RoomPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.SendGiftMsg;
import com.cyrolia.show.ui.data.bean.websocket.ShareMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemExit;
import com.cyrolia.show.ui.data.bean.websocket.SystemFollow;
import com.cyrolia.show.ui.data.bean.websocket.SystemLabaMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemPkMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.bean.websocket.UserPublicMsg;
import com.cyrolia.show.ui.data.bean.websocket.WsOfficialMsg;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.data.websocket.PkOfficialMsg;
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
import com.cyrolia.show.ui.presentation.ui.room.pk.PkLeftPlayerView;
import com.cyrolia.show.ui.presentation.ui.room.pk.PkRightPlayerView;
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
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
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

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 直播间基类
 */
@NBSInstrumented
public abstract class RoomFragment extends BaseFragment implements RoomActivity.HasInputLayout, Handler.Callback, RoomUiInterface {
    /**
     * Receives the room events that initViews registers with SealAppContext and passes them to
     * handleMessage. Handler(Callback) uses the Looper of the thread that constructs the fragment.
     * onDestroyView removes it again, either at once or after quitChatRoom reports back.
     */
    private Handler handler = new Handler(this);

    //是否是自己直播的房间
    private String mIs_oneself;
    /**
     * Room id taken from getWsRoomId. It is used for the WebSocket login, chat-room queries,
     * kicks, gags and horn sends, and it is compared with curroomnum when a horn notice is tapped.
     * It must be assigned before initWebSocket binds the service, because the connection callback
     * logs into it; initViews keeps that order.
     */
    private String mRoomId;
    /**
     * Snapshot of getRoomType taken in initViews and passed as the type argument to every
     * user-info dialog opened from this fragment.
     */
    private int RoomDialog;
    /**
     * True while mRoot_move has been swiped off to the right. The touch listener slides the layer
     * back in only when this is true and slides it out only when it is false, so repeated swipes
     * in the same direction do nothing.
     */
    private boolean isHideMove = false;
    //子类封装数据
    protected LiveRoomInfo mLiveRoomInfo;

    //主播头像节点
    protected SimpleDraweeView draweeAnchor;
    //主播昵称
    protected TextView tvUserName;
    //公会名称
    protected TextView tvGuildName;

    // 顶部信息栏
    protected RelativeLayout llHeader;
    // 操作按钮栏
    protected LinearLayout llOperationBar;
    // 底部悬浮聊天栏
    private LinearLayout llChatBar;
    // 公会栏
    protected LinearLayout llGuildBar;
    protected View view_anchor_one;
    protected View view_anchor_two;
    // 主播信息层中显示ID
    protected TextView tvUserid;

    // 当前在线人数
    protected TextView tvOnlineCount;
    //主播关注
    protected ImageView room_guanzhu;
    protected ImageView room_svc;

    protected ImageView ima_user_vip;
    //主播等级
    protected ImageView room_rank;
    //房间排行榜
    protected ImageView room_total_rank;
    // 根布局
    protected RelativeLayout mRoot;
    /**
     * Layer that a horizontal swipe on play_click_view animates, through its X property, between 0
     * and its own width.
     */
    protected RelativeLayout mRoot_move;
    // 触摸计算值
    private int touchMoveX;
    // 公屏聊天消息适配器
    public ChatListAdapter chatListAdapter;
    /**
     * Created only in showBanner and only when banners exist. It posts SCROLL_VIEWPAGER_ROOM every
     * 3 s to advance the banner. onPause removes that message and onResume posts it again, and
     * both check for null because rooms without banners never create the handler.
     */
    private HomeFragmentHandler homeFragmentHandler;

    //主播票数
    protected TextView tvGold;

    //公屏聊天列表
    protected ListView chatListView;
    protected LinearLayout chat_all_content;

    //直播间动画
    private LinearLayout gift_container1;
    private LinearLayout gift_container2;
    private LinearLayout gift_container3;
    private LinearLayout gift_container4;
    private LinearLayout gift_container5;
    private LinearLayout gift_container6;
    /**
     * Each flakeViewN is created by giftEffect when slot N's effect starts and is added to
     * gift_containerN. While that slot's timer runs, further gifts of the same kind add flakes to
     * the existing view instead of creating another one.
     */
    private FlakeView flakeView1;
    private FlakeView flakeView2;
    private FlakeView flakeView3;
    private FlakeView flakeView4;
    private FlakeView flakeView5;
    private FlakeView flakeView6;
    /**
     * Read by onDestroyView, which calls pause on each entry that is not null.
     */
    private FlakeView[] flakeViewArray;
    /**
     * Queue over the child players of room_ll_gift_bar that shows the small per-gift banners. It
     * is null when the layout has no such bar, and onDestroyView checks for that case.
     */
    protected IAnimController localGiftController;
    // 点击屏幕,移除聊天框
    protected View play_click_view;

    /**
     * Login record cached in initViews. Gift messages and chatroominfo update its level and VIP
     * fields and save it back through LocalDataManager, and sendPublicMsg builds each outgoing
     * chat line from it.
     */
    protected LoginInfo loginInfo;
    /**
     * Kept so that invitationVoiceCall opens a new confirmation only when none is on screen.
     */
    protected VoiceSureDialog mVoiceSureDialog;

    // 分享排列
    private View shareLayout;
    private LinearLayout mQQ, mWechat, mWechatCircle, mWeibo;
    private TextView btn_cancel;
    /**
     * Share text, link and image, filled by initShareCrrangement and read when a platform button
     * is tapped.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareAvatar;

    // 礼物特效计时
    private boolean isCountDownTimer1 = false;
    /**
     * Each isCountDownTimerN is true while slot N's effect timer is running. giftEffect reads it
     * to choose between adding flakes and creating a fresh FlakeView, and the timer's onFinish
     * sets it back to false.
     */
    private boolean isCountDownTimer2 = false;
    private boolean isCountDownTimer3 = false;
    private boolean isCountDownTimer4 = false;
    private boolean isCountDownTimer5 = false;
    private boolean isCountDownTimer6 = false;
    /**
     * Each countDownTimerN is created on the first gift of its kind. Later gifts restart it with
     * cancel then start, so the slot's effect is cleared a fixed time after the latest gift of
     * that kind, not after the first.
     */
    private CountDownTimer countDownTimer1;
    private CountDownTimer countDownTimer2;
    private CountDownTimer countDownTimer3;
    private CountDownTimer countDownTimer4;
    private CountDownTimer countDownTimer5;
    private CountDownTimer countDownTimer6;
    protected UserServiceDialog mUserServiceDialog;
    /**
     * Latest user-info dialog; every showUserInfoDialog call replaces it.
     */
    private UserInformationDialog dialog;
    protected ImageButton imgbtnCamera;
    /**
     * Cancelled in starUser, in room type 1 only, once the room user is followed. It is checked
     * for null first.
     */
    protected CountDownTimer startFollowTimer;
    /**
     * Screen width in pixels from DvAppUtil, used to place the PK panel in initViews.
     */
    protected int width;

    // 底部横幅数据
    protected RoomBannerView roomBannerView;
    private RelativeLayout rl_mix_pk;
    private LottieAnimationView lottie_pk_vs;
    private RelativeLayout rl_pk_start;
    private ImageView tv_pk_status;
    protected ImageView image_pk_start_time;
    private RelativeLayout rl_pk_mvp;
    private ImageView image_pk_mvp;
    private ImageView image_pk_mvp_bj;
    private LottieAnimationView lottie_pk_mvp;
    private LottieAnimationView lottie_pk_sha;
    protected RelativeLayout rl_room_laba;
    protected ImageView image_room_laba_url;
    protected ImageView image_room_is_close;
    protected ImageView room_laba_chat;
    private EditText edtChatContent;//聊天内输入框
    protected TextView btnSendChat;//聊天内发送按钮
    protected TextView btnBuyLaba;
    /**
     * True while the input bar is in horn mode. In that mode the send button goes through the horn
     * send and purchase dialogs instead of sendPublicMsg, and sendMaxLength becomes 30.
     */
    private boolean isSelectLaba = false;
    /**
     * Length cap on chat input: 100 normally and 30 in horn mode. labaClick, hindLaba and the horn
     * toggle switch it; the send filter and the TextWatcher both read it.
     */
    private int sendMaxLength = 100;

    private ImageView image_pk_jieguo_one;
    private ImageView image_pk_jieguo_two;

    private TextView tv_pk_time;
    private ProgressBar pk_progress_bar;
    private TextView tv_pk_zhanli_one;
    private TextView tv_pk_zhanli_two;
    private PkLeftPlayerView room_pk_left_anim;
    private PkRightPlayerView room_pk_right_anim;
    protected RelativeLayout rl_pk_congtent;
    private LinearLayout ll_pk_jieguo;
    protected ImageView inage_lianmai_head;
    private TextView tv_lianmai_head;
    /**
     * Uid behind the MVP badge. pkHudong sets it, the end of the MVP animation clears it to "",
     * and the badge click opens a profile only while it is not empty. ShaUid does the same for the
     * first-kill badge set in showShousha.
     */
    private String MvpUid;//MVP的uid
    private String ShaUid;//首杀的uid
    //pk状态0=没有pk 1=pk中  2=惩罚中
    protected int pkStutas;
    /**
     * End of the current PK phase in epoch seconds, because getTime compares it with
     * System.currentTimeMillis() / 1000. initPkInfo sets it, and getTime moves it to the
     * interaction end time when the PK phase runs out.
     */
    private long endTime = 0;
    protected int duration = 0;
    /**
     * Each queue below is built in initViews around its player view, filled by handleMessage and
     * emptied with removeAll in onDestroyView.
     */
    protected VipAnimController vipAnimController;
    protected VipAnimController noticeAnimController;
    protected VipAnimController giftNoticeAnimController;
    protected VipAnimController lottieAnimController;
    protected VipAnimController svgaAnimController;
    protected LabaAnimController labaAnimController;
    //当前PK信息
    protected SystemPkMsg mSystemPkMsg;
    //是否关注观众粉丝团
    protected String fans_exists = "0";
    //观众等级
    protected String fans_level = "1";
    protected RelativeLayout mRankLay;
    protected boolean mIsCaling = false;
    protected String connectVideoUid;// 连麦消息
    /**
     * Runs the PK countdown: mRunnable is posted here about once a second while a countdown is
     * shown.
     */
    private Handler mHandler = new Handler();
    /**
     * Chooses how onDestroyView leaves. When true, it quits the chat room and removes the event
     * handler in the quit callback; when false, it removes the handler straight away.
     */
    protected boolean isStart;
    //websocket是否已连接
    private boolean isWebSocket;
    /**
     * Binding to WebSocketService. On connect it logs into mRoomId and then registers the
     * listeners. Disconnects are ignored, so isWebSocket changes only through the service's own
     * listener callbacks.
     */
    private ServiceConnection wsConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // wsService stays null until this callback runs. sendPublicMsg uses it only after
            // isWebSocket has been set by a listener registered below, so sends before that go
            // over the IM client.
            wsService = ((WebSocketService.ServiceBinder)service).getService();
            // The login request is built from mRoomId, which initViews assigns before it calls
            // initWebSocket.
            wsService.sendRequest(WsObjectPool.newLoginRequest(mRoomId));
            initWsListeners();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Serializer for outgoing chat JSON, shared by sendPublicMsg and the WebSocket chat listener.
     */
    public Gson gson;
    protected WebSocketService wsService;



    /**
     * One tick of the PK countdown.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before updating the label. When getTime finds that the last phase is
            // over, its removeCallbacks call cancels this tick that was just posted, and the loop
            // stops.
            mHandler.postDelayed(this, 1000);
            tv_pk_time.setText(getTime());
        }
    };

    private RoomPresenter mPresenter;

    /**
     * Sets up the whole room. parseArguments runs before getis_oneself, getWsRoomId and
     * getRoomType, so subclasses can answer those from their arguments. Next it finds the views,
     * builds the animation queues and the chat adapter, binds the WebSocket service, and
     * subscribes the click, text and touch handlers.
     */
    @Override
    protected void initViews(View view) {
        // The keyboard starts hidden and the window resizes when it opens, so the chat bar lays
        // out above the keyboard instead of under it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registered before anything else, so room events that arrive while the views are still
        // being set up are already delivered to handleMessage.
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
        rl_pk_start = $(view, R.id.rl_pk_start);
        pk_progress_bar = $(view, R.id.pk_progress_bar);
        rl_pk_congtent = $(view, R.id.rl_pk_congtent);
        tv_pk_zhanli_one = $(view, R.id.tv_pk_zhanli_one);
        tv_pk_zhanli_two = $(view, R.id.tv_pk_zhanli_two);

        mRoot_move = $(view, R.id.room_move_layout);
        play_click_view = $(view, R.id.play_click_view);
        draweeAnchor = $(view, R.id.img_user_avatar);
        tvGold = $(view, R.id.txt_gold_count);
        // 分享
        shareLayout = $(view, R.id.room_ll_share);
        // 底部横幅
        roomBannerView = $(view, R.id.room_banner_view);

        rl_mix_pk = $(view, R.id.rl_mix_pk);
        lottie_pk_vs = $(view, R.id.lottie_pk_vs);
        tv_pk_status = $(view, R.id.tv_pk_status);
        rl_pk_mvp = $(view, R.id.rl_pk_mvp);
        image_pk_mvp = $(view, R.id.image_pk_mvp);
        image_pk_mvp_bj = $(view, R.id.image_pk_mvp_bj);
        lottie_pk_mvp = $(view, R.id.lottie_pk_mvp);
        lottie_pk_sha = $(view, R.id.lottie_pk_sha);

        image_pk_jieguo_one = $(view, R.id.image_pk_jieguo_one);
        image_pk_jieguo_two = $(view, R.id.image_pk_jieguo_two);
        ll_pk_jieguo = $(view, R.id.ll_pk_jieguo);

        tv_pk_time = $(view, R.id.tv_pk_time);
        image_pk_start_time = $(view, R.id.image_pk_start_time);

        room_pk_left_anim = $(view, R.id.room_pk_left_anim);
        room_pk_right_anim = $(view, R.id.room_pk_right_anim);
        tv_lianmai_head = $(view, R.id.tv_lianmai_head);
        inage_lianmai_head = $(view, R.id.image_lianmai_head);

        rl_room_laba = $(view, R.id.rl_room_laba);
        image_room_laba_url = $(view, R.id.image_room_laba_url);
        image_room_is_close = $(view, R.id.image_room_is_close);
        // 分享样式
        btn_cancel = (TextView) shareLayout.findViewById(R.id.btn_cancel);
        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);
        room_laba_chat = (ImageView) $(view, R.id.room_laba_chat);// 喇叭
        edtChatContent = (EditText) $(view, R.id.room_edt_chat);
        btnSendChat = (TextView) $(view, R.id.room_btn_send);
        btnBuyLaba = (TextView) $(view, R.id.room_btn_laba);
        view_anchor_one = $(view, R.id.view_anchor_one);
        view_anchor_two = $(view, R.id.view_anchor_two);
        width = DvAppUtil.getAndroidWidth(getActivity());
        // Room type 2 shows the mixed PK panel with the PK status icon and hides the text beside
        // it. Every other type hides the panel.
        if (getRoomType() == 2) {
            rl_mix_pk.setVisibility(View.VISIBLE);
            tv_lianmai_head.setVisibility(View.GONE);
            inage_lianmai_head.setBackgroundResource(R.drawable.icon_pk_status);
        } else {
            rl_mix_pk.setVisibility(View.GONE);
        }
        // When the left PK intro finishes, the VS animation that startPk made visible is hidden
        // again.
        room_pk_left_anim.setiCallBack(new PkLeftPlayerView.setOnCliceListener() {
            @Override
            public void showAnimationEnd() {
                lottie_pk_vs.setVisibility(View.GONE);
            }
        });
        // PK面板位置随屏幕宽度计算
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_pk_start.getLayoutParams();
        // Top margin = 143dp + (width / 2 × 1.5 − 140dp). Example: width 1080 px at density 3
        // gives 429 + 810 − 420 = 819 px. width / 2 is integer division, done before the
        // multiplication by 1.5.
        layoutParams.topMargin = PixelUtil.dp2px(getContext(), 143) + ((int) (width / 2 * 1.5) - PixelUtil.dp2px(getContext(), 140));
        rl_pk_start.setLayoutParams(layoutParams);
        edtChatContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for Enter key events, which consumes them. IME actions that
                // come without a KeyEvent return false and get default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // throttleFirst(50 ms) drops repeat taps within 50 ms. The same guard is used on every
        // button in this class.
        RxView.clicks( $(view, R.id.room_imgbtn_public_chat)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showInputLayout(true);
            }
        });
        //直播间动画
        flakeViewArray = new FlakeView[]{flakeView1, flakeView2, flakeView3, flakeView4, flakeView5, flakeView6};
        ArrayList<View> views = new ArrayList<>();
        // Six containers, one per full-screen gift effect slot, are stacked on mRoot. They start
        // empty; giftEffect adds a FlakeView and the slot's timer removes it.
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

        // 直播动画
        VipAnimPlayer vipAnimPlayer = $(view, R.id.chat_vip_anim);
        vipAnimController = new VipAnimQueue(vipAnimPlayer);
        GiftSvgaPlayerView giftSvgaPlayerView = $(view, R.id.room_svga_anim);
        svgaAnimController = new GiftSvgaAnimQueue(giftSvgaPlayerView);
        GiftNoticePlayerView giftNoticePlayerView = $(view, R.id.room_gift_notice_anim);
        giftNoticeAnimController = new GiftNoticeAnimQueue(giftNoticePlayerView);
        NoticePlayerView noticePlayerView = $(view, R.id.room_notice_anim);
        noticeAnimController = new NoticeAnimQueue(noticePlayerView);
        LabaNoticePlayerView labaNoticePlayerView = $(view, R.id.room_laba_notice_anim);
        // Handles taps on a horn notice. In room type 2 the tap leaves through KickoutLiveRoom
        // with the live-room message. Otherwise, when curroomnum equals mRoomId, it also leaves
        // with the first user message; for any other room a confirmation dialog opens and then
        // jumps to that room's live screen. Tapping the notice's photo opens that user's profile.
        labaAnimController = new LabaNoticeAnimQueue(labaNoticePlayerView, new LabaNoticeAnimQueue.LabaNoticeInterface() {
            @Override
            public void setOnClickItem(String userId,String curroomnum) {
                if (getRoomType() == 2) {
                    ((RoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_live));
                } else {
                    if (mRoomId.equals(curroomnum)) {
                        ((RoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_laba_user_one));
                    } else {
                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_laba_user_two), 2);
                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                HotAnchorSummary data = new HotAnchorSummary(userId,curroomnum);
                                ActivityJumper.JumpToLive(getActivity(), data);
                            }
                        });
                        clearChatDialog.show();
                    }
                }
            }

            @Override
            public void setOnClickPhoto(String userId) {
                showUserInfoDialog(userId, RoomDialog);
            }
        });
        GiftLottiePlayerView giftLottiePlayerView = $(view, R.id.room_lottie_anim);
        lottieAnimController = new GiftLottieAnimQueue(giftLottiePlayerView);

        // 本地礼物动画队列
        LinearLayout giftLayout = $(view, R.id.room_ll_gift_bar);
        if (giftLayout != null) {
            List<IGiftAnimPlayer> playerViews = new ArrayList<>();
            int childCount = giftLayout.getChildCount();
            for (int i = 0; i< childCount; i++) {
                IGiftAnimPlayer player = (IGiftAnimPlayer) giftLayout.getChildAt(i);
                playerViews.add(player);
            }
            localGiftController = new LocalAnimQueue(playerViews);
        }
        //初始化聊天框内容
        chat_all_content = $(view, R.id.chat_all_content);
        chatListView = $(view, R.id.chat_listview);
        chatListAdapter = new ChatListAdapter(getActivity(), chatListView);
        chatListView.setAdapter(chatListAdapter);
        initAudienceBar(view);
        subscribeCloseBtn(view);
        // Comes after mRoomId is assigned, because the connection callback sends the login for
        // that room.
        initWebSocket();
        // Lets through only non-empty text no longer than sendMaxLength. Longer text shows a toast
        // and is not sent. Example in horn mode: 31 characters are rejected and 30 pass. The check
        // uses the untrimmed text.
        RxView.clicks(btnSendChat).throttleFirst(50, TimeUnit.MILLISECONDS).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void aVoid) {
                boolean bRet = false;
                if (!TextUtils.isEmpty(edtChatContent.getText().toString())) {
                    bRet = true;
                    if (edtChatContent.length() > sendMaxLength){
                        bRet = false;
                        toastShort("最多能输入" + sendMaxLength + "个字");
                    }
                }
                return bRet;
            }
        }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_sendchat");
                // Trimmed only here, after the filter has checked the untrimmed length.
                String sendChatInfo = edtChatContent.getText().toString().trim();
                if (isSelectLaba) {
                    // horn_send_count is the number of horns left, and the hint shows it as
                    // remaining uses. With one or more, a type 4 dialog confirms sending the text
                    // through sendLaba, whose result comes back in sengLabaReady. An empty or zero
                    // count goes to the purchase dialog instead.
                    if (!TextUtils.isEmpty(mLiveRoomInfo.getHorn_send_count()) && Integer.parseInt(mLiveRoomInfo.getHorn_send_count()) >= 1){
                        BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                        buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                            @Override
                            public void onSureClick() {
                                mPresenter.sendLaba(loginInfo.getUserId(),getRoomUserId(),"1",mLiveRoomInfo.getHorn_coin(),sendChatInfo,mRoomId);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                        buyBiglabaDialog.show();
                        buyBiglabaDialog.updateContent(4,getString(R.string.room_live_laba_pay),getString(R.string.laba_buy_frue,mLiveRoomInfo.getHorn_send_count()));
                    }else{
                        BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                        buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                            @Override
                            public void onSureClick() {
                                // The balance is compared with the horn price on the device before
                                // buyBigHorn is called. A short balance opens the recharge prompt
                                // and leads to the wallet. This purchase path does not send the
                                // typed text; showMyLabaData reports the outcome of the purchase.
                                if (loginInfo.getTotalBalance() < Long.parseLong(mLiveRoomInfo.getHorn_coin())) {
                                    ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getContext().getResources().getString(R.string.room_live_gift_money), 15);
                                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                        @Override
                                        public void onClick() {
                                            ActivityJumper.jumpTomeWallet(getActivity());
                                        }
                                    });
                                    clearChatDialog.show();
                                } else {
                                    mPresenter.buyBigHorn(mLiveRoomInfo.getHorn_coin());
                                }
                            }
                            @Override
                            public void onCancelClick() {
                            }
                        });
                        buyBiglabaDialog.show();
                        buyBiglabaDialog.updateContent(2,getString(R.string.laba_buy_one),getString(R.string.laba_buy_two,mLiveRoomInfo.getHorn_coin(),mLiveRoomInfo.getHorn_send_count()));
                    }
                } else {
                    sendPublicMsg(sendChatInfo);
                }
                // The input closes after either path, even while a horn dialog is still waiting
                // for an answer.
                showInputLayout(false);
            }
        });
        RxView.clicks(room_laba_chat).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Toggles horn mode. Leaving goes through hindLaba. Entering sets the 30-character
                // cap, marks the button selected, shows the buy button and, once room info has
                // arrived, shows the price and remaining count as the hint.
                if (isSelectLaba) {
                    hindLaba();
                } else {
                    isSelectLaba = true;
                    sendMaxLength = 30;
                    room_laba_chat.setSelected(true);
                    btnBuyLaba.setVisibility(View.VISIBLE);
                    if (mLiveRoomInfo != null) {
                        edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "糖豆/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
                    }
                }
            }
        });
        edtChatContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed length decides, but the untrimmed text is cut to sendMaxLength.
                // setText makes this watcher run once more; the shortened text no longer exceeds
                // the cap, so it stops there. Example: pasting 105 characters in normal mode keeps
                // the first 100 and puts the cursor at 100.
                if (s.toString().trim().length() > sendMaxLength) {
                    edtChatContent.setText(s.toString().substring(0, sendMaxLength));
                    edtChatContent.setSelection(sendMaxLength);
                    toastShort("最多能输入" + sendMaxLength + "个字");
                }
                // The send button turns orange when there is any text, whitespace included, and
                // grey when the box is empty.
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
        RxView.clicks(btnBuyLaba).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Always offers a purchase, whatever the horn count. It calls buyBigHorn without
                // the balance check used on the send path.
                BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
                buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                    @Override
                    public void onSureClick() {
                        mPresenter.buyBigHorn(mLiveRoomInfo.getHorn_coin());
                    }
                    @Override
                    public void onCancelClick() {
                    }
                });
                buyBiglabaDialog.show();
                buyBiglabaDialog.updateContent(2,getString(R.string.laba_buy_one),getString(R.string.laba_buy_two,mLiveRoomInfo.getHorn_coin(),mLiveRoomInfo.getHorn_send_count()));
            }
        });

        RxView.clicks($(view, R.id.room_imgbtn_share)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_share");
                showShareLayout(getActivity());
            }
        });
        RxView.clicks(room_total_rank).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "room_rank");
                ActivityJumper.JumpToRanking(getActivity());
            }
        });
        // Tap-and-swipe handler for the play area. DOWN records the start X, closes the share
        // panel and the input and shows the chat list. UP and CANCEL compare the end X with that
        // start using a 122 px threshold to slide mRoot_move out to the right or back in. The
        // listener returns true only when it acted.
        play_click_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean bRet = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchMoveX = (int) event.getX();
                    onRootClickAction();
                    bRet = true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Example: DOWN at 500 and UP at 300 gives 500 > 422, a leftward swipe, so a
                    // hidden layer slides back in over 1 s. DOWN at 100 and UP at 300 gives 100 <
                    // 178, a rightward swipe, so a shown layer slides out. Moves of 122 px or less
                    // do nothing.
                    if (touchMoveX > (event.getX() + 122) && isHideMove) {
                        ObjectAnimator moveIn = ObjectAnimator.ofFloat(mRoot_move, "X", mRoot_move.getWidth(), 0);
                        moveIn.setDuration(1000);
                        moveIn.start();
                        bRet = true;
                        isHideMove = false;
                    } else if (touchMoveX < (event.getX() - 122) && !isHideMove) {
                        ObjectAnimator moveOut = ObjectAnimator.ofFloat(mRoot_move, "X", 0, mRoot_move.getWidth());
                        moveOut.setDuration(1000);
                        moveOut.start();
                        bRet = true;
                        isHideMove = true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Same test as the CANCEL branch, so a swipe counts whether the gesture ends
                    // normally or is cancelled.
                    if (touchMoveX > (event.getX() + 122) && isHideMove) {
                        ObjectAnimator moveIn = ObjectAnimator.ofFloat(mRoot_move, "X", mRoot_move.getWidth(), 0);
                        moveIn.setDuration(1000);
                        moveIn.start();
                        bRet = true;
                        isHideMove = false;
                    } else if (touchMoveX < (event.getX() - 122) && !isHideMove) {
                        ObjectAnimator moveOut = ObjectAnimator.ofFloat(mRoot_move, "X", 0, mRoot_move.getWidth());
                        moveOut.setDuration(1000);
                        moveOut.start();
                        bRet = true;
                        isHideMove = true;
                    }
                }
                return bRet;
            }
        });
        // Rows of five message types open the sender's profile, each through its own id getter.
        // Other row types are ignored, and so are rows with a null id.
        chatListAdapter.setOnItemClickListener(new ChatListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RoomPublicMsg data) {
                MobclickAgent.onEvent(getActivity(), "liveroom_open_user_info");
                if (data instanceof UserPublicMsg) {
                    UserPublicMsg msg = (UserPublicMsg) data;
                    if ((msg.getFrom_user_id()) != null) {
                        showUserInfoDialog(msg.getFrom_user_id(), RoomDialog);
                    }
                } else if (data instanceof SendGiftMsg) {
                    SendGiftMsg msg = (SendGiftMsg) data;
                    if ((msg.getFromUserId()) != null) {
                        showUserInfoDialog(msg.getFromUserId(), RoomDialog);
                    }

                } else if (data instanceof SystemWelcome) {
                    SystemWelcome msg = (SystemWelcome) data;
                    if ((msg.getId()) != null) {
                        showUserInfoDialog(msg.getId(), RoomDialog);
                    }
                } else if (data instanceof ShareMsg) {
                    ShareMsg msg = (ShareMsg) data;
                    if ((msg.getUid()) != null) {
                        showUserInfoDialog(msg.getUid(), RoomDialog);
                    }
                } else if (data instanceof SystemFollow) {
                    SystemFollow msg = (SystemFollow) data;
                    if ((msg.getUid()) != null) {
                        showUserInfoDialog(msg.getUid(), RoomDialog);
                    }

                }
            }
        });

        // The MVP and first-kill badges open a profile only while their uid is set, that is, until
        // their animation has finished.
        RxView.clicks(lottie_pk_mvp).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(MvpUid)) {
                    showUserInfoDialog(MvpUid, RoomDialog);
                }
            }
        });
        RxView.clicks(lottie_pk_sha).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(ShaUid)) {
                    showUserInfoDialog(ShaUid, RoomDialog);
                }
            }
        });

    }

    /**
     * Joins the IM chat room. On success it asks the presenter for the room's chat data using the
     * room user, mRoomId and mIs_oneself. A blacklist rejection leaves with kick type 1 and a
     * chat-room kick with type 3; any other error only shows a toast and the user stays.
     */
    public void joinChatRoom(final String roomId){
        SealAppContext.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback(){
            @Override
            public void onSuccess() {
                mPresenter.selectChatRoom(getRoomUserId(),mRoomId,mIs_oneself);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                switch (errorCode) {
                    case REJECTED_BY_BLACKLIST:
                        ((RoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_blacklist));
                        break;
                    case KICKED_FROM_CHATROOM:
                        ((RoomActivity) getActivity()).KickoutLiveRoom(3, getResources().getString(R.string.room_live_exit));
                        break;
                    default:
                        toastShort("加入聊天室失败！");
                }
            }
        });
    }
    /**
     * 分享样式
     * 分享内容处理 人。礼物。主播.房间号动态赋值
     */
    public void initShareCrrangement(String currentRoomNum, String avatar, String nickname, String roomname) {
        // Room type 2 uses a title built from the room name only; other types also name the
        // nickname. Both use the same content text.
        if (getRoomType() == 2) {
            shareTitle = "我正在方糖直播" + roomname + ",风里雨里直播间等你！";
            shareContent = "男神直播，颜艺俱佳，速来围观哦~";
        } else {
            shareTitle = "我正在方糖围观@" + nickname + "直播" + roomname + "，这条gai上最靓的仔!";
            shareContent = "男神直播，颜艺俱佳，速来围观哦~";
        }
        //分享链接
        shareUrl = getString(R.string.share_room_url, "https://api.liveroom.example/", currentRoomNum);
        shareAvatar = SourceFactory.wrapUcloudPath(avatar);
        // Each platform button shares with type 3 and final argument 2 and then hides the panel.
        // QQ and WeChat friends send shareContent as the body, while Moments and Weibo pass
        // shareTitle in both the title and the body positions.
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
     * Dispatches room events by msg.what, casting msg.obj to the type each code carries. The codes
     * cover chat, official and system notices, gifts, entries and exits, follows and shares, kicks
     * and mutes, horn broadcasts and PK events. Chat-type events go to chatListAdapter; effects go
     * to their queues; leaving the room and anchor PK notices go to RoomActivity.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            // Codes 1 and 16 fall through to the same block, since both carry a UserPublicMsg.
            // When the message is the user's own echo, the input box is cleared.
            case 1:
                // 用户加入
            case 16: {
                UserPublicMsg userPublicMsg = (UserPublicMsg) msg.obj;
                if (userPublicMsg.getFrom_user_id().equals(loginInfo.getUserId())) {
                    edtChatContent.setText("");
                }
                chatListAdapter.addMessage(userPublicMsg);
                break;
            }
            case 3: {
                // Official replies are added to the chat only for the user they address; everyone
                // else ignores them.
                WsOfficialMsg wsOfficialMsg = (WsOfficialMsg) msg.obj;
                // 官方回复
                if (wsOfficialMsg.getUid().equals(loginInfo.getUserId())) {
                    chatListAdapter.addMessage(wsOfficialMsg);
                }
                break;
            }
            // 礼物消息
            case 4:{
                final SendGiftMsg sendGiftMsg = (SendGiftMsg) msg.obj;
                chatListAdapter.addMessage(sendGiftMsg);
                // Maps the animation type string to full-screen effect slots 1 to 6. Unknown types
                // get no flake effect, but the chat line, the banner queue and the SVGA animation
                // below still run.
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
                tvGold.setText(sendGiftMsg.getAnchorBalance() + "票");
                // An anchor level updates the rank icon when the activity is attached. In room
                // type 2 it is also saved into loginInfo's emceelevel.
                if (!TextUtils.isEmpty(sendGiftMsg.getAnchorLevel())) {
                    int level = Integer.parseInt(sendGiftMsg.getAnchorLevel());
                    if(getActivity()!=null){
                        room_rank.setImageResource(PicUtil.getLevelImageId(getActivity(), level));
                    }
                    if (getRoomType() == 2) {
                        loginInfo.setEmceelevel(sendGiftMsg.getAnchorLevel());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }
                }
                // When the sender is the current user, the sender level is stored into loginInfo's
                // emceelevel, so later chat lines built by sendPublicMsg carry it.
                if (!TextUtils.isEmpty(sendGiftMsg.getLevel())) {
                    if (loginInfo.getUserId().equals(sendGiftMsg.getFromUserId())) {
                        loginInfo.setEmceelevel(sendGiftMsg.getLevel());
                        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
                    }
                }
                localGiftController.enqueue(adapter(sendGiftMsg));
                // A gift with a URL first looks up its cached file through DbUtil. When the entity
                // has a path and name and the file opens, the local path is queued with mode 1;
                // otherwise the URL is queued with mode 2.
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
                showShousha(sendGiftMsg);
                // Every gift also feeds the PK view: a possible first-kill badge and the two
                // scores, parsed as doubles, passed to updateZhanli.
                updateZhanli(Double.parseDouble(sendGiftMsg.getUscore()), Double.parseDouble(sendGiftMsg.getTscore()));
                break;
            }
            // 进入房间
            case 5:{
                // Updates the online count. In room type 2 the user's own entry is left out of the
                // chat; other types show every entry.
                SystemWelcome listMsg = (SystemWelcome) msg.obj;
                tvOnlineCount.setText(listMsg.getAudiencenum() + "人在线");
                if (getRoomType() == 2) {
                    if (!listMsg.getId().equals(loginInfo.getUserId())) {
                        chatListAdapter.addMessage(listMsg);
                    }
                } else {
                    chatListAdapter.addMessage(listMsg);
                }
                // Only entries by someone other than the room user can play effects. A VIP flag of
                // "1" or a level above 30 (31 or more) queues the VIP entry animation. A mounts
                // URL plays through lottieAnimController with the same cached-file-or-URL rule
                // that gifts use.
                if (!(getRoomUserId()).equals(listMsg.getId())) {
                    if ((listMsg.getIs_vip()).equals("1") || Integer.parseInt(listMsg.getLevel()) > 30) {
                        vipAnimController.enqueue(listMsg);
                    }
                    if (!TextUtils.isEmpty(listMsg.getMounts_url())) {
                        GiftEntity giftEntity = DbUtil.getInstance(getActivity()).getGiftEntity(listMsg.getGift_id(), listMsg.getMounts_url());
                        if (giftEntity != null && !TextUtils.isEmpty(giftEntity.getFilePath()) && !TextUtils.isEmpty(giftEntity.getFileName())) {
                            if (isFileInput(giftEntity.getFilePath() + "/" + giftEntity.getFileName())) {
                                lottieAnimController.enqueue(giftEntity.getFilePath() + "/" + giftEntity.getFileName(), 1);
                            }else{
                                lottieAnimController.enqueue(listMsg.getMounts_url(), 2);
                            }
                        } else {
                            lottieAnimController.enqueue(listMsg.getMounts_url(), 2);
                        }
                    }
                }
                break;
            }
            // 退出房间
            case 7:{
                SystemExit systemExit = (SystemExit) msg.obj;
                tvOnlineCount.setText(systemExit.getAudiencenum() + "人在线");
                break;
            }
            // 系统功能消息
            case 8: {
                SystemMsg systemMsg = (SystemMsg) msg.obj;
                if (systemMsg.getUid().equals(loginInfo.getUserId())) {
                    chatListAdapter.addMessage(systemMsg);
                }
                break;
            }
            //关注消息
            case 9: {
                SystemFollow systemFollow = (SystemFollow) msg.obj;
                chatListAdapter.addMessage(systemFollow);
                break;
            }
            //分享消息
            case 10: {
                ShareMsg shareMsg = (ShareMsg) msg.obj;
                chatListAdapter.addMessage(shareMsg);
                break;
            }

            case 11:
                // Code 11 is acted on only when mIs_oneself is "0". The flag passed to
                // UserExitAction is whether the room type is 1.
                if (mIs_oneself.equals("0")) {
                    if(getActivity()!=null){
                        ((RoomActivity) getActivity()).UserExitAction(getRoomType() == 1);
                    }
                }
                break;
            case 12:
                SystemExit systemShotOff = (SystemExit) msg.obj;
                tvOnlineCount.setText(systemShotOff.getAudiencenum() + "人在线");
                chatListAdapter.addMessage(systemShotOff);
                break;
            // Codes 13, 14, 15, 20 and 26 all leave through KickoutLiveRoom. The first argument is
            // 1 or 2, and the message comes from a resource (13, 20, 26) or from the SystemMsg
            // content (14, 15).
            case 13:
                ((RoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_exit));
                break;
            case 14: {
                SystemMsg systemMsg = (SystemMsg) msg.obj;
                ((RoomActivity) getActivity()).KickoutLiveRoom(2, systemMsg.getContent());
                break;
            }
            case 15: {
                SystemMsg systemMsg = (SystemMsg) msg.obj;
                ((RoomActivity) getActivity()).KickoutLiveRoom(1, systemMsg.getContent());
                break;
            }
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
                SystemExit systemExit = (SystemExit) msg.obj;
                chatListAdapter.addMessage(systemExit);
                break;
            }
            case 20:
                ((RoomActivity) getActivity()).KickoutLiveRoom(2, getResources().getString(R.string.room_live_shutup));
                break;
            case 26:
                ((RoomActivity) getActivity()).KickoutLiveRoom(1, getResources().getString(R.string.room_live_black));
                break;
            //大喇叭
            case 27:
                SystemLabaMsg systemLabaMsg =(SystemLabaMsg) msg.obj;
                labaAnimController.enqueue(systemLabaMsg);
                break;
            // Codes 35, 36, 37 and 42 forward the SystemPkMsg to RoomActivity.noticePkAnchor as
            // kinds 1, 2, 3 and 4.
            case 35:
                SystemPkMsg systemPkMsg =(SystemPkMsg) msg.obj;
                ((RoomActivity) getActivity()).noticePkAnchor(1,systemPkMsg);
                break;
            case 36:
                SystemPkMsg systemPkMsgMiche =(SystemPkMsg) msg.obj;
                ((RoomActivity) getActivity()).noticePkAnchor(2,systemPkMsgMiche);
                break;
            case 37:
                SystemPkMsg systemPkMsgJieBang =(SystemPkMsg) msg.obj;
                ((RoomActivity) getActivity()).noticePkAnchor(3,systemPkMsgJieBang);
                break;
            // Score-only gift update: first-kill badge and PK bar, without a chat line or
            // animations.
            case 38:
                SendGiftMsg sendGiftMsg = (SendGiftMsg) msg.obj;
                showShousha(sendGiftMsg);
                updateZhanli(Double.parseDouble(sendGiftMsg.getUscore()), Double.parseDouble(sendGiftMsg.getTscore()));
                break;
            case 39:
                SystemPkMsg pkHudong = (SystemPkMsg) msg.obj;
                pkHudong(pkHudong);
                break;
            case 42:
                SystemPkMsg systemPkMsgCacelAll =(SystemPkMsg) msg.obj;
                ((RoomActivity) getActivity()).noticePkAnchor(4,systemPkMsgCacelAll);
                break;
            case 40:
                PkOfficialMsg pkOfficialMsg = (PkOfficialMsg) msg.obj;
                chatListAdapter.addMessage(pkOfficialMsg);
                break;
            // PK failure notices are shown as a toast only in room type 2 and ignored elsewhere.
            case 41:
                if (getRoomType() == 2) {
                    SystemPkMsg systemPkFail = (SystemPkMsg) msg.obj;
                    toastShort(systemPkFail.getContent());
                }
                break;
            default:break;
        }
        // Returns false for every code, so the Handler's own handleMessage also runs; for a
        // Handler created with just a callback that does nothing.
        return false;
    }

    /**
     * Copies the sender, avatar, gift and count fields the banner players need into a
     * SendGiftAction; the count is used as the combo.
     */
    private SendGiftAction adapter(SendGiftMsg msg){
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
     * What any tap on the play area does: close the share panel and the input, hide the chat bar
     * and show the chat list.
     */
    protected void onRootClickAction() {
        hideShareLayout();
        showInputLayout(false);
        llChatBar.setVisibility(View.GONE);
        chat_all_content.setVisibility(View.VISIBLE);
    }

    /**
     * Tears down in a set order: pause the flake views, empty every animation queue, unbind the
     * WebSocket and call prepareShutdown on it, stop the PK ticks, leave the IM room, then
     * unsubscribe the presenter's tasks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (FlakeView flakeView : flakeViewArray) {
            if (flakeView != null) {
                flakeView.pause();
            }
        }
        if (localGiftController != null) {
            localGiftController.removeAll();
        }
        if (vipAnimController != null) {
            vipAnimController.removeAll();
        }
        if (noticeAnimController != null) {
            noticeAnimController.removeAll();
        }
        if (giftNoticeAnimController != null) {
            giftNoticeAnimController.removeAll();
        }
        if (svgaAnimController != null) {
            svgaAnimController.removeAll();
        }
        if (labaAnimController != null) {
            labaAnimController.removeAll();
        }
        if (lottieAnimController != null) {
            lottieAnimController.removeAll();
        }
        if (wsConnection != null) {
            getActivity().unbindService(wsConnection);
        }
        if (wsService != null) {
            wsService.prepareShutdown();
        }
        stopTimer();
        // When isStart is true, the event handler stays registered until quitChatRoom reports
        // back, and it is removed on both success and error.
        if(isStart) {
            SealAppContext.quitChatRoom(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    SealAppContext.removeEventHandler(handler);
                }
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    SealAppContext.removeEventHandler(handler);
                }
            });
        }else {
            SealAppContext.removeEventHandler(handler);
        }
        mPresenter.unsubscribeTasks();
    }

    protected void getbanner(String anchorUid){
        mPresenter.getbanner(anchorUid);
    }

    /**
     * 关闭按钮
     */
    private void subscribeCloseBtn(View view) {
        // Room type 2 with a PK running asks for confirmation first. The dialog text depends on
        // whether the state is punishment (2) or PK (1), and the confirm sends endPk with "3" or
        // "1" and then exits with false. Without a PK it exits with true. Other room types call
        // userClickCloseLive. mSystemPkMsg is set together with pkStutas in initPkInfo, so it is
        // present whenever pkStutas is not 0.
        RxView.clicks($(view, R.id.room_imgbtn_close)).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "liveroom_close");
                if (getRoomType() == 2) {
                    if (pkStutas != 0) {
                        String title;
                        if (pkStutas == 2) {
                            title = getResources().getString(R.string.back_room_pk_end_five);
                        } else {
                            title = getResources().getString(R.string.back_room_pk_end_three);
                        }
                        ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), title, 0);
                        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                if (pkStutas == 2) {
                                    mPresenter.endPk(loginInfo.getUserId(), mSystemPkMsg.getUid(),mSystemPkMsg.getPid(), "3");
                                }else{
                                    mPresenter.endPk(loginInfo.getUserId(), mSystemPkMsg.getUid(),mSystemPkMsg.getPid(), "1");
                                }
                                ((RoomActivity) getActivity()).exitLiveRoom(false);
                            }
                        });
                        clearChatDialog.show();
                    } else {
                        ((RoomActivity) getActivity()).exitLiveRoom(true);
                    }
                } else {
                    ((RoomActivity) getActivity()).userClickCloseLive();
                }
            }
        });
    }

    /**
     * 初始化用户信息栏
     *
     * @param view
     */
    private void initAudienceBar(View view) {
        // Finds the header views. initViews calls it before the click subscriptions, which use
        // room_total_rank.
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

        // In room type 2 the camera button and the follow icon become the anchor button and the
        // fan-club icon. Other types show the follow icon and make sure it is visible.
        if (getRoomType() == 2) {//如果是自己的主播间
            imgbtnCamera.setBackgroundResource(R.drawable.icon_room_anchor_btn);
            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
        } else {
            imgbtnCamera.setBackgroundResource(R.drawable.ic_room_popup_lift);
            room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
            room_guanzhu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between chat input mode and normal mode. Opening shows the chat bar, slides the
     * header out only if it was visible, hides the operation bar, focuses the text box and asks
     * for the keyboard. Closing does the reverse, and the header slides back in only when it was
     * hidden, so repeated calls do not replay the animation.
     */
    @Override
    public void showInputLayout(boolean show) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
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
        } else {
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
     * Gives RoomActivity the chat bar through HasInputLayout.
     */
    @Override
    public ViewGroup getInputLayout() {
        return llChatBar;
    }

    //点击头像进入弹层并且展示相应的数据
    protected void showUserInfoDialog(@NonNull String userId, final int tape) {
        // An empty id only shows a toast. Otherwise a new dialog opens with the room user, the
        // target and the room type. Its listener handles the deal tools (report, kick, mute),
        // follow changes, pausing the publisher and booking a service.
        if (TextUtils.isEmpty(userId)) {
            toastShort("错误的用户ID");
        } else {
            //房间内点击头像弹窗
            dialog = new UserInformationDialog(getActivity());
            dialog.setUserId(getRoomUserId(), userId, tape);
            dialog.setKickListener(new UserInformationDialog.Onlistener() {
                @Override
                public void onDeal(String userId) {
                    DealToolsDialog dealToolsDialog = new DealToolsDialog(getActivity());
                    dealToolsDialog.setRoomType(tape);
                    dealToolsDialog.setListerner(new DealToolsDialog.Onlistener() {
                        @Override
                        public void onReport() {
                            getContext().startActivity(ReportActivity.createIntent(getContext(), userId));
                        }
                        @Override
                        public void onKick() {
                            // Kick and mute are sent only in room type 2; in other types the
                            // buttons do nothing. Results come back through showdate and showGag.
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
                    ((RoomActivity) getActivity()).upadatePublishManagerPause();
                }
                @Override
                public void unStarUser(String uid) {
                    // Unfollowing the room user shows the follow icon again and sets is_attention
                    // to "0". Follows of other users do not change the header.
                    if (uid.equals(getRoomUserId())) {
                        room_guanzhu.setVisibility(View.VISIBLE);
                        mLiveRoomInfo.setIs_attention("0");
                        room_guanzhu.setBackgroundResource(R.drawable.room_live_guanzhu);
                    }
                }
                @Override
                public void starUser(String uid) {
                    // Following the room user hides the follow icon, cancels startFollowTimer in
                    // type 1 and sets is_attention to "1". When fans_exists is "1", the icon comes
                    // back as the fan-club entry.
                    if (uid.equals(getRoomUserId())) {
                        room_guanzhu.setVisibility(View.GONE);
                        if(getRoomType() == 1){
                            if (startFollowTimer != null) {
                                startFollowTimer.cancel();
                            }
                        }
                        mLiveRoomInfo.setIs_attention("1");
                        if(fans_exists.equals("1")){
                            room_guanzhu.setVisibility(View.VISIBLE);
                            room_guanzhu.setBackgroundResource(R.drawable.icon_create_fans);
                        }
                    }
                }
                @Override
                public void onClickYoiService(String uid,String name,String avater) {
                    MobclickAgent.onEvent(getActivity(), "room_user_dialog_service");
                    mUserServiceDialog = new UserServiceDialog(getActivity());
                    mUserServiceDialog.setUserDate(uid,name,avater);
                    mUserServiceDialog.setOnItemClickListener(new UserServiceDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(String serverId) {
                            MobclickAgent.onEvent(getActivity(), "room_user_yuyue_service");
                            // The booking first checks phone binding with the presenter. The
                            // answer arrives in is_bindingPhone with the service id passed through
                            // as f_id.
                            mPresenter.is_bindingPhone(loginInfo.getUserId(), serverId);
                        }
                        @Override
                        public void onVoiceChat(ServerInfo serverDetailInfo) {//语聊信息
                            // Voice chat is refused here either way. The message depends on
                            // whether the service belongs to the room user.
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
     * Stores the room info that the horn features read and shows the horn banner only when a horn
     * image exists. When is_force_show is "1", the close button is hidden so the banner cannot be
     * dismissed.
     */
    protected void updatemLabaDate(LiveRoomInfo date) {
        mLiveRoomInfo = date;
        if (TextUtils.isEmpty(mLiveRoomInfo.getHorn_image())) {
            rl_room_laba.setVisibility(View.GONE);
        } else {
            rl_room_laba.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(getContext(), mLiveRoomInfo.getHorn_image(), image_room_laba_url);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.set_scale_animation_play);
            rl_room_laba.setAnimation(animation);
            if (mLiveRoomInfo.getIs_force_show().equals("1")) {
                image_room_is_close.setVisibility(View.GONE);
            } else {
                image_room_is_close.setVisibility(View.VISIBLE);
            }
        }
        // Closing clears the scale animation before hiding the banner. The subscription is added
        // on each call of this method.
        RxView.clicks(image_room_is_close).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                rl_room_laba.clearAnimation();
                rl_room_laba.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Enters horn mode from outside, for example from the banner: it opens the input first, then
     * applies the 30-character cap, the buy button and the price hint.
     */
    public void labaClick(){
        showInputLayout(true);
        isSelectLaba = true;
        sendMaxLength = 30;
        btnBuyLaba.setVisibility(View.VISIBLE);
        room_laba_chat.setSelected(true);
        if (mLiveRoomInfo != null){
            edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "糖豆/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
        }
    }

    /**
     * Leaves horn mode and restores the 100-character cap and the empty hint.
     */
    public void hindLaba(){
        isSelectLaba = false;
        sendMaxLength = 100;
        btnBuyLaba.setVisibility(View.GONE);
        room_laba_chat.setSelected(false);
        edtChatContent.setHint("");
    }
    /**
     * A null entity does nothing. A flag of "1" opens phone binding with the user id and "9".
     * Otherwise booking proceeds only when noCompleteOrder is "0"; any other value shows the
     * unfinished-order toast.
     */
    @Override
    public void is_bindingPhone(OrderPhoneEntity entity, String f_id) {
        if (entity != null){
            if ("1".equals(entity.getIs_bindingPhone())){
                Intent intent = PhoneBindingActivity.createIntent(getActivity(), loginInfo.getUserId(), "9");
                startActivity(intent);
            }else{
                if ("0".equals(entity.getNoCompleteOrder())){
                    ActivityJumper.jumpToPlaceOrder(getActivity(), f_id);
                }else{
                    toastShort("您的订单尚未完成，请完成后在预约");
                }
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
     * Copies the VIP flag and level from the chat-room query into the cached login and saves it.
     * The level is stored in emceelevel, which sendPublicMsg reads.
     */
    @Override
    public void chatroominfo(LoginInfo data) {
        loginInfo.setIs_vip(data.getIs_vip());
        loginInfo.setEmceelevel(data.getLevel());
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
    }

    /**
     * An empty list leaves the banner hidden. Otherwise a new handler is created, the data is set
     * and the first page change is posted after 3000 ms; onPagerChange is the handler's callback
     * for advancing.
     */
    @Override
    public void showBanner(List<LiveBanner> data) {
        if (data.size() > 0) {
            homeFragmentHandler = new HomeFragmentHandler();
            homeFragmentHandler.setRoomContext(this);
            roomBannerView.setVisibility(View.VISIBLE);
            roomBannerView.setData(data);
            homeFragmentHandler.sendEmptyMessageDelayed(HomeFragmentHandler.SCROLL_VIEWPAGER_ROOM, 3000);
        }
    }
    public void onPagerChange() {
        roomBannerView.showNextPage();
    }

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
     * Stores the remaining horn count and refreshes the hint with price and count. mLiveRoomInfo
     * must already be set by updatemLabaDate.
     */
    public void updateLaba(String num) {
        mLiveRoomInfo.setHorn_send_count(num);
        edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "糖豆/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
    }
    //礼物动画
    private void giftEffect(int type) {
        // Six effect slots with the same logic and different numbers. Slot 1 starts with 5 flakes,
        // adds 3 per gift and clears 8 s after the last gift. The others are 8/+5/8 s, 10/+8/10 s,
        // 12/+9/10 s, 15/+10/12 s and 20/+15/12 s. Example: two kiss gifts 3 s apart give 5 + 3
        // flakes, cleared about 11 s after the first.
        if (type == 1) {
            if (isCountDownTimer1) {
                flakeView1.addFlakes(3);
            } else {
                flakeView1 = new FlakeView(getActivity(), R.drawable.gift_effect_1, 5, "1礼物");
                gift_container1.addView(flakeView1);
            }
            if (countDownTimer1 != null) {
                countDownTimer1.cancel();
                countDownTimer1.start();
                isCountDownTimer1 = true;
            } else {
                // Tick interval 1 s with an empty onTick, so only onFinish matters. The timer
                // object is kept and restarted for later gifts.
                countDownTimer1 = new CountDownTimer(8000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        // Removing the view and clearing the flag makes the next gift of this kind
                        // create a fresh FlakeView.
                        gift_container1.removeAllViews();
                        countDownTimer1.cancel();
                        isCountDownTimer1 = false;
                    }
                };
                countDownTimer1.start();
                isCountDownTimer1 = true;
            }
        } else if (type == 2) {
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
                    public void onTick(long l) {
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
                    public void onTick(long l) {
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
                    public void onTick(long l) {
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
                    public void onTick(long l) {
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
                    public void onTick(long l) {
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
     * BIND_AUTO_CREATE starts the service if needed. The connection callback then does the login
     * and listener setup.
     */
    private void initWebSocket(){
        getActivity().bindService(WebSocketService.createIntent(getActivity()), wsConnection,
                Context.BIND_AUTO_CREATE);
    }
    /**
     * Tracks connection state in isWebSocket through the service listener and registers a handler
     * for "SendPubMsg" messages received over the WebSocket.
     */
    protected void initWsListeners(){
        wsService.OnWebSocketLitener(new WebSocketService.WebSocketListener() {
            @Override
            public void onWebSocketCompleted() {
                isWebSocket=true;
            }

            @Override
            public void onWebSocketError() {
                isWebSocket=false;
            }
        });
        WsListener<UserPublicMsg> chatListener = new WsListener<UserPublicMsg>() {
            @Override
            public void handleData(UserPublicMsg msg) {
                String s;
                // The user's own message coming back over the socket clears the input box, as in
                // handleMessage.
                if (msg.getFrom_user_id().equals(loginInfo.getUserId())){
                    edtChatContent.setText("");
                }
                // When gson is set it is a Gson, so the instrumentation wrapper serializes the
                // message.
                s = !(gson instanceof Gson) ? gson.toJson(msg) : NBSGsonInstrumentation.toJson(gson, msg);
                TextMessage testmsg;
                testmsg = new TextMessage(s);
                // Each chat message received over the WebSocket is sent on to the IM chat room as
                // a TextMessage holding its JSON.
                SealAppContext.sendMessage(testmsg);
            }
        };
        wsService.registerListener("SendPubMsg", chatListener);
    }

    /**
     * Shows the share panel with a slide-in from the bottom. Hiding uses INVISIBLE with no
     * animation.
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
     * Plays the same bottom slide-in on any view passed in.
     */
    protected void showAnimIn(View v) {
        Animation headerAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.room_buttom_in);
        v.startAnimation(headerAnim);
    }
    /**
     * A non-null status means the call cannot start: codes "1" to "8" each get a toast, except
     * "6", which offers recharge. Unknown codes do nothing. A null status opens the confirmation,
     * whose confirm asks the presenter to start the call for that user.
     */
    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
        if (status != null){
           if ("1".equals(status.getStatus())){
                toastShort("您已被达人拉黑");
            } else if ("2".equals(status.getStatus())){
                toastShort("达人服务已关闭");
            } else if ("3".equals(status.getStatus())){
                toastShort("达人直播中，请稍后再试");
            } else if ("4".equals(status.getStatus())){
                toastShort("达人正在通话中 (正在通话)");
            } else if ("5".equals(status.getStatus())){
                toastShort("当前达人不在线");
            } else if ("6".equals(status.getStatus())){
               ClearChatDialog dialog = new ClearChatDialog(getActivity(),"糖豆余额不足，充值后立即通话~",8);
               dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                   @Override
                   public void onClick() {
                        ActivityJumper.jumpTomeWallet(getActivity());
                   }
               });
               dialog.show();
            } else if ("7".equals(status.getStatus())){
                toastShort("达人正在通话中 (正在邀请中)");
            } else if ("8".equals(status.getStatus())){
                toastShort("未绑定手机号");
            }
        }else{
           // A new confirmation is created only when none exists or the last one is closed, so
           // repeated answers do not stack dialogs.
           if (mVoiceSureDialog == null || !mVoiceSureDialog.isShowing()) {
               mVoiceSureDialog = new VoiceSureDialog(getActivity(),userInfo);
               mVoiceSureDialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                   @Override
                   public void onClick(UserInfo userInfo) {
                       mPresenter.sureUserVoiceCall(userInfo.getUid(),userInfo);
                   }
               });
               mVoiceSureDialog.show();
           }
        }
    }
    /**
     * Builds the voice-call request from the target's avatar, ids, nickname and coin plus the
     * caller id read fresh from LocalDataManager, then opens the voice chat screen with mode 0.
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
        ActivityJumper.jumpToVoiceChat(getActivity(),msg,0);
    }
    /**
     * Code 1 means the horn send succeeded: horn mode ends, the box clears, the remaining count
     * and coin update, and the same text is also posted to public chat through sendPublicMsg. Code
     * 2 offers recharge. Other codes are ignored.
     */
    @Override
    public void sengLabaReady(int code,String coin,String horn_send_count,String content) {
        if (code == 1){
            hindLaba();
            edtChatContent.setText("");
            mLiveRoomInfo.setHorn_send_count(horn_send_count);
            ((RoomActivity) getActivity()).updatePlayerCoin(coin);
            sendPublicMsg(content);
        }else if(code == 2){
            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(),getContext().getResources().getString(R.string.room_live_gift_money) + "？", 15);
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
     * Type 1 follows a successful purchase: it updates the count, hint and coin, then shows a type
     * 3 dialog whose cancel opens the backpack screen and whose confirm does nothing. Type 2
     * offers recharge.
     */
    @Override
    public void showMyLabaData(int type,MyPackerLabaInfo packerBean) {
        if (type == 1){
            mLiveRoomInfo.setHorn_send_count(packerBean.getHorn_count());
            edtChatContent.setHint(mLiveRoomInfo.getHorn_coin() + "糖豆/次（剩余" + mLiveRoomInfo.getHorn_send_count() + "次）");
            ((RoomActivity) getActivity()).updatePlayerCoin(packerBean.getCoin());
            BuyBiglabaDialog buyBiglabaDialog = new BuyBiglabaDialog(getContext());
            buyBiglabaDialog.setiCallBack(new BuyBiglabaDialog.ICallBack() {
                @Override
                public void onSureClick() {
                }

                @Override
                public void onCancelClick() {
                    startActivity(MyPackerActivity.createIntent(getActivity()));
                }
            });
            buyBiglabaDialog.show();
            buyBiglabaDialog.updateContent(3,getString(R.string.laba_buy_three, packerBean.getHorn_count()),"");
        }else if (type == 2){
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

    //PK结束后展示结果
    public void pkHudong(SystemPkMsg systemPkMsg){
        // Scores default to 0 when missing, so a message without scores shows a draw. The results
        // appear at once and both images slide 60dp right and 60dp down over 2 s and stay there,
        // since fill-after is set and both views share one Animation.
        int uscore = 0;
        int tscore = 0;
        if (systemPkMsg != null && !TextUtils.isEmpty(systemPkMsg.getUscore())){
            uscore = Integer.parseInt(systemPkMsg.getUscore());
        }
        if (systemPkMsg != null && !TextUtils.isEmpty(systemPkMsg.getTscore())){
            tscore = Integer.parseInt(systemPkMsg.getTscore());
        }
        ll_pk_jieguo.setVisibility(View.VISIBLE);
        // Equal scores show the draw icons; otherwise the side with the higher score gets the win
        // image. Example: uscore 120 and tscore 80 put the win icon on the left.
        if (uscore == tscore) {//平局
            tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_three);
            image_pk_jieguo_one.setBackgroundResource(R.drawable.icon_pk_end_ping);
            image_pk_jieguo_two.setBackgroundResource(R.drawable.icon_pk_end_ping);
        } else if (uscore > tscore) {
            tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_two);
            image_pk_jieguo_one.setBackgroundResource(R.drawable.icon_pk_end_win);
            image_pk_jieguo_two.setBackgroundResource(R.drawable.icon_pk_end_loser);
        } else if (uscore < tscore) {
            tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_two);
            image_pk_jieguo_one.setBackgroundResource(R.drawable.icon_pk_end_loser);
            image_pk_jieguo_two.setBackgroundResource(R.drawable.icon_pk_end_win);
        }
        Animation move = new TranslateAnimation(0,PixelUtil.dp2px(getContext(),60),0,PixelUtil.dp2px(getContext(),60));
        move.setDuration(2000);
        move.setFillEnabled(true);
        move.setFillAfter(true);
        image_pk_jieguo_one.setAnimation(move);
        image_pk_jieguo_two.setAnimation(move);
        move.startNow();
        //pk结果
        //是否有MVP
        if (!TextUtils.isEmpty(systemPkMsg.getMvp_uid()) && !"0".equals(systemPkMsg.getMvp_uid())) {
            // The MVP badge shows only for a uid that is not empty and not "0". It loads the
            // avatar as a circle and hides itself when the Lottie animation reaches fraction 1.0,
            // clearing MvpUid so the badge click stops opening a profile.
            MvpUid = systemPkMsg.getMvp_uid();
            rl_pk_mvp.setVisibility(View.VISIBLE);
            lottie_pk_mvp.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(systemPkMsg.getMvp_avatar()))
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_pk_mvp);
            image_pk_mvp_bj.setBackgroundResource(R.drawable.icon_pk_lottie_mvp);
            lottie_pk_mvp.playAnimation();
            lottie_pk_mvp.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedFraction() == 1.0f) {//动画播放完毕
                        MvpUid = "";
                        rl_pk_mvp.setVisibility(View.GONE);
                        lottie_pk_mvp.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Plays the intro with the room's own avatar on the left and the opponent from mSystemPkMsg on
     * the right, shows the VS animation and the scoreboard, and starts the countdown after 500 ms.
     * initPkInfo must run first so mSystemPkMsg and endTime are set.
     */
    public void startPk(){
        room_pk_left_anim.startAnim(mLiveRoomInfo.getAvatar(),mLiveRoomInfo.getNickname());
        room_pk_right_anim.startAnim(mSystemPkMsg.getAli_avatar(),mSystemPkMsg.getNickname());
        lottie_pk_vs.setVisibility(View.VISIBLE);
        rl_pk_congtent.setVisibility(View.VISIBLE);
        lottie_pk_vs.useHardwareAcceleration(true);
        lottie_pk_vs.playAnimation();
        //开始
        mHandler.postDelayed(mRunnable, 500);
    }

    /**
     * Resets the scoreboard to 0 : 0 with the bar at 50, restores the status icon, hides the
     * results and the last-seconds image, and stops the ticks. pkStutas returns to 0, so closing
     * the room no longer asks about the PK.
     */
    public void stopPk(){
        pkStutas = 0;
        rl_pk_congtent.setVisibility(View.GONE);
        ll_pk_jieguo.setVisibility(View.GONE);
        tv_pk_zhanli_one.setText("我方 0");
        tv_pk_zhanli_two.setText("0 对方");
        pk_progress_bar.setProgress(50);
        tv_pk_status.setBackgroundResource(R.drawable.icon_pk_status_one);
        image_pk_start_time.setBackgroundResource(R.color.black_trans_00);
        image_pk_start_time.setVisibility(View.GONE);
        mHandler.removeCallbacks(mRunnable);
    }


    /**
     * 更新战力值
     * @param one
     * @param two
     */
    protected void updateZhanli(double one,double two){
        // Acts when at least one score is positive; 0 : 0 keeps the current display. The left
        // share is clamped to 5–95 %. Example: 30 and 70 give progress 30; 1 and 99 give 0.0101,
        // shown as 5. Scores are shown truncated to int.
        if (!(one <= 0) || !(two <= 0)) {
            double percent = one / (one + two);
            if (percent <= 0.05) {
                percent = 0.05;
            } else if (percent >= 0.95) {
                percent = 0.95;
            }
            tv_pk_zhanli_one.setText("我方 " + new Double(one).intValue());
            tv_pk_zhanli_two.setText(new Double(two).intValue() + " 对方");
            pk_progress_bar.setProgress((int) (percent * 100));
        }
    }

    /**
     * Only is_first_kill == 1 shows the badge. It uses the sender's avatar and id and shares
     * rl_pk_mvp with the MVP badge, and it hides again when its animation completes.
     */
    private void showShousha(SendGiftMsg sendGiftMsg){
        if (sendGiftMsg.getIs_first_kill() == 1) {//有首杀
            ShaUid =sendGiftMsg.getFromUserId();
            rl_pk_mvp.setVisibility(View.VISIBLE);
            lottie_pk_sha.setVisibility(View.VISIBLE);
            image_pk_mvp_bj.setBackgroundResource(R.drawable.icon_pk_lottie_sha);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(sendGiftMsg.getAli_avatar()))
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(image_pk_mvp);
            lottie_pk_sha.playAnimation();
            lottie_pk_sha.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedFraction() == 1.0f) {//动画播放完毕
                        ShaUid = "";
                        rl_pk_mvp.setVisibility(View.GONE);
                        lottie_pk_sha.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    /**
     * 记录PK状态并计算结束时间
     * @param pkType 1是pk中，2是惩罚中
     * @param systemPkMsg
     */
    protected void initPkInfo(int pkType,SystemPkMsg systemPkMsg) {
        // pkType 1 uses pk_endtime and 2 uses pk_interact_endtime. Both are parsed as epoch
        // seconds for getTime, and any other value keeps the previous endTime.
        pkStutas = pkType;
        mSystemPkMsg = systemPkMsg;
        if (pkStutas == 1) {
            endTime = Long.parseLong(mSystemPkMsg.getPk_endtime());
        } else if (pkStutas == 2) {
            endTime = Long.parseLong(mSystemPkMsg.getPk_interact_endtime());
        }
    }

    /**
     * Removes pending ticks and drops the runnable; it is called from onDestroyView.
     */
    private void stopTimer() {
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    /**
     * Returns the remaining time as mm:ss and advances the PK state when time runs out. Example:
     * 125 s left gives "02:05". During the PK phase each value under 10 also shows the matching
     * countdown image.
     */
    public String getTime() {
        long currentTime = System.currentTimeMillis() / 1000;
        int second = (int) (endTime - currentTime);
        if (pkStutas == 1 && second < 10) {//最后10秒
            daojiEnd(second);
        }
        // At zero or below, the PK phase changes to punishment (2) with the interaction end time,
        // so ticking goes on. At the end of punishment the ticks stop. In room type 2, the user
        // whose id matches senduid reports each change with endPk "2" or "3", so only one side of
        // the PK sends it.
        if (second <= 0) {
            String time = "00:00";
            if (pkStutas == 1) {
                image_pk_start_time.setBackgroundResource(R.color.black_trans_00);
                image_pk_start_time.setVisibility(View.GONE);
                endTime = Long.parseLong(mSystemPkMsg.getPk_interact_endtime());
                pkStutas = 2;
                if (getRoomType() == 2 && loginInfo.getUserId().equals(mSystemPkMsg.getSenduid())){
                    mPresenter.endPk(loginInfo.getUserId(), mSystemPkMsg.getUid(),mSystemPkMsg.getPid(), "2");
                }
            } else if (pkStutas == 2) {
                if (getRoomType() == 2 && loginInfo.getUserId().equals(mSystemPkMsg.getSenduid())) {
                    mPresenter.endPk(loginInfo.getUserId(), mSystemPkMsg.getUid(), mSystemPkMsg.getPid(), "3");
                }
                mHandler.removeCallbacks(mRunnable);
            }
            return time;
        } else {
            int min = second / 60;
            int second2 = second % 60;
            return String.format("%02d", min) + ":" + String.format("%02d",second2);
        }
    }

    /**
     * Shows the countdown image for the given second, looked up by name through getLevelImageId.
     */
    private void daojiEnd(int second){
        image_pk_start_time.setVisibility(View.VISIBLE);
        image_pk_start_time.setBackgroundResource(getLevelImageId(getContext(),second));
    }
    /**
     * Builds a "SendPubMsg" chat line from the cached login, using level "1" when no level is
     * stored and adding the fan-club fields. It goes over the WebSocket once it has reported
     * connected, and through the IM client otherwise.
     */
    private void sendPublicMsg(String content){
        UserPublicMsg userPublicMsg = new UserPublicMsg();
        userPublicMsg.setType("SendPubMsg");
        userPublicMsg.setFromClientName(loginInfo.getNickname());
        userPublicMsg.setFrom_user_id(loginInfo.getUserId());
        userPublicMsg.setContent(content);
        userPublicMsg.setAli_avatar(loginInfo.getAvatar());
        userPublicMsg.setIs_vip(loginInfo.getIs_vip());
        if (TextUtils.isEmpty(loginInfo.getEmceelevel())) {
            userPublicMsg.setLevel("1");
        } else {
            userPublicMsg.setLevel(loginInfo.getEmceelevel());
        }
        userPublicMsg.setIs_vip(loginInfo.getIs_vip());
        userPublicMsg.setFans_level(fans_level);
        userPublicMsg.setFans_exists(fans_exists);
        String gosnmsg;
        gosnmsg = !(gson instanceof Gson) ? gson.toJson(userPublicMsg) : NBSGsonInstrumentation.toJson(gson, userPublicMsg);
        TextMessage msg=new TextMessage(gosnmsg);
        if(isWebSocket) {
            wsService.sendRequest(gosnmsg);
        } else {
            SealAppContext.sendMessage(msg);
        }
    }
    /**
     * 判断文件是否存在且可以打开
     */
    private boolean isFileInput(String absolutePath) {

        // True when the file exists and a FileInputStream could be opened on it. A missing file,
        // or an open that throws FileNotFoundException, gives false. An IOException on close still
        // gives true, because the stream was already opened.
        File JSON_FILE=new File(absolutePath);

        FileInputStream fis = null;
        if (JSON_FILE.exists()) {
            try {
                fis=new FileInputStream(JSON_FILE);
                fis.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(fis==null) {
            return false;
        }else{
            return true;
        }
    }

    /**
     * Resource id of the drawable named "pk_time_" plus the number, for example pk_time_7.
     * getIdentifier returns 0 when no such drawable exists.
     */
    public int getLevelImageId(Context context, int leve){
        return context.getResources().getIdentifier("pk_time_" + leve, "drawable", context.getPackageName());
    }

    /**
     * Fan-club loaders forward straight to the presenter, which answers through the
     * RoomUiInterface callbacks.
     */
    protected void loadFansList(String anchorUid){
        mPresenter.loadFansList(anchorUid);
    }

    protected void appFansList(String anchorUid,int page){
        mPresenter.appFansList(anchorUid, page);
    }

    protected void anchorFansInfo(String anchorUid){
        mPresenter.anchorFansInfo(anchorUid);
    }


    //子类进行封装数据
    protected abstract String getis_oneself();
    //子类进行封装数据
    protected abstract String getWsRoomId();
    /**
     * Id of the room user. Chat rows, entries, follows and voice-call checks compare other ids
     * against it.
     */
    protected abstract String getRoomUserId();
    /**
     * Room type; this class branches on 1 and 2, and 2 turns on the PK controls, kick and mute,
     * anchor-level saving and the anchor-side header icons.
     */
    protected abstract int getRoomType();
    /**
     * Called first in initViews, before any of the getters above.
     */
    protected abstract void parseArguments(Bundle args);
}
