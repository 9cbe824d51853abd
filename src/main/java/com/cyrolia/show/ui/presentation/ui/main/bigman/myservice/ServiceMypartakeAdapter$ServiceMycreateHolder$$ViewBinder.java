/*
 * Fills the sixteen view fields of an adapter row holder from its inflated row layout, and clears
 * them again. bind looks up each id under the given source through the Finder, then casts the
 * found view to the field's declared type. The quoted field name is passed along, so a missing or
 * wrongly typed view gives an error that names that field. unbind sets the same sixteen fields
 * back to null. The holder's constructor calls ButterKnife.bind, so every field is set before the
 * adapter binds data to the row.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * The bound on T lets this binder fill the holder or any subclass of it. It writes the holder's
 * fields directly, which works because those fields are package-visible and this class is in the
 * same package.
 */
public class ServiceMypartakeAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceMypartakeAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are required lookups, so the row layout must contain every id below. If one is
    // missing, binding fails when the holder is created rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'");
    target.ll_svc_item = finder.castView(view, R.id.ll_svc_item, "field 'll_svc_item'");
    view = finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'");
    target.image_svc_poster = finder.castView(view, R.id.image_svc_poster, "field 'image_svc_poster'");
    view = finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'");
    target.tv_svc_title = finder.castView(view, R.id.tv_svc_title, "field 'tv_svc_title'");
    view = finder.findRequiredView(source, R.id.tv_svc_tab, "field 'tv_svc_tab'");
    target.tv_svc_tab = finder.castView(view, R.id.tv_svc_tab, "field 'tv_svc_tab'");
    view = finder.findRequiredView(source, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    target.tv_svc_locus = finder.castView(view, R.id.tv_svc_locus, "field 'tv_svc_locus'");
    view = finder.findRequiredView(source, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    target.tv_svc_examine_state = finder.castView(view, R.id.tv_svc_examine_state, "field 'tv_svc_examine_state'");
    view = finder.findRequiredView(source, R.id.tv_svc_cancel, "field 'tv_svc_cancel'");
    target.tv_svc_cancel = finder.castView(view, R.id.tv_svc_cancel, "field 'tv_svc_cancel'");
    view = finder.findRequiredView(source, R.id.tv_svc_phone, "field 'tv_svc_phone'");
    target.tv_svc_phone = finder.castView(view, R.id.tv_svc_phone, "field 'tv_svc_phone'");
    view = finder.findRequiredView(source, R.id.tv_svc_sure, "field 'tv_svc_sure'");
    target.tv_svc_sure = finder.castView(view, R.id.tv_svc_sure, "field 'tv_svc_sure'");
    view = finder.findRequiredView(source, R.id.ll_svc_examine_state, "field 'll_svc_examine_state'");
    target.ll_svc_examine_state = finder.castView(view, R.id.ll_svc_examine_state, "field 'll_svc_examine_state'");
    // The id rl_coin fills the field llCoin, so a rename on either side must change this pair
    // together. The same holds for rl_price with llPrice and tv_money with tvMoneny below.
    view = finder.findRequiredView(source, R.id.rl_coin, "field 'llCoin'");
    target.llCoin = finder.castView(view, R.id.rl_coin, "field 'llCoin'");
    view = finder.findRequiredView(source, R.id.tv_coin, "field 'tvCoin'");
    target.tvCoin = finder.castView(view, R.id.tv_coin, "field 'tvCoin'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.rl_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoneny'");
    target.tvMoneny = finder.castView(view, R.id.tv_money, "field 'tvMoneny'");
    view = finder.findRequiredView(source, R.id.tv_timeLength, "field 'tvTimeLength'");
    target.tvTimeLength = finder.castView(view, R.id.tv_timeLength, "field 'tvTimeLength'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here. A field added to bind must also be added to this
    // list, or its view reference outlives the unbind.
    target.ll_svc_item = null;
    target.image_svc_poster = null;
    target.tv_svc_title = null;
    target.tv_svc_tab = null;
    target.tv_svc_locus = null;
    target.tv_svc_examine_state = null;
    target.tv_svc_cancel = null;
    target.tv_svc_phone = null;
    target.tv_svc_sure = null;
    target.ll_svc_examine_state = null;
    target.llCoin = null;
    target.tvCoin = null;
    target.tvTime = null;
    target.llPrice = null;
    target.tvMoneny = null;
    target.tvTimeLength = null;
  }
}
