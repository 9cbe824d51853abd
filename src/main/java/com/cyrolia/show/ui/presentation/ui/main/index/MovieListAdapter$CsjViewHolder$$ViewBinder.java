/*
 * Wires CsjViewHolder's one container field to the view with the express_container id on bind,
 * casting it to FrameLayout, and sets it back to null on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class MovieListAdapter$CsjViewHolder$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.index.MovieListAdapter.CsjViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails if the row layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.express_container, "field 'expressContainer'");
    target.expressContainer = (FrameLayout) finder.castView(view, R.id.express_container, "field 'expressContainer'");
  }

  @Override
  public void unbind(T target) {
    target.expressContainer = null;
  }
}
