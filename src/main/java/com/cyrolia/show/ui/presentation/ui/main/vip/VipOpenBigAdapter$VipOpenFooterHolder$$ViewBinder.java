/*
 * Connects the ten view fields of VipOpenBigAdapter.VipOpenFooterHolder to the views in its row.
 * ButterKnife.bind in the holder's constructor hands the row to bind, which looks up each id,
 * checks its type and stores it on the holder. unbind drops the same references. The holder's
 * fields are assigned directly from here, so they cannot be private.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * T is bounded to the footer holder, so every field assignment type-checks against that class.
 */
public class VipOpenBigAdapter$VipOpenFooterHolder$$ViewBinder<T extends VipOpenBigAdapter.VipOpenFooterHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_buy_bean, "field 'rl_buy_bean'");
        target.rl_buy_bean = (RelativeLayout) finder.castView(view, R.id.rl_buy_bean, "field 'rl_buy_bean'");
        view = (View) finder.findRequiredView(source, R.id.rl_buy_wechat, "field 'rl_buy_wechat'");
        target.rl_buy_wechat = (RelativeLayout) finder.castView(view, R.id.rl_buy_wechat, "field 'rl_buy_wechat'");
        view = (View) finder.findRequiredView(source, R.id.rl_buy_alipay, "field 'rl_buy_alipay'");
        target.rl_buy_alipay = (RelativeLayout) finder.castView(view, R.id.rl_buy_alipay, "field 'rl_buy_alipay'");
        view = (View) finder.findRequiredView(source, R.id.image_buy_bean, "field 'image_buy_bean'");
        target.image_buy_bean = (ImageView) finder.castView(view, R.id.image_buy_bean, "field 'image_buy_bean'");
        view = (View) finder.findRequiredView(source, R.id.image_buy_wechat, "field 'image_buy_wechat'");
        target.image_buy_wechat = (ImageView) finder.castView(view, R.id.image_buy_wechat, "field 'image_buy_wechat'");
        view = (View) finder.findRequiredView(source, R.id.image_buy_alipay, "field 'image_buy_alipay'");
        target.image_buy_alipay = (ImageView) finder.castView(view, R.id.image_buy_alipay, "field 'image_buy_alipay'");
        view = (View) finder.findRequiredView(source, R.id.tv_buy_bean, "field 'tv_buy_bean'");
        target.tv_buy_bean = (TextView) finder.castView(view, R.id.tv_buy_bean, "field 'tv_buy_bean'");
        view = (View) finder.findRequiredView(source, R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'");
        target.tv_buy_coinbalance = (TextView) finder.castView(view, R.id.tv_buy_coinbalance, "field 'tv_buy_coinbalance'");
        view = (View) finder.findRequiredView(source, R.id.ll_buy_pay, "field 'll_buy_pay'");
        target.ll_buy_pay = (LinearLayout) finder.castView(view, R.id.ll_buy_pay, "field 'll_buy_pay'");
        view = (View) finder.findRequiredView(source, R.id.tv_vcard_rule, "field 'tvVcardRule'");
        target.tvVcardRule = (TextView) finder.castView(view, R.id.tv_vcard_rule, "field 'tvVcardRule'");
    }

    @Override
    public void unbind(T target) {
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
