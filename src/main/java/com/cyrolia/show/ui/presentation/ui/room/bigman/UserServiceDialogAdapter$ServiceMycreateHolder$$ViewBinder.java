/*
 * Fills the view fields of a ServiceMycreateHolder from a row's view tree and clears them again.
 * bind looks up each of the eight ids with findRequiredView, which fails with the quoted field
 * description when the id is absent, then casts each view to its field's declared type. unbind
 * sets the same eight fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.room.bigman;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

/**
 * Used by ButterKnife.bind on a ServiceMycreateHolder, and the bound on T also accepts any
 * subclass of the holder.
 */
public class UserServiceDialogAdapter$ServiceMycreateHolder$$ViewBinder<T extends UserServiceDialogAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's root view given to ButterKnife.bind, and the single view local is reused
     * for each lookup before its cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_svc_item, "field 'll_svc_item'");
        target.ll_svc_item = finder.castView(view, R.id.ll_svc_item, "field 'll_svc_item'");
        view = finder.findRequiredView(source, R.id.image_svc_poster, "field 'image_svc_poster'");
        target.image_svc_poster = finder.castView(view, R.id.image_svc_poster, "field 'image_svc_poster'");
        view = finder.findRequiredView(source, R.id.tv_svc_title, "field 'tv_svc_title'");
        target.tv_svc_title = finder.castView(view, R.id.tv_svc_title, "field 'tv_svc_title'");
        view = finder.findRequiredView(source, R.id.tv_svc_price_price, "field 'tv_svc_price_price'");
        target.tv_svc_price_price = finder.castView(view, R.id.tv_svc_price_price, "field 'tv_svc_price_price'");
        view = finder.findRequiredView(source, R.id.tv_svc_price_time, "field 'tv_svc_price_time'");
        target.tv_svc_price_time = finder.castView(view, R.id.tv_svc_price_time, "field 'tv_svc_price_time'");
        view = finder.findRequiredView(source, R.id.tv_svc_locus, "field 'tv_svc_locus'");
        target.tv_svc_locus = finder.castView(view, R.id.tv_svc_locus, "field 'tv_svc_locus'");
        view = finder.findRequiredView(source, R.id.tv_svc_isreceipt, "field 'tv_svc_isreceipt'");
        target.tv_svc_isreceipt = finder.castView(view, R.id.tv_svc_isreceipt, "field 'tv_svc_isreceipt'");
        // Id iv_voice fills the field ivVoice, the only field here whose name differs from its id.
        view = finder.findRequiredView(source, R.id.iv_voice, "field 'ivVoice'");
        target.ivVoice = finder.castView(view, R.id.iv_voice, "field 'ivVoice'");
    }

    /**
     * Clearing every reference means the holder no longer keeps the row's views reachable.
     */
    @Override public void unbind(T target) {
        target.ll_svc_item = null;
        target.image_svc_poster = null;
        target.tv_svc_title = null;
        target.tv_svc_price_price = null;
        target.tv_svc_price_time = null;
        target.tv_svc_locus = null;
        target.tv_svc_isreceipt = null;
        target.ivVoice = null;
    }
}
