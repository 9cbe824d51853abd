/*
 * Recording ring fed whole seconds through setProgress, clamped to 0..mMax and redrawn: a faint
 * full circle as track, then a solid arc from twelve o'clock over the recorded share.
 */
package com.cyrolia.show.ui.util.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolia.show.ui.util.RecordUtil;

/**
 * Ring that fills clockwise from the top as the recorded seconds grow; full at the longest clip.
 */
public class CircleProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStroke;
    /**
     * Equals the recorder's limit, so the ring is full just as recording stops by itself.
     */
    private int mMax = RecordUtil.MAX_SECONDS;
    private int mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12px at density 3.
        mStroke = 4 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStroke / 2;
        // Inset by half the stroke so the thick line stays inside the padding instead of being
        // clipped at the edges.
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setColor(Color.parseColor("#33FF5A8C"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#FF5A8C"));
        // The sweep starts at -90 degrees, the top: 15 of 60 seconds gives 90 degrees, a quarter
        // ring.
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
}
