/*
 * Stand-in for XRecyclerView (not served by any registry here): a RecyclerView that shows the
 * views given to addFootView after its items, calls LoadingListener.onLoadMore when it comes to
 * rest with its last item shown (a spinner row then shows until loadMoreComplete), and, while
 * pull refresh is enabled, calls onRefresh when it is dragged down from its top.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_LOADING = -10000;
    private static final int TYPE_FOOT_BASE = -10001;

    private final List<View> mFootViews = new ArrayList<View>();
    private final WrapAdapter mWrapAdapter = new WrapAdapter();
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mLoadingMore;
    private View mLoadingView;
    private float mDownY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            loadMoreComplete();
        }
    }

    /** Ends a pull refresh; this stand-in shows no refresh header, so there is nothing to hide. */
    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mWrapAdapter.notifyItemRemoved(mWrapAdapter.getItemCount());
        }
    }

    public void addFootView(View view) {
        mFootViews.add(view);
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter.setInner(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && mLoadingMoreEnabled && !mLoadingMore && mLoadingListener != null
                && mWrapAdapter.innerCount() > 0 && !canScrollVertically(1)) {
            mLoadingMore = true;
            mWrapAdapter.notifyItemInserted(mWrapAdapter.getItemCount() - 1);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mPullRefreshEnabled && mLoadingListener != null
                && !canScrollVertically(-1) && e.getY() - mDownY > getHeight() / 6f) {
            // Unlike XRecyclerView, which pulls down a refresh header and calls onRefresh when it
            // is released past the header's height, this stub shows no header. It calls onRefresh
            // when the finger is lifted more than a sixth of the view's height below where it went
            // down, for example more than 200 px in a 1200 px view, while the list is at its top.
            mLoadingListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    /**
     * Unlike XRecyclerView, whose loading footer shows a spinner with text and is hidden between
     * loads, this stub shows a bare ProgressBar row. The row is added only while loading more and
     * removed by loadMoreComplete.
     */
    private View loadingView() {
        if (mLoadingView == null) {
            ProgressBar bar = new ProgressBar(getContext());
            bar.setIndeterminate(true);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            bar.setPadding(0, pad, 0, pad);
            bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mLoadingView = bar;
        }
        return mLoadingView;
    }

    /** The caller's adapter, then the foot views, then the spinner row while loading more. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private Adapter mInner;

        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        };

        void setInner(Adapter inner) {
            if (mInner != null) {
                mInner.unregisterAdapterDataObserver(mObserver);
            }
            mInner = inner;
            if (inner != null) {
                inner.registerAdapterDataObserver(mObserver);
            }
            notifyDataSetChanged();
        }

        int innerCount() {
            return mInner == null ? 0 : mInner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return innerCount() + mFootViews.size() + (mLoadingMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int inner = innerCount();
            if (position < inner) {
                return mInner.getItemViewType(position);
            }
            int foot = position - inner;
            return foot < mFootViews.size() ? TYPE_FOOT_BASE - foot : TYPE_LOADING;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_LOADING) {
                return new ViewHolder(loadingView()) {
                };
            }
            if (viewType <= TYPE_FOOT_BASE && TYPE_FOOT_BASE - viewType < mFootViews.size()) {
                return new ViewHolder(mFootViews.get(TYPE_FOOT_BASE - viewType)) {
                };
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < innerCount()) {
                mInner.onBindViewHolder(holder, position);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (position < innerCount()) {
                mInner.onBindViewHolder(holder, position, payloads);
            }
        }
    }
}
