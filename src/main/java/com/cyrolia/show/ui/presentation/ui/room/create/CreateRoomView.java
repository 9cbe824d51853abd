/*
 * Runs the screen where a host sets a title, cover, live mode, share channel, city visibility and
 * fan-club state before starting a stream. onFinishInflate binds the views, restores the saved
 * room type and attaches click handlers. After the first layout pass, a handler message builds a
 * tip popup that preselects the share button at index 3 and floats above it. The host supplies
 * outside state: CreateRoomInit gives the Activity, onPushStreamReady gives the push address and
 * getRoomPic gives the cover and fan settings, while the Callback receives the requests this view
 * forwards. Starting live passes through the push-address check and a permission request to
 * checkAndStartPublish, which either shares to the chosen channel or asks the callback to enter
 * the room.
 */
package com.cyrolia.show.ui.presentation.ui.room.create;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.SharedPreferencesUtils;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * description：创建房间view
 */
public class CreateRoomView extends RelativeLayout {
    /**
     * These views are filled in by ButterKnife in onFinishInflate; all of them are null before
     * that call and after unbind.
     */
    @Bind(R.id.room_create_imgbtn_share_qq)
    ImageButton imgbtnQQ;

    @Bind(R.id.room_create_imgbtn_share_qzone)
    ImageButton imgbtnQzone;

    @Bind(R.id.room_create_imgbtn_share_wechat)
    ImageButton imgbtnWeChat;

    @Bind(R.id.room_create_imgbtn_share_wechat_circle)
    ImageButton imgbtnWechatCircle;

    @Bind(R.id.room_create_imgbtn_share_sina_weibo)
    ImageButton imgbtnWeibo;

    @Bind(R.id.view_linear_city_on)
    LinearLayout linear_city_on;

    @Bind(R.id.uodata_city)
    TextView updataCaty;

    @Bind(R.id.view_linear_city_off)
    LinearLayout linear_city_off;

    @Bind(R.id.sm_host_photo)
    RelativeLayout updataPhoto;

    @Bind(R.id.smv_host_photo)
    SimpleDraweeView mUserPhoto;

    @Bind(R.id.room_create_btn_close)
    ImageView imgbtnClose;

    @Bind(R.id.room_create_btn_start_live)
    Button btnStartLive;
    @Bind(R.id.room_edt_title)
    EditText edtLiveTitle;

    @Bind(R.id.tv_video_live)
    TextView tv_video_live;

    @Bind(R.id.tv_friend_live)
    TextView tv_friend_live;
    @Bind(R.id.view_video_live)
    View view_video_live;
    @Bind(R.id.view_friend_live)
    View view_friend_live;
    @Bind(R.id.image_camera)
    ImageView image_camera;
    @Bind(R.id.ll_friend_type)
    LinearLayout ll_friend_type;
    @Bind(R.id.image_create_xq)
    ImageView image_create_xq;
    @Bind(R.id.image_create_jy)
    ImageView image_create_jy;
    @Bind(R.id.tv_zongze)
    TextView tv_zongze;
    @Bind(R.id.image_create_meiyan)
    ImageView image_create_meiyan;

    @Bind(R.id.ll_open_close_fans)
    ImageView ll_open_close_fans;

    /**
     * Holds the five share buttons in the fixed order QQ, Qzone, WeChat, WeChat moments, Weibo;
     * positions 0 to 4 match the index passed to subscribeInitShare and stored in mInitShareIndex.
     */
    private List<ImageButton> listInitShare;
    /**
     * Selected share channel as a position in listInitShare, or -1 when none is chosen;
     * checkAndStartPublish shares only for values 0 to 4.
     */
    private int mInitShareIndex = -1;
    private Platform mPlatform;
    /**
     * tvInitShareTips and popupWindowInitShare exist only after initPopupWindow runs from the
     * first layout pass.
     */
    private TextView tvInitShareTips;
    private PopupWindow popupWindowInitShare;
    private Activity mActivity;
    private Context mContext;
    /**
     * Push address from onPushStreamReady; while it is empty, the start button asks the callback
     * for one instead of starting.
     */
    private String mPushAddress;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareAvatar;
    private LoginInfo loginInfo;
    private String roomname;
    public boolean isEnterLive;
    /**
     * Mode chosen by the two mode tabs: 1 after tapping tv_video_live, 2 after tv_friend_live.
     * Once permission is granted, any value other than 1 takes the isMixLive path.
     */
    public int liveType = 1;
    /**
     * Set to 3 or 4 by the image_create_xq and image_create_jy taps, and passed on with liveType
     * when sharing or entering.
     */
    public int mixType = 3;
    /**
     * Starts false and is flipped by isShowCity on each tap of either city row.
     */
    public boolean isShowCity;

    /**
     * Created on the first close request and reused afterwards, so its confirm callback is
     * attached only once.
     */
    private ClearChatDialog fansCloseDialog;
    /**
     * Fan-club state as the string "1" (on) or "0" (off), set by getRoomPic and by the two fan
     * dialogs.
     */
    private String fansStatus;
    public CreateRoomView(Context context) {
        this(context, null);
    }

    public CreateRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreateRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Must be set through setCreateRoomCallback before the user taps, because the click handlers
     * call it directly.
     */
    public Callback mCallabck;

    public void setCreateRoomCallback(Callback callback) {
        mCallabck = callback;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because every statement below reads the bound fields.
        ButterKnife.bind(this);
//按钮列表
        listInitShare = new ArrayList<>(5);
        // The order here defines the indexes 0 to 4 used by subscribeInitShare and
        // checkAndStartPublish.
        Collections.addAll(listInitShare, imgbtnQQ, imgbtnQzone, imgbtnWeChat, imgbtnWechatCircle, imgbtnWeibo);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        // Restores the last chosen mode; a value other than 1 or 2 leaves the mode rows with their
        // layout defaults.
        liveType = PrefsHelper.getPreferredRoomType();
        if (liveType == 1) {
            ll_friend_type.setVisibility(GONE);
            view_video_live.setVisibility(VISIBLE);
            view_friend_live.setVisibility(GONE);

        } else if (liveType == 2) {
            ll_friend_type.setVisibility(VISIBLE);
            view_video_live.setVisibility(GONE);
            view_friend_live.setVisibility(VISIBLE);
        }
        // Runs once after the first layout, so the share buttons have screen positions before the
        // popup is anchored to them. The listener removes itself, using the older method name
        // below API 16.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After 10 ms, showPopWindowHandler handles message 0 by calling crrangement.
                showPopWindowHandler.sendEmptyMessageDelayed(0, 10);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        // Each share button gets its index, its platform object and the channel name shown in the
        // popup text.
        subscribeInitShare(imgbtnQQ, 0, new QQ(), mContext.getString(R.string.share_channel_qq));
        subscribeInitShare(imgbtnQzone, 1, new QZone(), mContext.getString(R.string.share_channel_qzone));
        subscribeInitShare(imgbtnWeChat, 2, new Wechat(), mContext.getString(R.string.share_channel_wechat));
        subscribeInitShare(imgbtnWechatCircle, 3, new WechatMoments(), mContext.getString(R.string.share_channel_wechat_friend_circle));
        subscribeInitShare(imgbtnWeibo, 4, new SinaWeibo(), mContext.getString(R.string.share_channel_sina_weibo));
////修改封面
        RxView.clicks(updataPhoto).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity, "createroomview_modify_cover");
                // The keyboard is hidden before the callback opens cover editing, so the title
                // field does not keep focus.
                hideInputKeyBoard();
                mCallabck.onPhotoClick();
            }
        });
//美颜
        RxView.clicks(image_create_meiyan).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mCallabck.onMeiyanClick();
            }
        });
//打开城市
        RxView.clicks(linear_city_on).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Both city rows call isShowCity with the current flag, so each tap flips it. For
                // example, with isShowCity false the off row is shown and the flag becomes true.
                isShowCity(isShowCity);
            }
        });
//关闭城市
        RxView.clicks(linear_city_off).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isShowCity(isShowCity);
            }
        });
//关闭推流界面
        RxView.clicks(imgbtnClose).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity, "createroomview_finish");
                // Dismisses the popup before finishing mActivity, which must already have been set
                // through CreateRoomInit.
                hindPopupWindow();
                mActivity.finish();
            }
        });
//视频聊
        RxView.clicks(tv_video_live).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity, "createroomview_video_live");
                // The two mode tabs set liveType, and only mode 2 shows the friend-type row; each
                // tab also shows its own underline view.
                liveType = 1;
                ll_friend_type.setVisibility(GONE);
                view_video_live.setVisibility(VISIBLE);
                view_friend_live.setVisibility(GONE);
            }
        });
//好友聊
        RxView.clicks(tv_friend_live).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity, "createroomview_friend_live");
                liveType = 2;
                ll_friend_type.setVisibility(VISIBLE);
                view_video_live.setVisibility(GONE);
                view_friend_live.setVisibility(VISIBLE);
            }
        });
//呼叫照相机
        RxView.clicks(image_camera).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(mActivity, "createroomview_camera");
                mCallabck.callCameraClick();
            }
        });
//相亲
        RxView.clicks(image_create_xq).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The two type images act as a pair: tapping one sets mixType and swaps both
                // backgrounds between the selected and unselected drawables.
                mixType = 3;
                image_create_xq.setBackgroundResource(R.drawable.icon_mix_create_xq_sel);
                image_create_jy.setBackgroundResource(R.drawable.icon_mix_create_jy_nul);
            }
        });
//交友
        RxView.clicks(image_create_jy).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mixType = 4;
                image_create_xq.setBackgroundResource(R.drawable.icon_mix_create_xq_nul);
                image_create_jy.setBackgroundResource(R.drawable.icon_mix_create_jy_sel);
            }
        });
////开播按钮
        RxView.clicks(btnStartLive).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            // throttleFirst drops any further taps within 50 ms of one that got through, so a fast
            // double tap starts only one request.
            @Override
            public void call(Void aVoid) {
                // Logs the location_off event when isShowCity is true and location_on otherwise.
                if (isShowCity) {
                    MobclickAgent.onEvent(mActivity, "createroomview_location_off");
                } else {
                    MobclickAgent.onEvent(mActivity, "createroomview_location_on");
                }
                // Without a push address, the callback is asked to fetch one. With an address,
                // permission request 0 is made, and mPermissionGrant continues the flow.
                if (TextUtils.isEmpty(mPushAddress)) {
                    mCallabck.getPushAddressClick();
                } else {
                    PermissionUtils.requestPermission(mActivity, 0, mPermissionGrant);
                }
            }
        });
//直播总则
        RxView.clicks(tv_zongze).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ActivityJumper.JumpToWebView(mActivity, "about/liverule");
            }
        });
//打开关闭粉丝团
        RxView.clicks(ll_open_close_fans).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The switch is visible only after getRoomPic received fansEnabled "1", which is
                // also when fansStatus gets set. When the club is on, a confirm dialog turns it
                // off; when it is off, a freshly built dialog turns it on. Each confirm updates
                // fansStatus, reports it to the callback and swaps the icon.
                if (fansStatus.equals("1")) {
                    if (fansCloseDialog == null) {
                        fansCloseDialog = new ClearChatDialog(mContext, "关闭后，您的粉丝团数据将被清零，无法恢复，请谨慎操作！", 20);
                        fansCloseDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                fansStatus = "0";
                                mCallabck.isOpenCloseFans(fansStatus);
                                ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_open);
                            }
                        });
                    }
                    fansCloseDialog.show();
                } else {
                    ClearChatDialog fansOpenDialog = new ClearChatDialog(mContext, "粉丝团开启后，用户可以申请加入您的粉丝团为您助力了！", 1);
                    fansOpenDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                        @Override
                        public void onClick() {
                            fansStatus = "1";
                            mCallabck.isOpenCloseFans(fansStatus);
                            ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_close);
                        }
                    });
                    fansOpenDialog.show();
                }
            }
        });
        // Shows the one-time guide overlay unless it has been dismissed before.
        createGuideView();   //创建引导页面
    }

    /**
     * Uses the title field's window token, which identifies the whole window, to hide the soft
     * keyboard; clearing focus keeps the cursor off the field.
     */
    public void hideInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtLiveTitle.getWindowToken(), 0);
        edtLiveTitle.clearFocus();
    }

    //创建房间初始方法
    public void CreateRoomInit(Activity context) {
        // Stores the Activity used for analytics, finishing the screen, permission requests and
        // the rules page, so call this before any click handler can run.
        mActivity = context;
        MobclickAgent.onEvent(mActivity, "createroomview");
    }

    public void updateView(String path) {
        // Shows the new cover and keeps its path as the image used when sharing.
        mUserPhoto.setImageURI(SourceFactory.wrapPathToUri(path));
        shareAvatar = path;
    }

    public void onPushStreamReady(String address) {
        mPushAddress = address;
    }

    /**
     * Sets the cover image, falling back to the logged-in user's avatar when data is empty, and
     * sets the fan-club switch's visibility and state. shareAvatar takes data even when it is
     * empty; crrangement replaces an empty value with the login avatar only if crrangement runs
     * after this call.
     */
    public void getRoomPic(String data, String fansEnabled, String status) {
        shareAvatar = data;
        if (!TextUtils.isEmpty(data)) {
            mUserPhoto.setImageURI(SourceFactory.wrapPathToUri(data));
        } else {
            mUserPhoto.setImageURI(SourceFactory.wrapPathToUri(loginInfo.getAvatar()));
        }
        // Both flags are compared as strings against "1". status chooses the icon and fansStatus,
        // and any value other than "1" counts as off.
        if (fansEnabled.equals("1")) {  //是否显示粉丝团开关
            ll_open_close_fans.setVisibility(View.VISIBLE);
            if (status.equals("1")) {  //粉丝团是否已开启
                ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_close);
                fansStatus = "1";   //开启状态标记
            } else {
                ll_open_close_fans.setBackgroundResource(R.drawable.ic_create_room_fans_open);
                fansStatus = "0";   //关闭状态标记
            }
        } else {
            ll_open_close_fans.setVisibility(View.GONE);
        }
    }

    /**
     * Handler bound to the looper of the thread that creates the view; it defers popup creation,
     * and only message 0 does anything.
     */
    private Handler showPopWindowHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    crrangement();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Builds the share link from a string resource and the current room number, falls back to the
     * login avatar for the share image, then creates and shows the popup.
     */
    private void crrangement() {
        shareUrl = mContext.getString(R.string.share_room_url, "https://api.example/", loginInfo.getCurrentRoomNum());
        if (TextUtils.isEmpty(shareAvatar)) {
            shareAvatar = SourceFactory.wrapUcloudPath(loginInfo.getAvatar());
        }
        initPopupWindow();
    }

    /**
     * Request 0 comes from the start button. Mode 1 goes straight to checkAndStartPublish, and any
     * other mode hands over to the callback's isMixLive.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 0:
                    if (liveType == 1) {
                        checkAndStartPublish();
                    } else {
                        mCallabck.isMixLive();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Does nothing without a push address. The room name is the typed title in brackets, chosen by
     * its trimmed form but inserted untrimmed: a title of Hi gives 【Hi】 inside shareTitle. Indexes
     * 3 and 4 send shareTitle as both title and text, while 0 to 2 pair it with shareText; each
     * share first reports the raw title through callBackTitle. With no channel (-1), the callback
     * enters the room directly with the title, liveType and mixType.
     */
    public void checkAndStartPublish() {
        if (!TextUtils.isEmpty(mPushAddress)) {
            roomname = "";
            if (!TextUtils.isEmpty(edtLiveTitle.getText().toString().trim())) {
                roomname = "【" + edtLiveTitle.getText().toString() + "】";
            } else {
                roomname = "";
            }
            shareTitle = "我正在星光直播" + roomname + ",风里雨里直播间等你！";
            shareText = "男神直播，颜艺俱佳，速来围观哦~";
            // Any selected channel, 0 to 4, logs open_share; no channel logs cancel_share.
            if (mInitShareIndex == 3 || mInitShareIndex == 0 || mInitShareIndex == 1 || mInitShareIndex == 2 || mInitShareIndex == 4) {
                MobclickAgent.onEvent(mActivity, "createroomview_open_share");
            } else {
                MobclickAgent.onEvent(mActivity, "createroomview_cancel_share");
            }
            if (mInitShareIndex == 3) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, WechatMoments.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 5,liveType+"",mixType+"");
            } else if (mInitShareIndex == 0) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, QQ.NAME, 3, shareTitle, shareText, shareAvatar, shareUrl, 5,liveType+"",mixType+"");
            } else if (mInitShareIndex == 1) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, QZone.NAME, 3, shareTitle, shareText, shareAvatar, shareUrl, 5,liveType+"",mixType+"");
            } else if (mInitShareIndex == 2) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, Wechat.NAME, 3, shareTitle, shareText, shareAvatar, shareUrl, 5,liveType+"",mixType+"");
            } else if (mInitShareIndex == 4) {
                mCallabck.callBackTitle(edtLiveTitle.getText().toString());
                ShareSdkUtil.sharePlatform(mContext, SinaWeibo.NAME, 3, shareTitle, shareTitle, shareAvatar, shareUrl, 5,liveType+"",mixType+"");
            } else {
                mCallabck.enterLiveRoomClick(edtLiveTitle.getText().toString(), liveType, mixType);
            }
        }
    }

    /**
     * Marks the room as entered, hides the popup and removes pending handler messages, so a queued
     * message 0 cannot rebuild the popup afterwards.
     */
    public void enterLiveRoom() {
        isEnterLive = true;
        hindPopupWindow();
        showPopWindowHandler.removeCallbacksAndMessages(null);
    }

    public static final int REQUSET = 10;
    public static final int RESULT_OK = 20;

    /**
     * Tapping the selected button clears the selection to -1. Tapping another button deselects the
     * old one, selects the new one, rewrites the tip and shows the popup above it. For example,
     * with index 3 selected, tapping QQ gives 0 and moves the popup; tapping QQ again gives -1 and
     * leaves the popup hidden. The popup is dismissed first in both cases, and the tip text relies
     * on initPopupWindow having run.
     */
    private void subscribeInitShare(View view, final int index, final Platform platform, final String shareChannel) {
        RxView.clicks(view).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                hindPopupWindow();

                boolean isSelfSeleced = false;
                if (mInitShareIndex != -1) {
                    // 取消原来的选中
                    listInitShare.get(mInitShareIndex).setSelected(false);
                    isSelfSeleced = (mInitShareIndex == index);
                }

                // 再次点击同一个则取消选中
                if (isSelfSeleced) {
                    // 确定当前的索引
                    mInitShareIndex = -1;
                } else {
                    // 确定当前的索引
                    mInitShareIndex = index;

                    // 赋值平台对象
                    mPlatform = platform;

                    // 显示选中的icon
                    listInitShare.get(mInitShareIndex).setSelected(true);
                    // 修改文字
                    tvInitShareTips.setText(mContext.getString(R.string.room_live_create_share_tips, shareChannel));
                    // 显示在当前按钮的上方
                    showPopupWindowAboveButton(popupWindowInitShare, listInitShare.get(mInitShareIndex));
                }
            }
        });
    }

    /**
     * Inflates the tip layout, wraps it in a wrap-content PopupWindow and preselects index 3 with
     * its tip text. INPUT_METHOD_NEEDED lets the popup stay usable while the soft keyboard is
     * shown.
     */
    private void initPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_room_create_share, null);
        tvInitShareTips = (TextView) contentView.findViewById(R.id.room_create_tv_share_tip);

        popupWindowInitShare = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowInitShare.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        // 默认选中微信朋友圈
        mInitShareIndex = 3;
        mPlatform = new Wechat();
        // 显示选中的icon
        listInitShare.get(mInitShareIndex).setSelected(true);
        // 修改文字
        tvInitShareTips.setText(mContext.getString(R.string.room_live_create_share_tips, mContext.getString(R.string.share_channel_wechat_friend_circle)));
        // 显示在当前按钮的上方
        showPopupWindowAboveButton(popupWindowInitShare, listInitShare.get(mInitShareIndex));
    }

    ////popwindow位置
    protected final void showPopupWindowAboveButton(@NonNull PopupWindow window, @NonNull View anchor) {
        // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size before
        // the window is shown. The x offset centres the popup on the anchor, and the y offset puts
        // its bottom at the anchor's top: an anchor at (100, 800) with width 60 and a popup of 200
        // by 50 gives (30, 750).
        View popupView = window.getContentView();
        popupView.measure(0, 0);
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth() / 2 - popupWidth / 2,
                location[1] - popupHeight);
    }

    //更新城市或者显示
    public void updateLication(String lication) {
        updataCaty.setText(lication);
    }

    //更新是否开启显示城市
    public void isShowCity(boolean city) {
        // Takes the current state and flips it: false shows the off row and sets true, and true
        // shows the on row and sets false. The argument, not the field, chooses the branch.
        if (!city) {
            linear_city_on.setVisibility(View.GONE);
            linear_city_off.setVisibility(View.VISIBLE);
            isShowCity = true;
        } else {
            linear_city_on.setVisibility(View.VISIBLE);
            linear_city_off.setVisibility(View.GONE);
            isShowCity = false;
        }
    }

    public void hindPopupWindow() {
        // Does nothing when the popup has not been built yet or is already hidden.
        if (popupWindowInitShare != null && popupWindowInitShare.isShowing()) {
            popupWindowInitShare.dismiss();
        }
    }

    public void showPopupWindow() {
        // Re-shows the popup over the selected button only when a channel is chosen and the popup
        // has been built.
        if (mInitShareIndex != -1 && popupWindowInitShare != null) {
            showPopupWindowAboveButton(popupWindowInitShare, listInitShare.get(mInitShareIndex));
        }
    }

    /**
     * Requests the view hands to its host: fetching a push address, camera, cover and beauty
     * actions, entering or mixing, the typed title before sharing, and the new fan-club state as
     * "1" or "0".
     */
    public interface Callback {
        void getPushAddressClick();

        void callCameraClick();

        void onPhotoClick();

        void onMeiyanClick();

        void enterLiveRoomClick(String title, int LiveType, int MixType);

        void callBackTitle(String str);

        void isMixLive();

        void isOpenCloseFans(String str);
    }

    public void createGuideView() {
        // Shows the guide overlay while the stored key has no value. A touch on the image hides
        // the overlay, stores the key so the overlay stays hidden next time, and consumes the
        // touch.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(mContext, "guide_room_create_fans"))) {
            final View guideView = findViewById(R.id.rl_guide_page);
            ImageView ivGuideMatching = (ImageView) guideView.findViewById(R.id.iv_guide_matching);
            guideView.setVisibility(View.VISIBLE);
            ivGuideMatching.setBackgroundResource(R.drawable.guide_create_room_fans);
            ivGuideMatching.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    guideView.setVisibility(View.GONE);
                    SharedPreferencesUtils.putExtra(mContext, "guide_room_create_fans", "guide_room_create_fans");
                    return true;
                }
            });
        }
    }
}
