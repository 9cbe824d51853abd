/*
 * Butter Knife binder that connects MyPackerViewHolder's six view fields to views in an item
 * layout. bind finds each id in the source view and casts it to the field's type. It passes the
 * field name along, so a missing or mismatched view is reported by that name. unbind sets the same
 * six fields back to null, so the holder no longer refers to the views.
 */
package com.cyrolia.show.ui.presentation.ui.main.backpacker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyPackerAdapter$MyPackerViewHolder$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.backpacker.MyPackerAdapter.MyPackerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required: findRequiredView fails during binding rather than leaving a
    // field null.
    view = finder.findRequiredView(source, R.id.ll_my_packer_item, "field 'llMyPackerItem'");
    target.llMyPackerItem = finder.castView(view, R.id.ll_my_packer_item, "field 'llMyPackerItem'");
    view = finder.findRequiredView(source, R.id.iv_mounts_header, "field 'ivMountsHeader'");
    target.ivMountsHeader = finder.castView(view, R.id.iv_mounts_header, "field 'ivMountsHeader'");
    view = finder.findRequiredView(source, R.id.tv_mounts_name, "field 'tvMountsName'");
    target.tvMountsName = finder.castView(view, R.id.tv_mounts_name, "field 'tvMountsName'");
    view = finder.findRequiredView(source, R.id.tv_mounts_buy, "field 'tvMountsBuy'");
    target.tvMountsBuy = finder.castView(view, R.id.tv_mounts_buy, "field 'tvMountsBuy'");
    view = finder.findRequiredView(source, R.id.tv_mounts_time, "field 'tvMountsTime'");
    target.tvMountsTime = finder.castView(view, R.id.tv_mounts_time, "field 'tvMountsTime'");
    // The id tv_set_mounts maps to the field tvSetMount, whose name differs from the id.
    view = finder.findRequiredView(source, R.id.tv_set_mounts, "field 'tvSetMount'");
    target.tvSetMount = finder.castView(view, R.id.tv_set_mounts, "field 'tvSetMount'");
  }

  @Override public void unbind(T target) {
    target.llMyPackerItem = null;
    target.ivMountsHeader = null;
    target.tvMountsName = null;
    target.tvMountsBuy = null;
    target.tvMountsTime = null;
    target.tvSetMount = null;
  }
}
