/*
 * Plays a recorded room video inside the room screen using the Aliyun VOD player on a SurfaceView.
 * The screen has a seek bar, an elapsed/total time label, a play/pause button and a share panel
 * that slides up from the bottom. The summary read in parseArguments supplies the play URL,
 * avatar, watch count and share text. initViews builds the views, starts the player through
 * initAliyun and wires throttled RxView clicks. Player callbacks drive the loading image, the seek
 * bar and a Handler that refreshes progress every second, and the first completion shows a finish
 * dialog. onStop saves and pauses the player state, onResume restores it, and onDestroy releases
 * the player and timer and unregisters from EventBus, which delivers share results to onEvent.
 */
package com.cyrolia.show.ui.presentation.ui.room.playback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.websocket.AudienceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.main.currency.CurrencyActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomFragment;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayFinishDialog;
import com.cyrolia.show.ui.util.Event.EventRoom;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.L;
import com.cyrolia.show.ui.util.MD5;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.StringUtils;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 回放
 */
public class PlaybackFragment extends RoomFragment implements PlaybackUiInterface {

    /**
     * Bundle key under which createArgs stores the summary and parseArguments reads it back.
     */
    private static final String ARG_ANCHOR_SUMMARY = "anchor";
    private SurfaceView mSv;
    private SeekBar progressBar;
    private TextView positionTxt;
    private HotAnchorSummary mSummary;

    private Context context;
    private View shareLayout;
    private LinearLayout mQQ, mWeibo, mWechat, mWechatCircle;

    private ImageButton imgPlaybtn;
    private TextView btn_cancel;
    private PlaybackPresenter presenter;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareAvatar;
    private boolean isLink;
    private LoginInfo loginInfo;
    private View mRoomOwner;

    private String roomname;
    private SimpleDraweeView loadingView;

    /**
     * Passed to the finish dialog. It is set from the summary's is_guanzhu value just before the
     * dialog is built.
     */
    private boolean play = true;

    private String exit_msg = "当前直播已结束！";
    /**
     * Type code handed to showUserInfoDialog when the room owner view is clicked.
     */
    private int PlaybackDialog = 3;
    private AliyunVodPlayer mAliyunVodPlayer;
    private AliyunLocalSource mLocalSource = null;
    private int mWidth;
    private int mHeight;
    private View mLoadingImageView;
    /**
     * Duration in ms, last read from the player by showVideoProgressInfo. onCompletion uses it to
     * fill the seek bar to the end.
     */
    private int mDuration;
    /**
     * Built on the first completion and never cleared, so a later completion does not show a
     * second dialog.
     */
    private PlayFinishDialog mFinishInfoDialog;
    /**
     * Saved in onStop and read in onResume. It stays null until the first onStop, so the first
     * onResume leaves the player alone.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;

    /**
     * Each message refreshes progress, and showVideoProgressInfo queues the next one. Once
     * started, it ticks every second until stopUpdateTimer removes message 0.
     */
    private Handler progressUpdateTimer = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    // 播放/暂停按钮当前是否处于播放状态
    private boolean isPlaying = true;


    public PlaybackFragment() {

    }

    /**
     * Meant to be used as newInstance(createArgs(summary)), so the summary is in the arguments
     * when parseArguments runs.
     */
    public static PlaybackFragment newInstance(@NonNull Bundle bundle){
        PlaybackFragment fragment = new PlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createArgs(@NonNull HotAnchorSummary summary){
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_ANCHOR_SUMMARY, summary);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_playback;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        //注册监听
        EventBus.getDefault().register(this);
        // Kept for player creation and share calls. It must be set before initAliyun, which builds
        // the player with it.
        context = getActivity();
        presenter = new PlaybackPresenter(this);


        mSv = (SurfaceView) $(view, R.id.sv_play);
        progressBar = (SeekBar)$(view,R.id.media_controller_progress);   /* 进度条 */
        positionTxt = $(view,R.id.time);

        mRoot = $(view, R.id.room_fragment_root);
        tvOnlineCount.setText(String.valueOf(mSummary.getWatchsum()));
        // Animated loading image shown while the player buffers. Autoplay makes it animate as soon
        // as the image is loaded.
        loadingView = $(view, R.id.loadingiv);
        Uri uri = Uri.parse("http://media.example/style/imglist/588059f227ee1.gif");
        DraweeController controller = Fresco.newDraweeControllerBuilder().
                setUri(uri).
                setAutoPlayAnimations(true).
                build();
        loadingView.setController(controller);

        // Runs after mSv, loadingView and progressBar are looked up, because it uses them. mWidth
        // and mHeight are assigned below, which is early enough since only the later
        // surfaceChanged callback reads them.
        initAliyun();

        WindowManager wm = (WindowManager)
                getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen size in pixels. The surface buffer is fixed to this size here and again on every
        // surfaceChanged.
        mWidth = wm.getDefaultDisplay().getWidth();
        mHeight = wm.getDefaultDisplay().getHeight();
        mSv.getHolder().setFixedSize(mWidth, mHeight);



        //分享
        shareLayout = $(view, R.id.room_ll_share);
        imgPlaybtn =(ImageButton)$(view, R.id.room_imgbtn_public_chat);
        // Starts with the pause icon because playback begins on its own once prepared, matching
        // isPlaying = true.
        imgPlaybtn.setBackgroundResource(R.drawable.ic_room_replay_pause);
        // The chat list stays hidden until onRootClickAction makes it visible.
        chatListView.setVisibility(View.GONE);
        btn_cancel = (TextView) shareLayout.findViewById(R.id.btn_cancel);
        mQQ = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_qq);
        mWechat = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_wechat);
        mWechatCircle = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_circle);
        mWeibo = (LinearLayout) shareLayout.findViewById(R.id.player_share_ll_weibo);

        final SimpleDraweeView draweeAnchor = (SimpleDraweeView) $(view, R.id.img_user_avatar);

        // Decodes the anchor avatar at 36dp by 36dp.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mSummary.getAvatar()), PixelUtil.dp2px(getContext(), 36),
                PixelUtil.dp2px(getContext(), 36), draweeAnchor);


        tvOnlineCount.setText(String.valueOf(mSummary.getWatchsum()));


        // Cached here for the watch report below and for signing share reports in onEvent.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter.getAudience();
        // Reports this view to the server with pid, the viewer's user id and the anchor id. The
        // response is not used.
        wacthsum(mSummary.getPid(),loginInfo.getUserId(),mSummary.getId());
        //观看人口
        tvOnlineCount.setText(String.valueOf(mSummary.getWatchsum()));

        // Fills shareTitle, shareUrl and shareAvatar, which the share click handlers read when a
        // platform is tapped, and starts with the panel hidden.
        crrangement();
        setListeners();
        subscribeCloseBtn(view);

        mRoomOwner = $(view, R.id.room_owner);
        // throttleFirst passes the first click and drops any others within the next 50 ms.
        RxView.clicks(mRoomOwner).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showUserInfoDialog(mSummary.getId(), PlaybackDialog);
                    }
                });

        RxView.clicks($(view, R.id.room_imgbtn_share)).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showShareLayout(getActivity());
                    }
                });

        // The rank entry is wired only when the layout provides mRankLay.
        if(mRankLay!=null){
            RxView.clicks(mRankLay).throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showRank();
                        }
                    });
        }

    }
    /**
     * Creates the player, registers its callbacks, picks the play URL and starts asynchronous
     * preparation. Playback itself begins in onPrepared.
     */
    private void initAliyun() {
        mAliyunVodPlayer = new AliyunVodPlayer(context);

        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Hides the loading image, then does the first progress refresh, which also starts
                // the one-second timer, before starting playback.
                loadingView.setVisibility(View.GONE);
                showVideoProgressInfo();
                mAliyunVodPlayer.start();
            }
        });
        mAliyunVodPlayer.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                updateBufferingProgress(percent);
            }
        });

        mAliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra, String msg) {
                // On any player error, the loading image is hidden, a toast is shown and the room
                // is left.
                loadingView.setVisibility(View.GONE);
                toastShort("观看回放失败，请重试!!");
                ((RoomActivity)getActivity()).exitLiveRoom(false);
            }
        });

        // Shows the loading image for each load start and hides it at load end, which covers
        // buffering after seeks. Percent updates are ignored.
        mAliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadEnd() {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadProgress(int percent) {

            }
        });

        mAliyunVodPlayer.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Sets progress to the stored duration so the bar reads full even if the last tick
                // landed short of the end.
                progressBar.setProgress(mDuration);
                if(mFinishInfoDialog == null){
                    // play is true only when is_guanzhu equals "y". An empty, null or any other
                    // value gives false.
                    if(!TextUtils.isEmpty(mSummary.getIs_guanzhu()) && mSummary.getIs_guanzhu().equals("y")){
                        play = true;
                    }else{
                        play = false;
                    }
                    mFinishInfoDialog = new PlayFinishDialog(getActivity(), mSummary.getWatchsum(), mSummary.getSnap(),play);
                    Window win = mFinishInfoDialog.getWindow();
                    // Removes the decor padding and sets MATCH_PARENT both ways so the dialog
                    // covers the whole screen.
                    win.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = win.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    win.setAttributes(lp);
                    mFinishInfoDialog.setListener(new PlayFinishDialog.PlayDialogListener() {
                        @Override
                        public void onFinish() {
                            ((RoomActivity) getActivity()).finishRoomActivity();
                        }

                        @Override
                        public void onClickFollow() {
                            presenter.starUser(mSummary.getId());
                            ((RoomActivity) getActivity()).finishRoomActivity();
                        }

                        @Override
                        public void onGoMain() {
                            ((RoomActivity) getActivity()).finishRoomActivity();
                            Intent intent = OtherUserActivity.createIntent(getActivity(), mSummary.getId(), 0, true);
                            startActivity(intent);
                        }
                    });
                    mFinishInfoDialog.show();
                }
            }
        });

        // Attaches the current holder now. surfaceCreated attaches it again whenever the surface
        // is recreated.
        mAliyunVodPlayer.setDisplay(mSv.getHolder());
        String playUrl;
        // Uses getUrl when StringUtils.isNull rejects it not, else getTargetUrl. If both are null,
        // it toasts, leaves the room and returns before prepare, so no source, surface callback or
        // seek listener is set.
        if(!StringUtils.isNull(mSummary.getUrl())){
            playUrl = mSummary.getUrl();
        }else if(!StringUtils.isNull(mSummary.getTargetUrl())){
            playUrl = mSummary.getTargetUrl();
        }else{
            toastShort("观看回放失败，请重试!!");
            ((RoomActivity)getActivity()).exitLiveRoom(false);
            return;
        }
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(playUrl);
        mLocalSource = asb.build();
        // Returns at once. The onPrepared listener above starts playback when the source is ready.
        mAliyunVodPlayer.prepareAsync(mLocalSource);
        mSv.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                mAliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                // Reapplies the full-screen fixed size after each change, then tells the player
                // the surface changed.
                surfaceHolder.setFixedSize(mWidth, mHeight);
                mAliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The timer's setProgress calls report fromUser as false, so
                // they never trigger a seek.
                if (fromUser) {
                    mAliyunVodPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Secondary progress is in ms, like the main progress. For example, duration 200000 with
     * percent 40 gives 200000*40*1.0f/100 = 80000.
     */
    private void updateBufferingProgress(int percent) {
        int duration = (int) mAliyunVodPlayer.getDuration();
        //设置当前缓冲的进度
        progressBar.setSecondaryProgress((int) (duration * percent * 1.0f / 100));
    }

    /**
     * Reads position and duration on every tick and resets the max each time. For example, 75000
     * of 3723000 ms shows "01:15/01:02:03".
     */
    private void showVideoProgressInfo() {
        int curPosition = (int) mAliyunVodPlayer.getCurrentPosition();
        mDuration = (int) mAliyunVodPlayer.getDuration();
        positionTxt.setText(formatTime(curPosition) + "/" + formatTime(mDuration));
        progressBar.setMax(mDuration);
        progressBar.setProgress(curPosition);

        startUpdateTimer();
    }

    /**
     * Removing message 0 first keeps at most one tick pending, even though both onPrepared and the
     * handler call this.
     */
    private void startUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }


    private void subscribeCloseBtn(View view) {
        RxView.clicks($(view, R.id.room_imgbtn_close)).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Closing finishes the host activity directly, without going through
                        // exitLiveRoom.
                        getActivity().finish();
                    }
                });
    }

    @Override
    protected int getRoomType() {
        return 3;
    }

    @Override
    protected void parseArguments(Bundle argument) {
        // A missing summary is logged and toasted, but the method does not return early.
        mSummary = argument.getParcelable(ARG_ANCHOR_SUMMARY);

        if(mSummary == null){
            L.e(LOG_TAG, "Argument is null!");
            toastShort(R.string.msg_argument_error);
        }
    }
    /**
     * Sends the watch report on an IO thread and observes on the main thread. Success does
     * nothing, and other outcomes are left to BaseObserver.
     */
    public void wacthsum( String pid,String uid,String wuid){
        ProfileManager manager=new ProfileManager();
        manager.wacthsum(pid,uid,wuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {

                    }

                });
    }

    /**
     * Opens the ranking screen for the anchor id, with "0" as the second argument. It does nothing
     * when no summary was parsed.
     */
    private void showRank(){
        if(mSummary!=null){
            startActivity(CurrencyActivity.createIntent(getActivity(), mSummary.getId(),"0"));
        }
    }
    @Override
    protected String getWsRoomId() {
        return null;
    }

    /**
     * A tap on the root also closes the share panel and brings back the operation bar and the chat
     * list hidden in initViews.
     */
    @Override
    protected void onRootClickAction() {
        super.onRootClickAction();
        hideShareLayout();
        llOperationBar.setVisibility(View.VISIBLE);
        chatListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getis_oneself() {
        return "0";
    }

    @Override
    protected String getRoomUserId() {
        return mSummary.getId();
    }
    @Override
    public void onResume() {
        super.onResume();
        resumePlayerState();
    }
    /**
     * Paused leads to pause and Started leads to start. Any other saved state, including null,
     * leaves the player as it is.
     */
    private void resumePlayerState() {
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            mAliyunVodPlayer.pause();
        } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
            mAliyunVodPlayer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        savePlayerState();
    }
    /**
     * The state is saved before pausing, so a video that was Started is restarted by onResume. The
     * isPlaying button flag is not changed here.
     */
    private void savePlayerState() {
        mPlayerState = mAliyunVodPlayer.getPlayerState();
        if (mAliyunVodPlayer.isPlaying()) {
            mAliyunVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Stops and releases the player, then removes any pending tick so no progress refresh is
        // handled after this fragment is destroyed.
        mAliyunVodPlayer.stop();
        mAliyunVodPlayer.release();
        stopUpdateTimer();
        //注销事件监听
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }
    /**
     * Prepares the share data once. The share text is formatted at click time from the nickname
     * and title instead.
     */
    private void crrangement() {
        hideShareLayout();
        shareTitle = getString(R.string.share_playback_title);
        // Builds the share link from a string resource template, a base host and the current room
        // number.
        shareUrl = getString(R.string.share_room_url, "https://api.example/", mSummary.getCurrentRoomNum());
        //分享头像
        shareAvatar = SourceFactory.wrapUcloudPath(mSummary.getAvatar());
    }

    /**
     * The play/pause icon shows the action the next tap will take. isPlaying tracks button taps
     * only, not pauses done by onStop or by errors.
     */
    public void setListeners() {
        RxView.clicks(imgPlaybtn).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(isPlaying){
                            imgPlaybtn.setBackgroundResource(R.drawable.ic_room_replay_play);
                            if (mAliyunVodPlayer != null) {
                                mAliyunVodPlayer.pause();
                            }
                            isPlaying=false;
                        }
                        else{
                            imgPlaybtn.setBackgroundResource(R.drawable.ic_room_replay_pause);
                            if (mAliyunVodPlayer != null) {
                                mAliyunVodPlayer.start();
                            }
                            isPlaying=true;
                        }
                    }
                });
        RxView.clicks(btn_cancel).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        hideShareLayout();
                    }
                });
        RxView.clicks(mQQ).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The four platform handlers pass the same title, text, avatar, URL and
                        // numeric arguments, and differ only in the platform name. Each one hides
                        // the panel afterwards.
                        ShareSdkUtil.sharePlatform(context, QQ.NAME, 3, shareTitle,
                                getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl,
                                2);
                        hideShareLayout();
                    }
                });
        RxView.clicks(mWechat).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareSdkUtil.sharePlatform(context, Wechat.NAME, 3, shareTitle,
                                getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl,
                                2);
                        hideShareLayout();
                    }
                });
        RxView.clicks(mWechatCircle).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareSdkUtil.sharePlatform(context, WechatMoments.NAME, 3, shareTitle,
                                getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl,
                                2);
                        hideShareLayout();
                    }
                });
        RxView.clicks(mWeibo).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ShareSdkUtil.sharePlatform(context, SinaWeibo.NAME, 3, shareTitle,
                                getString(R.string.share_playback_text, mSummary.getNickname(), mSummary.getTitle()), shareAvatar, shareUrl,
                                2);
                        hideShareLayout();
                    }
                });
    }

    @Override
    protected void showShareLayout(Context context) {

        shareLayout.setVisibility(View.VISIBLE);
        //添加来自底部的动画效果
        Animation headerAnim = AnimationUtils.loadAnimation(context, R.anim.room_buttom_in);
        shareLayout.startAnimation(headerAnim);
    }

    @Override
    protected void hideShareLayout() {
        // INVISIBLE keeps the panel's layout space while hiding it.
        shareLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initPTicket(String Pticket) {
        tvGold.setText(Pticket);
    }

    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> data) {

    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo date) {

    }
    /*
    * 分享结果回调
    * */
    public void onEvent(EventRoom event) {
        // Only events with index "2" are handled. Message "1" sends a signed share report, "2" and
        // "3" show a toast, and any other message is ignored.
        if(event.getIndex().equals("2")){
            if(event.getMessage().equals("1")){
                String md5 = MD5(loginInfo.getUserId(), event.getShareway());
                presenter.sendShare(loginInfo.getUserId(), event.getShareway(), "", md5);
            }else if(event.getMessage().equals("2")){
                toastShort("分享失败");

            }else if(event.getMessage().equals("3")){
                toastShort("取消分享");

            }
        }
    }
    /**
     * Signs a share report by concatenating user id, share way and a fixed suffix in that order,
     * then taking MD5.md5 of the result.
     */
    public String MD5(String uid, String shareway) {

        String md5 = uid + shareway + "YOUR_SHARE_SIGN_SALT";
        md5=MD5.md5(md5);
        return md5;
    }

    @Override
    public void initAudience(List<AudienceInfo> audienceInfo) {

    }

    /**
     * Converts milliseconds to time text. Hours appear only when nonzero, and minutes and seconds
     * always have two digits. 75000 gives "01:15", 36000000 gives "10:00:00", and anything under
     * 1000 gives "00:00".
     */
    public static String formatTime(int ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;

        int hour = ms / hh;
        int minute = (ms - hour * hh) / mi;
        int second = (ms - hour * hh - minute * mi) / ss;

        String strhour = "";
        String strminute = "";
        String strsecond = "";
        if (hour > 9) {
            strhour = strhour + hour + ":";
        } else if (hour > 0) {
            strhour = strhour + "0" + hour + ":";
        }

        if (minute > 9) {
            strminute = strminute + minute + ":";
        } else if (minute > 0) {
            strminute = strminute + "0" + minute + ":";
        } else {
            strminute = strminute + "00:";
        }
        if (second > 9) {
            strsecond = strsecond + second;
        } else if (second > 0) {
            strsecond = strsecond + "0" + second;
        } else {
            strsecond = strsecond + "00";
        }
        return strhour + strminute + strsecond;
    }
}
