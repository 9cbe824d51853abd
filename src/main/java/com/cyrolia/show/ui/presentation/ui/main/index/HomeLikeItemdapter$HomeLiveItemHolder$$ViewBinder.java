/*
 * Butter Knife binder that fills the three bound fields of HomeLikeItemdapter.HomeLiveItemHolder
 * from the item view by id. findRequiredView fails when an id is missing from the layout, and
 * castView converts each view to the field's type. unbind sets the same three fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeLikeItemdapter$HomeLiveItemHolder$$ViewBinder<T extends HomeLikeItemdapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
    target.liveProgramRow = view;
    view = finder.findRequiredView(source, R.id.home_live_item_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.home_live_item_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.home_live_item_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.home_live_item_text, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.liveProgramRow = null;
    target.draweeView = null;
    target.mTextView = null;
  }
}
