/*
 * Assigns DynamicHolder's three view fields by id from the item view in bind, and sets them back
 * to null in unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class DynamicItemLiveAdapter$DynamicHolder$$ViewBinder<T extends DynamicItemLiveAdapter.DynamicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent, so the item layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.image_user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.image_user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Clearing the fields drops the holder's references to the item views.
   */
  @Override public void unbind(T target) {
    target.rl_content = null;
    target.user_photo = null;
    target.tvName = null;
  }
}
