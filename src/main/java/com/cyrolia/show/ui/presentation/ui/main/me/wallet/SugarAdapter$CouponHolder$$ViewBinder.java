/*
 * Fills a SugarAdapter.CouponHolder's three view fields from a root view and clears them again.
 * bind looks up each id as a required view, casts it to the field's type and passes a field
 * description for the lookup's failure message. unbind nulls the same three fields.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class SugarAdapter$CouponHolder$$ViewBinder<T extends SugarAdapter.CouponHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_wallet_tv_coin_amount, "field 'tvCurrency'");
        target.tvCurrency = finder.castView(view, R.id.item_wallet_tv_coin_amount, "field 'tvCurrency'");
        view = finder.findRequiredView(source, R.id.item_wallet_tv_rmb_amount, "field 'tvRmb'");
        target.tvRmb = finder.castView(view, R.id.item_wallet_tv_rmb_amount, "field 'tvRmb'");
        view = finder.findRequiredView(source, R.id.item_wallet_bg, "field 'mLbg'");
        target.mLbg = finder.castView(view, R.id.item_wallet_bg, "field 'mLbg'");
    }

    /**
     * Drops the holder's view references, so the fields stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tvCurrency = null;
        target.tvRmb = null;
        target.mLbg = null;
    }
}
