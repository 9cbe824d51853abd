/*
 * Resolves the four child views of a VodItemCommentsView by resource ID: a list, a button, an
 * avatar image and a count label. Each is cast into its field, and unbind nulls the same four. A
 * missing ID makes bind fail, with the quoted field name in the Finder's error message.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class VodItemCommentsView$$ViewBinder<T extends VodItemCommentsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.layout_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.vod_comment, "field 'vod_comment'");
    target.vod_comment = finder.castView(view, R.id.vod_comment, "field 'vod_comment'");
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view = finder.findRequiredView(source, R.id.tv_vod_comment_num, "field 'tv_vod_comment_num'");
    target.tv_vod_comment_num = finder.castView(view, R.id.tv_vod_comment_num, "field 'tv_vod_comment_num'");
  }

  /**
   * Must null every field bind assigned, so that after unbinding the view holds none of its
   * inflated children.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.vod_comment = null;
    target.user_photo = null;
    target.tv_vod_comment_num = null;
  }
}
