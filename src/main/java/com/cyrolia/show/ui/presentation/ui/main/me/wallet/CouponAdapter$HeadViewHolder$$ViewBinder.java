/*
 * Binds the two views of a coupon section header to a HeadViewHolder by resource id: the count
 * text and its container. It clears them again on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class CouponAdapter$HeadViewHolder$$ViewBinder<T extends CouponAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the header layout.
    view = finder.findRequiredView(source, R.id.item_tv_coupon_use, "field 'mTvUse'");
    target.mTvUse = finder.castView(view, R.id.item_tv_coupon_use, "field 'mTvUse'");
    view = finder.findRequiredView(source, R.id.item_wallet_llHead, "field 'mLlHeadView'");
    target.mLlHeadView = finder.castView(view, R.id.item_wallet_llHead, "field 'mLlHeadView'");
  }

  @Override public void unbind(T target) {
    target.mTvUse = null;
    target.mLlHeadView = null;
  }
}
