/*
 * Binds a VodAbstractHodler's three fields by view ID. bind finds and casts the introduction
 * layout and the name and count text views from the source, and unbind nulls all three so the
 * holder no longer keeps references to them.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class CircleLiveAdapter$VodAbstractHodler$$ViewBinder<T extends CircleLiveAdapter.VodAbstractHodler> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the ID is missing. The vod_abstracts
   * layout must therefore contain linear_introduction, tv_abstracts_name and tv_abstracts_num.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_introduction, "field 'linear_introduction'");
    target.linear_introduction = finder.castView(view, R.id.linear_introduction, "field 'linear_introduction'");
    view = finder.findRequiredView(source, R.id.tv_abstracts_name, "field 'tv_abstracts_name'");
    target.tv_abstracts_name = finder.castView(view, R.id.tv_abstracts_name, "field 'tv_abstracts_name'");
    view = finder.findRequiredView(source, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
    target.tv_abstracts_num = finder.castView(view, R.id.tv_abstracts_num, "field 'tv_abstracts_num'");
  }

  @Override public void unbind(T target) {
    target.linear_introduction = null;
    target.tv_abstracts_name = null;
    target.tv_abstracts_num = null;
  }
}
