/*
 * Fills the eight view fields of a coupon row holder by resource id when ButterKnife binds it, and
 * sets them back to null on unbind. Each field is looked up with findRequiredView, which fails
 * with the quoted field name if the layout lacks that id. The view is then cast by castView to the
 * type the field is declared with.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class CouponAdapter$CouponHolder$$ViewBinder<T extends CouponAdapter.CouponHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_wallet_couponSdv, "field 'mSdv'");
    target.mSdv = finder.castView(view, R.id.item_wallet_couponSdv, "field 'mSdv'");
    view = finder.findRequiredView(source, R.id.item_wallet_couponTvContent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.item_wallet_couponTvContent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.item_wallet_couponTvCondition, "field 'mTvCondition'");
    target.mTvCondition = finder.castView(view, R.id.item_wallet_couponTvCondition, "field 'mTvCondition'");
    view = finder.findRequiredView(source, R.id.item_wallet_couponTvTime, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.item_wallet_couponTvTime, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.item_iv_selector, "field 'mIvSel'");
    target.mIvSel = finder.castView(view, R.id.item_iv_selector, "field 'mIvSel'");
    view = finder.findRequiredView(source, R.id.item_ll_bg, "field 'mLLg'");
    target.mLLg = finder.castView(view, R.id.item_ll_bg, "field 'mLLg'");
    view = finder.findRequiredView(source, R.id.item_tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.item_tv_type, "field 'mTvType'");
    // mTvFlag is declared as an ImageView in the holder, and castView casts to that declared type
    // whatever the field is called.
    view = finder.findRequiredView(source, R.id.item_wallet_coupon_flag, "field 'mTvFlag'");
    target.mTvFlag = finder.castView(view, R.id.item_wallet_coupon_flag, "field 'mTvFlag'");
  }

  /**
   * Clears the same eight fields that bind sets, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.mSdv = null;
    target.mTvContent = null;
    target.mTvCondition = null;
    target.mTvTime = null;
    target.mIvSel = null;
    target.mLLg = null;
    target.mTvType = null;
    target.mTvFlag = null;
  }
}
