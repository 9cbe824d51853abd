/*
 * Fills the four view fields of a hobby-list row holder and clears them again. bind looks up each
 * view by resource id in the source and casts it to the field's type, with the quoted field name
 * used in any failure message. unbind sets the same four fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class HobbyAdapter$VipUserInfoHodler$$ViewBinder<T extends HobbyAdapter.VipUserInfoHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the layout has no view with this id,
    // so every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.rl_hobby, "field 'rl_hobby'");
    target.rl_hobby = (RelativeLayout) finder.castView(view, R.id.rl_hobby, "field 'rl_hobby'");
    view = finder.findRequiredView(source, R.id.sdv_image, "field 'sdv_image'");
    target.sdv_image = (SimpleDraweeView) finder.castView(view, R.id.sdv_image, "field 'sdv_image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_right_hint, "field 'tv_right_hint'");
    target.tv_right_hint = (TextView) finder.castView(view, R.id.tv_right_hint, "field 'tv_right_hint'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the holder stop pointing at views that are no longer bound.
    target.rl_hobby = null;
    target.sdv_image = null;
    target.tv_title = null;
    target.tv_right_hint = null;
  }
}
