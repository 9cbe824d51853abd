/*
 * Plays a short floating badge above a view. show sizes the popup to the image plus room to rise,
 * places it over the anchor, animates the image up and out, and closes the popup at the end.
 * Calling show while a badge is running restarts it.
 */
package com.cyrolia.show.ui.util.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * The like badge: shown over a view, its image rises and fades out, then the popup closes.
 */
public class GoodView extends PopupWindow {

    private static final long DURATION = 800;

    private final FrameLayout mContainer;
    private final ImageView mImage;
    private final int mRise;

    public GoodView(Context context) {
        super(context);
        mRise = (int) (40 * context.getResources().getDisplayMetrics().density);
        mContainer = new FrameLayout(context);
        mImage = new ImageView(context);
        mContainer.addView(mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(mContainer);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither touchable nor focusable, so the badge never takes touches or focus from the
        // screen under it.
        setTouchable(false);
        setFocusable(false);
    }

    public void setImage(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }

    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        // Cancelling the earlier animation and resetting translation and alpha lets a repeated
        // show start from the bottom, fully opaque.
        mImage.animate().cancel();
        mImage.setTranslationY(0);
        mImage.setAlpha(1f);
        mImage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = mImage.getMeasuredWidth();
        // The image is pinned to the window's bottom, and the extra mRise of height is the room it
        // rises into.
        int h = mImage.getMeasuredHeight() + mRise;
        setWidth(w);
        setHeight(h);
        // The badge starts just over the anchor's top edge, centred on it.
        showAsDropDown(anchor, (anchor.getWidth() - w) / 2, -anchor.getHeight() - h);
        mImage.animate().translationY(-mRise).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }
}
