package com.cyrolia.show.ui.util.tantan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the cards on top of one another, the last adapter position on top. The few cards under it
 * are a little smaller and show below it by the top offset per level.
 */
public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    /** Cards laid out: the top one and the ones peeking out under it. */
    static final int MAX_SHOWN = 4;
    private static final float SCALE_STEP = 0.05f;

    private final float mDensity;
    private int mTopOffset;

    public OverLayCardLayoutManager(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp: how far each card under the top one shows below the card above it.
     */
    public void setTopOffset(int dp) {
        mTopOffset = (int) (dp * mDensity);
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // Bottom card first, so the top card is added last and drawn over the others.
        for (int position = Math.max(0, count - MAX_SHOWN); position < count; position++) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int w = getDecoratedMeasuredWidth(card);
            int h = getDecoratedMeasuredHeight(card);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            layoutDecoratedWithMargins(card, left, top, left + w, top + h);
            int level = count - 1 - position;
            // A card view reused from a swiped card comes back to the deck.
            card.setTranslationX(0);
            card.setRotation(0);
            card.setTranslationY(level * mTopOffset);
            card.setScaleX(1 - level * SCALE_STEP);
            card.setScaleY(1 - level * SCALE_STEP);
        }
    }
}
