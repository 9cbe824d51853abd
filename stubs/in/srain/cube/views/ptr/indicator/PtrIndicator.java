/*
 * Stand-in for ultra pull-to-refresh's position indicator (not served by any registry here): the
 * offset of a PtrFrameLayout's content, positive while the header is pulled down, negative while
 * the footer is pulled up.
 */
package in.srain.cube.views.ptr.indicator;

public class PtrIndicator {

    private int mCurrentPos;
    private boolean mUnderTouch;

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    public void setCurrentPos(int pos) {
        mCurrentPos = pos;
    }

    public boolean isUnderTouch() {
        return mUnderTouch;
    }

    public void setUnderTouch(boolean underTouch) {
        mUnderTouch = underTouch;
    }
}
