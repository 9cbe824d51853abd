/*
 * Header view for a pull-to-refresh frame that plays a frame-by-frame animation while a refresh
 * runs. Setup inflates the layout, finds the animated image and a background container, and casts
 * the image's drawable to AnimationDrawable, so the layout must give that image an animation-list
 * drawable or the cast fails. Refresh begin starts the animation and refresh complete stops it;
 * the other callbacks do nothing.
 */
package com.cyrolia.show.ui.presentation.ui.widget.heardAnim;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrolia.show.ui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MyCustomPtrUIHeader extends FrameLayout implements PtrUIHandler {


    private AnimationDrawable animDrawable;
    private ImageView img_bg_anim;
    private Context context;
    private RelativeLayout pullBg;

    public MyCustomPtrUIHeader(@NonNull Context context) {
        this(context, null);
    }

    public MyCustomPtrUIHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCustomPtrUIHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View header = LayoutInflater.from(context).inflate(R.layout.widget_ptr_header, this, true);
        img_bg_anim = (ImageView) header.findViewById(R.id.img_bg_anim);
        pullBg = (RelativeLayout) header.findViewById(R.id.rl_pull_bg);
        animDrawable = (AnimationDrawable) img_bg_anim.getDrawable();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The running checks make repeated begin or complete calls harmless, so each call starts
        // or stops the animation at most once per state.
        if (!animDrawable.isRunning()) {
            animDrawable.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        if (animDrawable.isRunning()) {
            animDrawable.stop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    /**
     * The argument is a color resource id, not a color value; it is resolved through the stored
     * context before being applied.
     */
    public void setPullBg(int color) {
        pullBg.setBackgroundColor(context.getResources().getColor(color));


    }
}
