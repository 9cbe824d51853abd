package com.cyrolia.show.ui.presentation.ui.widget.guide;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects how a guide looks: the view it highlights, the mask's alpha (0 to 255), the corner
 * radius and padding of the highlight (dp), whether the mask covers the target too, whether a
 * touch passes through to the screen below, and the tips.
 */
public class GuideBuilder {

    View mTargetView;
    int mAlpha = 255;
    int mCorner;
    int mPadding;
    boolean mOverlayTarget;
    boolean mOutsideTouchable;
    final List<Component> mComponents = new ArrayList<Component>();
    OnVisibilityChangedListener mListener;

    public GuideBuilder setTargetView(View targetView) {
        mTargetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        mAlpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        mCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        mPadding = padding;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        mOverlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        mListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        mComponents.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
