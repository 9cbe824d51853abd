/*
 * Implements ButterKnife's ViewBinder for CirclePkAdapter.AnchorHolder. bind finds each of nine
 * views in the item view by id, casts it to the field's type and stores it. unbind clears the same
 * nine fields. The ids and field names here must stay in step with the @Bind annotations on
 * CirclePkAdapter.AnchorHolder.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;

import com.cyrolia.show.ui.R;

public class CirclePkAdapter$AnchorHolder$$ViewBinder<T extends CirclePkAdapter.AnchorHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and names the field in its message. castView
    // then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'");
    target.image_anchor_phone_one = finder.castView(view, R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'");
    view = finder.findRequiredView(source, R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'");
    target.image_anchor_phone_two = finder.castView(view, R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'");
    // For ll_content, tv_title, tv_nickName and tv_host, the field names differ from their ids:
    // ll_pk_content, tv_pk_title, tv_pk_nickName and tv_pk_host.
    view = finder.findRequiredView(source, R.id.ll_pk_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_pk_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.tv_pk_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_pk_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_pk_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_pk_nickName, "field 'tv_nickName'");
    view = finder.findRequiredView(source, R.id.tv_pk_host, "field 'tv_host'");
    target.tv_host = finder.castView(view, R.id.tv_pk_host, "field 'tv_host'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tv_title_two'");
    target.tv_title_two = finder.castView(view, R.id.tv_title_two, "field 'tv_title_two'");
    view = finder.findRequiredView(source, R.id.tv_nickName_two, "field 'tv_nickName_two'");
    target.tv_nickName_two = finder.castView(view, R.id.tv_nickName_two, "field 'tv_nickName_two'");
    view = finder.findRequiredView(source, R.id.tv_host_two, "field 'tv_host_two'");
    target.tv_host_two = finder.castView(view, R.id.tv_host_two, "field 'tv_host_two'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the holder's references to the item's views.
    target.image_anchor_phone_one = null;
    target.image_anchor_phone_two = null;
    target.ll_content = null;
    target.tv_title = null;
    target.tv_nickName = null;
    target.tv_host = null;
    target.tv_title_two = null;
    target.tv_nickName_two = null;
    target.tv_host_two = null;
  }
}
