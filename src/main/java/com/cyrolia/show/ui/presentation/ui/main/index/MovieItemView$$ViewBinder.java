/*
 * Wires MovieItemView's four widget fields to views found in its inflated layout, and clears them
 * again. bind looks each id up as a required view and casts it to the field's type; unbind sets
 * every field back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class MovieItemView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.index.MovieItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast to the field's declared type, and the string names the
    // field so that a missing or wrongly typed view is reported against it.
    view = (View) finder.findRequiredView(source, R.id.item_movie_recyclerview, "field 'mRecycleview'");
    target.mRecycleview = (RecyclerView) finder.castView(view, R.id.item_movie_recyclerview, "field 'mRecycleview'");
    view = (View) finder.findRequiredView(source, R.id.movie_image, "field 'movie_image'");
    target.movie_image = (ImageView) finder.castView(view, R.id.movie_image, "field 'movie_image'");
    view = (View) finder.findRequiredView(source, R.id.movie_title, "field 'movie_title'");
    target.movie_title = (TextView) finder.castView(view, R.id.movie_title, "field 'movie_title'");
    view = (View) finder.findRequiredView(source, R.id.movie_more, "field 'movie_more'");
    target.movie_more = (LinearLayout) finder.castView(view, R.id.movie_more, "field 'movie_more'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleview = null;
    target.movie_image = null;
    target.movie_title = null;
    target.movie_more = null;
  }
}
