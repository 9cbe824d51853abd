/*
 * Keeps the targets and their tip layouts in two parallel lists added in pairs, with mIndex naming
 * the step shown. show lays a HightLightView over the anchor and calls next, which moves to the
 * following target, cuts a window around it and replaces the tip. Each click on the mask calls
 * next again. Stepping past the last target calls remove, which detaches the mask and resets the
 * state so that show can run again.
 */
package com.cyrolia.show.ui.presentation.ui.widget.guide.hightlight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolia.show.ui.presentation.ui.widget.guide.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps through highlights one at a time over an anchor container: each step masks the anchor,
 * leaves a window over one target view and shows that target's tip layout below it. A tap goes
 * to the next step; after the last one the mask is removed.
 */
public class HighLight implements HighLightInterface {

    private final Context mContext;
    private final List<View> mTargets = new ArrayList<View>();
    private final List<Integer> mTipLayouts = new ArrayList<Integer>();
    private View mAnchor;
    private HightLightView mHightLightView;
    private int mIndex = -1;

    public HighLight(Context context) {
        mContext = context;
    }

    /**
     * The container the mask is laid over; it must be a ViewGroup.
     */
    public HighLight anchor(View anchor) {
        mAnchor = anchor;
        return this;
    }

    public HighLight addHighLight(View target, int tipLayoutId) {
        mTargets.add(target);
        mTipLayouts.add(tipLayoutId);
        return this;
    }

    @Override
    public HightLightView getHightLightView() {
        return mHightLightView;
    }

    @Override
    public HighLight show() {
        // There is nothing to show without an anchor or targets, and a non-null mask means a run
        // is already going.
        if (mAnchor == null || mTargets.isEmpty() || mHightLightView != null) {
            return this;
        }
        mHightLightView = new HightLightView(mContext, Color.argb(0xCC, 0, 0, 0));
        mHightLightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        ((ViewGroup) mAnchor).addView(mHightLightView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // next raises this to 0, the first target.
        mIndex = -1;
        return next();
    }

    @Override
    public HighLight next() {
        // After remove, or before show, there is no mask to step.
        if (mHightLightView == null) {
            return this;
        }
        mIndex++;
        if (mIndex >= mTargets.size()) {
            return remove();
        }
        View target = mTargets.get(mIndex);
        int[] anchorLoc = new int[2];
        int[] targetLoc = new int[2];
        mAnchor.getLocationInWindow(anchorLoc);
        target.getLocationInWindow(targetLoc);
        // The mask fills the anchor, so the target's window position is made relative to the
        // anchor's. For example, an anchor at (0, 100) and a 120x60 target at (40, 300) give (40,
        // 200, 160, 260).
        float left = targetLoc[0] - anchorLoc[0];
        float top = targetLoc[1] - anchorLoc[1];
        // Drops the previous step's tip before the new one is added.
        mHightLightView.removeAllViews();
        mHightLightView.setHighLight(new RectF(left, top, left + target.getWidth(), top + target.getHeight()), 0, true);
        // Inflated against the mask for its layout params but not attached; addTip attaches it.
        View tip = LayoutInflater.from(mContext).inflate(mTipLayouts.get(mIndex), mHightLightView, false);
        mHightLightView.addTip(tip, Component.ANCHOR_BOTTOM, Component.FIT_CENTER, 0, 0);
        return this;
    }

    @Override
    public HighLight remove() {
        if (mHightLightView != null && mHightLightView.getParent() != null) {
            ((ViewGroup) mHightLightView.getParent()).removeView(mHightLightView);
        }
        mHightLightView = null;
        mIndex = -1;
        return this;
    }

    @Override
    public View getAnchor() {
        return mAnchor;
    }
}
