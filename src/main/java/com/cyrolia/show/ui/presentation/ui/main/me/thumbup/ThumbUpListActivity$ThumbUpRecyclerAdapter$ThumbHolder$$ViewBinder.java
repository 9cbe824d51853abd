/*
 * Wires the six views of one thumb-up list row into a ThumbHolder. bind looks up each view by its
 * resource id in the given source and stores it, cast to the field's type, in the matching field.
 * unbind clears those same six fields to null. The Finder decides how the source is searched.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.thumbup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class ThumbUpListActivity$ThumbUpRecyclerAdapter$ThumbHolder$$ViewBinder<T extends ThumbUpListActivity.ThumbUpRecyclerAdapter.ThumbHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that failure. Each lookup is independent, so their order does not matter.
    view = finder.findRequiredView(source, R.id.sdv_head, "field 'sdv_head'");
    target.sdv_head = finder.castView(view, R.id.sdv_head, "field 'sdv_head'");
    view = finder.findRequiredView(source, R.id.img_head_vip, "field 'img_head_vip'");
    target.img_head_vip = finder.castView(view, R.id.img_head_vip, "field 'img_head_vip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_vip, "field 'img_vip'");
    target.img_vip = finder.castView(view, R.id.img_vip, "field 'img_vip'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.tv_edit_time, "field 'tv_edit_time'");
    target.tv_edit_time = finder.castView(view, R.id.tv_edit_time, "field 'tv_edit_time'");
  }

  /**
   * Must mirror bind: any field added there needs a null here too.
   */
  @Override public void unbind(T target) {
    target.sdv_head = null;
    target.img_head_vip = null;
    target.tvName = null;
    target.img_vip = null;
    target.tv_sign = null;
    target.tv_edit_time = null;
  }
}
