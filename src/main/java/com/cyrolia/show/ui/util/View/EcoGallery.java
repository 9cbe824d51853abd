/*
 * Shows an adapter's items as one horizontal row with the selected item centred, and turns touches
 * into selection changes. buildChildren makes a fresh view for each item when the adapter is set
 * or reports a change. onLayout then shifts the whole row by the selection and by mScrollOffset. A
 * drag, fed through the gesture detector, only changes mScrollOffset. On release, nearestToCentre
 * picks the item left in the middle, and setSelection makes it the selection and zeroes the
 * offset. Selection changes and taps reach listeners through the base class's fireSelected and
 * performItemClick.
 */
package com.cyrolia.show.ui.util.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

/**
 * Horizontal gallery: the adapter's items stand in a row with the selected one in the middle.
 * Dragging moves the row; on release the item nearest the middle becomes the selection. A tap on
 * an item selects it and reports the click.
 */
public class EcoGallery extends EcoGalleryAdapterView<Adapter> {

    private Adapter mAdapter;
    /**
     * -1 means no selection, as set by setAdapter and by an empty adapter. onLayout still centres
     * item 0 while it is -1.
     */
    private int mSelected = -1;
    /** How far a drag has moved the row from its place for the selection, in pixels. */
    private int mScrollOffset;
    private boolean mDragging;
    private final int mSpacing;
    private final GestureDetector mGestureDetector;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildChildren();
        }

        @Override
        public void onInvalidated() {
            buildChildren();
        }
    };

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mDragging = true;
                // Once a horizontal drag has begun, this stops parent scroll containers from
                // taking over the touch stream.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current x. A finger moving 30 px right
                // gives -30, the offset grows by 30, and the row moves with the finger.
                mScrollOffset -= (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit test against the children's laid-out bounds. A tap in the spacing between
                // items finds -1 and is ignored.
                int position = childAt(e.getX(), e.getY());
                if (position >= 0) {
                    View child = getChildAt(position);
                    setSelection(position);
                    performItemClick(child, position);
                }
                return true;
            }
        });
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        mSelected = -1;
        buildChildren();
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    /**
     * Centres the item and reports it to the selection listener, also when it was already selected,
     * since its data may have changed.
     */
    public void setSelection(int position) {
        // With no children the call does nothing. A position past either end is clamped: 10 with
        // three items selects 2, and -4 selects 0. Zeroing the offset makes the item jump straight
        // to the centre on the next layout.
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        mSelected = Math.max(0, Math.min(position, count - 1));
        mScrollOffset = 0;
        requestLayout();
        fireSelected(getChildAt(mSelected), mSelected);
    }

    private void buildChildren() {
        removeAllViewsInLayout();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            // A true last argument skips a layout request per child; the single requestLayout
            // below covers them all.
            addViewInLayout(child, -1, lp == null ? generateDefaultLayoutParams() : lp, true);
        }
        // An empty adapter reports nothing selected. A selection past the new end is pulled back
        // to the last item without a listener call.
        if (count == 0) {
            mSelected = -1;
            fireSelected(null, -1);
        } else if (mSelected >= count) {
            mSelected = count - 1;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
                LayoutParams.WRAP_CONTENT);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A child with a fixed height in its layout params gets exactly that height. Any other
            // child is measured as wrap content against the gallery's height spec.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int selected = mSelected < 0 ? 0 : mSelected;
        // Left edges as if the row started at 0, then shifted so the selected item is centred.
        int[] lefts = new int[count];
        int x = 0;
        for (int i = 0; i < count; i++) {
            lefts[i] = x;
            x += getChildAt(i).getMeasuredWidth() + mSpacing;
        }
        View sel = getChildAt(selected);
        // Example: gallery 400 px wide, items 100 px, spacing 8, selection 1 and no drag. The
        // lefts are 0, 108 and 216, and shift = (400 - 100) / 2 - 108 = 42. Item 1 then spans 150
        // to 250, centred on 200. A drag adds its offset to every item alike.
        int shift = (getWidth() - sel.getMeasuredWidth()) / 2 - lefts[selected] + mScrollOffset;
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int top = getPaddingTop() + (innerHeight - child.getMeasuredHeight()) / 2;
            child.layout(lefts[i] + shift, top, lefts[i] + shift + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
    }

    /** The item under a point, or -1. */
    private int childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    /** The item whose centre is nearest the gallery's centre. */
    private int nearestToCentre() {
        // Works on the current layout, which already includes the drag offset. On a tie the lower
        // index wins, because only a strictly smaller distance replaces the best.
        int centre = getWidth() / 2;
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /**
     * Children therefore never get touch events themselves; a tap reaches code only through
     * onSingleTapUp and performItemClick.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gallery takes every touch, so a drag that starts on an item moves the row.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so a tap's onSingleTapUp has already run before the
        // drag check below.
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mDragging) {
            mDragging = false;
            if (getChildCount() > 0) {
                setSelection(nearestToCentre());
            }
        }
        return true;
    }
}
