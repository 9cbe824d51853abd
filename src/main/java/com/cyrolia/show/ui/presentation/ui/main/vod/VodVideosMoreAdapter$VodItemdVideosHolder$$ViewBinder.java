/*
 * Wires the six views of one episode row into the holder's fields and clears them again. bind
 * looks up each id in the source view, failing if any is absent, casts it to the field's type and
 * assigns it. unbind sets the same six fields back to null, so bind must run before the holder's
 * views are used.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodVideosMoreAdapter$VodItemdVideosHolder$$ViewBinder<T extends VodVideosMoreAdapter.VodItemdVideosHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary reference is reused for every lookup, and the string passed with each id names
    // the field in the failure message.
    View view;
    view = finder.findRequiredView(source, R.id.ll_videos_item, "field 'll_videos_item'");
    target.ll_videos_item = finder.castView(view, R.id.ll_videos_item, "field 'll_videos_item'");
    view = finder.findRequiredView(source, R.id.item_videos_img, "field 'item_videos_img'");
    target.item_videos_img = finder.castView(view, R.id.item_videos_img, "field 'item_videos_img'");
    view = finder.findRequiredView(source, R.id.tv_item_videos_title, "field 'tv_item_videos_title'");
    target.tv_item_videos_title = finder.castView(view, R.id.tv_item_videos_title, "field 'tv_item_videos_title'");
    view = finder.findRequiredView(source, R.id.tv_item_videos_subtitle, "field 'tv_item_videos_subtitle'");
    target.tv_item_videos_subtitle = finder.castView(view, R.id.tv_item_videos_subtitle, "field 'tv_item_videos_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_item_videos_num, "field 'tv_item_videos_num'");
    target.tv_item_videos_num = finder.castView(view, R.id.tv_item_videos_num, "field 'tv_item_videos_num'");
    view = finder.findRequiredView(source, R.id.image_videos_buy, "field 'image_videos_buy'");
    target.image_videos_buy = finder.castView(view, R.id.image_videos_buy, "field 'image_videos_buy'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views, so reading them after
    // unbind gives null.
    target.ll_videos_item = null;
    target.item_videos_img = null;
    target.tv_item_videos_title = null;
    target.tv_item_videos_subtitle = null;
    target.tv_item_videos_num = null;
    target.image_videos_buy = null;
  }
}
