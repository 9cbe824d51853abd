/*
 * Stand-in for the recycler item decoration library (not served by any registry here; its R
 * class is in src/main/java): vertical(context).type(viewType, drawableRes).create() makes a
 * decoration that draws the drawable, at its own height, below each item of that view type.
 */
package com.github.priratix.recycleritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public final class ItemDecorations {

    private ItemDecorations() {
    }

    public static VerticalBuilder vertical(Context context) {
        return new VerticalBuilder(context);
    }

    public static final class VerticalBuilder {

        private final Context mContext;
        private final SparseArray<Drawable> mDividers = new SparseArray<Drawable>();

        VerticalBuilder(Context context) {
            mContext = context;
        }

        public VerticalBuilder type(int viewType, int drawableRes) {
            mDividers.put(viewType, ContextCompat.getDrawable(mContext, drawableRes));
            return this;
        }

        public RecyclerView.ItemDecoration create() {
            return new VerticalDecoration(mDividers.clone());
        }
    }

    private static final class VerticalDecoration extends RecyclerView.ItemDecoration {

        private final SparseArray<Drawable> mDividers;

        VerticalDecoration(SparseArray<Drawable> dividers) {
            mDividers = dividers;
        }

        private Drawable dividerOf(View child, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null) {
                return null;
            }
            return mDividers.get(parent.getAdapter().getItemViewType(position));
        }

        private static int heightOf(Drawable divider) {
            return divider == null ? 0 : Math.max(0, divider.getIntrinsicHeight());
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, heightOf(dividerOf(view, parent)));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Drawable divider = dividerOf(child, parent);
                int height = heightOf(divider);
                if (height > 0) {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                    divider.setBounds(child.getLeft(), top, child.getRight(), top + height);
                    divider.draw(c);
                }
            }
        }
    }
}
