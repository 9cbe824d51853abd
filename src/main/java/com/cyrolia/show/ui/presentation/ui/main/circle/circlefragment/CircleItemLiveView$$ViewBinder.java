/*
 * ButterKnife binder for CircleItemLiveView: bind looks up the required R.id.layout_recycler view
 * in the source, casts it and stores it in mRecyclerView, and unbind clears that field again.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class CircleItemLiveView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleItemLiveView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
