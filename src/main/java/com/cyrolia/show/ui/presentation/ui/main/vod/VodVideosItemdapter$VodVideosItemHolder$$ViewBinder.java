/*
 * Fills the four fields of one episode holder (the selectable image, the purchase badge and two
 * text views) by looking up each id in the row view given as source; unbind clears them again.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodVideosItemdapter$VodVideosItemHolder$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.vod.VodVideosItemdapter.VodVideosItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // All four lookups are required, so the row layout must declare every id; castView returns
        // each view typed to match its holder field.
        view = finder.findRequiredView(source, R.id.image_videos_collect, "field 'image_videos_collect'");
        target.image_videos_collect = finder.castView(view, R.id.image_videos_collect, "field 'image_videos_collect'");
        view = finder.findRequiredView(source, R.id.image_videos_buy, "field 'image_videos_buy'");
        target.image_videos_buy = finder.castView(view, R.id.image_videos_buy, "field 'image_videos_buy'");
        view = finder.findRequiredView(source, R.id.tv_videos_title, "field 'tv_videos_title'");
        target.tv_videos_title = finder.castView(view, R.id.tv_videos_title, "field 'tv_videos_title'");
        view = finder.findRequiredView(source, R.id.tv_videos_collect, "field 'tv_videos_collect'");
        target.tv_videos_collect = finder.castView(view, R.id.tv_videos_collect, "field 'tv_videos_collect'");
    }

    @Override
    public void unbind(T target) {
        target.image_videos_collect = null;
        target.image_videos_buy = null;
        target.tv_videos_title = null;
        target.tv_videos_collect = null;
    }
}
