/*
 * Assigns UNowifiView's cancel and confirm text views by id when ButterKnife.bind runs on it,
 * throwing if either view is missing or of the wrong type, and nulls both fields in unbind.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UNowifiView$$ViewBinder<T extends UNowifiView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nowifi_cancel, "field 'tv_nowifi_cancel'");
    target.tv_nowifi_cancel = finder.castView(view, R.id.tv_nowifi_cancel, "field 'tv_nowifi_cancel'");
    view = finder.findRequiredView(source, R.id.tv_nowifi_sure, "field 'tv_nowifi_sure'");
    target.tv_nowifi_sure = finder.castView(view, R.id.tv_nowifi_sure, "field 'tv_nowifi_sure'");
  }

  @Override public void unbind(T target) {
    target.tv_nowifi_cancel = null;
    target.tv_nowifi_sure = null;
  }
}
