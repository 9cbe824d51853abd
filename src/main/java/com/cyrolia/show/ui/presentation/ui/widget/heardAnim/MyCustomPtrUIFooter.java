/*
 * Footer view for a cube ptr pull-to-refresh frame. It inflates a layout that holds a progress bar
 * and a text label, and the frame drives it through the PtrUIHandler callbacks. The prepare and
 * begin callbacks show both views with a loading text. The complete callback hides only the
 * spinner and shows a finished text, and only when it is called for the footer side. The reset and
 * position-change callbacks leave the views as they are.
 */
package com.cyrolia.show.ui.presentation.ui.widget.heardAnim;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrolia.show.ui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyCustomPtrUIFooter extends FrameLayout implements PtrUIHandler {


    protected TextView mTitleTextView;
    protected ProgressBar progressBar;

    public MyCustomPtrUIFooter(@NonNull Context context) {
        super(context);
        initView();
    }

    public MyCustomPtrUIFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyCustomPtrUIFooter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Attaches the inflated layout to this view, so the two lookups below find the footer's own
     * children; every callback relies on these fields being set here.
     */
    private void initView(){
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.widget_ptr_footer, this);
        mTitleTextView = (TextView) footer.findViewById(R.id.ptr_custom_tv);
        progressBar = (ProgressBar) footer.findViewById(R.id.ptr_custom_progressbar);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            mTitleTextView.setText("加载中...");
        } else {
            mTitleTextView.setText("加载中...");
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        // The same handler can be told about a header completion, and this check leaves the
        // footer's text and spinner unchanged in that case.
        if (isHeader == false) {
            progressBar.setVisibility(View.INVISIBLE);
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleTextView.setText("加载完成");
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    private void resetView() {
        progressBar.setVisibility(View.INVISIBLE);
    }

}
