/*
 * Finds the required view image_advert in the source and stores it in the holder's image_advert
 * field; unbind clears it again.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodAnchorAdapter$VodAdvertHodler$$ViewBinder<T extends VodAnchorAdapter.VodAdvertHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_advert, "field 'image_advert'");
    target.image_advert = finder.castView(view, R.id.image_advert, "field 'image_advert'");
  }

  /**
   * Nulling the field drops the holder's reference to the ImageView.
   */
  @Override public void unbind(T target) {
    target.image_advert = null;
  }
}
