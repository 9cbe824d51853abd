/*
 * Positions run headers first, then the wrapped rows, then footers. Each header and footer gets
 * its own view type built from its index, which onCreateViewHolder turns back into the view; every
 * other position goes to the wrapped adapter with the header count subtracted. Call adjustSpanSize
 * after the grid layout manager is set, so span lookups use the same offset.
 */
package com.cyrolia.show.ui.presentation.ui.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its rows and footer views after them. Positions
 * of the wrapped rows are shifted by the number of headers; a change in the wrapped adapter
 * refreshes the whole list.
 */
public class BaseWrapAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types count up from 100000 by header index and footer types from 200000 by footer
     * index; onCreateViewHolder gets the index back by subtracting these bases.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<View>();
    private final List<View> mFooterViews = new ArrayList<View>();

    public BaseWrapAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        // Every kind of change in the wrapped adapter is passed on as a full refresh, rather than
        // shifting each range by the header count.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeader(View view) {
        if (mHeaderViews.remove(view)) notifyDataSetChanged();
    }

    /**
     * In a grid, headers and footers take a whole row and each wrapped row takes the span its
     * layout manager gave it before.
     */
    public void adjustSpanSize(RecyclerView recyclerView) {
        // Any other layout manager keeps its span sizes.
        if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager)) return;
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // The lookup in place at this call is kept and asked with header-free positions; a lookup
        // set on the manager later replaces this wrapper.
        final GridLayoutManager.SpanSizeLookup inner = manager.getSpanSizeLookup();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeader(position) || isFooter(position)) return manager.getSpanCount();
                return inner.getSpanSize(position - mHeaderViews.size());
            }
        });
    }

    private boolean isHeader(int position) {
        return position < mHeaderViews.size();
    }

    private boolean isFooter(int position) {
        // Positions at or past the headers plus the wrapped rows are footers; with 2 headers and 5
        // rows, position 7 is the first footer.
        return position >= mHeaderViews.size() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) return TYPE_HEADER + position;
        // Footer types count from the first footer. With 2 headers, 5 rows and 1 footer, positions
        // 0 and 1 give 100000 and 100001, positions 2 to 6 ask the wrapped adapter for its rows 0
        // to 4, and position 7 gives 200000.
        if (isFooter(position)) return TYPE_FOOTER + position - mHeaderViews.size() - mInnerAdapter.getItemCount();
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixed = null;
        // Footer types are checked first because every footer type is also at least TYPE_HEADER;
        // the upper bound on each index sends wrapped types that fall in these ranges to the
        // wrapped adapter.
        if (viewType >= TYPE_FOOTER && viewType - TYPE_FOOTER < mFooterViews.size()) {
            fixed = mFooterViews.get(viewType - TYPE_FOOTER);
        } else if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < mHeaderViews.size()) {
            fixed = mHeaderViews.get(viewType - TYPE_HEADER);
        }
        if (fixed != null) {
            // A view can have only one parent, so it is detached from wherever it was last shown
            // before a new holder takes it.
            if (fixed.getParent() instanceof ViewGroup) ((ViewGroup) fixed.getParent()).removeView(fixed);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(fixed) {
            };
            // The holder is kept out of the recycled pool, so the fixed view is not handed to
            // another position.
            holder.setIsRecyclable(false);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they are, so there is nothing to bind.
        if (isHeader(position) || isFooter(position)) return;
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isHeader(position) || isFooter(position)) return;
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
    }
}
