/*
 * Binds the mode toggle, screen button, mode label and mode icon of FriendTopView onto its fields,
 * and nulls them on unbind; each lookup is required, so a layout missing one of these ids fails
 * when bind runs.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class FriendTopView$$ViewBinder<T extends FriendTopView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_model, "field 'rl_model'");
    target.rl_model = finder.castView(view, R.id.rl_model, "field 'rl_model'");
    view = finder.findRequiredView(source, R.id.rl_screen, "field 'rl_screen'");
    target.rl_screen = finder.castView(view, R.id.rl_screen, "field 'rl_screen'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tv_model'");
    target.tv_model = finder.castView(view, R.id.tv_model, "field 'tv_model'");
    view = finder.findRequiredView(source, R.id.image_model, "field 'image_model'");
    target.image_model = finder.castView(view, R.id.image_model, "field 'image_model'");
  }

  /**
   * Clears only the field references; the click subscriptions made in FriendTopView are not
   * changed here.
   */
  @Override public void unbind(T target) {
    target.rl_model = null;
    target.rl_screen = null;
    target.tv_model = null;
    target.image_model = null;
  }
}
