/*
 * Finds the four views of one trailer row by id inside the row view given as source and assigns
 * them to the holder's fields; unbind sets each of those fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodTrailersAllVideoadapter$VodItemdRecommenHolder$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.vod.VodTrailersAllVideoadapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the row layout must contain all four ids or binding throws
        // with the quoted field name; castView types each view to match its holder field.
        view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
        target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
        view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'item_recommend_img'");
        target.item_recommend_img = finder.castView(view, R.id.item_recommend_img, "field 'item_recommend_img'");
        view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
        target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
        view = finder.findRequiredView(source, R.id.tv_item_recommend_time, "field 'tv_item_recommend_time'");
        target.tv_item_recommend_time = finder.castView(view, R.id.tv_item_recommend_time, "field 'tv_item_recommend_time'");
    }

    @Override
    public void unbind(T target) {
        target.ll_recommend_item = null;
        target.item_recommend_img = null;
        target.tv_item_recommend_title = null;
        target.tv_item_recommend_time = null;
    }
}
