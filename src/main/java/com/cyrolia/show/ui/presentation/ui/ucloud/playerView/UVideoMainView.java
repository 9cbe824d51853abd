/*
 * Builds a video player screen from child views bound by ButterKnife after inflation: a rotatable
 * Aliyun VOD video view, top and bottom control bars, volume and brightness sliders, several
 * overlays (loading, failure, no-wifi, charging, definition menu, fast-seek bar, ad) and a danmaku
 * layer. Child views report taps through the callback interfaces this class implements, and many
 * of those taps are forwarded to an outside UVideoMainViewOnClickInterface. Showing and hiding
 * panels and polling progress go through one Handler, and each notify method replaces a queued
 * message of its own kind. Several flags (isPausedByManual, isLoading, isCharging, isMovieEnd,
 * isPauseOnDialogShow) together decide whether danmaku may resume. The host calls init(Activity)
 * and registers its listener, then starts a source with one of the setVideoPath overloads.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.DanmuDataBean;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipActivity;
import com.cyrolia.show.ui.presentation.ui.ucloud.ucloudbase.UBrightnessHelper;
import com.cyrolia.show.ui.presentation.ui.ucloud.ucloudbase.UVolumeHelper;
import com.cyrolia.show.ui.presentation.ui.ucloud.ucloudwidget.URotateVideoView;
import com.cyrolia.show.ui.presentation.ui.ucloud.ucloudwidget.UVerticalProgressView;
import com.cyrolia.show.ui.presentation.ui.widget.danmu.MyDanmuLoader;
import com.cyrolia.show.ui.presentation.ui.widget.danmu.MyDanmuParser;
import com.cyrolia.show.ui.presentation.ui.widget.danmu.MyDanmuView;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.VodUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * 云视界则播放器主界面
 * 主要整合顶部，底部以及视频播放部分
 */
public class UVideoMainView extends FrameLayout
        implements UPlayer, UTopView.Callback, UBottomView.Callback,
        ULargessView.Callback, UNowifiView.Callback, UChargingView.Callback,
        UDefinitionView.OnSelectListener, UAdCsjView.Callback {
    public static final String TAG = "UVideoMainView";
    /**
     * Delay in milliseconds between progress polls. doUpdateProgress schedules the next poll this
     * far ahead for as long as the video plays.
     */
    private static final int UPDATE_PROGRESS_INTERVAL = 1000;

    /**
     * Message codes for uiHandler. Show and hide use separate codes, and each notify method
     * removes only its own code. A queued hide therefore survives a later show request and still
     * fires when its delay runs out.
     */
    private static final int MSG_SHOW_TOP_AND_BOTTOM_VIEW = 1;
    private static final int MSG_HIDE_TOP_AND_BOTTOM_VIEW = 2;

    private static final int MSG_SHOW_FAST_SEEK_BAR_VIEW = 3;
    private static final int MSG_HIDE_FAST_SEEK_BAR_VIEW = 4;

    private static final int MSG_SHOW_SETTING_TV_VIEW = 5;
    private static final int MSG_HIDE_SETTING_TV_VIEW = 6;

    private static final int MSG_SHOW_SETTING_LARGESS_VIEW = 7;
    private static final int MSG_HIDE_SETTING_LARGESS_VIEW = 8;

    private static final int MSG_SHOW_SETTING_DEFINITION_VIEW = 9;
    private static final int MSG_HIDE_SETTING_DEFINITION_VIEW = 10;

    private static final int MSG_SHOW_LOADING_VIEW = 13;
    private static final int MSG_HIDE_LOADING_VIEW = 14;

    private static final int MSG_UPDATE_PROGRSS = 15;
    /**
     * Kept apart from mGestureDetector so that the ACTION_UP branch of mGestureTouchListener can
     * reset the scroll anchor and thresholds through init().
     */
    private InnerGestureDetector mInnerGestrueDetectoer;

    /**
     * Set only by init(Activity), never by the constructors. finish(), startActivity, the
     * try-again analytics event and the danmaku text size all read it, so init(Activity) must be
     * called before any of those paths run.
     */
    private Activity mContext;
    @Bind(R.id.bottomview)
    UBottomView mBottomView;
    @Bind(R.id.topview)
    UTopView mTopView;
    @Bind(R.id.largessview)
    ULargessView mLargessview;
    @Bind(R.id.touping)
    UToupingView mToupingview;
    @Bind(R.id.chargingview)
    UChargingView mChargingview;
    @Bind(R.id.videoview)
    URotateVideoView mRotateVideoView;
    @Bind(R.id.volume_view)
    UVerticalProgressView mVolumeView;
    @Bind(R.id.brightness_view)
    UVerticalProgressView mBrightnessView;
    @Bind(R.id.loading)
    View mLoadingView;

    @Bind(R.id.loading_container)
    View mLoadingContainer;
    @Bind(R.id.loading_fail)
    View mloading_fail;
    @Bind(R.id.ll_nowifi)
    UNowifiView mll_nowifi;

    @Bind(R.id.ll_definition)
    UDefinitionView mDefinitionView;
    @Bind(R.id.progressview)
    UProgessView mProgressview;

    @Bind(R.id.video_main_edit_barrage)
    ImageView mEditBarrage;
    @Bind(R.id.my_danmuview)
    MyDanmuView mDanmuView;

    @Bind(R.id.video_main_view)
    UVideoMainView mVideo_main_view;

    @Bind(R.id.ad_csj_view)
    UAdCsjView mAdCsjView;

    /**
     * Called directly from player callbacks such as error code 4002, completion for types other
     * than 2, and orientation changes. Register it before playback starts or the device rotates.
     */
    private UVideoMainViewOnClickInterface mListener;
    /**
     * Consulted only when playback completes while mType is 2.
     */
    private UVideoMainViewOfflineOnClickInterface mOfflineListener;

    /**
     * True while the charging overlay is shown. While it is set, the danmaku toggle, swipe
     * seeking, single-tap bar toggling and double-tap pause are all blocked, and
     * onConfigurationChanged switches to the reduced charging bars.
     */
    private boolean isCharging = false;
    /**
     * togglePlayerToPause, showPlayerToNowifi, onPause, onStop and double-tap also set this flag.
     * onResume, onDanmuResume and setDanmuSeekTo all read it.
     */
    private boolean isPausedByManual = false;  // 是否被用户手动暂停, 如果暂停则不自动继续播放

    private int mMenuViewShowOrHideAnimationDuration = 100;//动画时间

    public void UVideoMainViewOnClick(UVideoMainViewOnClickInterface listener) {
        this.mListener = listener;
    }

    public void UVideoMainViewOfflineOnClick(UVideoMainViewOfflineOnClickInterface listener) {
        this.mOfflineListener = listener;
    }

    /**
     * Set by a horizontal swipe seek and consumed on ACTION_UP, where the position stored in the
     * bottom bar is applied to the player.
     */
    private boolean isFastSeekMode;
    private GestureDetector mGestureDetector;
    /**
     * Refreshed by updateScreenWidthAndHeight. Half the width divides vertical swipes into
     * brightness on the left and volume on the right. Each dimension also serves as the large
     * threshold that locks a gesture to one axis.
     */
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * True when width is at least height. isFullscreen() recomputes it on every call, and onPause
     * and onStop store that result again.
     */
    private boolean isFullscreen;
    /**
     * User's danmaku switch, flipped by the top bar's barrage button. onDanmuShow refuses to show
     * the layer while it is false.
     */
    private boolean isDanmuBarrageOn = true;

    /**
     * Each constructor funnels into this one. It sets up gestures and the screen size but does not
     * bind children; binding waits for onFinishInflate.
     */
    public UVideoMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This is the UPlayer overload, separate from the private init(Context) the constructor calls.
     * It is the only place mContext is assigned.
     */
    @Override
    public void init(Activity context) {
        this.mContext = context;
    }

    public UVideoMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVideoMainView(Context context) {
        this(context, null);
    }

    /**
     * Every touch on this view goes through mGestureTouchListener into the GestureDetector. The
     * listener also completes fast seeks when the finger lifts.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        //创建一个手势监听器
        mInnerGestrueDetectoer = new InnerGestureDetector();
        mGestureDetector = new GestureDetector(getContext(), mInnerGestrueDetectoer);
        setOnTouchListener(mGestureTouchListener);
        updateScreenWidthAndHeight(context);
    }

    /**
     * Example: a 1920 by 1080 resolution gives isFullscreen true and 1080 by 1920 gives false.
     * Equal sides also count as fullscreen.
     */
    private void updateScreenWidthAndHeight(Context context) {
        Pair<Integer, Integer> resolution = VodUtils.getResolution(context);
        mScreenWidth = resolution.first;
        mScreenHeight = resolution.second;
        isFullscreen = mScreenWidth >= mScreenHeight;
    }

    /**
     * Children must be bound before the helpers and listeners touch them, so loadViews comes
     * first. initDanmu only builds the danmaku context; the layer itself starts in
     * setDanmuDataAndStart.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadViews();
        initVolumeHelper();
        initBrightnessHelper();
        initListeners();
        initDanmu();
    }

    //初始化音量相关操作
    private void initVolumeHelper() {
        // The helper is created even without a volume view. The null check lets layouts that lack
        // this view still inflate.
        UVolumeHelper helper = new UVolumeHelper(getContext());
        if (mVolumeView != null) {
            mVolumeView.setIconNormalResId(R.drawable.player_icon_bottomview_volume_button_normal);
            mVolumeView.setHelper(helper);
        }
    }

    //初始化亮度相关操作
    private void initBrightnessHelper() {
        UBrightnessHelper helper = new UBrightnessHelper(getContext());
        if (mBrightnessView != null) {
            mBrightnessView.setIconNormalResId(R.drawable.player_icon_bottomview_brightness_button_normal);
            mBrightnessView.setHelper(helper);
        }
    }

    //绑定子控件
    private void loadViews() {
        ButterKnife.bind(this);
    }

    //初始化监听器
    private void initListeners() {
        // Each present child registers this view as its callback. The bottom bar also gets this
        // view as its player controller, so the bar can query position and duration through
        // UPlayer.
        if (mTopView != null) {
            mTopView.registerCallback(this);
        }
        if (mBottomView != null) {
            mBottomView.registerCallback(this);
            mBottomView.setPlayerController(this);
        }
        if (mLargessview != null) {
            mLargessview.LargessCallback(this);
        }
        if (mll_nowifi != null) {
            mll_nowifi.registerCallback(this);
        }
        if (mDefinitionView != null) {
            mDefinitionView.setOnClickListener(mDefinitionViewClickListener);
            mDefinitionView.DefinitionCallback(this);
        }
        if (mChargingview != null) {
            mChargingview.ChargingCallback(this);
        }
        if(mAdCsjView != null){
            mAdCsjView.registerCallback(this);
        }
        //弹幕编辑回调
        mEditBarrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NBSEventTraceEngine enter and exit calls wrap the handler body. The only action
                // is asking the listener, when one is set, to open danmaku input.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onDanmuInputDialogClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    //初始化阿里云播放器
    private boolean isInitAliyun = false;

    /**
     * Attaches every player event handler: prepare applies the pending seek and plays, first frame
     * and seek completion hide the loading view, errors choose between reloading, asking for a
     * retry or showing failure, and completion pauses and reports. Both setVideoPath overloads
     * call it after giving the video view a source. It sets isInitAliyun so switchNextSet attaches
     * the handlers only once.
     */
    private void initAliyunListeners() {
        isInitAliyun = true;
        //  init
        mRotateVideoView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {//预加载回调
                // The pending seek and the play state are set before the listener learns the video
                // is ready.
                dealOnPrepared();
                //调取播放器信息加载
                if (mListener != null) {
                    mListener.UVideoMainonPrepared();
                }
            }
        });
        //  first frame
        mRotateVideoView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                notifyHideLoadingView(0);
            }
        });
        mRotateVideoView.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                // A stop while finalQuality is not "0" ends a URL-based quality switch started by
                // changeUrlQuality, so the UI finishes that switch here. "0" means no switch is
                // pending.
                if (!finalQuality.equals("0")) {
                    ChangeUrlQualitySuccess();
                }
            }
        });
        //  error
        mRotateVideoView.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra, String msg) {
                // The loading view is hidden first. Codes 4008 and 4014 queue it again at once,
                // code 4002 asks the listener to retry with the current quality, and any other
                // code shows the failure overlay.
                notifyHideLoadingView(0);
                if (what == 4008 || what == 4014) {
                    notifyShowLoadingView(0);
                } else if (what == 4002) {
                    mListener.onErrerTryAgainClick(mRotateVideoView.getCurrentQuality());
                } else {
                    showPlayerToFail();
                }
            }
        });
        //  completion
        mRotateVideoView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.d(TAG, "播放结束 ");
                // isMovieEnd stops onDanmuResume from restarting danmaku after the end.
                // dealOnPrepared clears it on the next prepare.
                isMovieEnd = true;
                mBottomView.isCompleted = true;
                togglePlayerToPause();
                //调取播放器完成时信息
                if (mType == 2) {
                    // mType 2 reports completion to the offline listener; every other type reports
                    // to the main listener.
                    mOfflineListener.onOfflinvodCompletionClick();
                } else {
                    mListener.UVideoMainViewCompletedClick();
                }
            }
        });
        //  seek complete
        mRotateVideoView.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                notifyHideLoadingView(0);
                // The bottom bar's inSeek flag is cleared here, and again on prepare and on replay
                // success.
                mBottomView.inSeek = false;
            }
        });
        //  replay
        mRotateVideoView.setOnRePlayListener(new IAliyunVodPlayer.OnRePlayListener() {
            @Override
            public void onReplaySuccess() {
                // Clears the completion, seek and charging state left from before the replay.
                // togglePlayerToReplay refreshes the bars, progress and danmaku but does not call
                // start.
                isCharging = false;
                mBottomView.isCompleted = false;
                mBottomView.inSeek = false;
                notifyHideLoadingView(0);
                togglePlayerToReplay();
            }
        });
        //  loading
        mRotateVideoView.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                // These call the do methods directly instead of posting, so isLoading changes
                // immediately, before onDanmuPause or onDanmuResume reads it.
                doShowLoadingView();
                onDanmuPause();
            }

            @Override
            public void onLoadEnd() {
                // onDanmuResume still resumes only when the video plays and no pause flag is set.
                doHideLoadingView();
                onDanmuResume();
            }

            @Override
            public void onLoadProgress(int percent) {
            }
        });
        //  change quality
        mRotateVideoView.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String quality) {
                // Restarts progress polling, closes an open definition menu and plays. The
                // player's quality name is then mapped to the code shown in the UI: HD becomes
                // "1", SD "2", LD "3" and FD "4". Any other name leaves the shown definition
                // unchanged.
                UVideoMainView.this.notifyUpdateProgress();
                if (mDefinitionView != null && mDefinitionView.getVisibility() == View.VISIBLE) {
                    UVideoMainView.this.notifyHideDefinitionView(0);
                }
                doHideLoadingView();
                togglePlayerToPlay();
                //显示清晰度
                if (quality.equals("HD")) {
                    switchDefintion("1");
                } else if (quality.equals("SD")) {
                    switchDefintion("2");
                } else if (quality.equals("LD")) {
                    switchDefintion("3");
                } else if (quality.equals("FD")) {
                    switchDefintion("4");
                }
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
                mListener.onVideoMainViewDefinitionFail();
            }
        });
        // The percentage goes straight to the bottom bar's buffering display.
        mRotateVideoView.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                mBottomView.updateBufferingProgress(percent);
            }
        });
    }

    /**
     * Source type chosen by the caller. Types 2 and 10 hide some buttons, and type 2 also changes
     * back-button, completion and rotation handling.
     */
    private int mType;
    /**
     * Passed to the top bar's buy view and the charging view. The local-path setVideoPath sets it
     * to "0".
     */
    private String mWatchtype;
    /**
     * Set to -1 by the local-path setVideoPath and by togglePlayerToBuy. While it is -1, the top
     * bar's buy view gets "0" instead of mWatchtype. Every progress poll passes this value to the
     * bottom bar.
     */
    protected int mWatchtime;

    /**
     * Starts a source given by auth info and vid. seekTopos is only stored here and takes effect
     * when onPrepared calls dealOnPrepared. The loading view and the bars are queued to show with
     * no delay.
     */
    @Override
    public void setVideoPath(int type, String authinfo, String vid, String title, List<String> money, int watchtime, String watch_type, int mPos, String mQuality) {
        mType = type;
        mWatchtime = watchtime;
        mWatchtype = watch_type;
        mBottomView.setDefinition(mQuality);
        mRotateVideoView.setVideoPath(authinfo, vid, mQuality);
        initAliyunListeners();
        seekTopos = mPos;
        mTopView.setTitle(title);
        mLargessview.init(money);
        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
    }

    /**
     * Same sequence as the vid overload, but for a plain URI.
     */
    @Override
    public void setVideoPath(int type, String uri, String title, List<String> money, int watchtime, String watch_type, int mPos, String mQuality) {
        mType = type;
        mWatchtime = watchtime;
        mWatchtype = watch_type;
        mBottomView.setDefinition(mQuality);
        mRotateVideoView.setVideoPath(uri);
        initAliyunListeners();
        seekTopos = mPos;
        mTopView.setTitle(title);
        mLargessview.init(money);
        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
    }

    /**
     * Switches to another episode on the existing player. Polling stops and the charging overlay
     * closes before the player switches, and the bars show now and hide after 5000 ms. The bottom
     * bar's state is released after the switch call. The player handlers are attached only if no
     * earlier call attached them.
     */
    public void switchNextSet(int type, String authinfo, String vid, String title, List<String> money, int watchtime, String watch_type, int mPos, String mQuality) {
        mType = type;
        mWatchtime = watchtime;
        mWatchtype = watch_type;
        mBottomView.setDefinition(mQuality);
        seekTopos = mPos;
        mTopView.setTitle(title);
        mLargessview.init(money);
        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
        notifyHideNavigationBar(1000 * 5);
        notifyRemoveProgress();
        hidePlayerToCharging();
        mRotateVideoView.switchNextSet(authinfo, vid, mQuality);
        mBottomView.release();
        if (!isInitAliyun) {
            initAliyunListeners();
        }
    }

    /**
     * URI variant of switchNextSet, with the same order of steps.
     */
    public void switchNextSet(int type, String uri, String title, List<String> money, int watchtime, String watch_type, int mPos, String mQuality) {
        mType = type;
        mWatchtime = watchtime;
        mWatchtype = watch_type;
        mBottomView.setDefinition(mQuality);
        seekTopos = mPos;
        mTopView.setTitle(title);
        mLargessview.init(money);
        notifyShowLoadingView(0);
        notifyShowNavigationBar(0);
        notifyHideNavigationBar(1000 * 5);
        notifyRemoveProgress();
        hidePlayerToCharging();
        mRotateVideoView.switchNextSet(uri);
        mBottomView.release();
        if (!isInitAliyun) {
            initAliyunListeners();
        }
    }

    /**
     * Plays a URI with mWatchtime -1 and watch type "0", forces the video view into landscape
     * layout, and skips the largess list and the loading view. The bars show now and hide after
     * 5000 ms.
     */
    @Override
    public void setVideoPath(int type, String uri, String title, int mPos, String mQuality) {
        mType = type;
        mWatchtime = -1;
        mWatchtype = "0";
        mBottomView.setDefinition(mQuality);
        mRotateVideoView.setVideoPath(uri);
        mRotateVideoView.onConfigurationChanged(Configuration.ORIENTATION_LANDSCAPE);
        initAliyunListeners();
        seekTopos = mPos;
        mTopView.setTitle(title);
        notifyShowNavigationBar(0);
        notifyHideNavigationBar(1000 * 5);
    }

    /**
     * Saves the current position as the seek target for the next prepare, stops polling and
     * pauses, then asks the player to replay. The loading view is queued, and onFirstFrameStart or
     * onSeekComplete hides it.
     */
    @Override
    public void errerReplay(String authPath, String vid, String mQuality) {
        seekTopos = getCurrentPosition();
        notifyShowLoadingView(0);
        notifyRemoveProgress();
        togglePlayerToPause();
        mRotateVideoView.replay();
    }

    @Override
    public void setSystemUIVisible(boolean show) {
        mRotateVideoView.setSystemUIVisible(show);
    }

    /**
     * Player position that dealOnPrepared applies on the next prepare. changeUrlQuality and
     * errerReplay refresh it from the current position so playback continues where it was.
     */
    private int seekTopos;

    /**
     * Tapping hides the bars while the bottom bar is on screen and shows them when it is not
     * visible. isShown also requires every ancestor to be visible.
     */
    private void singleTapConfirmed() {
        if (mBottomView != null && mBottomView.isShown()) {
            notifyHideNavigationBar(0);
        } else if (!isNavigationBarShown()) {
            notifyShowNavigationBar(0);
        }
    }

    /**
     * Hides the volume, brightness, largess and touping panels if they are visible. Runs on every
     * confirmed single tap, even while charging.
     */
    private void hideVolumeView() {
        if (mVolumeView != null && mVolumeView.getVisibility() == View.VISIBLE) {
            mVolumeView.setVisibility(GONE);
        }
        if (mBrightnessView != null && mBrightnessView.getVisibility() == View.VISIBLE) {
            mBrightnessView.setVisibility(GONE);
        }
        if (mLargessview != null && mLargessview.getVisibility() == View.VISIBLE) {
            mLargessview.setVisibility(GONE);
        }
        if (mToupingview != null && mToupingview.getVisibility() == View.VISIBLE) {
            mToupingview.setVisibility(GONE);
        }
    }

    @Override
    public void onLargessViewClick(String coinbalance) {
        mListener.UVideoMainViewLargessClick(coinbalance);
    }

    /**
     * Retry from the charging view: it records an analytics event through mContext, closes the
     * overlay, queues the loading view and replays.
     */
    @Override//错误显示界面操作
    public boolean onTryAgainClick(View view) {
        MobclickAgent.onEvent(mContext, "vod_movie_tryagain");
        mChargingview.setVisibility(GONE);
        notifyShowLoadingView(0);
        mRotateVideoView.replay();
        return false;
    }

    @Override
    public boolean onImmediatelyBuyClick(View view) {
        mListener.UVideoMainViewChargingBuyClick(mWatchtype);
        return false;
    }

    /**
     * In fullscreen, for every type except 2, back toggles the orientation. Otherwise it finishes
     * mContext, and a failure there is only logged.
     */
    @Override
    public boolean onLeftButtonClick(View view) {
        if (isFullscreen() && mType != 2) {
            toggleScreenOrientation();
        } else {
            try {
                mContext.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Ignored while charging. Otherwise it flips the danmaku switch and keeps the edit button, the
     * top-bar icon and the danmaku layer in step with the new value.
     */
    @Override
    public void onBarrageButtonClick(View view) {
        if (!isCharging) {
            isDanmuBarrageOn = !isDanmuBarrageOn;
            changeDanmuSendBarrageView(isDanmuBarrageOn);
            if (mTopView != null) {
                mTopView.toggleBarrageView(isDanmuBarrageOn);
            }
            if (isDanmuBarrageOn) {
                onDanmuShow();
            } else {
                onDanmuHide();
            }
        }
    }

    /**
     * The ad view's back button always finishes mContext, whatever the orientation.
     */
    @Override
    public void onAdLeftButtonClick() {
        try {
            mContext.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdChargingButtonClick() {
        mContext.startActivity(VipActivity.createIntent(mContext));
    }

    private void changeDanmuSendBarrageView(boolean isDanmuBarrageOn) {
        if (isDanmuBarrageOn) {
            mEditBarrage.setVisibility(VISIBLE);
        } else {
            mEditBarrage.setVisibility(GONE);
        }
    }

    @Override//分享
    public boolean onSharedButtonClick(View view) {
        mListener.UVideoMainViewSharedClick();
        return false;
    }

    @Override//打赏
    public boolean onLargessButtonClick(View view) {
        mListener.UVideoMainViewLargessClick(view);
        return false;
    }

    @Override//开通vip
    public boolean onChargingButtonClick(View view) {
        mListener.UVideoMainViewTopBuyClick(mWatchtype);
        return false;
    }

    @Override//透屏
    public void onTvButtonClick(View view) {
        mListener.UVideoMainViewTvClick(view);
    }

    /**
     * Each selection sends a fixed quality string to the listener, which performs the change. The
     * shown definition updates only later, through onChangeQualitySuccess or
     * ChangeUrlQualitySuccess.
     */
    @Override//h流畅 高清
    public void onLdSelected() {
        mListener.isVideoMainViewDefinitionSelected("HD");
    }

    @Override//CD 标清
    public void onCdSelected() {
        mListener.isVideoMainViewDefinitionSelected("SD");
    }

    @Override//HD 超清
    public void onHdSelected() {
        mListener.isVideoMainViewDefinitionSelected("LD");
    }

    @Override//BD 蓝光
    public void onBdSelected() {
        mListener.isVideoMainViewDefinitionSelected("FD");
    }


    @Override
    public void toggleScreenOrientation() {
        if (mRotateVideoView != null) {
            mRotateVideoView.toggleOrientation();
        }
    }

    @Override
    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return mRotateVideoView.getPlaybackState();
    }

    @Override
    public boolean isPlaying() {
        return mRotateVideoView.isPlaying();
    }

    /**
     * Does nothing until setDanmuDataAndStart has prepared the danmaku view.
     */
    private void onDanmuPause() {
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            mDanmuView.pause();
        }
    }

    /**
     * True from doShowLoadingView until doHideLoadingView. It blocks danmaku resume while the
     * player buffers.
     */
    private boolean isLoading = false;

    /**
     * Resumes only a prepared, paused danmaku view, and only while the video plays with no pause
     * flag set. Example: a loading end during a manual pause leaves danmaku paused because
     * isPausedByManual is still true.
     */
    private void onDanmuResume() {
        if (mDanmuView != null && mDanmuView.isPrepared() && mDanmuView.isPaused()) {
            if (mRotateVideoView.isPlaying() && !isPausedByManual && !isLoading && !isPauseOnDialogShow && !isMovieEnd && !isCharging) {
                mDanmuView.resume();
            }
        }
    }

    /**
     * Clears queued and on-screen items before releasing. onDestroy releases without clearing and
     * then nulls the field.
     */
    public void onDanmuRelease() {
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            mDanmuView.clear();
            mDanmuView.clearDanmakusOnScreen();
            mDanmuView.release();
        }
    }

    /**
     * Logs an analytics event and shows the layer, but only while the user's switch is on.
     * Rotating to landscape therefore cannot override a user who turned danmaku off.
     */
    private void onDanmuShow() {
        if (mDanmuView != null && isDanmuBarrageOn) {
            MobclickAgent.onEvent(getContext(), "vod_movie_danmuview_show");
            mDanmuView.show();
        }
    }

    private void onDanmuHide() {
        if (mDanmuView != null) {
            MobclickAgent.onEvent(getContext(), "vod_movie_danmuview_hide");
            mDanmuView.hide();
        }
    }

    /**
     * Moves the danmaku timeline to the same position as the video. A failing seek is only logged,
     * and the layer then resumes or stays paused depending on isPausedByManual and isLoading.
     */
    private void setDanmuSeekTo(int to) {
        if (mDanmuView != null && mDanmuView.isPrepared()) {
            long seek = to;
            try {
                mDanmuView.seekTo(seek);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isPausedByManual && !isLoading) {
                onDanmuResume();
            } else {
                onDanmuPause();
            }
        }
    }

    /**
     * Hiding and then showing the bars re-runs their fullscreen layout for the new orientation;
     * while charging, only the reduced bars are kept. Portrait closes the side panels and danmaku
     * and, except for type 2, notifies the listener. Landscape shows danmaku. The listener, video
     * view and ad view then receive the orientation, and a visible ad asks the listener to reload
     * it.
     */
    @Override//页面随屏幕旋转进行改变
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        int orientation = getResources().getConfiguration().orientation;
        if (!isCharging) {
            doHideNavigationBar();
            doShowNavigationBar();
        } else {
            doShowChargingNavigationBar();
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mLargessview != null && mLargessview.getVisibility() == VISIBLE) {
                mLargessview.setVisibility(GONE);
            }
            if (mToupingview != null && mToupingview.getVisibility() == VISIBLE) {
                mToupingview.setVisibility(GONE);
            }
            if (mDefinitionView != null && mDefinitionView.getVisibility() == VISIBLE) {
                UVideoMainView.this.notifyHideDefinitionView(0);
            }
            onDanmuHide();
            if (mType != 2) {
                mListener.onConfigurationChange();
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onDanmuShow();
        }
        mListener.onConfigurationChanged(orientation);
        mRotateVideoView.onConfigurationChanged(orientation);
        mAdCsjView.onConfigurationChanged(orientation);
        if (mAdCsjView.getVisibility() == VISIBLE) {
            mListener.onIsReloadAd();
        }
    }

    /**
     * Only the Started state pauses. Any other state (paused, prepared, completed and so on) calls
     * start.
     */
    @Override//播放暂停按钮
    public boolean onPlayButtonClick(View view) {
        if (mRotateVideoView != null) {
            if (mRotateVideoView.getPlaybackState() == IAliyunVodPlayer.PlayerState.Started) {
                togglePlayerToPause();
            } else {
                togglePlayerToPlay();
            }
        }
        return false;
    }

    /**
     * Re-reads the resolution on every call, so callers get the current rotation even before
     * onConfigurationChanged runs.
     */
    @Override
    public boolean isFullscreen() {
        updateScreenWidthAndHeight(getContext());
        return isFullscreen;
    }

    /**
     * Declining on the no-wifi prompt closes it and keeps playback paused.
     */
    @Override
    public void onCancelClick(View view) {
        mll_nowifi.setVisibility(GONE);
        togglePlayerToPause();
    }

    @Override
    public void onSureClick(View view) {
        hidePlayerToNowifi();
    }

    /**
     * Marks the pause as manual even when code rather than the user calls it. onResume then leaves
     * the player paused and onDanmuResume keeps danmaku stopped.
     */
    public void togglePlayerToPause() {
        isPausedByManual = true;
        mRotateVideoView.pause();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_play_button_normal);
        onDanmuPause();
    }

    /**
     * The manual flag is cleared before onDanmuResume so that danmaku can restart with the video.
     */
    public void togglePlayerToPlay() {
        isPausedByManual = false;
        mRotateVideoView.start();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_pause_button_normal);
        onDanmuResume();
    }

    /**
     * Used after a replay succeeds. The player is already running, so only the bars, polling, icon
     * and danmaku are updated.
     */
    public void togglePlayerToReplay() {
        notifyShowNavigationBar(0);
        notifyUpdateProgress();
        isPausedByManual = false;
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_pause_button_normal);
        onDanmuResume();
    }

    /**
     * After a purchase, -1 is written to both watch-time fields, the charging overlay closes,
     * playback resumes and the bars are hidden.
     */
    public void togglePlayerToBuy() {
        mWatchtime = -1;
        mBottomView.watchtime = -1;
        hidePlayerToCharging();
        togglePlayerToPlay();
        doHideNavigationBar();
    }

    //Video loading fails
    public void showPlayerToFail() {
        mloading_fail.setVisibility(VISIBLE);
        mBottomView.setVisibility(GONE);
    }

    public void hidePlayerToFail() {
        if (mloading_fail.getVisibility() == VISIBLE) {
            mloading_fail.setVisibility(GONE);
        }
    }

    //Not wifi environment
    public void showPlayerToNowifi() {
        // Same steps as togglePlayerToPause, plus showing the no-wifi prompt. hidePlayerToNowifi
        // reverses all of them.
        isPausedByManual = true;
        mll_nowifi.setVisibility(VISIBLE);
        mRotateVideoView.pause();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_play_button_normal);
        onDanmuPause();
    }

    public void hidePlayerToNowifi() {
        isPausedByManual = false;
        mll_nowifi.setVisibility(GONE);
        mRotateVideoView.start();
        mBottomView.togglePlayButtonIcon(R.drawable.player_icon_bottomview_pause_button_normal);
        onDanmuResume();
    }

    //Show purchase videos
    public void showPlayerToCharging() {
        // togglePlayerToPause runs before isCharging is set. From then on, gestures, taps and the
        // danmaku toggle are blocked until hidePlayerToCharging.
        notifyHideLoadingView(0);
        togglePlayerToPause();
        isCharging = true;
        mChargingview.showChargingImgBtn(mWatchtype);
        mChargingview.setVisibility(VISIBLE);
    }

    /**
     * Clears the flag without changing playback. Callers such as togglePlayerToBuy start the
     * player themselves.
     */
    public void hidePlayerToCharging() {
        mChargingview.setVisibility(GONE);
        isCharging = false;
    }

    /**
     * Runs on every prepare: it applies the pending seek, starts polling, plays and clears the end
     * and seek flags. Example: seekTopos 300000 with duration 600000 seeks to 300000, but
     * seekTopos equal to the duration becomes 0, so a finished video starts again from the
     * beginning.
     */
    public void dealOnPrepared() {
        if (seekTopos == getDuration()) {
            seekTopos = 0;
        }
        seekTo(seekTopos);
        notifyUpdateProgress();
        togglePlayerToPlay();
        isMovieEnd = false;
        mBottomView.isCompleted = false;
        mBottomView.inSeek = false;
    }

    @Override
    public boolean isInPlaybackState() {
        return mRotateVideoView != null && mRotateVideoView.isPlaying();
    }


    /**
     * Narrows the player's long duration to int. Returns 0 when there is no video view.
     */
    @Override
    public int getDuration() {
        return mRotateVideoView != null ? Long.valueOf(mRotateVideoView.getDuration()).intValue() : 0;
    }

    /**
     * The danmaku timeline is moved to the same position, so comments stay in step after seeking.
     */
    @Override
    public void seekTo(int pos) {
        if (mRotateVideoView != null) {
            mRotateVideoView.seekTo(pos);
            setDanmuSeekTo(pos);
        }
    }

    @Override
    public void showNavigationBar(int duration) {
        notifyShowNavigationBar(duration);
    }

    @Override
    public int getCurrentPosition() {
        return mRotateVideoView != null ? Long.valueOf(mRotateVideoView.getCurrentPosition()).intValue() : 0;
    }

    /**
     * Host start always resumes playback, even after a manual pause.
     */
    @Override
    public void onStart() {
        if (mRotateVideoView != null) {
            togglePlayerToPlay();
            isPausedByManual = false;
        }
    }

    /**
     * Host pause marks playback as manually paused, so a following onResume leaves it paused; only
     * onStart or a play action restarts it.
     */
    @Override
    public void onPause() {
        if (mRotateVideoView != null) {
            togglePlayerToPause();
            isPausedByManual = true;
            isFullscreen = isFullscreen();
        }
    }

    /**
     * Acts only when nothing marked playback as paused, handing the resume to the video view and
     * to danmaku.
     */
    @Override
    public void onResume() {
        if (!isPausedByManual) {
            isPausedByManual = false;
            mRotateVideoView.onResume();
            onDanmuResume();
        }
    }

    /**
     * Marks playback paused and stops the video view. Danmaku pause, and the fullscreen state is
     * stored again.
     */
    @Override
    public void onStop() {
        if (mRotateVideoView != null) {
            isPausedByManual = true;
            mRotateVideoView.onStop();
            isFullscreen = isFullscreen();
            onDanmuPause();
        }

    }

    /**
     * Releases the player and danmaku, then removes every queued handler message and runnable,
     * including the progress poll, so none of them run against released views.
     */
    @Override
    public void onDestroy() {
        if (mRotateVideoView != null) {
            mRotateVideoView.onDestroy();
        }
        if (mDanmuView != null) {
            mDanmuView.release();
            mDanmuView = null;
        }
        mBottomView.release();
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public List<String> getQualities() {
        return mRotateVideoView.getQualities();
    }

    /**
     * Set on completion and cleared by dealOnPrepared. While set, it keeps danmaku from resuming.
     */
    private boolean isMovieEnd = false;

    /**
     * Quality switch done inside the player. The result arrives in onChangeQualitySuccess or
     * onChangeQualityFail.
     */
    @Override
    public void changeQuality(String newQuality) {
        notifyShowLoadingView(0);
        onDanmuPause();
        mRotateVideoView.changeQuality(newQuality);
    }

    /**
     * "0" means no URL-based quality switch is pending. changeUrlQuality stores the target
     * definition here, and ChangeUrlQualitySuccess resets it.
     */
    private String finalQuality = "0";

    /**
     * Switches quality by loading another URL. The current position becomes seekTopos for the next
     * prepare, and polling stops until that prepare. onStopped completes the switch while
     * finalQuality is set.
     */
    @Override
    public void changeUrlQuality(String url, String definition) {
        finalQuality = definition;
        notifyShowLoadingView(0);
        onDanmuPause();
        seekTopos = getCurrentPosition();
        notifyRemoveProgress();
        mRotateVideoView.switchNextSet(url);
    }

    /**
     * Closes the definition menu and hides loading. It shows the stored definition on both the
     * bottom bar and the menu, restarts polling and plays, then marks the switch finished by
     * resetting finalQuality.
     */
    public void ChangeUrlQualitySuccess() {
        if (mDefinitionView != null && mDefinitionView.getVisibility() == View.VISIBLE) {
            UVideoMainView.this.notifyHideDefinitionView(0);
        }
        notifyHideLoadingView(0);
        mBottomView.setDefinition(finalQuality);
        switchDefintion(finalQuality);
        notifyUpdateProgress();
        togglePlayerToPlay();
        finalQuality = "0";
    }

    /**
     * Fills the definition menu from the player's own quality list.
     */
    @Override//清晰度二级菜单
    public void showMenuView(List<String> qualities) {
        mDefinitionView.showMenuView(mRotateVideoView.getQualities());
    }

    @Override
    public void showMenuView(String default_definition, String vip_watch_auth) {
        mDefinitionView.showMenuView(default_definition, vip_watch_auth);
    }

    @Override//清晰度二级菜单
    public void showMenuView(String Aurl, String Burl, String Curl, String Durl, String default_definition, String vip_watch_auth) {
        mDefinitionView.showMenuView(Aurl, Burl, Curl, Durl, default_definition, vip_watch_auth);
    }

    @Override//设置清晰度显示
    public void switchDefintion(String definition) {
        mBottomView.setDefinition(definition);
        mDefinitionView.switchDefintion(definition);
    }

    /**
     * Notifies the listener before toggling the orientation.
     */
    @Override//横竖屏按钮
    public boolean onBrightnessButtonClick(View view) {
        mListener.onBottomViewBrightnessButtonClick();
        toggleScreenOrientation();
        return false;
    }

    /**
     * Cancels a queued bar hide so it cannot run over the charging layout.
     */
    @Override
    public void onChargingViewClick() {
        uiHandler.removeMessages(MSG_HIDE_TOP_AND_BOTTOM_VIEW);
        showPlayerToCharging();
        doShowChargingNavigationBar();
    }

    @Override
    public void onDefinitionViewClick(TextView view) {
        if (mType != 2) {
            mListener.onDefinitionViewClick(view);
        }
    }

    /**
     * Compares the target with the current position to choose a forward or backward animation on
     * the progress view. Danmaku jump straight to the target.
     */
    @Override
    public boolean onProgressBarClick(int pos) {
        if (mRotateVideoView.getCurrentPosition() < pos) {
            mProgressview.doFastSeek(pos);
        } else {
            mProgressview.doBackSeek(pos);
        }
        setDanmuSeekTo(pos);
        return false;
    }

    @Override
    public void onNextButtonClick() {
        mListener.onBottomViewNextButtonClick();
    }

    /**
     * 监听播放器控件的点击.
     */
    public interface UVideoMainViewOnClickInterface {
        /**
         * Called after each prepare, once the pending seek and play have been applied.
         */
        void UVideoMainonPrepared();

        void UVideoMainViewChargingBuyClick(String Buytype);

        void UVideoMainViewCompletedClick();

        void UVideoMainViewTvClick(View view);

        void UVideoMainViewSharedClick();

        void UVideoMainViewLargessClick(String coinbalance);

        void UVideoMainViewLargessClick(View view);

        void UVideoMainViewTopBuyClick(String watchtype);

        /**
         * Receives the quality string chosen in the definition menu.
         */
        void isVideoMainViewDefinitionSelected(String type);

        void onConfigurationChange();

        void onConfigurationChanged(int orientation);

        void onDefinitionViewClick(TextView view);

        void onBottomViewNextButtonClick();

        void onVideoMainViewDefinitionFail();

        void onBottomViewBrightnessButtonClick();

        /**
         * Called for player error 4002 with the player's current quality.
         */
        void onErrerTryAgainClick(String quality);

        void onDanmuInputDialogClick();

        /**
         * Called after a rotation while the ad view is visible.
         */
        void onIsReloadAd();
    }

    /**
     * Used only for completion when mType is 2.
     */
    public interface UVideoMainViewOfflineOnClickInterface {
        void onOfflinvodCompletionClick();
    }

    /**
     * Judges bar visibility by the bottom bar alone.
     */
    public boolean isNavigationBarShown() {
        return mBottomView != null && mBottomView.getVisibility() == VISIBLE;
    }

    /**
     * Replaces a queued show but leaves a queued hide in place. Example: a show at 0 ms followed
     * by a hide at 5000 ms shows the bars now and hides them five seconds later.
     */
    public void notifyShowNavigationBar(int delayInMills) {
        uiHandler.removeMessages(MSG_SHOW_TOP_AND_BOTTOM_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_TOP_AND_BOTTOM_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMills);
    }

    public void notifyHideNavigationBar(int delayInMills) {
        uiHandler.removeMessages(MSG_HIDE_TOP_AND_BOTTOM_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_TOP_AND_BOTTOM_VIEW;
        uiHandler.sendMessageDelayed(msg, delayInMills);
    }

    public boolean isLargessViewShown() {
        return mLargessview != null && mLargessview.getVisibility() == View.VISIBLE;
    }

    /**
     * Slides in from one own width to the right over 100 ms. It is skipped when already visible,
     * so repeated requests do not restart the animation.
     */
    private void doShowLargessView() {
        if (mLargessview != null && mLargessview.getVisibility() != View.VISIBLE) {
            mLargessview.setVisibility(View.VISIBLE);

            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(mMenuViewShowOrHideAnimationDuration);
            mLargessview.startAnimation(ta);
        }
    }

    /**
     * Sets GONE and then runs a 100 ms slide of one own width to the right. It runs even when the
     * panel is already hidden.
     */
    private void doHideLargessView() {
        if (mLargessview != null) {
            mLargessview.setVisibility(View.GONE);

            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(mMenuViewShowOrHideAnimationDuration);
            mLargessview.startAnimation(ta);
        }
    }

    /**
     * Created with the default constructor, so it runs on the thread that builds the view. Every
     * notify method and the progress poll go through it, which keeps UI changes on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOP_AND_BOTTOM_VIEW:
                    doShowNavigationBar();
                    break;
                case MSG_HIDE_TOP_AND_BOTTOM_VIEW:
                    doHideNavigationBar();
                    break;

                case MSG_SHOW_FAST_SEEK_BAR_VIEW:
                    doShowFastSeekIndexBar();
                    break;
                case MSG_HIDE_FAST_SEEK_BAR_VIEW:
                    doHideFastSeekIndexBar();
                    break;

                case MSG_SHOW_SETTING_TV_VIEW:
                    doShowTvView();
                    break;
                case MSG_HIDE_SETTING_TV_VIEW:
                    doHideTvView();
                    break;

                case MSG_SHOW_SETTING_LARGESS_VIEW:
                    doShowLargessView();
                    break;
                case MSG_HIDE_SETTING_LARGESS_VIEW:
                    doHideLargessView();
                    break;
                case MSG_SHOW_SETTING_DEFINITION_VIEW:
                    doShowDefinitionView();
                    break;
                case MSG_HIDE_SETTING_DEFINITION_VIEW:
                    doHideDefinitionView();
                    break;

                case MSG_SHOW_LOADING_VIEW:
                    doShowLoadingView();
                    break;
                case MSG_HIDE_LOADING_VIEW:
                    doHideLoadingView();
                    break;

                case MSG_UPDATE_PROGRSS:
                    doUpdateProgress();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each notify method removes a queued message of its own code before posting a new one after
     * the given delay in milliseconds.
     */
    public void notifyShowFaskSeekIndexBar(int delay) {
        uiHandler.removeMessages(MSG_SHOW_FAST_SEEK_BAR_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_FAST_SEEK_BAR_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void notifyHideFaskSeekIndexBar(int delay) {
        uiHandler.removeMessages(MSG_HIDE_FAST_SEEK_BAR_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_FAST_SEEK_BAR_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void notifyShowTvView(int delay) {
        uiHandler.removeMessages(MSG_SHOW_SETTING_TV_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_SETTING_TV_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void notifyHideTvView(int delay) {
        uiHandler.removeMessages(MSG_HIDE_SETTING_TV_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_SETTING_TV_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void notifyShowLargessView(int delay) {
        uiHandler.removeMessages(MSG_SHOW_SETTING_LARGESS_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_SETTING_LARGESS_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void notifyHideLargessView(int delay) {
        uiHandler.removeMessages(MSG_HIDE_SETTING_LARGESS_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_SETTING_LARGESS_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Same slide-in as the largess panel, applied to the touping view.
     */
    private void doShowTvView() {
        if (mToupingview != null && mToupingview.getVisibility() != View.VISIBLE) {
            mToupingview.setVisibility(View.VISIBLE);

            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(mMenuViewShowOrHideAnimationDuration);
            mToupingview.startAnimation(ta);
        }
    }

    private void doHideTvView() {
        if (mToupingview != null) {
            mToupingview.setVisibility(View.GONE);
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(mMenuViewShowOrHideAnimationDuration);
            mToupingview.startAnimation(ta);
        }
    }

    private void doShowDefinitionView() {
        if (mDefinitionView != null && mDefinitionView.getVisibility() != View.VISIBLE) {
            mDefinitionView.setVisibility(View.VISIBLE);

            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(mMenuViewShowOrHideAnimationDuration);
            mDefinitionView.startAnimation(ta);
        }
    }

    /**
     * Unlike the other hide methods, this one skips when the menu is already GONE, so the
     * slide-out does not replay.
     */
    private void doHideDefinitionView() {
        if (mDefinitionView != null && mDefinitionView.getVisibility() != View.GONE) {
            mDefinitionView.setVisibility(View.GONE);

            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(mMenuViewShowOrHideAnimationDuration);
            mDefinitionView.startAnimation(ta);
        }
    }

    public void notifyShowDefinitionView(int delay) {
        uiHandler.removeMessages(MSG_SHOW_SETTING_DEFINITION_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_SETTING_DEFINITION_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    public void notifyHideDefinitionView(int delay) {
        uiHandler.removeMessages(MSG_HIDE_SETTING_DEFINITION_VIEW);
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_SETTING_DEFINITION_VIEW;
        uiHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * The fast-seek bar appears and disappears without animation.
     */
    public void doShowFastSeekIndexBar() {
        if (mProgressview != null) {
            mProgressview.setVisibility(View.VISIBLE);
        }
    }

    public void doHideFastSeekIndexBar() {
        if (mProgressview != null) {
            mProgressview.setVisibility(View.GONE);
        }
    }

    /**
     * The bottom bar slides up from one own height below, but only if it was hidden. In fullscreen
     * it shows the next button (except type 2) and the definition button (except type 10) and
     * hides the brightness button; otherwise the reverse. The top-bar block runs even when the
     * bottom bar was already visible.
     */
    public void doShowNavigationBar() {
        if (mBottomView != null && mBottomView.getVisibility() != View.VISIBLE) {
            mBottomView.setVisibility(View.VISIBLE);
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            ta.setDuration(100);
            mBottomView.startAnimation(ta);

            if (isFullscreen()) {
                if (mType != 2) {
                    mBottomView.mPlayNextButton.setVisibility(View.VISIBLE);
                }
                if (mType != 10) {
                    mBottomView.mDefinition.setVisibility(View.VISIBLE);
                }
                mBottomView.mBrightnessImgBtn.setVisibility(View.GONE);
            } else {
                mBottomView.mPlayNextButton.setVisibility(View.GONE);
                mBottomView.mDefinition.setVisibility(View.GONE);
                mBottomView.mBrightnessImgBtn.setVisibility(View.VISIBLE);
            }
        }

        // Fullscreen shows barrage, share and the edit button for types other than 2, and largess
        // for types other than 2 and 10, then slides the top bar down. Portrait keeps only the
        // basic controls.
        if (mTopView != null) {
            mTopView.setVisibility(View.VISIBLE);
            //Wheng the video end will not be displayed to recharge
            if (mWatchtime == -1) {
                mTopView.updateBuyView("0");
            } else {
                mTopView.updateBuyView(mWatchtype);
            }

            //Video full screen to display
            if (isFullscreen()) {
                if (mType != 2) {
                    mTopView.mBarrageBtn.setVisibility(VISIBLE);
                    mTopView.mSharedImgBtn.setVisibility(View.VISIBLE);
                    mTopView.mTvImgBtn.setVisibility(View.GONE);
                    changeDanmuSendBarrageView(isDanmuBarrageOn);
                }
                if (mType != 10 && mType != 2) {
                    mTopView.mLargessImgBtn.setVisibility(View.VISIBLE);
                }
                mTopView.mTopviewBj.setVisibility(View.VISIBLE);
                mTopView.topview_view.setVisibility(View.VISIBLE);
                mTopView.tv_topview_title.setVisibility(View.VISIBLE);

                TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                ta.setDuration(100);
                mTopView.startAnimation(ta);
            } else {
                //Otherwise hide recharge
                mTopView.mTopviewBj.setVisibility(View.GONE);
                mTopView.topview_view.setVisibility(View.GONE);
                mTopView.mSharedImgBtn.setVisibility(View.GONE);
                mTopView.mTvImgBtn.setVisibility(View.GONE);
                mTopView.mBarrageBtn.setVisibility(View.GONE);
                mTopView.mLargessImgBtn.setVisibility(View.GONE);
                mTopView.tv_topview_title.setVisibility(View.GONE);
                mEditBarrage.setVisibility(GONE);
            }
        }
    }

    public void doHideNavigationBar() {
        if (mBottomView != null && mBottomView.getVisibility() == View.VISIBLE) {
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            ta.setDuration(100);
            mBottomView.startAnimation(ta);
            mBottomView.setVisibility(GONE);
        }
        // The buy view gets "0" when the watch time is -1 or while charging, and mWatchtype
        // otherwise.
        if (mTopView != null && mTopView.getVisibility() == View.VISIBLE) {
            //Wheng the video end will not be displayed to recharge
            if (mWatchtime == -1) {
                mTopView.updateBuyView("0");
            } else {
                if (isCharging) {
                    mTopView.updateBuyView("0");
                } else {
                    mTopView.updateBuyView(mWatchtype);
                }
            }
            if (isFullscreen()) {
                mTopView.setVisibility(View.GONE);
                TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                ta.setDuration(100);
                mTopView.startAnimation(ta);
            } else {
                mTopView.setVisibility(View.VISIBLE);
                //Otherwise hide recharge
                mTopView.mTopviewBj.setVisibility(View.GONE);
                mTopView.topview_view.setVisibility(View.GONE);
                mTopView.mSharedImgBtn.setVisibility(View.GONE);
                mTopView.mTvImgBtn.setVisibility(View.GONE);
                mTopView.mBarrageBtn.setVisibility(View.GONE);
                mTopView.mLargessImgBtn.setVisibility(View.GONE);
                mTopView.tv_topview_title.setVisibility(View.GONE);
                changeDanmuSendBarrageView(isDanmuBarrageOn);
            }
        }
        // The edit button ends hidden in every case, including after the portrait branch set it
        // from the danmaku switch.
        if (mEditBarrage.getVisibility() == VISIBLE) {
            mEditBarrage.setVisibility(GONE);
        }
    }

    /**
     * Hides the bottom bar and strips the top bar to basic controls, with the buy view set to "0".
     * The top bar keeps its own visibility.
     */
    public void doShowChargingNavigationBar() {
        if (mBottomView != null && mBottomView.getVisibility() == View.VISIBLE) {
            TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            ta.setDuration(100);
            mBottomView.startAnimation(ta);
            mBottomView.setVisibility(GONE);
        }
        if (mTopView != null && mTopView.getVisibility() == View.VISIBLE) {
            mTopView.updateBuyView("0");
            //Otherwise hide recharge
            mTopView.mTopviewBj.setVisibility(View.GONE);
            mTopView.topview_view.setVisibility(View.GONE);
            mTopView.mSharedImgBtn.setVisibility(View.GONE);
            mTopView.mTvImgBtn.setVisibility(View.GONE);
            mTopView.mBarrageBtn.setVisibility(View.GONE);
            mTopView.mLargessImgBtn.setVisibility(View.GONE);
            mTopView.tv_topview_title.setVisibility(View.GONE);
            mBottomView.mPlayNextButton.setVisibility(View.GONE);
            mBottomView.mDefinition.setVisibility(View.GONE);
            mEditBarrage.setVisibility(GONE);
        }
    }

    /**
     * Stroke style with width 3, duplicate merging off, scroll speed factor 2 and text scale 1.
     * null is passed to the line-limit and overlap settings.
     */
    private void initDanmu() {
        mDanmakuContext = DanmakuContext.create();
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2f).setScaleTextSize(1f).setMaximumLines(null).preventOverlapping(null);
    }

    private DanmakuContext mDanmakuContext;
    private BaseDanmakuParser mParser;

    /**
     * Builds a parser from the response data, installs the drawing callback, then asks the view to
     * prepare. data itself must not be null. The layer is hidden right after that request, and
     * prepared() shows it again only in fullscreen.
     */
    public void setDanmuDataAndStart(BaseResponse<List<DanmuDataBean>> data) {
        if (mDanmuView != null) {
            mParser = createParser(data.getData());
            mDanmuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                // Starts drawing and aligns the timeline with the video's position at the moment
                // preparation ends.
                @Override
                public void prepared() {
                    mDanmuView.start();
                    mDanmuView.seekTo(mRotateVideoView.getCurrentPosition());
                    if (isFullscreen()) {
                        onDanmuShow();
                    }
                }
            });

            if (mParser != null && mDanmakuContext != null) {
                mDanmuView.prepare(mParser, mDanmakuContext);
            }
            mDanmuView.showFPS(false);
            mDanmuView.enableDanmakuDrawingCache(true);
            // Portrait playback therefore starts with danmaku hidden until a rotation or the
            // barrage toggle shows them.
            onDanmuHide();
        }
    }

    /**
     * A null or empty list gives a parser with no items, so the view can still prepare. A load
     * error is only logged, and parsing continues with whatever data source the loader then
     * returns.
     */
    private BaseDanmakuParser createParser(List<DanmuDataBean> danmuDatas) {
        if (danmuDatas == null || danmuDatas.size() == 0) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        MyDanmuLoader loader = MyDanmuLoader.instance();
        try {
            loader.load(danmuDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new MyDanmuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        parser.load(dataSource);
        return parser;
    }

    /**
     * Creates a right-to-left scrolling item due 800 ms after the danmaku view's current time.
     * Text size is 21 times (density minus 0.6); for example, density 3 gives 21 × 2.4 = 50.4. The
     * function returns early when the factory yields no item, the view is gone, or text or color
     * is null.
     */
    public void addDanmaku(String text, String color) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmuView == null || text == null || color == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = false;
        danmaku.textSize = 21 * (PixelUtil.getDensity(mContext) - 0.6f);
        int colorInt;
        // The color may arrive with or without a leading '#', and alpha is forced to opaque.
        // Example: "ff0000" becomes "#ff0000", which parses and, after the OR with 0xff000000,
        // gives 0xffff0000.
        if (color.charAt(0) != '#') {
            colorInt = Color.parseColor("#" + color);
            colorInt = colorInt | 0Xff000000;
        } else {
            colorInt = Color.parseColor(color);
            colorInt = colorInt | 0Xff000000;
        }

        danmaku.textColor = colorInt;
        danmaku.borderColor = colorInt;
        // Used as both text and border color.
        danmaku.time = mDanmuView.getCurrentTime() + 800;
        mDanmuView.addDanmaku(danmaku);
    }

    /**
     * Turns swipes into volume, brightness or seek steps measured from an anchor point (x1, y1).
     * Once a vertical step fires, the horizontal threshold rises to the screen width, so the same
     * gesture cannot turn into a seek. A seek raises the vertical threshold to the screen height
     * in the same way. init() on ACTION_UP resets both thresholds.
     */
    class InnerGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private float x1 = -1;
        private float y1 = -1;
        private int MIN_SLIDE_DISTANCE = 40;
        private int mMinVerticalSlideDistance = MIN_SLIDE_DISTANCE;
        private int mMinHorizontalSlideDistance = MIN_SLIDE_DISTANCE;

        public InnerGestureDetector() {
            super();
            init();
        }

        /**
         * Clears the anchor and sets both thresholds back to the platform's scaled touch slop.
         */
        public void init() {
            x1 = -1;
            y1 = -1;
            ViewConfiguration mViewConfiguration = ViewConfiguration.get(getContext());
            MIN_SLIDE_DISTANCE = mViewConfiguration.getScaledTouchSlop();
            mMinVerticalSlideDistance = MIN_SLIDE_DISTANCE;
            mMinHorizontalSlideDistance = MIN_SLIDE_DISTANCE;
        }

        /**
         * A fling resets the anchor and clears the bottom bar's last seek position to -1.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            x1 = -1;
            y1 = -1;
            if (mBottomView != null) {
                mBottomView.setLastSeekPosition(-1);
            }
            return false;
        }

        /**
         * Offsets are measured from the anchor, and the anchor moves to the current point after
         * each accepted step. A long swipe therefore fires one step for each distance past the
         * threshold.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            try {
                if (x1 == -1 || y1 == -1) {
                    x1 = e1.getX();
                    y1 = e1.getY();
                }
                int x_offset = (int) (e2.getX() - x1);
                int y_offset = (int) (e2.getY() - y1);

                // Ties count as vertical. Example: offsets x 20 and y -20 go to volume or
                // brightness, not seek.
                boolean isVerticalSlide = Math.abs(y_offset) >= Math.abs(x_offset);
                //gesture for volume change
                if (isVerticalSlide && Math.abs(y_offset) > mMinVerticalSlideDistance && x1 > mScreenWidth / 2) {
                    // Example: on a 1920-wide screen with slop 24, an anchor at x 1200 (right of
                    // 960) and a 50 px upward move is vertical, so the volume view gets
                    // change(true, false). An anchor exactly at x 960 matches neither vertical
                    // branch.
                    mVolumeView.change(y_offset < 0, false);
                    mBrightnessView.setVisibility(GONE);
                    mVolumeView.setVisibility(VISIBLE);

                    x1 = e2.getX();
                    y1 = e2.getY();
                    // Locks the gesture to the vertical axis until the next ACTION_UP.
                    mMinHorizontalSlideDistance = mScreenWidth;
                    return true;
                }
                //gesture for brightness change
                if (isVerticalSlide && Math.abs(y_offset) > mMinVerticalSlideDistance && x1 < mScreenWidth / 2) {
                    // Same step as for volume, applied to the brightness view for anchors left of
                    // the midpoint.
                    mBrightnessView.change(y_offset < 0, false);
                    mVolumeView.setVisibility(GONE);
                    mBrightnessView.setVisibility(VISIBLE);

                    x1 = e2.getX();
                    y1 = e2.getY();
                    mMinHorizontalSlideDistance = mScreenWidth;
                    return true;
                }
                // gesture for seek
                if (mRotateVideoView.isPlaying() && !isCharging && !isVerticalSlide && Math.abs(x_offset) > mMinHorizontalSlideDistance) {
                    // Seeking needs a playing video and no charging overlay. Here the bottom bar
                    // only previews the new position; ACTION_UP applies it to the player.
                    isFastSeekMode = true;
                    if (!isNavigationBarShown()) {
                        notifyShowNavigationBar(0);
                    }
                    notifyShowFaskSeekIndexBar(0);
                    mBottomView.fastSeek(x_offset > 0);
                    x1 = e2.getX();
                    y1 = e2.getY();
                    // Locks the gesture to the horizontal axis until the next ACTION_UP.
                    mMinVerticalSlideDistance = mScreenHeight;
                    return true;
                }
            } catch(Exception e){
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Side panels close on every tap, but the bars toggle only when not charging. An exception
         * is logged and the tap still goes to the default handling.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            try {
                hideVolumeView();
                if (!isCharging) {
                    singleTapConfirmed();
                }
                if (mRotateVideoView != null && !mRotateVideoView.isPlaying()) {
                    return super.onSingleTapConfirmed(e);
                }
            } catch(Exception error){
                error.printStackTrace();
            }
            return super.onSingleTapConfirmed(e);
        }

        /**
         * Flips isPausedByManual first. The toggle methods then set it again to the same value, so
         * play and pause alternate. Does nothing while charging.
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mRotateVideoView != null && !isCharging) {
                isPausedByManual = !isPausedByManual;
                if (isPausedByManual) {
                    togglePlayerToPause();
                } else {
                    togglePlayerToPlay();
                }
            }
            return false;
        }
    }

    /**
     * A tap on the definition panel's own area closes it.
     */
    OnClickListener mDefinitionViewClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mDefinitionView != null && mDefinitionView.getVisibility() == VISIBLE) {
                notifyHideDefinitionView(0);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Set by the host while a dialog is open. It only blocks danmaku resume and does not pause the
     * video.
     */
    private boolean isPauseOnDialogShow = false;

    public void setPauseOnDialogShow(boolean isShow) {
        isPauseOnDialogShow = isShow;
    }

    /**
     * Every event goes to the gesture detector first, and its result is returned.
     */
    OnTouchListener mGestureTouchListener = new OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = mGestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                // When the finger lifts after a swipe seek, the bottom bar's last fast-seek
                // position is applied to the player and danmaku. The index bar hides after 1000
                // ms, and the stored position resets to -1 so a later tap does not seek again.
                case MotionEvent.ACTION_UP: {
                    if (mRotateVideoView != null && isFastSeekMode && mBottomView != null
                            && mBottomView.getLastFastSeekPosition() != -1) {
                        mRotateVideoView.seekTo(mBottomView.getLastFastSeekPosition());
                        setDanmuSeekTo(mBottomView.getLastFastSeekPosition());
                        isFastSeekMode = false;
                        notifyHideFaskSeekIndexBar(1000);
                        mBottomView.notifyUpdateVideoProgressBar(mBottomView.getLastFastSeekPosition());
                        mBottomView.setLastFastSeekPosition(-1);
                    }
                    if (mInnerGestrueDetectoer != null) {
                        // Resets the anchor and axis-lock thresholds on every lift, so each new
                        // gesture starts unlocked.
                        mInnerGestrueDetectoer.init();
                    }
                    break;
                }
            }
            return handled;
        }
    };

    /**
     * The message is obtained before the removal, but only the new message is posted afterwards,
     * so one show stays queued.
     */
    private void notifyShowLoadingView(int delayInMills) {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_LOADING_VIEW;
        uiHandler.removeMessages(MSG_SHOW_LOADING_VIEW);
        uiHandler.sendMessageDelayed(msg, delayInMills);
    }

    private void notifyHideLoadingView(int delayInMills) {
        Message msg = Message.obtain();
        msg.what = MSG_HIDE_LOADING_VIEW;
        uiHandler.removeMessages(MSG_HIDE_LOADING_VIEW);
        uiHandler.sendMessageDelayed(msg, delayInMills);
    }

    /**
     * Starts only when the container is GONE, so repeated calls do not restart the spin or set
     * isLoading again. The icon turns 360 degrees around its center every 2000 ms until
     * doHideLoadingView clears the animation.
     */
    private void doShowLoadingView() {
        if (mLoadingContainer != null
                && mLoadingContainer.getVisibility() == View.GONE
                && mLoadingView != null) {
            isLoading = true;
            mLoadingContainer.setVisibility(View.VISIBLE);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            mLoadingView.startAnimation(rotateAnimation);
        }
    }

    /**
     * isLoading is cleared even when the views are missing, so danmaku resume is never blocked by
     * a stale flag.
     */
    private void doHideLoadingView() {
        isLoading = false;

        if (mLoadingContainer != null && mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingContainer.setVisibility(GONE);
        }
    }

    /**
     * Polls only while playing. It pushes position, duration and mWatchtime to the bottom bar and
     * schedules the next poll 1000 ms later. Once playback stops, the chain ends until
     * notifyUpdateProgress is called again, for example by dealOnPrepared or a play action.
     */
    private void doUpdateProgress() {
        if (mRotateVideoView != null && mRotateVideoView.isPlaying()) {
            long currnetPosition = mRotateVideoView.getCurrentPosition();
            long duration = mRotateVideoView.getDuration();
            if (mBottomView != null) {
                mBottomView.onPositionChanaged(Long.valueOf(currnetPosition).intValue(), Long.valueOf(duration).intValue(), mWatchtime);
            }
            // The runnable posts a fresh MSG_UPDATE_PROGRSS instead of calling doUpdateProgress
            // directly, so a later notifyUpdateProgress still replaces a queued poll.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyUpdateProgress();
                }
            }, UPDATE_PROGRESS_INTERVAL);
        }
    }

    /**
     * Sends at once and replaces a queued poll, so at most one such message is pending.
     */
    private void notifyUpdateProgress() {
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_PROGRSS;
        uiHandler.removeMessages(msg.what);
        uiHandler.sendMessage(msg);
    }

    /**
     * Removes queued poll messages without posting a new one. Callers use it before switching
     * sources.
     */
    private void notifyRemoveProgress() {
        Message msg = Message.obtain();
        msg.what = MSG_UPDATE_PROGRSS;
        uiHandler.removeMessages(msg.what);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * Pauses the video if it is playing, hides the top bar, empties the ad container and adds the
     * given view to it.
     */
    public void showCsjAdView(View view) {
        if(mRotateVideoView != null && isPlaying()){
            mRotateVideoView.pause();
        }
        mTopView.setVisibility(GONE);
        mAdCsjView.removeView();
        mAdCsjView.setVisibility(VISIBLE);
        mAdCsjView.addView(view);
    }

    /**
     * Acts only when the ad view is visible. The top bar is not shown again here.
     */
    public void hindCsjAdView() {
        if(mAdCsjView.getVisibility() == VISIBLE) {
            mAdCsjView.setVisibility(View.GONE);
            mAdCsjView.removeView();
        }
    }
}
