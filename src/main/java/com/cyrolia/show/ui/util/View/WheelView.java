/*
 * Scrolls a column of fixed-height text rows, padded with mOffset blank rows at each end, inside a
 * view exactly 2 × mOffset + 1 rows tall. scrollY divided by the row height therefore gives the
 * item in the middle row. Every scroll change recolours the rows and, when no finger is down,
 * reschedules settle. settle animates scrollY onto the nearest row and tells the listener when
 * that item differs from the last one recorded. A touch-down cancels both the pending settle and
 * any running snap.
 */
package com.cyrolia.show.ui.util.View;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The row between the two lines is the selection; when the wheel
 * comes to rest it snaps to the nearest item and tells its listener if the selection changed.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");
    /** How long the wheel must stay still before it snaps. */
    private static final long SETTLE_DELAY = 50;

    private final LinearLayout mItemsView;
    private final List<String> mItems = new ArrayList<String>();
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    /** Blank rows above and below the items, so the first and last can reach the middle row. */
    private int mOffset = 1;
    private int mSelectedIndex;
    private boolean mTouching;
    private OnWheelViewListener mListener;
    private ObjectAnimator mSnap;

    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(Color.parseColor("#E0E0E0"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mItemsView = new LinearLayout(context);
        mItemsView.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOffset(int offset) {
        mOffset = offset;
        // Passes a copy because setItems clears mItems before adding the list it is given. The new
        // offset also changes the measured height.
        setItems(new ArrayList<String>(mItems));
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mItemsView.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mItemsView.addView(createRow(""));
        }
        for (String item : mItems) {
            mItemsView.addView(createRow(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mItemsView.addView(createRow(""));
        }
        // The selection goes back to item 0 with no listener call. Scrolling to 0 puts item 0 in
        // the middle row, below the blank rows.
        mSelectedIndex = 0;
        scrollTo(0, 0);
        refreshColors(0);
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mItemHeight));
        return row;
    }

    /** index: the item nearest the middle row. */
    private void refreshColors(int index) {
        // Child i + mOffset skips the leading blank rows, which are never recoloured.
        for (int i = 0; i < mItems.size(); i++) {
            ((TextView) mItemsView.getChildAt(i + mOffset)).setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int nearestIndex() {
        // Example: with 120 px rows, scrollY 190 gives 1.58, rounded to 2. The clamp keeps the
        // result between 0 and the last item; with no items it gives 0.
        int index = Math.round(getScrollY() / (float) mItemHeight);
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    private void settle() {
        if (mItems.isEmpty()) {
            return;
        }
        int index = nearestIndex();
        if (getScrollY() != index * mItemHeight) {
            // The animator drives setScrollY, so each frame comes back through onScrollChanged and
            // reschedules settle. Once the snap ends, settle finds the scroll on the row and the
            // index already recorded, and does nothing more.
            mSnap = ObjectAnimator.ofInt(this, "scrollY", getScrollY(), index * mItemHeight);
            mSnap.setDuration(150);
            mSnap.start();
        }
        // The listener is called as soon as the index changes, while the snap may still be
        // running.
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mListener != null) {
                mListener.onSelected(index, mItems.get(index));
            }
        }
    }

    /**
     * With mOffset 1 and 120 px rows the height is 360 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly the offset rows, the middle row and the offset rows again.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshColors(nearestIndex());
        // Each change cancels the pending settle and posts it again, so during a fling it fires
        // only once the wheel has been still for SETTLE_DELAY. While a finger is down nothing is
        // posted; onTouchEvent posts it on release.
        removeCallbacks(mSettle);
        if (!mTouching) {
            postDelayed(mSettle, SETTLE_DELAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
            // A new touch stops any pending settle and a running snap, so the finger takes over
            // the wheel.
            removeCallbacks(mSettle);
            if (mSnap != null) {
                mSnap.cancel();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
            postDelayed(mSettle, SETTLE_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas is in content coordinates, so adding scrollY keeps the two lines fixed at the
        // middle row's top and bottom on screen. Example: offset 1, 120 px rows and scrollY 240
        // draw at 360 and 480, which show at 120 and 240.
        float top = getScrollY() + mOffset * mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
    }
}
