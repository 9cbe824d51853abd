/*
 * Binds the seven views of a VipPayItemHolder. bind looks up each required view by id in the
 * source and casts it into the matching holder field, while unbind nulls the same fields so the
 * holder drops its view references. The string given with each lookup names the field in
 * ButterKnife's error when a view is missing or has the wrong type.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VipPayItemAdapter$VipPayItemHolder$$ViewBinder<T extends VipPayItemAdapter.VipPayItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused across all seven lookups, each pairing findRequiredView with castView
    // for the same id.
    View view;
    view = finder.findRequiredView(source, R.id.rl_pay_type, "field 'rl_pay_type'");
    target.rl_pay_type = finder.castView(view, R.id.rl_pay_type, "field 'rl_pay_type'");
    view = finder.findRequiredView(source, R.id.tx_membertype, "field 'tx_membertype'");
    target.tx_membertype = finder.castView(view, R.id.tx_membertype, "field 'tx_membertype'");
    view = finder.findRequiredView(source, R.id.image_order, "field 'image_order'");
    target.image_order = finder.castView(view, R.id.image_order, "field 'image_order'");
    view = finder.findRequiredView(source, R.id.tx_favourable, "field 'tx_favourable'");
    target.tx_favourable = finder.castView(view, R.id.tx_favourable, "field 'tx_favourable'");
    view = finder.findRequiredView(source, R.id.tx_originalprice, "field 'tx_originalprice'");
    target.tx_originalprice = finder.castView(view, R.id.tx_originalprice, "field 'tx_originalprice'");
    view = finder.findRequiredView(source, R.id.tx_realprice, "field 'tx_realprice'");
    target.tx_realprice = finder.castView(view, R.id.tx_realprice, "field 'tx_realprice'");
    // The id tv_vcard_num is bound to the field tvVCardNum, while every other id here matches its
    // field name exactly.
    view = finder.findRequiredView(source, R.id.tv_vcard_num, "field 'tvVCardNum'");
    target.tvVCardNum = finder.castView(view, R.id.tv_vcard_num, "field 'tvVCardNum'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields that bind sets.
    target.rl_pay_type = null;
    target.tx_membertype = null;
    target.image_order = null;
    target.tx_favourable = null;
    target.tx_originalprice = null;
    target.tx_realprice = null;
    target.tvVCardNum = null;
  }
}
