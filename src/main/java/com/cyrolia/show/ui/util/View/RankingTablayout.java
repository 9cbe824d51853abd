/*
 * Builds one clickable text tab per title in a horizontal row and keeps one index as the current
 * tab, drawn dark and bold with a bar under it. A click on another tab makes it current, then
 * tells the listener. A click on the current tab only reports a reselect. setCurrentTab restyles
 * without notifying anyone.
 */
package com.cyrolia.show.ui.util.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of equal-width text tabs for the ranking periods; the current one is bold and underlined.
 */
public class RankingTablayout extends LinearLayout {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public RankingTablayout(Context context) {
        this(context, null);
    }

    public RankingTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
        mIndicatorPaint.setColor(Color.parseColor("#FF5A8C"));
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        // The tab is made current before the listener runs, so the listener
                        // already sees the new state.
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the previous current tab if it still exists, otherwise takes the last one: current
        // 3 with two titles becomes 1, and no titles gives 0. The listener is not told.
        setCurrentTab(Math.min(mCurrentTab, Math.max(titles.length - 1, 0)));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * There is no range check. A position with no tab leaves every tab styled as normal, and
     * dispatchDraw then draws no bar.
     */
    public void setCurrentTab(int position) {
        mCurrentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mCurrentTab);
        if (tab != null) {
            // A short bar under the middle half of the current tab.
            float quarter = tab.getWidth() / 4f;
            // Drawn after the children, 2dp tall at the bottom edge. A 120 px tab gets a bar from
            // its left + 30 to its right - 30.
            canvas.drawRect(tab.getLeft() + quarter, getHeight() - mIndicatorHeight, tab.getRight() - quarter,
                    getHeight(), mIndicatorPaint);
        }
    }
}
