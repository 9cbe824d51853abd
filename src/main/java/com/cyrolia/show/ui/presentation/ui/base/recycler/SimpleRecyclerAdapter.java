/*
 * The given list is kept as the adapter's own, so appendData adds into the caller's list; a null
 * list becomes a new empty one.
 */
package com.cyrolia.show.ui.presentation.ui.base.recycler;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter whose subclasses name the row layout and the holder; each row shows the item at its
 * position through the holder's displayData.
 */
public abstract class SimpleRecyclerAdapter<T, VH extends SimpleRecyclerHolder<T>> extends RecyclerView.Adapter<VH> {

    private List<T> mDataList;

    public SimpleRecyclerAdapter(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    @LayoutRes
    protected abstract int getItemLayoutId(int viewType);

    @NonNull
    protected abstract VH createHolder(View itemView);

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    /**
     * Null or empty adds nothing and sends no notification.
     */
    public void appendData(List<T> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        int start = mDataList.size();
        mDataList.addAll(dataList);
        // Only the new rows are announced, starting at the old size: with 3 rows shown and 2
        // appended, rows 3 and 4 are inserted.
        notifyItemRangeInserted(start, dataList.size());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.displayData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
