/*
 * Connects a CacheHolder to its row layout. bind looks up six views by id in the source view and
 * stores each one, cast to the field's type, in the matching holder field. unbind sets those same
 * six fields back to null. The description strings name the target field and appear in
 * ButterKnife's error when a required view is missing, so a missing id fails at bind time instead
 * of leaving a field null.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class SubVideoAdapter$CacheHolder$$ViewBinder<T extends SubVideoAdapter.CacheHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
        target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
        view = finder.findRequiredView(source, R.id.sdv_video, "field 'sdv'");
        target.sdv = finder.castView(view, R.id.sdv_video, "field 'sdv'");
        view = finder.findRequiredView(source, R.id.tv_length, "field 'tvLength'");
        target.tvLength = finder.castView(view, R.id.tv_length, "field 'tvLength'");
        view = finder.findRequiredView(source, R.id.video_cache_checkbox, "field 'compatCheckBox'");
        target.compatCheckBox = finder.castView(view, R.id.video_cache_checkbox, "field 'compatCheckBox'");
        view = finder.findRequiredView(source, R.id.ll_video_parent, "field 'llParent'");
        target.llParent = finder.castView(view, R.id.ll_video_parent, "field 'llParent'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvCollection = null;
        target.sdv = null;
        target.tvLength = null;
        target.compatCheckBox = null;
        target.llParent = null;
    }
}
