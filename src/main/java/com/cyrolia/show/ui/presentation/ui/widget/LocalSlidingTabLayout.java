package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.flyco.tablayout.widget.MsgView;

/**
 * The app's own sliding tab row over a ViewPager: one tab a page, titled by the given titles or
 * else by the adapter's page titles. Touching a tab shows its page; the tab of the shown page is
 * highlighted and underlined. Each tab carries a message badge at the top right of its title,
 * hidden until showDot.
 */
public class LocalSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabs;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private ViewPager mViewPager;
    private String[] mTitles;
    private int mCurrent;

    public LocalSlidingTabLayout(Context context) {
        this(context, null);
    }

    public LocalSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorPaint.setColor(getResources().getColor(R.color.widgets_tab_indicator));
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    /**
     * titles, when given, name the tabs in place of the adapter's page titles.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mTitles = titles;
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter, for instance after pages were added or removed.
     * The badges start hidden again.
     */
    public void notifyDataSetChanged() {
        mTabs.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = mTitles != null ? mTitles.length : adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * mDensity);
        for (int i = 0; i < count; i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(R.id.widgets_tab_title);
            title.setText(mTitles != null ? mTitles[i] : adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, 0, pad, 0);
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleLp);
            MsgView badge = new MsgView(getContext());
            badge.setId(R.id.widgets_tab_msg);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setMinWidth((int) (8 * mDensity));
            badge.setMinHeight((int) (8 * mDensity));
            badge.setBackgroundColor(getResources().getColor(R.color.widgets_tab_msg));
            badge.setVisibility(GONE);
            RelativeLayout.LayoutParams badgeLp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            badgeLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            badgeLp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.widgets_tab_title);
            tab.addView(badge, badgeLp);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        onPageSelected(mViewPager.getCurrentItem());
    }

    /**
     * Marks the tab at position as the shown one.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrent = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView title = (TextView) mTabs.getChildAt(i).findViewById(R.id.widgets_tab_title);
            title.setTextColor(getResources().getColor(i == position
                    ? R.color.widgets_tab_selected : R.color.widgets_tab_unselected));
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The badge of the tab at position, or null when there is no such tab. Its layout params are
     * RelativeLayout ones, so callers can move and size it as a dot.
     */
    public MsgView getMsgView(int position) {
        View tab = mTabs.getChildAt(position);
        return tab == null ? null : (MsgView) tab.findViewById(R.id.widgets_tab_msg);
    }

    /**
     * Shows the tab's badge as a plain dot, without a number.
     */
    public void showDot(int position) {
        MsgView badge = getMsgView(position);
        if (badge != null) {
            badge.setText("");
            badge.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        MsgView badge = getMsgView(position);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrent);
        if (tab != null) {
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - 2 * mDensity, tab.getRight() - inset, getHeight(),
                    mIndicatorPaint);
        }
    }
}
