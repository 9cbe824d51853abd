/*
 * Page transformer that rotates each ViewPager page about its vertical axis by an angle scaled to
 * its position, so neighbouring pages tilt away from the centre page. pageTransform overrides the
 * base class hook. The overloaded constructors set the maximum angle and a second transformer kept
 * in the inherited mPageTransformer, and the no-argument one keeps 35 degrees.
 */
package com.cyrolia.show.ui.util.PagerEffect;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class RotateYTransformer extends BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 35.0F;
    private float mMaxRotate = DEFAULT_MAX_ROTATE;

    public RotateYTransformer() {
    }

    public RotateYTransformer(float maxRotate) {
        this(maxRotate, NonPageTransformer.INSTANCE);
    }

    public RotateYTransformer(ViewPager.PageTransformer transformer) {
        this(DEFAULT_MAX_ROTATE, transformer);
    }

    public RotateYTransformer(float maxRotate, ViewPager.PageTransformer transformer) {
        this.mMaxRotate = maxRotate;
        this.mPageTransformer = transformer;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void pageTransform(View view, float position) {
        // Puts the pivot at mid-height so the turn runs about the page's horizontal centre line;
        // integer division rounds odd heights down.
        view.setPivotY(view.getHeight() / 2);

        // Beyond one page away the angle is clamped, so far pages keep the same tilt as a page at
        // exactly -1 or 1.
        if (position < -1) { // [-∞,-1)
            // This page is way off-screen to the left.
            view.setRotationY(mMaxRotate * -1);
            view.setPivotX(view.getWidth());
        } else if (position <= 1) { // [-1,1]
            // The angle grows linearly: with the default 35, position -0.5 gives -17.5 degrees and
            // position 1 gives 35.
            view.setRotationY(mMaxRotate * position);

            // Pages left of centre end up pivoting on their right edge, and pages at or right of
            // centre on their left edge, so the edge facing the centre page stays in place.
            if (position < 0) {
                view.setPivotX(view.getWidth() * (0.5f + 0.5f * (-position)));
                view.setPivotX(view.getWidth());
            } else {
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotX(0);
            }
        } else { // (1,+∞]
            // This page is way off-screen to the right.
            view.setRotationY(mMaxRotate * 1);
            view.setPivotX(0);
        }
    }
}
