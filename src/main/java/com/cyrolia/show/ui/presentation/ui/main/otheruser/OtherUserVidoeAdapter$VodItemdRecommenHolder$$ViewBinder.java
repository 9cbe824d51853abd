/*
 * ButterKnife binder for the thumbnail holder. bind finds the required other_user_video_img view
 * in the item view and casts it into draweeView. unbind clears that field again so the holder no
 * longer refers to the view.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class OtherUserVidoeAdapter$VodItemdRecommenHolder$$ViewBinder<T extends OtherUserVidoeAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.other_user_video_img, "field 'draweeView'");
    target.draweeView = (SimpleDraweeView) finder.castView(view, R.id.other_user_video_img, "field 'draweeView'");
  }

  @Override
  public void unbind(T target) {
    target.draweeView = null;
  }
}
