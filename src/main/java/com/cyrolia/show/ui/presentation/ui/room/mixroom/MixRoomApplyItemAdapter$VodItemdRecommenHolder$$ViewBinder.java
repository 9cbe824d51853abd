/*
 * Binds the five views of a MixRoomApplyItemAdapter row holder by id through ButterKnife. bind
 * looks up each required view in the source and casts it into the matching holder field, and
 * unbind sets every field back to null.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class MixRoomApplyItemAdapter$VodItemdRecommenHolder$$ViewBinder<T extends MixRoomApplyItemAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the field if the layout has no view with this id,
    // so the layout must contain all five.
    view = finder.findRequiredView(source, R.id.tv_type_desc, "field 'tv_type_desc'");
    target.tv_type_desc = finder.castView(view, R.id.tv_type_desc, "field 'tv_type_desc'");
    view = finder.findRequiredView(source, R.id.image_user_phone, "field 'image_user_phone'");
    target.image_user_phone = finder.castView(view, R.id.image_user_phone, "field 'image_user_phone'");
    view = finder.findRequiredView(source, R.id.image_level, "field 'image_level'");
    target.image_level = finder.castView(view, R.id.image_level, "field 'image_level'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the holder no longer refers to the views after unbinding.
    target.tv_type_desc = null;
    target.image_user_phone = null;
    target.image_level = null;
    target.tv_name = null;
    target.tv_id = null;
  }
}
