/*
 * Connects the six views of one variety download row to the holder's fields: the clickable row
 * layout, cover image, title, VIP mark, time text and status icon. bind finds each id under the
 * source view, requiring it to be present, and casts it to the field's type. unbind sets all six
 * back to null so the holder drops its view references.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodDownloadVarietyAdapter$VodItemdRecommenHolder$$ViewBinder<T extends VodDownloadVarietyAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The row layout is bound first; it is the view the adapter listens to for clicks, while the
    // others only display data.
    view = finder.findRequiredView(source, R.id.rl_recommend_item, "field 'rl_recommend_item'");
    target.rl_recommend_item = finder.castView(view, R.id.rl_recommend_item, "field 'rl_recommend_item'");
    view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'item_recommend_img'");
    target.item_recommend_img = finder.castView(view, R.id.item_recommend_img, "field 'item_recommend_img'");
    view = finder.findRequiredView(source, R.id.tv_item_download_title, "field 'tv_item_download_title'");
    target.tv_item_download_title = finder.castView(view, R.id.tv_item_download_title, "field 'tv_item_download_title'");
    view = finder.findRequiredView(source, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    target.image_item_download_vip = finder.castView(view, R.id.image_item_download_vip, "field 'image_item_download_vip'");
    view = finder.findRequiredView(source, R.id.tv_item_download_time, "field 'tv_item_download_time'");
    target.tv_item_download_time = finder.castView(view, R.id.tv_item_download_time, "field 'tv_item_download_time'");
    view = finder.findRequiredView(source, R.id.image_item_download_status, "field 'image_item_download_status'");
    target.image_item_download_status = finder.castView(view, R.id.image_item_download_status, "field 'image_item_download_status'");
  }

  @Override public void unbind(T target) {
    target.rl_recommend_item = null;
    target.item_recommend_img = null;
    target.tv_item_download_title = null;
    target.image_item_download_vip = null;
    target.tv_item_download_time = null;
    target.image_item_download_status = null;
  }
}
