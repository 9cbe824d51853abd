// Stand-in for the DanmakuFlameMaster library (not served by any registry): the controller behind
// a danmaku view. On the main looper it parses the data on prepare, runs the danmaku clock,
// lays out each danmaku whose time has come in a free row, asks the view to redraw and reports
// to the Callback the app sets. Own code, written from its callers.
package master.flame.danmaku.controller;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DrawHandler extends Handler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    private static final int MSG_PREPARE = 1;
    private static final int MSG_FRAME = 2;
    private static final long FRAME_INTERVAL = 16;

    private final View mView;
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final Paint mMeasurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Danmakus mDanmakus = new Danmakus();
    private final List<BaseDanmaku> mOnScreen = new ArrayList<BaseDanmaku>();
    private Callback mCallback;
    private BaseDanmakuParser mParser;
    private DanmakuContext mConfig = DanmakuContext.create();
    private boolean mPrepared;
    private boolean mStarted;
    private boolean mPaused = true;
    private boolean mFinished;
    /** Uptime that matches danmaku time 0 while the clock runs. */
    private long mClockBase;

    public DrawHandler(View view) {
        // This stub runs the danmaku clock and layout on the main looper, unlike the library,
        // where the view creates the handler on the looper of a separate drawing thread, so these
        // callbacks would not arrive on the UI thread there.
        super(Looper.getMainLooper());
        mView = view;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Parsing and the prepared callback follow on the main looper, after the caller returns. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mParser = parser;
        mConfig = config;
        removeMessages(MSG_PREPARE);
        sendEmptyMessage(MSG_PREPARE);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_PREPARE && mParser != null) {
            mParser.attach(mConfig, mTimer, mView.getResources().getDisplayMetrics().density);
            for (BaseDanmaku danmaku : mParser.getDanmakus().getCollection()) {
                add(danmaku);
            }
            mPrepared = true;
            if (mCallback != null) {
                mCallback.prepared();
            }
        } else if (msg.what == MSG_FRAME) {
            frame();
        }
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPaused() {
        return mPaused;
    }

    private boolean isRunning() {
        return mPrepared && mStarted && !mPaused;
    }

    public void start(long position) {
        mStarted = true;
        mPaused = false;
        seekTo(position);
    }

    /** Danmaku timed before the position are passed over; those after it come in turn. */
    public void seekTo(long position) {
        mTimer.update(position);
        mClockBase = SystemClock.uptimeMillis() - position;
        mOnScreen.clear();
        for (BaseDanmaku danmaku : mDanmakus.getCollection()) {
            danmaku.shown = danmaku.time < position;
        }
        mFinished = false;
        scheduleFrame();
        mView.invalidate();
    }

    public void pause() {
        if (isRunning()) {
            mTimer.update(SystemClock.uptimeMillis() - mClockBase);
        }
        mPaused = true;
        removeMessages(MSG_FRAME);
    }

    public void resume() {
        if (!mPrepared || !mPaused) {
            return;
        }
        mStarted = true;
        mPaused = false;
        mClockBase = SystemClock.uptimeMillis() - mTimer.currMillisecond;
        scheduleFrame();
    }

    public long getCurrentTime() {
        return isRunning() ? SystemClock.uptimeMillis() - mClockBase : mTimer.currMillisecond;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        add(danmaku);
        scheduleFrame();
    }

    private void add(BaseDanmaku danmaku) {
        danmaku.setTimer(mTimer);
        if (danmaku.duration <= 0) {
            danmaku.duration = mConfig.getScrollDuration();
        }
        if (mDanmakus.addItem(danmaku)) {
            mFinished = false;
        }
    }

    public void clearDanmakusOnScreen() {
        mOnScreen.clear();
        mView.invalidate();
    }

    /** Drops every danmaku, waiting or on screen. */
    public void clear() {
        mDanmakus.clear();
        clearDanmakusOnScreen();
    }

    public void release() {
        removeCallbacksAndMessages(null);
        mPrepared = false;
        mStarted = false;
        mPaused = true;
        mDanmakus.clear();
        mOnScreen.clear();
        if (mParser != null) {
            mParser.release();
            mParser = null;
        }
        mCallback = null;
    }

    public DanmakuContext getConfig() {
        return mConfig;
    }

    public List<BaseDanmaku> getDanmakusOnScreen() {
        return mOnScreen;
    }

    private void scheduleFrame() {
        if (isRunning()) {
            removeMessages(MSG_FRAME);
            sendEmptyMessage(MSG_FRAME);
        }
    }

    private void frame() {
        if (!isRunning()) {
            return;
        }
        long now = SystemClock.uptimeMillis() - mClockBase;
        mTimer.update(now);
        Iterator<BaseDanmaku> it = mOnScreen.iterator();
        while (it.hasNext()) {
            if (it.next().isTimeOut()) {
                it.remove();
            }
        }
        long next = -1;
        for (BaseDanmaku danmaku : mDanmakus.getCollection()) {
            if (danmaku.time > now) {
                next = danmaku.time;
                break;
            }
            if (danmaku.shown || danmaku.isTimeOut()) {
                continue;
            }
            danmaku.shown = true;
            if (place(danmaku)) {
                mOnScreen.add(danmaku);
                if (mCallback != null) {
                    mCallback.danmakuShown(danmaku);
                }
            }
        }
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        mView.invalidate();
        if (!mOnScreen.isEmpty()) {
            sendEmptyMessageDelayed(MSG_FRAME, FRAME_INTERVAL);
        } else if (next >= 0) {
            // Nothing moves until the next danmaku comes.
            sendEmptyMessageDelayed(MSG_FRAME, next - now);
        } else if (!mFinished) {
            mFinished = true;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
    }

    /** Width of the outline the context asks for, 0 for plain text. */
    public float getStrokeWidth() {
        if (mConfig.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && mConfig.danmakuStyleValues.length > 0) {
            return mConfig.danmakuStyleValues[0];
        }
        return 0;
    }

    /**
     * Measures the danmaku and gives it the first row whose last danmaku has fully come in. With
     * no such row it shares the row with most room, or is dropped where the context prevents
     * overlapping (unless it has priority) or merges a duplicate of one on screen.
     */
    private boolean place(BaseDanmaku danmaku) {
        String text = danmaku.text == null ? "" : danmaku.text;
        if (mConfig.duplicateMergingEnabled) {
            for (BaseDanmaku other : mOnScreen) {
                if (text.equals(other.text)) {
                    return false;
                }
            }
        }
        float extra = 2 * danmaku.padding + getStrokeWidth();
        mMeasurePaint.setTextSize(danmaku.textSize * mConfig.scaleTextSize);
        Paint.FontMetrics metrics = mMeasurePaint.getFontMetrics();
        danmaku.paintWidth = mMeasurePaint.measureText(text) + extra;
        danmaku.paintHeight = metrics.descent - metrics.ascent + extra;
        int width = mView.getWidth();
        int rows = Math.max(1, (int) (mView.getHeight() / Math.max(1f, danmaku.paintHeight)));
        Integer maxLines = mConfig.maximumLines == null ? null : mConfig.maximumLines.get(danmaku.getType());
        if (maxLines != null && maxLines > 0) {
            rows = Math.min(rows, maxLines);
        }
        float[] tails = new float[rows];
        for (int i = 0; i < rows; i++) {
            tails[i] = Float.NEGATIVE_INFINITY;
        }
        for (BaseDanmaku other : mOnScreen) {
            if (other.row < rows) {
                tails[other.row] = Math.max(tails[other.row], other.getLeft(width) + other.paintWidth);
            }
        }
        int best = 0;
        for (int i = 0; i < rows; i++) {
            if (tails[i] < tails[best]) {
                best = i;
            }
            if (tails[i] <= width) {
                best = i;
                break;
            }
        }
        if (tails[best] > width) {
            Boolean prevented = mConfig.overlappingPrevented == null ? null
                    : mConfig.overlappingPrevented.get(danmaku.getType());
            if (prevented != null && prevented && danmaku.priority <= 0) {
                return false;
            }
        }
        danmaku.row = best;
        danmaku.top = best * danmaku.paintHeight;
        return true;
    }
}
