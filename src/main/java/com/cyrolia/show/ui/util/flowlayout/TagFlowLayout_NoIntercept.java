package com.cyrolia.show.ui.util.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tag flow layout for a tappable row: it takes no taps on its tags, so they reach the row.
 */
public class TagFlowLayout_NoIntercept extends TagFlowLayout {

    public TagFlowLayout_NoIntercept(Context context) {
        this(context, null);
    }

    public TagFlowLayout_NoIntercept(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean selectsTags() {
        return false;
    }
}
