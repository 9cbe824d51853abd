/*
 * Binds a CircleLiveItemHolder's two fields by view ID. bind finds and casts the list_item and
 * user_photo views from the source into the holder, and unbind sets both fields back to null so
 * the holder drops those views.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class CircleItemLiveViewAdapter$CircleLiveItemHolder$$ViewBinder<T extends CircleItemLiveViewAdapter.CircleLiveItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the ID is absent, so the item layout must contain
    // both list_item and user_photo.
    view = finder.findRequiredView(source, R.id.list_item, "field 'list_item'");
    target.list_item = finder.castView(view, R.id.list_item, "field 'list_item'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
  }

  @Override public void unbind(T target) {
    target.list_item = null;
    target.user_photo = null;
  }
}
