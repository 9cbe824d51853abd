/*
 * Connects the six child views of the teleplay download panel to its fields: the grid recycler,
 * back button, dot marker, definition switch row and its label, and the offline-cache row. bind
 * resolves each id under the source view, requiring it to exist and casting it to the field's
 * type. unbind nulls all six so the panel keeps no view references after unbinding.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodDownloadTeleplayView$$ViewBinder<T extends VodDownloadTeleplayView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The recycler is found under layout_recycler though its field is mRecyclerView; the
    // description string names the field for error messages.
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bottom_back, "field 'bottom_back'");
    target.bottom_back = finder.castView(view, R.id.bottom_back, "field 'bottom_back'");
    view = finder.findRequiredView(source, R.id.image_download_dian, "field 'image_download_dian'");
    target.image_download_dian = finder.castView(view, R.id.image_download_dian, "field 'image_download_dian'");
    view = finder.findRequiredView(source, R.id.ll_download_definition, "field 'll_download_definition'");
    target.ll_download_definition = finder.castView(view, R.id.ll_download_definition, "field 'll_download_definition'");
    view = finder.findRequiredView(source, R.id.tv_download_definition, "field 'tv_download_definition'");
    target.tv_download_definition = finder.castView(view, R.id.tv_download_definition, "field 'tv_download_definition'");
    view = finder.findRequiredView(source, R.id.rl_download_offline, "field 'rl_download_offline'");
    target.rl_download_offline = finder.castView(view, R.id.rl_download_offline, "field 'rl_download_offline'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.bottom_back = null;
    target.image_download_dian = null;
    target.ll_download_definition = null;
    target.tv_download_definition = null;
    target.rl_download_offline = null;
  }
}
