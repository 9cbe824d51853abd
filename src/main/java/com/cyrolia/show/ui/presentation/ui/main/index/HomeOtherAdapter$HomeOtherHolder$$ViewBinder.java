/*
 * Binds the views of a HomeOtherHolder for ButterKnife, which pairs this class with the holder by
 * its name when ButterKnife.bind is called on it. bind looks up each view by id from the source
 * and stores it in the holder field of the same name. unbind clears those fields.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class HomeOtherAdapter$HomeOtherHolder$$ViewBinder<T extends HomeOtherAdapter.HomeOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so all
    // nine of these views must exist in the item layout. castView then converts each view to its
    // field's type.
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    target.list_item = finder.castView(view, R.id.list_item, "field 'list_item'");
    view = finder.findRequiredView(source, R.id.movie_photo, "field 'movie_photo'");
    target.movie_photo = finder.castView(view, R.id.movie_photo, "field 'movie_photo'");
    view = finder.findRequiredView(source, R.id.image_discount, "field 'image_discount'");
    target.image_discount = finder.castView(view, R.id.image_discount, "field 'image_discount'");
    view = finder.findRequiredView(source, R.id.image_videotag, "field 'image_videotag'");
    target.image_videotag = finder.castView(view, R.id.image_videotag, "field 'image_videotag'");
    view = finder.findRequiredView(source, R.id.ll_bottom_darkline, "field 'll_bottom_darkline'");
    target.ll_bottom_darkline = finder.castView(view, R.id.ll_bottom_darkline, "field 'll_bottom_darkline'");
    view = finder.findRequiredView(source, R.id.movie_time, "field 'movie_time'");
    target.movie_time = finder.castView(view, R.id.movie_time, "field 'movie_time'");
    view = finder.findRequiredView(source, R.id.watch_number, "field 'watch_number'");
    target.watch_number = finder.castView(view, R.id.watch_number, "field 'watch_number'");
    view = finder.findRequiredView(source, R.id.movie_title, "field 'movie_title'");
    target.movie_title = finder.castView(view, R.id.movie_title, "field 'movie_title'");
    view = finder.findRequiredView(source, R.id.movie_subtitle, "field 'movie_subtitle'");
    target.movie_subtitle = finder.castView(view, R.id.movie_subtitle, "field 'movie_subtitle'");
  }

  @Override public void unbind(T target) {
    // Dropping the references stops the holder from pointing at views of a layout that is no
    // longer in use. The holder must be bound again before its fields are read.
    target.list_item = null;
    target.movie_photo = null;
    target.image_discount = null;
    target.image_videotag = null;
    target.ll_bottom_darkline = null;
    target.movie_time = null;
    target.watch_number = null;
    target.movie_title = null;
    target.movie_subtitle = null;
  }
}
