/*
 * Looks up the RecyclerView, back image and row layout of VodTeleplayMoreView by id in the source,
 * casts them into its fields, and nulls them on unbind. ButterKnife.bind(this) in that view's init
 * leads here, so its layout must include layout_recycler, bottom_back and rl_teleplay.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodTeleplayMoreView$$ViewBinder<T extends VodTeleplayMoreView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.rl_teleplay, "field 'rl_teleplay'");
    target.rl_teleplay = finder.castView(view, R.id.rl_teleplay, "field 'rl_teleplay'");
  }

  /**
   * After unbind the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.bottom_back = null;
    target.rl_teleplay = null;
  }
}
