/*
 * Wires OneViewHolder's two image fields and two text fields to views in the header row layout on
 * bind, and resets all four to null on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class MovieListAdapter$OneViewHolder$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.index.MovieListAdapter.OneViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_advert, "field 'image_advert'");
    target.image_advert = (ImageView) finder.castView(view, R.id.image_advert, "field 'image_advert'");
    view = (View) finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = (ImageView) finder.castView(view, R.id.image_vip, "field 'image_vip'");
    // The tv_vip_type view is stored in the field tTextView_vip_type, so the id and the field name
    // differ here, while the description string names the field.
    view = (View) finder.findRequiredView(source, R.id.tv_vip_type, "field 'tTextView_vip_type'");
    target.tTextView_vip_type = (TextView) finder.castView(view, R.id.tv_vip_type, "field 'tTextView_vip_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_state, "field 'tv_vip_state'");
    target.tv_vip_state = (TextView) finder.castView(view, R.id.tv_vip_state, "field 'tv_vip_state'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the holder no longer references any of these views.
    target.image_advert = null;
    target.image_vip = null;
    target.tTextView_vip_type = null;
    target.tv_vip_state = null;
  }
}
