/*
 * Binds the six row views of a PublishPkJiluAdapter.HomeOtherHolder to its fields and clears them
 * again. For each field, bind finds the required view by id in source through the finder and then
 * casts it to the field's type. A view missing from the layout makes findRequiredView throw, and
 * the quoted field name labels that error. unbind nulls the same six fields, so after it runs the
 * holder keeps no view references.
 */
package com.cyrolia.show.ui.presentation.ui.room.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class PublishPkJiluAdapter$HomeOtherHolder$$ViewBinder<T extends PublishPkJiluAdapter.HomeOtherHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for each lookup, holding the found view only until it is cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_type_desc, "field 'tv_type_desc'");
    target.tv_type_desc = finder.castView(view, R.id.tv_type_desc, "field 'tv_type_desc'");
    view = finder.findRequiredView(source, R.id.image_user_phone, "field 'image_user_phone'");
    target.image_user_phone = finder.castView(view, R.id.image_user_phone, "field 'image_user_phone'");
    view = finder.findRequiredView(source, R.id.image_level, "field 'image_level'");
    target.image_level = finder.castView(view, R.id.image_level, "field 'image_level'");
    view = finder.findRequiredView(source, R.id.image_win, "field 'image_win'");
    target.image_win = finder.castView(view, R.id.image_win, "field 'image_win'");
  }

  /**
   * Expects bind to have run on the same target; afterwards every bound field reads null.
   */
  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_id = null;
    target.tv_type_desc = null;
    target.image_user_phone = null;
    target.image_level = null;
    target.image_win = null;
  }
}
