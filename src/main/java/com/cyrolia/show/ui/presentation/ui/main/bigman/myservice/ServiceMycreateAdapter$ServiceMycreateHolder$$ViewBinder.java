/*
 * Connects each view field of the service-list row holder to its view in the row layout, and later
 * clears those fields. bind looks up each id in source through the Finder, which fails with an
 * error naming the field if the view is missing. It then casts the view to the field's declared
 * type and stores it on the target. unbind sets the same seventeen fields to null so the holder
 * stops referencing its views. The holder's constructor calls ButterKnife.bind on itself, and that
 * call is what reaches bind here.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * T is bound to ServiceMycreateHolder, so every field assigned below must exist on that holder
 * with a type matching the view found under its id.
 */
public class ServiceMycreateAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceMycreateAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup because each view is stored on the target immediately
    // after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'");
    target.ll_svc_item = finder.castView(view, R.id.ll_svc_item, "field 'll_svc_item'");
    view = finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'");
    target.image_svc_poster = finder.castView(view, R.id.image_svc_poster, "field 'image_svc_poster'");
    view = finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'");
    target.tv_svc_title = finder.castView(view, R.id.tv_svc_title, "field 'tv_svc_title'");
    view = finder.findRequiredView(source, R.id.tv_svc_tab, "field 'tv_svc_tab'");
    target.tv_svc_tab = finder.castView(view, R.id.tv_svc_tab, "field 'tv_svc_tab'");
    view = finder.findRequiredView(source, R.id.tv_svc_receipt_state, "field 'tv_svc_receipt_state'");
    target.tv_svc_receipt_state = finder.castView(view, R.id.tv_svc_receipt_state, "field 'tv_svc_receipt_state'");
    view = finder.findRequiredView(source, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    target.tv_svc_locus = finder.castView(view, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    view = finder.findRequiredView(source, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    target.tv_svc_examine_state = finder.castView(view, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    view = finder.findRequiredView(source, R.id.tv_svc_complete_num, "field 'tv_svc_complete_num'");
    target.tv_svc_complete_num = finder.castView(view, R.id.tv_svc_complete_num, "field 'tv_svc_complete_num'");
    view = finder.findRequiredView(source, R.id.tv_svc_handle_num, "field 'tv_svc_handle_num'");
    target.tv_svc_handle_num = finder.castView(view, R.id.tv_svc_handle_num, "field 'tv_svc_handle_num'");
    view = finder.findRequiredView(source, R.id.ll_handle, "field 'll_handle'");
    target.ll_handle = finder.castView(view, R.id.ll_handle, "field 'll_handle'");
    view = finder.findRequiredView(source, R.id.image_svc_isreceipt, "field 'image_svc_isreceipt'");
    target.image_svc_isreceipt = finder.castView(view, R.id.image_svc_isreceipt, "field 'image_svc_isreceipt'");
    view = finder.findRequiredView(source, R.id.rl_svc_examine_state, "field 'rl_svc_examine_state'");
    target.rl_svc_examine_state = finder.castView(view, R.id.rl_svc_examine_state, "field 'rl_svc_examine_state'");
    // The message names the Java field rather than the id, so a failure here reports llCoin even
    // though the layout id is rl_coin. The same holds for llPrice, tvMoneny and tvTimeLength
    // below.
    view = finder.findRequiredView(source, R.id.rl_coin, "field 'llCoin'");
    target.llCoin = finder.castView(view, R.id.rl_coin, "field 'llCoin'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.rl_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoneny'");
    target.tvMoneny = finder.castView(view, R.id.tv_money, "field 'tvMoneny'");
    view = finder.findRequiredView(source, R.id.tv_timeLength, "field 'tvTimeLength'");
    target.tvTimeLength = finder.castView(view, R.id.tv_timeLength, "field 'tvTimeLength'");
  }

  /**
   * This clears exactly the fields assigned in bind; a field added to one method must be added to
   * the other.
   */
  @Override
  public void unbind(T target) {
    target.ll_svc_item = null;
    target.image_svc_poster = null;
    target.tv_svc_title = null;
    target.tv_svc_tab = null;
    target.tv_svc_receipt_state = null;
    target.tv_svc_locus = null;
    target.tv_svc_examine_state = null;
    target.tv_svc_complete_num = null;
    target.tv_svc_handle_num = null;
    target.ll_handle = null;
    target.image_svc_isreceipt = null;
    target.rl_svc_examine_state = null;
    target.llCoin = null;
    target.tvCoin = null;
    target.llPrice = null;
    target.tvMoneny = null;
    target.tvTimeLength = null;
  }
}
