/*
 * Binds the banner and hot-theme views of a HotHeadViewHolder to its fields by view id. bind looks
 * up each required view through the finder and casts it into the target's field, and unbind sets
 * both fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.widget.HotThemesView;

public class CircleListAdapter$HotHeadViewHolder$$ViewBinder<T extends CircleListAdapter.HotHeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id fails here; the quoted text only names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.circle_banner, "field 'hot_anchor_banner'");
    target.hot_anchor_banner = finder.castView(view, R.id.circle_banner, "field 'hot_anchor_banner'");
    view = finder.findRequiredView(source, R.id.hotThemesView, "field 'hotThemesView'");
    target.hotThemesView = finder.castView(view, R.id.hotThemesView, "field 'hotThemesView'");
  }

  @Override
  public void unbind(T target) {
    target.hot_anchor_banner = null;
    target.hotThemesView = null;
  }
}
