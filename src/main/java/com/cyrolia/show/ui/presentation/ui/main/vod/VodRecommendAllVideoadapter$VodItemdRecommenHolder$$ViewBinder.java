/*
 * Fills the four view fields of a VodItemdRecommenHolder from views found by id in its row view,
 * and nulls them on unbind. The holder's constructor reaches this through ButterKnife.bind(this,
 * itemView). Every row layout it is given must carry all four ids, or findRequiredView fails and
 * names the missing field.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodRecommendAllVideoadapter$VodItemdRecommenHolder$$ViewBinder<T extends VodRecommendAllVideoadapter.VodItemdRecommenHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
    target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
    view = finder.findRequiredView(source, R.id.item_recommend_img, "field 'item_recommend_img'");
    target.item_recommend_img = finder.castView(view, R.id.item_recommend_img, "field 'item_recommend_img'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    target.tv_item_recommend_title = finder.castView(view, R.id.tv_item_recommend_title, "field 'tv_item_recommend_title'");
    view = finder.findRequiredView(source, R.id.tv_item_recommend_num, "field 'tv_item_recommend_num'");
    target.tv_item_recommend_num = finder.castView(view, R.id.tv_item_recommend_num, "field 'tv_item_recommend_num'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views; they stay null until
   * bound again.
   */
  @Override public void unbind(T target) {
    target.ll_recommend_item = null;
    target.item_recommend_img = null;
    target.tv_item_recommend_title = null;
    target.tv_item_recommend_num = null;
  }
}
