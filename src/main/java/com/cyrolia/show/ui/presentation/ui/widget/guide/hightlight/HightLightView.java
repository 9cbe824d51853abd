/*
 * Paints a mask colour over its whole area with an optional rounded hole, and places each tip
 * child relative to a rectangle. setHighLight stores the rectangle and requests both layout and
 * drawing. addTip wraps the tip's params in TipParams carrying the anchor, fit and pixel offsets.
 * onLayout reads these after FrameLayout has measured and placed the children.
 */
package com.cyrolia.show.ui.presentation.ui.widget.guide.hightlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrolia.show.ui.presentation.ui.widget.guide.Component;

/**
 * The mask of a guide or a highlight: it darkens everything but a rounded window around the
 * highlighted rectangle, and lays its tips out beside that rectangle by the Component anchor and
 * fit rules.
 */
public class HightLightView extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private RectF mRect;
    private float mCorner;
    private boolean mCutOut;

    public HightLightView(Context context, int maskColor) {
        super(context);
        // FrameLayout skips onDraw by default; without this the mask would not be painted.
        setWillNotDraw(false);
        mPaint.setColor(maskColor);
    }

    /**
     * rect is in this view's coordinates, null for none. With cutOut false the mask covers the
     * rectangle too, which then only places the tips.
     */
    public void setHighLight(RectF rect, float corner, boolean cutOut) {
        mRect = rect;
        mCorner = corner;
        mCutOut = cutOut;
        requestLayout();
        invalidate();
    }

    public void addTip(View tip, int anchor, int fit, int xOffset, int yOffset) {
        TipParams lp = new TipParams(tip.getLayoutParams());
        lp.anchor = anchor;
        lp.fit = fit;
        lp.xOffset = xOffset;
        lp.yOffset = yOffset;
        addView(tip, lp);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With no rectangle, tips are placed around the view's own bounds.
        RectF rect = mRect != null ? mRect : new RectF(0, 0, getWidth(), getHeight());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children added without addTip keep FrameLayout's placement.
            if (!(child.getLayoutParams() instanceof TipParams)) {
                continue;
            }
            TipParams lp = (TipParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float x;
            float y;
            // Left and right anchors set x from that side and apply the fit along the vertical.
            // Any other anchor sets y and applies the fit along the horizontal, with ANCHOR_OVER
            // or an unknown anchor centred vertically. An unknown fit is centred.
            if (lp.anchor == Component.ANCHOR_LEFT || lp.anchor == Component.ANCHOR_RIGHT) {
                x = lp.anchor == Component.ANCHOR_LEFT ? rect.left - w : rect.right;
                y = lp.fit == Component.FIT_START ? rect.top
                        : lp.fit == Component.FIT_END ? rect.bottom - h : rect.centerY() - h / 2f;
            } else {
                y = lp.anchor == Component.ANCHOR_TOP ? rect.top - h
                        : lp.anchor == Component.ANCHOR_BOTTOM ? rect.bottom : rect.centerY() - h / 2f;
                // Example: rect (100, 200, 300, 260) with an 80x40 tip, ANCHOR_BOTTOM and
                // FIT_CENTER gives y 260 and x 160, so the tip is laid out at (160, 260, 240,
                // 300).
                x = lp.fit == Component.FIT_START ? rect.left
                        : lp.fit == Component.FIT_END ? rect.right - w : rect.centerX() - w / 2f;
            }
            // The offsets are added after truncating to whole pixels.
            int l = (int) x + lp.xOffset;
            int t = (int) y + lp.yOffset;
            child.layout(l, t, l + w, t + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Even-odd filling leaves the overlap of the full rectangle and the rounded one unpainted,
        // and that overlap is the window.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mRect != null && mCutOut) {
            mPath.addRoundRect(mRect, mCorner, mCorner, Path.Direction.CW);
        }
        canvas.drawPath(mPath, mPaint);
    }

    private static class TipParams extends LayoutParams {
        int anchor;
        int fit;
        int xOffset;
        int yOffset;

        /**
         * A tip without params gets wrap-content size.
         */
        TipParams(android.view.ViewGroup.LayoutParams source) {
            super(source != null ? source : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
