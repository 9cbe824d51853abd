/*
 * Connects each view field of the adapter's row holder to the view with the matching id in an
 * inflated row, and clears those fields again. bind looks up each id in the source view through
 * the ButterKnife finder and casts it to the field's declared type. unbind sets all eleven fields
 * back to null so the holder stops holding the row's views. ServiceMycreateHolder's constructor
 * calls ButterKnife.bind, which runs bind with the holder as target.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class ServiceManageItemAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceManageItemAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each required lookup fails with a message naming the field if its id is absent from the
        // row layout, so a layout that drops any of these ids breaks binding for every row rather
        // than leaving a field null.
        View view;
        view = finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'");
        target.ll_svc_item = finder.castView(view, R.id.ll_svc_item, "field 'll_svc_item'");
        view = finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'");
        target.image_svc_poster = finder.castView(view, R.id.image_svc_poster, "field 'image_svc_poster'");
        view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
        target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
        view = finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'");
        target.tv_svc_title = finder.castView(view, R.id.tv_svc_title, "field 'tv_svc_title'");
        view = finder.findRequiredView(source, R.id.tv_svc_price_time, "field 'tv_svc_price_time'");
        target.tv_svc_price_time = finder.castView(view, R.id.tv_svc_price_time, "field 'tv_svc_price_time'");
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
    }

    @Override
    public void unbind(T target) {
        // Resets exactly the fields bind filled, one for one; a field added to bind but left out
        // here would keep its view after unbinding.
        target.ll_svc_item = null;
        target.image_svc_poster = null;
        target.image_vip = null;
        target.tv_svc_title = null;
        target.tv_svc_price_time = null;
        target.tv_svc_locus = null;
        target.tv_svc_examine_state = null;
        target.tv_svc_cancel = null;
        target.tv_svc_phone = null;
        target.tv_svc_sure = null;
        target.ll_svc_examine_state = null;
    }
}
