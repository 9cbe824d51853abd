/*
 * Binds the list, two text views and the see-all container of a VodItemPerformerView by resource
 * ID, casting each to its field type, and nulls them on unbind. Each lookup is required, so the
 * inflated layout must contain all four IDs or bind fails with the quoted field name.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodItemPerformerView$$ViewBinder<T extends VodItemPerformerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    target.tv_recommend_sum = finder.castView(view, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tv_recommend_title'");
    target.tv_recommend_title = finder.castView(view, R.id.tv_recommend_title, "field 'tv_recommend_title'");
    view = finder.findRequiredView(source, R.id.recommend_all, "field 'recommend_all'");
    target.recommend_all = finder.castView(view, R.id.recommend_all, "field 'recommend_all'");
  }

  /**
   * Clears exactly the four fields bind set.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_recommend_sum = null;
    target.tv_recommend_title = null;
    target.recommend_all = null;
  }
}
