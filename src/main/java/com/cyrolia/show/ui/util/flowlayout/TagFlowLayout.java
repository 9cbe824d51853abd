package com.cyrolia.show.ui.util.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Flow layout of the tags its TagAdapter makes. A tap on a tag that does not handle clicks itself
 * toggles the tag's selected state (its background shows it where it is a state list).
 */
public class TagFlowLayout extends FlowLayout {

    private View mPressedTag;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        addTags(adapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }

    /**
     * Whether taps on tags are taken here; false hands them to the parent.
     */
    protected boolean selectsTags() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectsTags()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedTag = tagAt(event.getX(), event.getY());
            return mPressedTag != null;
        }
        if (action == MotionEvent.ACTION_UP) {
            View tag = tagAt(event.getX(), event.getY());
            if (tag != null && tag == mPressedTag) {
                tag.setSelected(!tag.isSelected());
            }
            mPressedTag = null;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mPressedTag = null;
        }
        return true;
    }

    private View tagAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
