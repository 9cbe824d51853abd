/*
 * Donut chart of part over total: setProgress stores both numbers and asks for a redraw, and
 * onDraw lays a grey full track inside the padding and, when both numbers are positive, a pink
 * round-capped arc from the top.
 */
package com.cyrolia.show.ui.util.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing one part of a total, e.g. the wins among all PK rounds, as a share of the circle.
 */
public class CircularProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStroke;
    private int mTotal;
    private int mPart;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStroke = 5 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        // Round caps stretch each arc end by half the stroke beyond its sweep.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * An empty total draws an empty ring.
     */
    public void setProgress(int total, int part) {
        // Stored without checks; onDraw guards the values.
        mTotal = total;
        mPart = part;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mStroke / 2;
        mOval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // Skips a zero or negative total, which would otherwise be a divisor, and a part with
        // nothing to show.
        if (mTotal > 0 && mPart > 0) {
            mPaint.setColor(Color.parseColor("#FF5A8C"));
            // part is capped at total so the arc never passes a full circle: 7 wins of 10 gives
            // 252 degrees, and 12 of 10 a full ring.
            canvas.drawArc(mOval, -90, 360f * Math.min(mPart, mTotal) / mTotal, false, mPaint);
        }
    }
}
