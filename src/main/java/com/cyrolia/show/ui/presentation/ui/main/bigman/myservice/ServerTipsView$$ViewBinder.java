/*
 * Copies four views from the inflated layout into a ServerTipsView's fields by resource id, and
 * clears them again. bind looks up each id with findRequiredView and casts the view to the field's
 * type; unbind sets the same four fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class ServerTipsView$$ViewBinder<T extends ServerTipsView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls fills one field. The quoted string names that field for the message
   * reported when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_agree, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_dialog_agree, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.tv_dialog_confirm, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_dialog_confirm, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.iv_dialog_agree_sel, "field 'ivSel'");
    target.ivSel = finder.castView(view, R.id.iv_dialog_agree_sel, "field 'ivSel'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    target.tvAgreement = null;
    target.tvSure = null;
    target.ivSel = null;
    target.llContent = null;
  }
}
