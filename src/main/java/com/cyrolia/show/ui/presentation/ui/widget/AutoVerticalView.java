package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one of its views at a time and, while flipping, rolls the next one up from below every
 * three seconds, in the order setViews was given, back to the first after the last. A tap reports
 * the position and view that are shown.
 */
public class AutoVerticalView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ROLL_DURATION = 500;

    private OnItemClickListener mOnItemClickListener;

    public AutoVerticalView(Context context) {
        this(context, null);
    }

    public AutoVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(roll(1f, 0f));
        setOutAnimation(roll(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && getCurrentView() != null) {
                    mOnItemClickListener.onItemClick(getDisplayedChild(), getCurrentView());
                }
            }
        });
    }

    private static Animation roll(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ROLL_DURATION);
        return animation;
    }

    /**
     * Replaces the shown views with these, starting again from the first. The callers hand the
     * same view objects back on every refresh, so each is taken from its old parent first.
     */
    public void setViews(List<View> views) {
        removeAllViews();
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (getChildCount() > 0) {
            setDisplayedChild(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
