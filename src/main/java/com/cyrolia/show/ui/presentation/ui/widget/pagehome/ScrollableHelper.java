package com.cyrolia.show.ui.presentation.ui.widget.pagehome;

import android.view.View;

/**
 * For pages whose header scrolls away above a pager of tabs: each tab names the view that
 * scrolls its content.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
