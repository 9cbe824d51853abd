/*
 * Looks up UProgessView's time text and direction image by id when ButterKnife.bind runs on it,
 * failing on a missing or mistyped view, and clears both fields in unbind.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UProgessView$$ViewBinder<T extends UProgessView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_progess, "field 'tv_progess'");
    target.tv_progess = finder.castView(view, R.id.tv_progess, "field 'tv_progess'");
    view = finder.findRequiredView(source, R.id.image_progess, "field 'image_progess'");
    target.image_progess = finder.castView(view, R.id.image_progess, "field 'image_progess'");
  }

  @Override public void unbind(T target) {
    target.tv_progess = null;
    target.image_progess = null;
  }
}
