package com.cyrolia.show.ui.presentation.ui.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a SimpleRecyclerAdapter: shows one item.
 */
public abstract class SimpleRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public SimpleRecyclerHolder(View itemView) {
        super(itemView);
    }

    public abstract void displayData(T data);
}
