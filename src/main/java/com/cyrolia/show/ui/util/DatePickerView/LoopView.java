package com.cyrolia.show.ui.util.DatePickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Wheel of text items that is dragged and flung up and down; the item in the middle band is the
 * selection. When the wheel stops it eases to the nearest item (MyTimerTask), then tells its
 * LoopListener. By default it loops, the first item following the last; setNotLoop stops it at
 * both ends. A fling runs on LoopTimerTask; both timer tasks post to the MessageHandler.
 */
public class LoopView extends View {

    /** Rows shown, the middle one being the selection. */
    private static final int VISIBLE_ITEMS = 5;
    /** Timer period of the scrolling tasks, which move velocity * 10 / 1000 pixels a tick. */
    private static final long TICK_MS = 10;

    final Handler handler;
    /** Scroll from the item at positon, in pixels; a positive value shows later items. */
    int totalScrollY;
    boolean isLoop = true;
    /** The item centred when totalScrollY is 0. */
    int positon;
    /** Item height over the text height. */
    float lineSpacingMultiplier = 2.0F;
    int maxTextHeight;
    List<String> arrayList = new ArrayList<String>();

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final GestureDetector mGestureDetector;
    private LoopListener mListener;
    private Timer mTimer;
    private boolean mFlung;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new MessageHandler(this);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(Color.parseColor("#333333"));
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize);
        mOuterPaint.setColor(Color.parseColor("#AFAFAF"));
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E0E0E0"));
        Paint.FontMetricsInt fm = mCenterPaint.getFontMetricsInt();
        maxTextHeight = fm.descent - fm.ascent;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelTimer();
                mFlung = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY += (int) distanceY;
                if (!isLoop) {
                    float h = itemHeight();
                    totalScrollY = (int) Math.max(-positon * h, Math.min(totalScrollY, (arrayList.size() - 1 - positon) * h));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mFlung = true;
                cancelTimer();
                mTimer = new Timer(true);
                mTimer.schedule(new LoopTimerTask(LoopView.this, velocityY, mTimer), 0, TICK_MS);
                return true;
            }
        });
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    public void setArrayList(List<String> list) {
        arrayList = list;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setCurrentItem(int position) {
        cancelTimer();
        positon = position;
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The selected item's index in the list: wrapped round when looping, else held to the list.
     */
    public int getCurrentItem() {
        int size = arrayList.size();
        if (size == 0) {
            return 0;
        }
        int index = Math.round(getSelectItem(this));
        if (isLoop) {
            return (index % size + size) % size;
        }
        return Math.max(0, Math.min(index, size - 1));
    }

    public String getCurrentItemValue() {
        return arrayList.get(getCurrentItem());
    }

    float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /**
     * The centred position in items from the first, fractional between items and not wrapped.
     */
    static float getSelectItem(LoopView view) {
        return view.positon + view.totalScrollY / view.itemHeight();
    }

    /**
     * Scrolling has stopped: ease to the nearest item, or, once on it, report the selection.
     */
    static void onScrollStopped(LoopView view) {
        float exact = getSelectItem(view);
        int nearest = Math.round(exact);
        if (Math.abs(exact - nearest) * view.itemHeight() < 1F) {
            view.handler.sendEmptyMessage(3000);
        } else {
            view.cancelTimer();
            view.mTimer = new Timer(true);
            view.mTimer.schedule(new MyTimerTask(view, nearest, view.mTimer), 0, TICK_MS);
        }
    }

    void itemSelected() {
        if (mListener != null) {
            mListener.onItemSelect(getCurrentItem());
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        int width = resolveSize((int) mCenterPaint.measureText("0000") + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = arrayList.size();
        float h = itemHeight();
        float centreY = getHeight() / 2F;
        float centreX = getWidth() / 2F;
        canvas.drawLine(0, centreY - h / 2, getWidth(), centreY - h / 2, mLinePaint);
        canvas.drawLine(0, centreY + h / 2, getWidth(), centreY + h / 2, mLinePaint);
        if (size == 0) {
            return;
        }
        float exact = getSelectItem(this);
        int base = (int) Math.floor(exact);
        float frac = exact - base;
        Paint.FontMetricsInt fm = mCenterPaint.getFontMetricsInt();
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = base + k;
            if (isLoop) {
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float offset = k - frac;
            float y = centreY + offset * h - (fm.ascent + fm.descent) / 2F;
            canvas.drawText(arrayList.get(index), centreX, y, Math.abs(offset) < 0.5F ? mCenterPaint : mOuterPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mFlung) {
            onScrollStopped(this);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
