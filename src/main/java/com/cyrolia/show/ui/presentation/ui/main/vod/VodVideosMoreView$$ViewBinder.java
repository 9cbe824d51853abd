/*
 * Connects the episode panel's list, back image and recommend area to the view's fields by id,
 * failing if any id is absent from the layout. unbind sets all three fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodVideosMoreView$$ViewBinder<T extends VodVideosMoreView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend'");
    target.rl_recommend = finder.castView(view, R.id.rl_recommend, "field 'rl_recommend'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the panel's references to its child views.
    target.mRecyclerView = null;
    target.bottom_back = null;
    target.rl_recommend = null;
  }
}
