// Stand-in for the DanmakuFlameMaster library (not served by any registry): one danmaku (bullet
// comment), its text, look and time, and where it is while it crosses the view. Own code,
// written from its callers.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    private final int mType;
    private DanmakuTimer mTimer;

    public String text;
    public float textSize;
    public int textColor;
    /** 0 draws no border. */
    public int borderColor;
    public int padding;
    /** Above 0 the danmaku is shown even where it has to overlap others. */
    public int priority;
    public boolean isLive;
    /** Video time in milliseconds at which it enters. */
    public long time;
    public int index;
    /** Milliseconds it takes to cross the view. */
    public long duration;

    // Set by the draw handler while the danmaku is laid out.
    public boolean shown;
    public float paintWidth;
    public float paintHeight;
    public int row;
    public float top;

    public BaseDanmaku(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setTimer(DanmakuTimer timer) {
        mTimer = timer;
    }

    public DanmakuTimer getTimer() {
        return mTimer;
    }

    private long now() {
        return mTimer == null ? 0 : mTimer.currMillisecond;
    }

    public boolean isTimeOut() {
        return now() >= time + duration;
    }

    /** Left edge at the timer's time: the view's right edge on entering, -paintWidth on leaving. */
    public float getLeft(int viewWidth) {
        if (duration <= 0) {
            return -paintWidth;
        }
        float passed = (float) (now() - time) / duration;
        return viewWidth - passed * (viewWidth + paintWidth);
    }
}
