/*
 * ButterKnife binder for URotateVideoView: bind finds the required main_surfaceView in the source
 * and casts it into mSurfaceView, and unbind clears that field again.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.ucloudwidget;

import android.view.SurfaceView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class URotateVideoView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.ucloud.ucloudwidget.URotateVideoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.main_surfaceView, "field 'mSurfaceView'");
    target.mSurfaceView = finder.castView(view, R.id.main_surfaceView, "field 'mSurfaceView'");
  }

  /**
   * Dropping the reference means the target no longer holds the surface view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSurfaceView = null;
  }
}
