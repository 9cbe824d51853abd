/*
 * Resolves the three view fields of VodItemdTeleplayHolder by id in the row view passed as source
 * and casts each one to its declared type; unbind sets them back to null. It is reached through
 * ButterKnife.bind(this, itemView) in the holder's constructor, so the row layout must hold all
 * three ids.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodTeleplayMoreAdapter$VodItemdTeleplayHolder$$ViewBinder<T extends VodTeleplayMoreAdapter.VodItemdTeleplayHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    target.image_teleplay_collect = finder.castView(view, R.id.image_teleplay_collect, "field 'image_teleplay_collect'");
    view = finder.findRequiredView(source, R.id.image_videos_buy, "field 'image_videos_buy'");
    target.image_videos_buy = finder.castView(view, R.id.image_videos_buy, "field 'image_videos_buy'");
    view = finder.findRequiredView(source, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
    target.tv_teleplay_collect = finder.castView(view, R.id.tv_teleplay_collect, "field 'tv_teleplay_collect'");
  }

  /**
   * Nulling the fields releases the row's views from the holder until it is bound again.
   */
  @Override public void unbind(T target) {
    target.image_teleplay_collect = null;
    target.image_videos_buy = null;
    target.tv_teleplay_collect = null;
  }
}
