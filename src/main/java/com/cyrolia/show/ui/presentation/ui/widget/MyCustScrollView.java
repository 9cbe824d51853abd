/*
 * Extends ScrollView to notify a listener when the user scrolls to the bottom. Each scroll change
 * compares the new top offset with the child's height minus the view's own height. The bottom
 * callback fires only when the offset lands exactly on that value.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyCustScrollView extends ScrollView {
    public MyCustScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyCustScrollView(Context context) {
        this(context, null);
    }

    public MyCustScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set through setOnScrollToEndListener; it may stay null, which the scroll handler checks
     * before calling it.
     */
    private IOnScrollToEnd mOnScrollToEnd = null;
    //滚动到顶部
    private IOnScroollToTop mOnScrollToTop = null;

    public void setOnScrollToEndListener(IOnScrollToEnd handler) {
        this.mOnScrollToEnd = handler;
    }


    public interface IOnScrollToEnd {
        public void onScrollToEnd();
    }

    public interface IOnScroollToTop{
        public void onScroollToTop();

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Maximum scroll offset, for example: a child of 2000px in a view of 800px gives 1200, so
        // the bottom is reported when t is exactly 1200.
        int scrollViewHeight = getChildAt(0).getHeight()
                - getHeight();
        //到底
        if (getChildCount() > 0 && t == scrollViewHeight) {
            if (mOnScrollToEnd != null) {
                mOnScrollToEnd.onScrollToEnd();
            }
        }
        //到顶部
        if (getChildCount() <= 0 && t == getChildAt(0).getHeight()){
            if (mOnScrollToTop != null){
                mOnScrollToTop.onScroollToTop();
            }
        }
    }
}
