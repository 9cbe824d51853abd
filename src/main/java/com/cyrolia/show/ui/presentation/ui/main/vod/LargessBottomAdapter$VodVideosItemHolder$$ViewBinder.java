/*
 * Wires VodVideosItemHolder's three fields (avatar, rank badge and amount label) to views by id
 * and clears them on unbind. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class LargessBottomAdapter$VodVideosItemHolder$$ViewBinder<T extends LargessBottomAdapter.VodVideosItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in source, or findRequiredView fails with a message naming the quoted
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.image_largess, "field 'image_largess'");
    target.image_largess = finder.castView(view, R.id.image_largess, "field 'image_largess'");
    view = finder.findRequiredView(source, R.id.largess_coinbalance, "field 'largess_coinbalance'");
    target.largess_coinbalance = finder.castView(view, R.id.largess_coinbalance, "field 'largess_coinbalance'");
  }

  @Override public void unbind(T target) {
    target.user_photo = null;
    target.image_largess = null;
    target.largess_coinbalance = null;
  }
}
