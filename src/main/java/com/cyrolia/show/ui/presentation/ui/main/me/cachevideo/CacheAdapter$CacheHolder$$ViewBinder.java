/*
 * Fills the eight view fields of a CacheHolder from the views found in source, and clears them
 * again on unbind. bind looks up each id with findRequiredView, then casts the result to the
 * field's type with castView. The quoted field name is the label ButterKnife puts in its exception
 * when a required view is absent or has the wrong type.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

/**
 * T is bounded to CacheHolder so the assignments below can reach its package-visible view fields.
 */
public class CacheAdapter$CacheHolder$$ViewBinder<T extends CacheAdapter.CacheHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into the matching
        // castView call.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_download, "field 'mIvDownLoad'");
        target.mIvDownLoad = (ImageView) finder.castView(view, R.id.iv_download, "field 'mIvDownLoad'");
        view = (View) finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.progress, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
        target.tvCollection = (TextView) finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
        view = (View) finder.findRequiredView(source, R.id.sdv_video, "field 'sdv'");
        target.sdv = (SimpleDraweeView) finder.castView(view, R.id.sdv_video, "field 'sdv'");
        view = (View) finder.findRequiredView(source, R.id.tv_download, "field 'tvDownLoad'");
        target.tvDownLoad = (TextView) finder.castView(view, R.id.tv_download, "field 'tvDownLoad'");
        view = (View) finder.findRequiredView(source, R.id.video_cache_checkbox, "field 'checkBox'");
        target.checkBox = (AppCompatCheckBox) finder.castView(view, R.id.video_cache_checkbox, "field 'checkBox'");
        view = (View) finder.findRequiredView(source, R.id.ll_cache_parent, "field 'llParent'");
        target.llParent = (LinearLayout) finder.castView(view, R.id.ll_cache_parent, "field 'llParent'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no reference to the item layout's views, so every field is
        // null until bind runs again.
        target.mIvDownLoad = null;
        target.progressBar = null;
        target.tvCollection = null;
        target.sdv = null;
        target.tvDownLoad = null;
        target.checkBox = null;
        target.llParent = null;
        target.tvStatus = null;
    }
}
