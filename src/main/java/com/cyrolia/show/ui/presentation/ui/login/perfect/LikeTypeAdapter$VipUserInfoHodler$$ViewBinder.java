/*
 * Fills the flow-layout and title fields of a category row holder by resource id, and nulls both
 * in unbind. Each lookup throws if its id is missing from the row layout.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;

public class LikeTypeAdapter$VipUserInfoHodler$$ViewBinder<T extends LikeTypeAdapter.VipUserInfoHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The flow layout holds the category's tag chips, which the adapter supplies through a
    // TagAdapter.
    view = finder.findRequiredView(source, R.id.widget_flow, "field 'widget_flow'");
    target.widget_flow = (TagFlowLayout) finder.castView(view, R.id.widget_flow, "field 'widget_flow'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.widget_flow = null;
    target.tv_title = null;
  }
}
