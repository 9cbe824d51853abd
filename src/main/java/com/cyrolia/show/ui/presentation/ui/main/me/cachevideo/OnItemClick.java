/*
 * Callbacks for CompleteVideoAdapter row taps by position, and for an add-cache action.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

public interface OnItemClick {
    void onItemClick(int position);
    void addCacheClick();
}
