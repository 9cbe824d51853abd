/*
 * Connects the seven view fields of a fan row holder to their views in the inflated row, then lets
 * them go again. bind looks up each id in the source view, where every view is required, casts it
 * to the field's type and stores it on the target. unbind sets the same seven fields back to null,
 * so the holder no longer points at the row's views.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class NewFansAdapter$FanHolder$$ViewBinder<T extends NewFansAdapter.FanHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is taken in two steps: findRequiredView finds the view by id, and castView converts
   * it to the field's declared type. The quoted field name is passed along so that a failed lookup
   * or cast can name the field involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_fan_photo, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_fan_photo, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.tv_signName, "field 'tvSignName'");
    target.tvSignName = finder.castView(view, R.id.tv_signName, "field 'tvSignName'");
    view = finder.findRequiredView(source, R.id.ll_item_fan, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item_fan, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.iv_fan_focus, "field 'ivFocus'");
    target.ivFocus = finder.castView(view, R.id.iv_fan_focus, "field 'ivFocus'");
    view = finder.findRequiredView(source, R.id.iv_fan_vip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.iv_fan_vip, "field 'ivVip'");
  }

  /**
   * Clears exactly the fields that bind set, and no others.
   */
  @Override public void unbind(T target) {
    target.sdv = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvSignName = null;
    target.llItem = null;
    target.ivFocus = null;
    target.ivVip = null;
  }
}
