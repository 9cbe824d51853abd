/*
 * Copies the views of an inflated layout into the package-private fields of a LivePkMixView and
 * clears them again. bind looks up nineteen ids in order, each through the finder's required
 * lookup followed by a cast, so a missing view or a view of the wrong type stops binding with the
 * quoted field description. unbind nulls the same nineteen fields. LivePkMixView.init reaches this
 * class through ButterKnife.bind(this, view), passing its inflated child as the source.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * The type bound lets the same binder serve LivePkMixView and any subclass, since it only touches
 * fields that LivePkMixView declares.
 */
public class LivePkMixView$$ViewBinder<T extends LivePkMixView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'");
    target.image_anchor_phone_one = finder.castView(view, R.id.image_anchor_phone_one, "field 'image_anchor_phone_one'");
    view = finder.findRequiredView(source, R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'");
    target.image_anchor_phone_two = finder.castView(view, R.id.image_anchor_phone_two, "field 'image_anchor_phone_two'");
    // Field names and ids diverge from here on: ll_content takes ll_pk_content, and further down
    // tv_mix_title, tv_mix_nickName, tv_mix_host and ll_mix_content take the plain tv_title,
    // tv_nickName, tv_host and ll_content ids.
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
    // The field anchor_phone is bound to image_anchor_phone, so the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.image_anchor_phone, "field 'anchor_phone'");
    target.anchor_phone = finder.castView(view, R.id.image_anchor_phone, "field 'anchor_phone'");
    view = finder.findRequiredView(source, R.id.image_user_phone_one, "field 'image_user_phone_one'");
    target.image_user_phone_one = finder.castView(view, R.id.image_user_phone_one, "field 'image_user_phone_one'");
    view = finder.findRequiredView(source, R.id.image_user_phone_two, "field 'image_user_phone_two'");
    target.image_user_phone_two = finder.castView(view, R.id.image_user_phone_two, "field 'image_user_phone_two'");
    view = finder.findRequiredView(source, R.id.image_user_xin, "field 'image_user_xin'");
    target.image_user_xin = finder.castView(view, R.id.image_user_xin, "field 'image_user_xin'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'image_status'");
    target.image_status = finder.castView(view, R.id.image_status, "field 'image_status'");
    view = finder.findRequiredView(source, R.id.image_yuelao_type, "field 'image_yuelao_type'");
    target.image_yuelao_type = finder.castView(view, R.id.image_yuelao_type, "field 'image_yuelao_type'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_mix_title'");
    target.tv_mix_title = finder.castView(view, R.id.tv_title, "field 'tv_mix_title'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_mix_nickName'");
    target.tv_mix_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_mix_nickName'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'tv_mix_host'");
    target.tv_mix_host = finder.castView(view, R.id.tv_host, "field 'tv_mix_host'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_mix_content'");
    target.ll_mix_content = finder.castView(view, R.id.ll_content, "field 'll_mix_content'");
  }

  /**
   * Nulls every field that bind assigned, so the target no longer holds references into the view
   * tree; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.image_anchor_phone_one = null;
    target.image_anchor_phone_two = null;
    target.ll_content = null;
    target.tv_title = null;
    target.tv_nickName = null;
    target.tv_host = null;
    target.tv_title_two = null;
    target.tv_nickName_two = null;
    target.tv_host_two = null;
    target.anchor_phone = null;
    target.image_user_phone_one = null;
    target.image_user_phone_two = null;
    target.image_user_xin = null;
    target.image_status = null;
    target.image_yuelao_type = null;
    target.tv_mix_title = null;
    target.tv_mix_nickName = null;
    target.tv_mix_host = null;
    target.ll_mix_content = null;
  }
}
