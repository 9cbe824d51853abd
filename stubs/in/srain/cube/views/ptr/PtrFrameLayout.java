/*
 * Stand-in for the frame of the load-more variant of ultra pull-to-refresh (not served by any
 * registry here). The one content child (from XML) sits between a header view above it and a
 * footer view below it. Pulling the content down past the refresh line (header height times the
 * ratio) and releasing starts a refresh; pulling it up past the footer's line at the end of the
 * content starts a load-more. The handler is asked first, is told when loading begins, and
 * refreshComplete() closes the frame again.
 */
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * A FrameLayout that moves its header, content and footer together by one vertical offset kept in
 * a PtrIndicator, and starts a drag only from rest, once a mostly vertical move passes the touch
 * slop and the handler allows it. Moves are divided by the resistance. Releasing past the edge
 * view's height times the ratio sets the loading status, animates that edge fully open, and tells
 * the UI handlers and then the refresh or load-more callback. refreshComplete() waits out the
 * minimum loading time, then closes the frame and resets it to the initial status.
 */
public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        REFRESH, LOAD_MORE, BOTH
    }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private final PtrIndicator mIndicator = new PtrIndicator();
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<PtrUIHandler>();
    private final int mTouchSlop;

    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrDefaultHandler mPtrHandler;
    private Mode mMode = Mode.REFRESH;
    private byte mStatus = PTR_STATUS_INIT;

    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.0f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private int mLoadingMinTime = 500;

    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mDragHeader;
    private boolean mLoadingHeader;
    private long mLoadingStartTime;
    private ValueAnimator mAnimator;

    private final Runnable mPerformComplete = new Runnable() {
        @Override
        public void run() {
            performRefreshComplete();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ptr_ XML attributes are not read here, so the header, content, resistance and durations
     * come only from the setters and the defaults above, unlike the library, which also takes them
     * from the layout XML.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findContent();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mContent = child;
                return;
            }
        }
        mContent = null;
    }

    public void setHeaderView(View header) {
        mHeaderView = replaceEdgeView(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replaceEdgeView(mFooterView, footer);
    }

    private View replaceEdgeView(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() != this) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(view, lp);
        }
        findContent();
        return view;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        mPtrHandler = handler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    /** This frame starts loading on release, never while the finger is still pulling. */
    public boolean isPullToRefresh() {
        // Always false in this stub, which has no setter for it, whereas the library returns the
        // value set through setPullToRefresh.
        return false;
    }

    /** True while a refresh or a load-more runs, until refreshComplete(). */
    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    /** Ends the running refresh or load-more, after the loading minimum time has passed. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        removeCallbacks(mPerformComplete);
        long left = mLoadingMinTime - (SystemClock.uptimeMillis() - mLoadingStartTime);
        if (left > 0) {
            postDelayed(mPerformComplete, left);
        } else {
            performRefreshComplete();
        }
    }

    private void performRefreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            h.onUIRefreshComplete(this, mLoadingHeader);
        }
        animateTo(0, mDurationToCloseHeader);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int pos = mIndicator.getCurrentPosY();
        int contentTop = getPaddingTop() + pos;
        int contentBottom = contentTop;
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int l = getPaddingLeft() + lp.leftMargin;
            contentTop += lp.topMargin;
            contentBottom = contentTop + mContent.getMeasuredHeight();
            mContent.layout(l, contentTop, l + mContent.getMeasuredWidth(), contentBottom);
            contentBottom += lp.bottomMargin;
        }
        if (mHeaderView != null) {
            int l = getPaddingLeft();
            mHeaderView.layout(l, getPaddingTop() + pos - mHeaderView.getMeasuredHeight(),
                    l + mHeaderView.getMeasuredWidth(), getPaddingTop() + pos);
        }
        if (mFooterView != null) {
            int l = getPaddingLeft();
            mFooterView.layout(l, contentBottom, l + mFooterView.getMeasuredWidth(),
                    contentBottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                mIndicator.setUnderTouch(true);
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dy = e.getY() - mDownY;
                    float dx = e.getX() - mDownX;
                    if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx) || !startDrag(dy > 0)) {
                        return super.dispatchTouchEvent(e);
                    }
                    mDragging = true;
                    mLastY = e.getY();
                    sendToChildren(e, MotionEvent.ACTION_CANCEL);
                    return true;
                }
                int pos = mIndicator.getCurrentPosY();
                int to = pos + (int) ((e.getY() - mLastY) / mResistance);
                mLastY = e.getY();
                to = mDragHeader ? Math.max(0, to) : Math.min(0, to);
                movePos(to);
                if (to == 0) {
                    // Back at rest: the content gets the gesture again.
                    mDragging = false;
                    reset();
                    mDownX = e.getX();
                    mDownY = e.getY();
                    sendToChildren(e, MotionEvent.ACTION_DOWN);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIndicator.setUnderTouch(false);
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private boolean startDrag(boolean down) {
        if (mStatus != PTR_STATUS_INIT || mIndicator.getCurrentPosY() != 0 || mPtrHandler == null) {
            return false;
        }
        boolean can;
        if (down) {
            can = mMode != Mode.LOAD_MORE && mHeaderView != null
                    && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
        } else {
            can = mMode != Mode.REFRESH && mFooterView != null && mPtrHandler instanceof PtrDefaultHandler2
                    && ((PtrDefaultHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
        }
        if (can) {
            mDragHeader = down;
            stopAnimation();
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        return can;
    }

    private void release() {
        int pos = mIndicator.getCurrentPosY();
        boolean header = pos > 0;
        View edge = header ? mHeaderView : mFooterView;
        int height = edge == null ? 0 : edge.getHeight();
        if (height > 0 && Math.abs(pos) >= height * mRatioOfHeaderHeightToRefresh) {
            mStatus = PTR_STATUS_LOADING;
            mLoadingHeader = header;
            mLoadingStartTime = SystemClock.uptimeMillis();
            animateTo(header ? height : -height, mDurationToClose);
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
                h.onUIRefreshBegin(this);
            }
            if (header) {
                mPtrHandler.onRefreshBegin(this);
            } else {
                ((PtrDefaultHandler2) mPtrHandler).onLoadMoreBegin(this);
            }
        } else {
            animateTo(0, mDurationToClose);
        }
    }

    private void reset() {
        if (mStatus == PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            h.onUIReset(this);
        }
    }

    private void movePos(int to) {
        int delta = to - mIndicator.getCurrentPosY();
        if (delta == 0) {
            return;
        }
        mIndicator.setCurrentPos(to);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView || child == mContent) {
                child.offsetTopAndBottom(delta);
            }
        }
        invalidate();
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            h.onUIPositionChange(this, mIndicator.isUnderTouch(), mStatus, mIndicator);
        }
    }

    private void animateTo(final int to, int duration) {
        stopAnimation();
        int from = mIndicator.getCurrentPosY();
        if (from == to || duration <= 0) {
            movePos(to);
            if (to == 0) {
                reset();
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movePos((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                movePos(to);
                if (to == 0) {
                    reset();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void stopAnimation() {
        ValueAnimator animator = mAnimator;
        mAnimator = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    private void sendToChildren(MotionEvent e, int action) {
        MotionEvent copy = MotionEvent.obtain(e);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // Jump to where the running animation would end.
            mAnimator.end();
        }
    }
}
