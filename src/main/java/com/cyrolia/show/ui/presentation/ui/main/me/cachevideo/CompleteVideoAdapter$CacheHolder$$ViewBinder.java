/*
 * Fills a CacheHolder's six view fields from a row view and clears them again. bind looks up each
 * id with findRequiredView, which fails with the quoted field description when the layout lacks
 * that view, and then casts the view to the field's type. unbind sets the same six fields to null,
 * so the holder stops referencing the row's views.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class CompleteVideoAdapter$CacheHolder$$ViewBinder<T extends CompleteVideoAdapter.CacheHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for each lookup before it is cast into its target field.
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
        target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
        view = finder.findRequiredView(source, R.id.sdv_video, "field 'sdv'");
        target.sdv = finder.castView(view, R.id.sdv_video, "field 'sdv'");
        view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
        target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
        view = finder.findRequiredView(source, R.id.ll_video_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.ll_video_parent, "field 'llParent'");
        view = finder.findRequiredView(source, R.id.video_cache_checkbox, "field 'compatCheckBox'");
        target.compatCheckBox = finder.castView(view, R.id.video_cache_checkbox, "field 'compatCheckBox'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvCollection = null;
        target.sdv = null;
        target.tvLength = null;
        target.llParent = null;
        target.compatCheckBox = null;
    }
}
