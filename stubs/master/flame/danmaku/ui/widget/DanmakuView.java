// Stand-in for the DanmakuFlameMaster library (not served by any registry): the view that shows
// danmaku (bullet comments) over a video. A DrawHandler keeps the clock and the layout; this view
// draws the danmaku on screen as Canvas text. Own code, written from its callers.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private final DrawHandler mHandler = new DrawHandler(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowFps;
    private long mFpsSince;
    private int mFpsFrames;
    private int mFps;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mHandler.setCallback(callback);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mHandler.prepare(parser, config);
    }

    public boolean isPrepared() {
        return mHandler.isPrepared();
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        mHandler.start(position);
    }

    public void pause() {
        mHandler.pause();
    }

    public void resume() {
        mHandler.resume();
    }

    public boolean isPaused() {
        return mHandler.isPaused();
    }

    public void seekTo(long position) {
        mHandler.seekTo(position);
    }

    public long getCurrentTime() {
        return mHandler.getCurrentTime();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        mHandler.addDanmaku(danmaku);
    }

    /**
     * This stub shows the view by making it visible, unlike the library, where show keeps the view
     * as it is and only turns the drawing of danmaku back on.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Here the whole view goes INVISIBLE, unlike the library, where hide leaves the view visible
     * and only stops drawing the danmaku.
     */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void clear() {
        mHandler.clear();
    }

    public void clearDanmakusOnScreen() {
        mHandler.clearDanmakusOnScreen();
    }

    public void release() {
        mHandler.release();
        invalidate();
    }

    public void showFPS(boolean show) {
        mShowFps = show;
    }

    /** Accepted with no effect: this stand-in draws each danmaku's text directly every frame. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mHandler.getStrokeWidth();
        float scale = mHandler.getConfig().scaleTextSize;
        for (BaseDanmaku danmaku : mHandler.getDanmakusOnScreen()) {
            String text = danmaku.text == null ? "" : danmaku.text;
            float left = danmaku.getLeft(getWidth());
            mPaint.setTextSize(danmaku.textSize * scale);
            float x = left + danmaku.padding + stroke / 2;
            float y = danmaku.top + danmaku.padding + stroke / 2 - mPaint.getFontMetrics().ascent;
            if (stroke > 0) {
                // Dark text gets a light outline, other text a dark one.
                int c = danmaku.textColor;
                boolean dark = Color.red(c) + Color.green(c) + Color.blue(c) < 192;
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(stroke);
                mPaint.setColor(dark ? Color.WHITE : Color.BLACK);
                canvas.drawText(text, x, y, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(danmaku.textColor);
            canvas.drawText(text, x, y, mPaint);
            if (danmaku.borderColor != 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(2);
                mPaint.setColor(danmaku.borderColor);
                canvas.drawRect(left, danmaku.top, left + danmaku.paintWidth, danmaku.top + danmaku.paintHeight, mPaint);
            }
        }
        if (mShowFps) {
            drawFps(canvas);
        }
    }

    private void drawFps(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        mFpsFrames++;
        if (now - mFpsSince >= 1000) {
            mFps = (int) (mFpsFrames * 1000 / Math.max(1, now - mFpsSince));
            mFpsFrames = 0;
            mFpsSince = now;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        mPaint.setTextSize(24);
        canvas.drawText("fps " + mFps, 8, getHeight() - 8, mPaint);
    }
}
