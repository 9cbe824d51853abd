/*
 * Connects a VodItemdRecommenHolder's row container, cover image, title text and second-line text
 * to the views of one inflated row, and clears them on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodItemdRecommenAdapter$VodItemdRecommenHolder$$ViewBinder<T extends VodItemdRecommenAdapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id must exist in source and match its field's type, or binding stops with an error that
   * quotes the field name. The image field draweeView receives the view with id
   * item_recommend_img.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
    target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
    view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'draweeView'");
    target.draweeView = finder.castView(view, R.id.item_recommend_img, "field 'draweeView'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_num, "field 'tv_item_recommend_num'");
    target.tv_item_recommend_num = finder.castView(view, R.id.tv_item_recommend_num, "field 'tv_item_recommend_num'");
  }

  /**
   * Every field is null afterwards, so the holder must be bound again before its views are
   * touched.
   */
  @Override public void unbind(T target) {
    target.ll_recommend_item = null;
    target.draweeView = null;
    target.tv_item_recommend_title = null;
    target.tv_item_recommend_num = null;
  }
}
