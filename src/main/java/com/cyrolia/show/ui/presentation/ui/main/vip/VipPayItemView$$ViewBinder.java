/*
 * Fills the view fields of a VipPayItemView from an inflated hierarchy and clears them again. bind
 * resolves each id through the ButterKnife Finder, which locates the view in source and casts it
 * to the field's declared type. unbind sets the same eleven fields to null. The two methods must
 * stay in step: a field added to bind needs a matching null in unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * Generic in T so the same binder serves VipPayItemView and any subclass of it.
 */
public class VipPayItemView$$ViewBinder<T extends VipPayItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name when the id is absent from source, so
        // every one of these views must exist in the layout. castView then assigns the view using
        // the field's type.
        view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.rl_buy_bean, "field 'rl_buy_bean'");
        target.rl_buy_bean = finder.castView(view, R.id.rl_buy_bean, "field 'rl_buy_bean'");
        view = finder.findRequiredView(source, R.id.rl_buy_wechat, "field 'rl_buy_wechat'");
        target.rl_buy_wechat = finder.castView(view, R.id.rl_buy_wechat, "field 'rl_buy_wechat'");
        view = finder.findRequiredView(source, R.id.rl_buy_alipay, "field 'rl_buy_alipay'");
        target.rl_buy_alipay = finder.castView(view, R.id.rl_buy_alipay, "field 'rl_buy_alipay'");
        view = finder.findRequiredView(source, R.id.image_buy_bean, "field 'image_buy_bean'");
        target.image_buy_bean = finder.castView(view, R.id.image_buy_bean, "field 'image_buy_bean'");
        view = finder.findRequiredView(source, R.id.image_buy_wechat, "field 'image_buy_wechat'");
        target.image_buy_wechat = finder.castView(view, R.id.image_buy_wechat, "field 'image_buy_wechat'");
        view = finder.findRequiredView(source, R.id.image_buy_alipay, "field 'image_buy_alipay'");
        target.image_buy_alipay = finder.castView(view, R.id.image_buy_alipay, "field 'image_buy_alipay'");
        view = finder.findRequiredView(source, R.id.tv_buy_bean, "field 'tv_buy_bean'");
        target.tv_buy_bean = finder.castView(view, R.id.tv_buy_bean, "field 'tv_buy_bean'");
        view = finder.findRequiredView(source, R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'");
        target.tv_buy_coinbalance = finder.castView(view, R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'");
        view = finder.findRequiredView(source, R.id.ll_buy_pay, "field 'll_buy_pay'");
        target.ll_buy_pay = finder.castView(view, R.id.ll_buy_pay, "field 'll_buy_pay'");
        view = finder.findRequiredView(source, R.id.tv_vcard_rule, "field 'tvVcardRule'");
        target.tvVcardRule = finder.castView(view, R.id.tv_vcard_rule, "field 'tvVcardRule'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be collected. The fields are null afterwards,
        // so code on the target must not touch them past this point.
        target.mRecyclerView = null;
        target.rl_buy_bean = null;
        target.rl_buy_wechat = null;
        target.rl_buy_alipay = null;
        target.image_buy_bean = null;
        target.image_buy_wechat = null;
        target.image_buy_alipay = null;
        target.tv_buy_bean = null;
        target.tv_buy_coinbalance = null;
        target.ll_buy_pay = null;
        target.tvVcardRule = null;
    }
}
