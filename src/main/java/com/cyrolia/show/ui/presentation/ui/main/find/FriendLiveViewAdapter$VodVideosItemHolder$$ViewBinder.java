/*
 * Binds the four views of one friend row onto the holder's fields and clears them again; bind
 * looks up each id in the given source and casts it to the field's declared type.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class FriendLiveViewAdapter$VodVideosItemHolder$$ViewBinder<T extends FriendLiveViewAdapter.VodVideosItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
    // The view with id image_phone goes into the me_photo field, so the id and field name differ
    // here.
    view = finder.findRequiredView(source, R.id.image_phone, "field 'me_photo'");
    target.me_photo = finder.castView(view, R.id.image_phone, "field 'me_photo'");
    view = finder.findRequiredView(source, R.id.image_follow, "field 'image_follow'");
    target.image_follow = finder.castView(view, R.id.image_follow, "field 'image_follow'");
  }

  /**
   * Nulls only the holder's fields; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.ll_content = null;
    target.tv_nickName = null;
    target.me_photo = null;
    target.image_follow = null;
  }
}
