package com.cyrolia.show.ui.util.View;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The home page list. The page's PtrFrameLayout does the pull to refresh; the list keeps the
 * XRecyclerView calls the page makes on it.
 */
public class HomeRecyclerView extends XRecyclerView {

    public HomeRecyclerView(Context context) {
        this(context, null);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list's loading rows are the platform spinner, which has one look: the style picks none.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * See setRefreshProgressStyle.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * The list draws no pull header of its own (the page's PtrFrameLayout does), so no arrow shows.
     */
    public void setArrowImageView(int resId) {
    }

    /**
     * The page's load has ended: a loading row still shown goes.
     */
    public void refreshComplete() {
        loadMoreComplete();
    }
}
