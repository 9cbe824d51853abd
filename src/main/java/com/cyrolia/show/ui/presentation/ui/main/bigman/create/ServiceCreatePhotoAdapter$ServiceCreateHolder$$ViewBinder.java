/*
 * Binds the three views of a ServiceCreatePhotoAdapter holder by id: the photo, the delete area
 * and the poster label. unbind clears them again. findRequiredView fails when an id is missing, so
 * the row layout must contain all three ids.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class ServiceCreatePhotoAdapter$ServiceCreateHolder$$ViewBinder<T extends ServiceCreatePhotoAdapter.ServiceCreateHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to the field's type, so a view with the right id but the
   * wrong class also fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'mUserPortrait'");
    target.mUserPortrait = finder.castView(view, R.id.sdv_photo, "field 'mUserPortrait'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.ll_delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.tv_poster, "field 'poster'");
    target.poster = finder.castView(view, R.id.tv_poster, "field 'poster'");
  }

  /**
   * Nulls the fields so the holder stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mUserPortrait = null;
    target.delete = null;
    target.poster = null;
  }
}
