/*
 * Wraps an Aliyun VOD player in a FrameLayout whose SurfaceView supplies the video surface, and
 * forwards playback, quality and listener calls straight to that player. Every constructor builds
 * the player, but the surface view is bound only in onFinishInflate, which also registers the
 * holder callback that hands the surface to the player. A cloud source (play auth, vid, quality
 * code) or a local path is built into a source object and prepared asynchronously; switching
 * episodes stops the player first. The remaining methods request screen orientations, toggle
 * full-screen system UI and resize the surface, and need an Activity context.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.ucloudwidget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.VodUtils;

import java.util.List;

public class URotateVideoView extends FrameLayout {

    public static final String TAG = "URotateVideoView";
    /**
     * Filled by ButterKnife.bind in onFinishInflate and null until then, so every surface-related
     * call needs the view to have been inflated from XML.
     */
    @Bind(R.id.main_surfaceView)
    SurfaceView mSurfaceView;

    /****************************UCloud Aliyun 参数声明  BEGIN******************************/
    private AliyunVodPlayer mVideoView;

    /**
     * Context given to the constructor, used to build the player and for the screen-width lookup
     * in onConfigurationChanged.
     */
    private Context mContext;

    /**
     * Last cloud source built by setPlaySource; null until a play-auth overload of setVideoPath or
     * switchNextSet runs.
     */
    private AliyunPlayAuth mPlayAuth = null;
    /**
     * Last local-file source built by setLocalPlaySource; null until a path overload runs.
     */
    private AliyunLocalSource mLocalSource = null;

    /****************************UCloud Aliyun 参数声明  END**********************************/
    //锁定当前方向
    public static final int ORIENTATION_LOCKED = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
    //竖屏
    public static final int ORIENTATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    //横屏
    public static final int ORIENTATION_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    //随传感器方向
    public static final int ORIENTATION_SENSOR = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    //跟随用户设置的方向
    public static final int SCREEN_ORIENTATION_UNSPECIFIED = 2;

    /**
     * Display size in pixels as of the last updateScreenWidthAndHeight call; both are 0 before the
     * first read and reflect the orientation at the time of that read.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Each constructor ends in init, so the player exists before inflation finishes and before any
     * public method can be called.
     */
    public URotateVideoView(Context context) {
        super(context);
        init(context);
    }

    public URotateVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public URotateVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    @Override
    protected void onFinishInflate() {
        // Android calls this only after XML inflation, so a view built in code never gets
        // mSurfaceView bound or the surface callback registered.
        super.onFinishInflate();
        // Binding has to come first because the next statement dereferences mSurfaceView.
        ButterKnife.bind(this);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Log.d(TAG, "surfaceCreated");
                // Hands the player the holder of the newly created surface to render into; this
                // runs on every creation, including when the surface is recreated.
                mVideoView.setDisplay(surfaceHolder);

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                Log.d(TAG, "surfaceChanged");
                // Notifies the player whenever the surface size or format changes, for example
                // after onConfigurationChanged edits the surface's layout size.
                mVideoView.surfaceChanged();

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Only logged; the player is neither stopped nor detached from the surface here.
                Log.d(TAG, "surfaceDestroyed");
            }
        });

    }

    /**
     * Builds the one player instance used by every other method; the field is never reassigned
     * afterwards.
     */
    private void init(Context context) {
        mContext = context;

        /*******************UCloud Aliyun Init Begin************************/
        mVideoView = new AliyunVodPlayer(mContext);
        /*******************UCloud Aliyun Init End**************************/
    }

    /**
     * 设置PlayAuth的目录播放地址
     * <p>用在播放云端视频上
     *
     * @param mPlayAuth 播放凭证
     */
    public void setVideoPath(String mPlayAuth, String mVid, String mQuality) {
        // The parameter mPlayAuth is the auth string and shadows the field; the built object lands
        // in this.mPlayAuth, which the check below reads.
        setPlaySource(mPlayAuth, mVid, mQuality);
        // Preparation starts only when a source object was actually built.
        if (this.mPlayAuth != null)
            mVideoView.prepareAsync(this.mPlayAuth);
    }

    /**
     * 设置本地 文件地址播放地址
     * <p>用在播放本地视频上
     *
     * @param path LocalMediaPath
     */
    public void setVideoPath(String path) {
        // Builds the local source from the path and prepares it asynchronously if one was built.
        setLocalPlaySource(path);
        if (this.mLocalSource != null)
            mVideoView.prepareAsync(this.mLocalSource);
    }

    /**
     * 切集
     *
     * @param mPlayAuth  播放凭证
     * @param mVid       切集所需的vid
     * @param mQuality   画质
     */
    public void switchNextSet(String mPlayAuth, String mVid, String mQuality) {
        // Same flow as the play-auth setVideoPath, except the current playback is stopped before
        // the new source replaces the old one and is prepared.
        if(mVideoView!=null) {
            mVideoView.stop();
            setPlaySource(mPlayAuth, mVid, mQuality);
            if (this.mPlayAuth != null)
                mVideoView.prepareAsync(this.mPlayAuth);
        }
    }

    /**
     * 切集
     *
     * @param path     本地播放地址
     */
    public void switchNextSet(String path) {
        if(mVideoView!=null) {
            // Local-path variant: stop, rebuild the local source, then prepare it if one was
            // built.
            mVideoView.stop();
            setLocalPlaySource(path);
            if (this.mLocalSource != null)
                mVideoView.prepareAsync(this.mLocalSource);
        }
    }

    private void setPlaySource(String authInfo, String vid, String mQuality) {
        AliyunPlayAuth.AliyunPlayAuthBuilder aliyunAuthInfoBuilder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        aliyunAuthInfoBuilder.setPlayAuth(authInfo);
        aliyunAuthInfoBuilder.setVid(vid);
        // The quality code goes through initDefinition, e.g. "2" becomes "SD" and an unknown or
        // null code becomes "LD".
        aliyunAuthInfoBuilder.setQuality(initDefinition(mQuality));
        this.mPlayAuth = aliyunAuthInfoBuilder.build();
    }

    private void setLocalPlaySource(String path) {
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(path);
        mLocalSource = builder.build();
    }

    /**
     * 重播
     */
    public void replay() {
        mVideoView.replay();
    }

    /**
     * 开始播放
     */
    public void start() {
        mVideoView.start();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        mVideoView.pause();
    }

    /**
     * 停止播放
     */
    public void onStop() {
        mVideoView.stop();
    }

    /**
     * 重置播放器
     */
    public void onResume() {
        // Resets the player; it neither resumes nor restarts playback.
        mVideoView.reset();
    }

    /**
     * 释放资源
     */
    public void onDestroy() {
        // Stops before releasing; the field still points at the released player afterwards, since
        // nothing builds a new one.
        mVideoView.stop();
        mVideoView.release();
    }


    /**
     * 获取总时长
     */
    public long getDuration() {
        return mVideoView.getDuration();
    }

    /**
     * 获取当前播放时长
     */
    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    /**
     * 跳转到指定位置
     *
     * @param msec 毫秒
     */
    public void seekTo(int msec) {
        mVideoView.seekTo(msec);
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /**
     * 返回播放器状态
     */
    public IAliyunVodPlayer.PlayerState getPlaybackState() {
        return mVideoView.getPlayerState();
    }

    /**
     * 设置当前视频的画质 切换视频画质：高清、标清、流畅
     *
     * @param quality 画质
     */
    public void changeQuality(String quality) {
        mVideoView.changeQuality(quality);
    }

    /**
     * 获取当前视频的画质
     */
    public String getCurrentQuality() {
        return mVideoView.getCurrentQuality();
    }

    /**
     * 获取Media信息
     */
    public AliyunMediaInfo getMediaInfo() {
        return mVideoView.getMediaInfo();
    }

    /**
     * 获取所有的quality
     */
    public List<String> getQualities() {
        // Dereferences the media info without a check, so it throws a NullPointerException when
        // the player returns none.
        return getMediaInfo().getQualities();
    }

    /**
     * 设置onPreparedListener ，播放器准备完毕的回调
     */
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mVideoView.setOnPreparedListener(listener);
    }

    /**
     * 设置FirstFrameStartListener ，开始播放后的第一个帧的回调
     */
    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mVideoView.setOnFirstFrameStartListener(listener);
    }

    /**
     * 设置OnSeekCompleteListener，seek完成后的回调
     */
    public void setOnSeekCompleteListener(IAliyunVodPlayer.OnSeekCompleteListener listener) {
        mVideoView.setOnSeekCompleteListener(listener);
    }

    /**
     * 设置OnCompletionListener ，播放完成后的回调
     */
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mVideoView.setOnCompletionListener(listener);
    }

    /**
     * 设置OnStoppedListener ，停止后的回调
     */
    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener) {
        mVideoView.setOnStoppedListner(listener);
    }

    /**
     * 设置OnErrorListener，错误后的回调
     */
    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        mVideoView.setOnErrorListener(listener);
    }

    public void setOnRePlayListener(IAliyunVodPlayer.OnRePlayListener listener) {
        mVideoView.setOnRePlayListener(listener);
    }

    /**
     * 设置OnInfoListener，播放信息的回调
     */
    public void setOnInfoListener(IAliyunVodPlayer.OnInfoListener listener) {
        mVideoView.setOnInfoListener(listener);
    }

    /**
     * 设置loading监听类
     */
    public void setOnLoadingListener(IAliyunVodPlayer.OnLoadingListener listener) {
        mVideoView.setOnLoadingListener(listener);
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        mVideoView.setOnChangeQualityListener(listener);
    }
    public void setOnBufferingUpdateListener(IAliyunVodPlayer.OnBufferingUpdateListener listener){
        mVideoView.setOnBufferingUpdateListener(listener);
    }

    /**
     * 初始化清晰度，未知值按LD处理
     */
    private String initDefinition(String definition) {
        // Starts from "LD", so any code outside "1" to "4", null included, falls back to it; "1"
        // gives HD, "2" SD, "3" LD and "4" FD.
        String videoDefinition = "LD";
        if ("1".equals(definition)) {
            videoDefinition = "HD";

        } else if ("2".equals(definition)) {
            videoDefinition = "SD";

        } else if ("3".equals(definition)) {
            videoDefinition = "LD";

        } else if ("4".equals(definition)) {
            videoDefinition = "FD";

        }
        return videoDefinition;
    }

    /**
     * Takes a Configuration orientation value, not a Configuration object; any value other than
     * portrait or landscape leaves UI and layout untouched.
     */
    public void onConfigurationChanged(int newConfig) {
        if (newConfig == Configuration.ORIENTATION_PORTRAIT) {
            setSystemUIVisible(true);
            // The surface's existing LayoutParams object is edited in place; no new params object
            // is set on the view.
            ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
            // Portrait keeps a 16:9 box at the width from VodUtils.getWight, e.g. 1080 gives 1080
            // * 9 / 16 = 607.5, truncated to 607 pixels.
            layoutParams.height = (int) (VodUtils.getWight(mContext) * 9.0f / 16.0f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the status and navigation bars and lets the surface match its parent
            // in both directions.
            setSystemUIVisible(false);
            ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * 运行时切换竖版/横版
     */
    public void toggleOrientation() {
        // Casts the context without a check, so an Activity context is required; isLandscape
        // re-reads the display size to choose the opposite orientation.
        Activity mActivity = (Activity) getContext();
        if (isLandscape()) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 设置播放屏幕的方向
     *
     * @param orientation 方向常量
     */
    public void setOrientation(int orientation) {
        // With a non-Activity context nothing is requested and the view is not invalidated.
        if (getContext() instanceof Activity) {
            Activity mActivity = (Activity) getContext();
            switch (orientation) {
                case ORIENTATION_LANDSCAPE:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ORIENTATION_PORTRAIT:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                // The value 2 is not passed through; it is turned into a request to follow the
                // user's orientation setting.
                case SCREEN_ORIENTATION_UNSPECIFIED:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    break;
                case ORIENTATION_SENSOR:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
                // Falls through to default, which only breaks; values matching no case request
                // nothing but still reach invalidate.
                case ORIENTATION_LOCKED:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                default:
                    break;
            }
            invalidate();
        }
    }

    /**
     * 显示或者隐藏系统UI
     * 全屏播放的时候,使用此方法隐藏状态栏，非全屏的时候显示状态栏
     *
     * @param visible true表示显示，false表示隐藏
     */
    public void setSystemUIVisible(boolean visible) {
        // Casts the context directly as well, so the view must live in an Activity.
        Activity mActivity = (Activity) getContext();

        if (visible) {
            //显示状态栏，保持layout稳定
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            // Clearing the window's full-screen flag brings the status bar back, and layout-stable
            // keeps content insets from shifting as bars show and hide.
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            mSurfaceView.setSystemUiVisibility(flag);


        } else {
            //隐藏状态栏和虚拟键，内容延伸到全屏
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            // Sets the full-screen window flag and hides both bars through the surface view;
            // immersive sticky lets the user swipe the bars in briefly without clearing these
            // flags.
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            mSurfaceView.setSystemUiVisibility(flag);

        }
    }

    /**
     * 更新屏幕的宽度 和高度
     */
    public void updateScreenWidthAndHeight() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the size in the current orientation, so width and height swap after a
        // rotation.
        display.getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
    }

    /**
     * 返回是否横向播放
     */
    public boolean isLandscape() {
        updateScreenWidthAndHeight();

        // Strictly greater, so a square display counts as portrait; e.g. 1920 by 1080 is
        // landscape, and toggleOrientation would then request portrait.
        return mScreenWidth > mScreenHeight;
    }
}
