/*
 * Binds the four child views that VodVideosItemView uses (its list, two text views and the
 * introduction area) from the given source by id into the target's fields, and sets them to null
 * on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodVideosItemView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.vod.VodVideosItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: a missing id throws with the quoted field name, and castView
        // gives each view the type of the field it is stored in.
        view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
        target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
        view = finder.findRequiredView(source, R.id.tv_kandian, "field 'tv_kandian'");
        target.tv_kandian = finder.castView(view, R.id.tv_kandian, "field 'tv_kandian'");
        view = finder.findRequiredView(source, R.id.linear_introduction, "field 'linear_introduction'");
        target.linear_introduction = finder.castView(view, R.id.linear_introduction, "field 'linear_introduction'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tv_more = null;
        target.tv_kandian = null;
        target.linear_introduction = null;
    }
}
