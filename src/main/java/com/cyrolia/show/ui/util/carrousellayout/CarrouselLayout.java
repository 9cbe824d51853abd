package com.cyrolia.show.ui.util.carrousellayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * Carousel: the children stand evenly spaced on a ring of radius R that can turn by itself. The
 * ring lies flat (seen edge-on) and is tilted towards the viewer by the X rotation (-90 shows it
 * face-on) and turned in the screen plane by the Z rotation. Nearer children are drawn larger and
 * in front.
 */
public class CarrouselLayout extends FrameLayout {

    /** Time of one full turn when turning by itself. */
    private static final long TURN_DURATION = 8000;

    private float mRadius;
    private float mRotationX;
    private float mRotationZ;
    private float mAngle;
    private boolean mAutoRotation;
    private ValueAnimator mTurn;

    public CarrouselLayout(Context context) {
        this(context, null);
    }

    public CarrouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public CarrouselLayout setR(float radius) {
        mRadius = radius;
        placeChildren();
        return this;
    }

    public CarrouselLayout setRotationX(int degrees) {
        mRotationX = degrees;
        placeChildren();
        return this;
    }

    public CarrouselLayout setRotationZ(int degrees) {
        mRotationZ = degrees;
        placeChildren();
        return this;
    }

    public CarrouselLayout setAutoRotation(boolean auto) {
        mAutoRotation = auto;
        if (auto) {
            startTurning();
        } else if (mTurn != null) {
            mTurn.cancel();
            mTurn = null;
        }
        return this;
    }

    @Override
    public void addView(View child) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER);
        super.addView(child, lp);
        placeChildren();
    }

    private void startTurning() {
        if (mTurn != null || !isAttachedToWindow()) {
            return;
        }
        mTurn = ValueAnimator.ofFloat(0f, 360f);
        mTurn.setDuration(TURN_DURATION);
        mTurn.setRepeatCount(ValueAnimator.INFINITE);
        mTurn.setInterpolator(new LinearInterpolator());
        final float start = mAngle;
        mTurn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = start + (Float) animation.getAnimatedValue();
                placeChildren();
            }
        });
        mTurn.start();
    }

    /**
     * Moves each child (laid out at the centre) to its place on the tilted ring.
     */
    private void placeChildren() {
        int count = getChildCount();
        double tiltX = Math.toRadians(mRotationX);
        double turnZ = Math.toRadians(mRotationZ);
        for (int i = 0; i < count; i++) {
            double a = Math.toRadians(mAngle + 360.0 * i / count);
            // On the flat ring: x across the screen, z towards the viewer.
            double x = mRadius * Math.sin(a);
            double z = mRadius * Math.cos(a);
            // Tilted about the screen's X axis.
            double y = -z * Math.sin(tiltX);
            z = z * Math.cos(tiltX);
            // Turned in the screen plane.
            double sx = x * Math.cos(turnZ) - y * Math.sin(turnZ);
            double sy = x * Math.sin(turnZ) + y * Math.cos(turnZ);
            View child = getChildAt(i);
            child.setTranslationX((float) sx);
            child.setTranslationY((float) sy);
            float scale = mRadius == 0 ? 1f : (float) (0.75 + 0.25 * z / mRadius);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationZ((float) z);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoRotation) {
            startTurning();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTurn != null) {
            mTurn.cancel();
            mTurn = null;
        }
        super.onDetachedFromWindow();
    }
}
