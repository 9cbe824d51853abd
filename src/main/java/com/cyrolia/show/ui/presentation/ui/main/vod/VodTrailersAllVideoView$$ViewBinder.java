/*
 * Looks up the three views that VodTrailersAllVideoView uses by id in the given source, stores
 * them in its fields, and sets those fields back to null on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodTrailersAllVideoView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.vod.VodTrailersAllVideoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent, so the layout
        // must contain all three ids; castView returns the view typed to the target field.
        view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
        target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
        view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend'");
        target.rl_recommend = finder.castView(view, R.id.rl_recommend, "field 'rl_recommend'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.bottom_back = null;
        target.rl_recommend = null;
    }
}
