/*
 * Wires LargessTopHolder's nine view fields to the views in its layout and releases them again.
 * bind looks up each view in source by its resource id, casts it to the field's declared type and
 * stores it on the holder. unbind sets the same nine fields back to null. LargessTopHolder's
 * constructor reaches this class through ButterKnife.bind(this, itemView), so every field is
 * filled before setData runs.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class LargessAdapter$LargessTopHolder$$ViewBinder<T extends LargessAdapter.LargessTopHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field if the id is absent from
   * source, so the layout must contain all nine ids. castView then checks each view against its
   * field's type; for example, btn_coinbalance1 must be a Button and img_coinbalance1 a
   * SimpleDraweeView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coinbalancesum, "field 'tv_coinbalancesum'");
    target.tv_coinbalancesum = finder.castView(view, R.id.tv_coinbalancesum, "field 'tv_coinbalancesum'");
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
    view = finder.findRequiredView(source, R.id.btn_coinbalance1, "field 'btn_coinbalance1'");
    target.btn_coinbalance1 = finder.castView(view, R.id.btn_coinbalance1, "field 'btn_coinbalance1'");
    view = finder.findRequiredView(source, R.id.img_coinbalance1, "field 'img_coinbalance1'");
    target.img_coinbalance1 = finder.castView(view, R.id.img_coinbalance1, "field 'img_coinbalance1'");
  }

  /**
   * Clearing the fields lets the holder drop its view references; any use of them after this call
   * meets null.
   */
  @Override public void unbind(T target) {
    target.tv_coinbalancesum = null;
    target.tv_coinbalance1 = null;
    target.tv_coinbalance2 = null;
    target.tv_coinbalance3 = null;
    target.tv_coinbalance4 = null;
    target.tv_coinbalance5 = null;
    target.tv_coinbalance6 = null;
    target.btn_coinbalance1 = null;
    target.img_coinbalance1 = null;
  }
}
