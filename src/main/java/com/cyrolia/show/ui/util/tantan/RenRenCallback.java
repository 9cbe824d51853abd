package com.cyrolia.show.ui.util.tantan;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Swipes the top card of an OverLayCardLayoutManager deck away, by dragging it or by toLeft and
 * toRight. Left is a dislike; toRight reports SWIPE_LIKE as the direction.
 */
public class RenRenCallback extends ItemTouchHelper.SimpleCallback {

    /** The direction toRight reports: the card was liked. */
    public static final int SWIPE_LIKE = 200;
    /** Tilt of a card dragged a whole width sideways. */
    private static final float MAX_ROTATION = 15f;
    private static final long SWIPE_DURATION = 300;

    public interface OnSwipeListener {
        /** The card at adapterPosition has left the deck; the listener takes it out of the data. */
        void onSwiped(int adapterPosition, int direction);

        /** While dragging: orientation is the card's sideways offset in pixels, right positive. */
        void onSwipeTo(RecyclerView.ViewHolder viewHolder, float orientation);

        /** A card was to be swiped away but the deck is empty. */
        void LoadingMoreDate();
    }

    private OnSwipeListener mListener;

    public RenRenCallback() {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    public void setSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    public void toLeft(RecyclerView recyclerView) {
        swipeTop(recyclerView, -1, ItemTouchHelper.LEFT);
    }

    public void toRight(RecyclerView recyclerView) {
        swipeTop(recyclerView, 1, SWIPE_LIKE);
    }

    private void swipeTop(RecyclerView recyclerView, int sign, final int direction) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        final View top = count == 0 ? null : recyclerView.getLayoutManager().findViewByPosition(count - 1);
        if (top == null) {
            if (mListener != null) mListener.LoadingMoreDate();
            return;
        }
        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(top);
        top.animate().translationX(sign * recyclerView.getWidth() * 1.5f).rotation(sign * MAX_ROTATION)
                .setDuration(SWIPE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The view is laid out again for another card, so it goes back to its place.
                top.setTranslationX(0);
                top.setRotation(0);
                if (mListener != null) mListener.onSwiped(holder.getAdapterPosition(), direction);
            }
        });
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the top card moves.
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        return viewHolder.getAdapterPosition() == count - 1 ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (mListener != null) mListener.onSwiped(viewHolder.getAdapterPosition(), direction);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float ratio = recyclerView.getWidth() == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / recyclerView.getWidth()));
            viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
            if (mListener != null) mListener.onSwipeTo(viewHolder, dX);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }
}
