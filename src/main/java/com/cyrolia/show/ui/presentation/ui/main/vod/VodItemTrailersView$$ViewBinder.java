/*
 * Connects VodItemTrailersView's four view fields to the views of its inflated layout and clears
 * them on unbind. The ids are the same ones the recommend view binds, because both views inflate
 * one shared layout.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodItemTrailersView$$ViewBinder<T extends VodItemTrailersView> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks up each id in source, then casts the view it finds to the field's type. A missing id or
   * a mismatched type stops binding with an error naming the field in quotes.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recommend_all, "field 'recommend_all'");
    target.recommend_all = finder.castView(view, R.id.recommend_all, "field 'recommend_all'");
    view = finder.findRequiredView(source, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    target.tv_recommend_sum = finder.castView(view, R.id.tv_recommend_sum, "field 'tv_recommend_sum'");
    view = finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tv_recommend_title'");
    target.tv_recommend_title = finder.castView(view, R.id.tv_recommend_title, "field 'tv_recommend_title'");
  }

  /**
   * Sets every field to null, so any use after unbind sees null references.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.recommend_all = null;
    target.tv_recommend_sum = null;
    target.tv_recommend_title = null;
  }
}
