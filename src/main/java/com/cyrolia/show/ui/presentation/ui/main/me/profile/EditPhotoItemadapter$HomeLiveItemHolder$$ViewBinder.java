/*
 * Connects the holder's mSimpleDraweeView field to the Edit_photo view in the item layout when
 * bound, and clears that field again on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

// Generated code from Butter Knife. Do not modify!
public class EditPhotoItemadapter$HomeLiveItemHolder$$ViewBinder<T extends EditPhotoItemadapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding at once if the layout lacks Edit_photo, instead of leaving
    // the field null.
    view = (View) finder.findRequiredView(source, R.id.Edit_photo, "field 'mSimpleDraweeView'");
    target.mSimpleDraweeView = (SimpleDraweeView) finder.castView(view, R.id.Edit_photo, "field 'mSimpleDraweeView'");
  }

  @Override public void unbind(T target) {
    target.mSimpleDraweeView = null;
  }
}
