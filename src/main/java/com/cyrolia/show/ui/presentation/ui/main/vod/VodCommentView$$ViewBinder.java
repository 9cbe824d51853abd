/*
 * Connects VodCommentView's four view fields to the views in its layout through ButterKnife. bind
 * looks up each id in source with findRequiredView, which fails if the id is absent. It then casts
 * the view to the field's type and stores it on target. unbind clears the same four fields.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodCommentView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.main.vod.VodCommentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_comment, "field 'edit_comment'");
    target.edit_comment = finder.castView(view, R.id.edit_comment, "field 'edit_comment'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish'");
    target.btn_publish = finder.castView(view, R.id.btn_publish, "field 'btn_publish'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = finder.castView(view, R.id.rl_back, "field 'rl_back'");
  }

  /**
   * Setting the fields to null drops the target's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.edit_comment = null;
    target.bottom_back = null;
    target.btn_publish = null;
    target.rl_back = null;
  }
}
