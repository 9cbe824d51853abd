package com.cyrolia.show.ui.presentation.ui.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list that a screen fills page by page: updateItems replaces the list with a
 * first page, addItems appends a later one. Subclasses build and bind the rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected final List<T> mItems = new ArrayList<T>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getList() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Replaces the items; null leaves the list empty.
     */
    public void updateItems(List<T> items) {
        mItems.clear();
        if (items != null) mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        updateItems(items);
    }

    /**
     * Appends a further page; null or empty changes nothing.
     */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) return;
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void updateItem(T item, int position) {
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    public void updateItem(int position, T item) {
        updateItem(item, position);
    }

    public void removeItem(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }
}
