/*
 * Wires the four child views of UAdCsjView into its fields: bind looks each one up by resource id
 * in the source, casts it to the field's type and stores it on the target, and unbind clears those
 * same fields.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UAdCsjView$$ViewBinder<T extends UAdCsjView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. findRequiredView fails with the quoted field
        // description if the id is absent, and castView fails if the view is not of the field's
        // type, so a layout missing any of the four ids cannot bind.
        View view;
        view = finder.findRequiredView(source, R.id.express_container, "field 'expressContainer'");
        target.expressContainer = finder.castView(view, R.id.express_container, "field 'expressContainer'");
        view = finder.findRequiredView(source, R.id.topview_left_button, "field 'mLeftImgBtn'");
        target.mLeftImgBtn = finder.castView(view, R.id.topview_left_button, "field 'mLeftImgBtn'");
        view = finder.findRequiredView(source, R.id.topview_btn_buy, "field 'mChargingImgBtn'");
        target.mChargingImgBtn = finder.castView(view, R.id.topview_btn_buy, "field 'mChargingImgBtn'");
        view = finder.findRequiredView(source, R.id.image_ad, "field 'image_ad'");
        target.image_ad = finder.castView(view, R.id.image_ad, "field 'image_ad'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the four fields that bind set, so the target no longer holds the views.
        target.expressContainer = null;
        target.mLeftImgBtn = null;
        target.mChargingImgBtn = null;
        target.image_ad = null;
    }
}
