package com.cyrolia.show.ui.presentation.ui.ucloud.ucloudwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.ucloud.ucloudbase.ULevelHelper;

/**
 * The player's side panel for volume or brightness: an icon under a vertical bar that is filled
 * as far as its helper's level goes. Each change moves the level one fifteenth of the range up
 * or down.
 */
public class UVerticalProgressView extends View {

    private static final int STEPS = 15;
    private static final int AUTO_HIDE_DELAY = 1500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDensity;
    private ULevelHelper mHelper;
    private Drawable mIcon;

    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public UVerticalProgressView(Context context) {
        this(context, null);
    }

    public UVerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setIconNormalResId(int resId) {
        mIcon = getResources().getDrawable(resId);
        invalidate();
    }

    public void setHelper(ULevelHelper helper) {
        mHelper = helper;
        invalidate();
    }

    /**
     * Moves the level a step up or down. With autoHide the panel hides itself a moment after the
     * last change; otherwise it stays until its owner hides it.
     */
    public void change(boolean up, boolean autoHide) {
        if (mHelper == null) {
            return;
        }
        int step = Math.max(1, mHelper.getMaxLevel() / STEPS);
        mHelper.setLevel(mHelper.getLevel() + (up ? step : -step));
        invalidate();
        removeCallbacks(mHide);
        if (autoHide) {
            postDelayed(mHide, AUTO_HIDE_DELAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float corner = 6 * mDensity;
        mRect.set(0, 0, w, h);
        mPaint.setColor(getResources().getColor(R.color.widgets_player_panel));
        canvas.drawRoundRect(mRect, corner, corner, mPaint);

        float iconSize = Math.min(w, 24 * mDensity);
        float pad = 8 * mDensity;
        if (mIcon != null) {
            int left = (int) ((w - iconSize) / 2);
            int top = (int) (h - pad - iconSize);
            mIcon.setBounds(left, top, left + (int) iconSize, top + (int) iconSize);
            mIcon.draw(canvas);
        }
        float barWidth = 4 * mDensity;
        float barTop = pad;
        float barBottom = h - 2 * pad - iconSize;
        mRect.set((w - barWidth) / 2, barTop, (w + barWidth) / 2, barBottom);
        mPaint.setColor(getResources().getColor(R.color.widgets_player_track));
        canvas.drawRect(mRect, mPaint);
        if (mHelper != null && mHelper.getMaxLevel() > 0 && barBottom > barTop) {
            float fraction = mHelper.getLevel() / (float) mHelper.getMaxLevel();
            mRect.top = barBottom - (barBottom - barTop) * fraction;
            mPaint.setColor(getResources().getColor(R.color.widgets_player_fill));
            canvas.drawRect(mRect, mPaint);
        }
    }
}
