/*
 * Stand-in for the app's own build of the JiaoZi video player (cn.jzvd), which no registry serves: the
 * served 6.2.12 lacks the members the app calls (public urlMap, the two thumbnails, the click
 * interface, isDelShortVideoPlaying). The player is not rebuilt here: it decodes and draws nothing.
 * Starting a video reports preparing, then playing, and after a fixed clip length completion; the
 * tiny window and the full screen are a second player in the activity's content view, which
 * backPress removes again.
 */
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {

    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /** The length of a clip: there is no media to measure. */
    static final long CLIP_MS = 60 * 1000;
    static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** What the app hears of its user's clicks: play (1) or replay (2), and full screen. */
    public interface JZVideoOnClickInterface {
        void JZVideoPlayOnClick(int type);

        void JZVideoFullscreenOnClick();
    }

    public LinkedHashMap urlMap;
    public int currentUrlMapIndex;
    public int currentScreen = -1;
    public int currentState = CURRENT_STATE_NORMAL;
    public Object[] objects;
    protected JZVideoOnClickInterface onClickInterface;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, int screen, Object... objects) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("URL_KEY_DEFAULT", url);
        setUp(map, 0, screen, objects);
    }

    public void setUp(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        // A recycled list row that is given another video lets go of the one it was playing.
        if (this == JZVideoPlayerManager.getFirstFloor() && this.urlMap != null
                && !TextUtils.equals(JZUtils.getCurrentUrlFromMap(urlMap, defaultUrlMapIndex), getCurrentUrl())) {
            releaseAllVideos();
        }
        this.urlMap = urlMap;
        this.currentUrlMapIndex = defaultUrlMapIndex;
        this.currentScreen = screen;
        this.objects = objects;
        if (this != JZVideoPlayerManager.getCurrentJzvd()) {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    public void setJZVideoOnClick(JZVideoOnClickInterface onClickInterface) {
        this.onClickInterface = onClickInterface;
    }

    public String getCurrentUrl() {
        return JZUtils.getCurrentUrlFromMap(urlMap, currentUrlMapIndex);
    }

    /** Shows the given state; the standard player shows its controls for it. */
    public void setState(int state) {
        currentState = state;
    }

    /** Starts this player's video, from its start; any other video stops. */
    public void startVideo() {
        HANDLER.removeCallbacks(JZMediaManager.COMPLETION);
        if (this != JZVideoPlayerManager.getSecondFloor()) {
            releaseAllVideos();
            JZVideoPlayerManager.setFirstFloor(this);
        }
        JZMediaManager.CURRENT_PLAYING_URL = getCurrentUrl();
        setState(CURRENT_STATE_PREPARING);
        HANDLER.post(JZMediaManager.PLAYING);
        HANDLER.postDelayed(JZMediaManager.COMPLETION, CLIP_MS);
    }

    /** Pauses the playing video, or goes on with the paused one. */
    public void pauseOrResume() {
        if (currentState == CURRENT_STATE_PLAYING) {
            HANDLER.removeCallbacks(JZMediaManager.COMPLETION);
            setState(CURRENT_STATE_PAUSE);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            HANDLER.postDelayed(JZMediaManager.COMPLETION, CLIP_MS);
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void startWindowTiny() {
        startWindow(SCREEN_WINDOW_TINY);
    }

    public void startWindowFullscreen() {
        startWindow(SCREEN_WINDOW_FULLSCREEN);
    }

    /** Goes on with this video in a second player over the activity's content. */
    private void startWindow(int screen) {
        ViewGroup content = contentView(getContext());
        if (content == null) {
            return;
        }
        JZVideoPlayer second;
        try {
            second = getClass().getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        FrameLayout.LayoutParams params;
        if (screen == SCREEN_WINDOW_TINY) {
            int width = content.getWidth() / 2;
            params = new FrameLayout.LayoutParams(width, width * 9 / 16, Gravity.BOTTOM | Gravity.END);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        content.addView(second, params);
        second.setUp(urlMap, currentUrlMapIndex, screen, objects);
        second.setJZVideoOnClick(onClickInterface);
        second.setState(currentState);
        JZVideoPlayerManager.setSecondFloor(second);
        setState(CURRENT_STATE_NORMAL);
    }

    /** Closes the tiny window or the full screen, and the list's player goes on; false when there is none. */
    public static boolean backPress() {
        JZVideoPlayer second = JZVideoPlayerManager.getSecondFloor();
        if (second == null) {
            return false;
        }
        JZVideoPlayerManager.setSecondFloor(null);
        if (second.getParent() != null) {
            ((ViewGroup) second.getParent()).removeView(second);
        }
        JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
        if (first != null) {
            first.setState(second.currentState);
        }
        return true;
    }

    public static void releaseAllVideos() {
        HANDLER.removeCallbacks(JZMediaManager.PLAYING);
        HANDLER.removeCallbacks(JZMediaManager.COMPLETION);
        backPress();
        JZVideoPlayer first = JZVideoPlayerManager.getFirstFloor();
        JZVideoPlayerManager.setFirstFloor(null);
        JZMediaManager.CURRENT_PLAYING_URL = null;
        if (first != null) {
            first.setState(CURRENT_STATE_NORMAL);
        }
    }

    /** Whether the video of this URL is the one being played. */
    public static boolean isDelShortVideoPlaying(String url) {
        return url != null && url.equals(JZMediaManager.CURRENT_PLAYING_URL);
    }

    private static ViewGroup contentView(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
    }

    /** Without a fixed height the player takes the 16:9 of its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
