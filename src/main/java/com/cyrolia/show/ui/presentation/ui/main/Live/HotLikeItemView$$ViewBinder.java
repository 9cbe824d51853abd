/*
 * ButterKnife binder for HotLikeItemView: bind finds the required layout_recycler view and casts
 * it into mRecyclerView, and unbind sets that field back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class HotLikeItemView$$ViewBinder<T extends HotLikeItemView> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
