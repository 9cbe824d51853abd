/*
 * Fills the title, check-mark image and row container fields of a category-contents row holder by
 * resource id, and nulls them in unbind. Each lookup throws if its id is missing from the layout.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class HobbyItemAdapter$VipUserInfoHodler$$ViewBinder<T extends HobbyItemAdapter.VipUserInfoHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The row container is looked up so the adapter can attach its click handler to the whole row.
    view = finder.findRequiredView(source, R.id.rl_hobby, "field 'rl_hobby'");
    target.rl_hobby = (RelativeLayout) finder.castView(view, R.id.rl_hobby, "field 'rl_hobby'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.image_select, "field 'image_select'");
    target.image_select = (ImageView) finder.castView(view, R.id.image_select, "field 'image_select'");
  }

  @Override public void unbind(T target) {
    target.rl_hobby = null;
    target.tv_title = null;
    target.image_select = null;
  }
}
