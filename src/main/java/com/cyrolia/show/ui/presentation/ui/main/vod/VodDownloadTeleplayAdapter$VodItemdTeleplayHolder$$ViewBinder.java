/*
 * Wires the four views of one teleplay download cell to the holder's fields and clears them again.
 * bind looks up each id under the source view, requiring it to be present, and casts it to the
 * field's type; unbind sets the same four fields back to null.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodDownloadTeleplayAdapter$VodItemdTeleplayHolder$$ViewBinder<T extends VodDownloadTeleplayAdapter.VodItemdTeleplayHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that the finder uses in its error message when the id
    // is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    target.image_teleplay_collect = finder.castView(view, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    view = finder.findRequiredView(source, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
    target.tv_teleplay_collect = finder.castView(view, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
    view = finder.findRequiredView(source, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    target.image_item_download_vip = finder.castView(view, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    view = finder.findRequiredView(source, R.id.image_item_download_status, "field 'image_item_download_status'");
    target.image_item_download_status = finder.castView(view, R.id.image_item_download_status, "field 'image_item_download_status'");
  }

  @Override public void unbind(T target) {
    target.image_teleplay_collect = null;
    target.tv_teleplay_collect = null;
    target.image_item_download_vip = null;
    target.image_item_download_status = null;
  }
}
