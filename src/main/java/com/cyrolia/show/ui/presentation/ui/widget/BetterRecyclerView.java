package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that sits inside a row of a list scrolling the other way. It takes over a drag
 * only when the drag runs mostly along its own scrolling direction; a drag across it is left to
 * the list around it.
 */
public class BetterRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            float dx = Math.abs(e.getX() - mDownX);
            float dy = Math.abs(e.getY() - mDownY);
            boolean horizontal = getLayoutManager().canScrollHorizontally();
            float along = horizontal ? dx : dy;
            float across = horizontal ? dy : dx;
            if (along <= mTouchSlop || along <= across) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
