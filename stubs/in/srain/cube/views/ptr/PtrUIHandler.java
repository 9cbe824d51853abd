/*
 * Stand-in for the UI callback interface of the load-more variant of ultra pull-to-refresh (not
 * served by any registry here). A header or footer view implements it to follow a PtrFrameLayout.
 */
package in.srain.cube.views.ptr;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    /** The frame is back at rest; the next pull starts from here. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started from rest. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /** Refresh or load-more has begun. */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /** Refresh (isHeader true) or load-more (isHeader false) has completed. */
    void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
