/*
 * Fills the @Bind fields of a ULargessView from its view tree and clears them again. bind looks up
 * each of the eight ids under the given source, casts the view to the field's type and stores it;
 * unbind nulls the same eight fields. ULargessView reaches bind through ButterKnife.bind(this) in
 * onFinishInflate, so these fields are set before its listeners are attached.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class ULargessView$$ViewBinder<T extends ULargessView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when an id is absent, so a layout missing
    // any of these views fails here; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.ll_largess_view, "field 'll_largess_view'");
    target.ll_largess_view = finder.castView(view, R.id.ll_largess_view, "field 'll_largess_view'");
    view = finder.findRequiredView(source, R.id.tv_coinbalance1, "field 'tv_coinbalance1'");
    target.tv_coinbalance1 = finder.castView(view, R.id.tv_coinbalance1, "field 'tv_coinbalance1'");
    view = finder.findRequiredView(source, R.id.tv_coinbalance2, "field 'tv_coinbalance2'");
    target.tv_coinbalance2 = finder.castView(view, R.id.tv_coinbalance2, "field 'tv_coinbalance2'");
    view = finder.findRequiredView(source, R.id.tv_coinbalance3, "field 'tv_coinbalance3'");
    target.tv_coinbalance3 = finder.castView(view, R.id.tv_coinbalance3, "field 'tv_coinbalance3'");
    view = finder.findRequiredView(source, R.id.tv_coinbalance4, "field 'tv_coinbalance4'");
    target.tv_coinbalance4 = finder.castView(view, R.id.tv_coinbalance4, "field 'tv_coinbalance4'");
    view = finder.findRequiredView(source, R.id.tv_coinbalance5, "field 'tv_coinbalance5'");
    target.tv_coinbalance5 = finder.castView(view, R.id.tv_coinbalance5, "field 'tv_coinbalance5'");
    view = finder.findRequiredView(source, R.id.tv_coinbalance6, "field 'tv_coinbalance6'");
    target.tv_coinbalance6 = finder.castView(view, R.id.tv_coinbalance6, "field 'tv_coinbalance6'");
    view = finder.findRequiredView(source, R.id.btn_coinbalance, "field 'btn_coinbalance'");
    target.btn_coinbalance = finder.castView(view, R.id.btn_coinbalance, "field 'btn_coinbalance'");
  }

  /**
   * After this the target holds no view references, so bind must run again before any field is
   * used.
   */
  @Override public void unbind(T target) {
    target.ll_largess_view = null;
    target.tv_coinbalance1 = null;
    target.tv_coinbalance2 = null;
    target.tv_coinbalance3 = null;
    target.tv_coinbalance4 = null;
    target.tv_coinbalance5 = null;
    target.tv_coinbalance6 = null;
    target.btn_coinbalance = null;
  }
}
