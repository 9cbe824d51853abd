/*
 * ButterKnife binder for HomeLiveItemHolder: bind finds three required views, keeping the row as a
 * plain View and casting the image and text to their field types, and unbind nulls all three.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class HotLikeItemdapter$HomeLiveItemHolder$$ViewBinder<T extends HotLikeItemdapter.HomeLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liveProgramRow, "field 'liveProgramRow'");
    // No cast is needed because the row's field is declared as View.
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
