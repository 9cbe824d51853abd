/*
 * Lays a dimming mask over an activity's decor view and takes it away again. The builder's
 * settings are copied at construction. show turns the target's position, padding and corner from
 * dp into pixels, hands the rectangle and tips to a HightLightView and attaches it, while dismiss
 * detaches it. The mask field is the only state the two share, so each ignores a call that would
 * repeat the last one. The listener therefore hears onShown and onDismiss once for each real
 * change.
 */
package com.cyrolia.show.ui.presentation.ui.widget.guide;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolia.show.ui.presentation.ui.widget.guide.hightlight.HightLightView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-time guide over a whole activity: a dark mask with a rounded window around the target
 * view and the components' tips beside it. A tap anywhere dismisses it; with an outside-touchable
 * guide that tap also reaches the screen below.
 */
public class Guide {

    private final View mTargetView;
    private final int mAlpha;
    private final int mCorner;
    private final int mPadding;
    private final boolean mOverlayTarget;
    private final boolean mOutsideTouchable;
    private final List<Component> mComponents;
    private final GuideBuilder.OnVisibilityChangedListener mListener;
    private boolean mShouldCheckLocInWindow;
    private HightLightView mMask;

    Guide(GuideBuilder builder) {
        mTargetView = builder.mTargetView;
        mAlpha = builder.mAlpha;
        mCorner = builder.mCorner;
        mPadding = builder.mPadding;
        mOverlayTarget = builder.mOverlayTarget;
        mOutsideTouchable = builder.mOutsideTouchable;
        // A copy, so components added to the builder afterwards do not reach this guide.
        mComponents = new ArrayList<Component>(builder.mComponents);
        mListener = builder.mListener;
    }

    /**
     * true locates the target by its place in the window, which the mask covers; false by its
     * place on the screen.
     */
    public void setShouldCheckLocInWindow(boolean shouldCheckLocInWindow) {
        mShouldCheckLocInWindow = shouldCheckLocInWindow;
    }

    public void show(Activity activity) {
        // Already showing; a second mask would otherwise be stacked on the first.
        if (mMask != null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        mMask = new HightLightView(activity, Color.argb(mAlpha, 0, 0, 0));
        RectF rect = null;
        if (mTargetView != null) {
            int[] loc = new int[2];
            if (mShouldCheckLocInWindow) {
                mTargetView.getLocationInWindow(loc);
            } else {
                mTargetView.getLocationOnScreen(loc);
            }
            // Example: a padding of 8 dp at density 2 gives 16 px, so a 200x80 target at (100,
            // 300) yields the rectangle (84, 284, 316, 396).
            float pad = mPadding * density;
            rect = new RectF(loc[0] - pad, loc[1] - pad, loc[0] + mTargetView.getWidth() + pad,
                    loc[1] + mTargetView.getHeight() + pad);
        }
        // An overlaid target is not cut out, and its rectangle then only places the tips. With no
        // target the rectangle is null, and the tips are placed around the whole mask.
        mMask.setHighLight(rect, mCorner * density, !mOverlayTarget);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mComponents) {
            mMask.addTip(component.getView(inflater), component.getAnchor(), component.getFitPosition(),
                    (int) (component.getXOffset() * density), (int) (component.getYOffset() * density));
        }
        mMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on the first event, normally the down. Returning false leaves the
                // event unconsumed, so the views underneath get the touch.
                if (mOutsideTouchable) {
                    dismiss();
                    return false;
                }
                // Otherwise every event is consumed, and the mask goes only when the finger lifts.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mMask,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShown();
        }
    }

    public void dismiss() {
        if (mMask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMask.getParent();
        if (parent != null) {
            parent.removeView(mMask);
        }
        mMask = null;
        if (mListener != null) {
            mListener.onDismiss();
        }
    }
}
