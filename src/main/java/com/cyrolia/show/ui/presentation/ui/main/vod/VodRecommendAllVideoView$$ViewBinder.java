/*
 * Binds the four view fields of VodRecommendAllVideoView to views found by id in the given source,
 * and clears them again on unbind. It is reached through ButterKnife.bind(this) in that view's
 * init. Each findRequiredView fails and names the quoted field when its id is absent, so the
 * layout must contain all four ids.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodRecommendAllVideoView$$ViewBinder<T extends VodRecommendAllVideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.rl_recommend, "field 'rl_recommend'");
    target.rl_recommend = finder.castView(view, R.id.rl_recommend, "field 'rl_recommend'");
    view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend'");
    target.tv_recommend = finder.castView(view, R.id.tv_recommend, "field 'tv_recommend'");
  }

  /**
   * Nulls every bound field so the target stops holding the views; they stay null until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.bottom_back = null;
    target.rl_recommend = null;
    target.tv_recommend = null;
  }
}
