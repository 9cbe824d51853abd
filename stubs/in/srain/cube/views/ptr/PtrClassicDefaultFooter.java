/*
 * Stand-in for the classic footer of the load-more variant of ultra pull-to-refresh (not served
 * by any registry here): a spinner and a label that follow the load-more state.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * A horizontal row of an indeterminate spinner and a grey label, where the spinner is shown only
 * between refresh begin and complete and the label text is set by each UI callback except position
 * changes.
 */
public class PtrClassicDefaultFooter extends LinearLayout implements PtrUIHandler {

    private final ProgressBar mProgress;
    private final TextView mTitle;

    public PtrClassicDefaultFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        addView(mProgress, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.GRAY);
        mTitle.setPadding(pad, 0, 0, 0);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onUIReset(null);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText("上拉加载更多");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText("上拉加载更多");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mProgress.setVisibility(View.VISIBLE);
        mTitle.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        mProgress.setVisibility(View.GONE);
        mTitle.setText("加载完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
