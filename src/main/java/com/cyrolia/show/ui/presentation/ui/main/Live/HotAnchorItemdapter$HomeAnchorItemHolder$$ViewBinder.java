/*
 * ButterKnife binder for HomeAnchorItemHolder. bind finds six required views by id inside the item
 * view and casts each to its field's type: the photo, name, location, online count, title and live
 * marker. unbind sets the same six fields back to null. The field description passed with each id
 * labels the lookup, so a missing view is reported against the field it was meant for.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class HotAnchorItemdapter$HomeAnchorItemHolder$$ViewBinder<T extends HotAnchorItemdapter.HomeAnchorItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_hot_photo, "field 'drawAvatar'");
    target.drawAvatar = finder.castView(view, R.id.item_hot_photo, "field 'drawAvatar'");
    view = finder.findRequiredView(source, R.id.item_hot_name, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.item_hot_name, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.item_hot__location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.item_hot__location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.item_hot_number, "field 'tvOnlineCount'");
    target.tvOnlineCount = finder.castView(view, R.id.item_hot_number, "field 'tvOnlineCount'");
    view = finder.findRequiredView(source, R.id.item_home_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.item_home_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.home_followed_tv, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.home_followed_tv, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.drawAvatar = null;
    target.tvNickname = null;
    target.tvLocation = null;
    target.tvOnlineCount = null;
    target.mTitle = null;
    target.mImageView = null;
  }
}
