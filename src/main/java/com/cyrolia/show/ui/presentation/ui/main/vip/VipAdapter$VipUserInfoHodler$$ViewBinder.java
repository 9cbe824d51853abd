/*
 * Connects the six view fields of the VIP user-info holder to their views by id and clears them
 * again. bind looks up each id in source with findRequiredView, which fails with the quoted field
 * description when a view is missing, then casts the view to the field's type with castView.
 * unbind sets the same six fields to null so the holder no longer holds those views.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class VipAdapter$VipUserInfoHodler$$ViewBinder<T extends VipAdapter.VipUserInfoHodler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
        target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
        target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
        view = finder.findRequiredView(source, R.id.tx_is_vip, "field 'tx_is_vip'");
        target.tx_is_vip = finder.castView(view, R.id.tx_is_vip, "field 'tx_is_vip'");
        view = finder.findRequiredView(source, R.id.rl_discount_recommend, "field 'rl_discount_recommend'");
        target.rl_discount_recommend = finder.castView(view, R.id.rl_discount_recommend, "field 'rl_discount_recommend'");
        // The field is named ivCardV while the id is iv_card_v, so the description quotes the
        // field name.
        view = finder.findRequiredView(source, R.id.iv_card_v, "field 'ivCardV'");
        target.ivCardV = finder.castView(view, R.id.iv_card_v, "field 'ivCardV'");
    }

    @Override
    public void unbind(T target) {
        target.user_photo = null;
        target.user_name = null;
        target.image_vip = null;
        target.tx_is_vip = null;
        target.rl_discount_recommend = null;
        target.ivCardV = null;
    }
}
