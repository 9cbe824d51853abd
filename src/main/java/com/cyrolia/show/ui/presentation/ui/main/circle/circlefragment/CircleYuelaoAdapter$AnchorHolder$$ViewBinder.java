/*
 * Binds the eleven view fields of CircleYuelaoAdapter.AnchorHolder to views from the item layout
 * by id, and clears them again. ButterKnife.bind in the holder's constructor reaches bind, which
 * looks up each required view in the source and casts it to the field's type. unbind sets every
 * field back to null. The description string passed with each lookup names the field in the error
 * raised when a view is missing or has the wrong type. A layout change that drops or retypes one
 * of these ids therefore fails when the holder is created.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class CircleYuelaoAdapter$AnchorHolder$$ViewBinder<T extends CircleYuelaoAdapter.AnchorHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps, a required lookup and then a cast, so a missing id and a wrong
   * view type are reported separately.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_yuelao_content, "field 'rl_yuelao_content'");
    target.rl_yuelao_content = finder.castView(view, R.id.rl_yuelao_content, "field 'rl_yuelao_content'");
    // The field is anchor_phone while the id is image_anchor_phone. The description string follows
    // the field name, not the id.
    view = finder.findRequiredView(source, R.id.image_anchor_phone, "field 'anchor_phone'");
    target.anchor_phone = finder.castView(view, R.id.image_anchor_phone, "field 'anchor_phone'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.image_user_phone_one, "field 'image_user_phone_one'");
    target.image_user_phone_one = finder.castView(view, R.id.image_user_phone_one, "field 'image_user_phone_one'");
    view = finder.findRequiredView(source, R.id.image_user_phone_two, "field 'image_user_phone_two'");
    target.image_user_phone_two = finder.castView(view, R.id.image_user_phone_two, "field 'image_user_phone_two'");
    view = finder.findRequiredView(source, R.id.image_user_xin, "field 'image_user_xin'");
    target.image_user_xin = finder.castView(view, R.id.image_user_xin, "field 'image_user_xin'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'image_status'");
    target.image_status = finder.castView(view, R.id.image_status, "field 'image_status'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
    view = finder.findRequiredView(source, R.id.tv_host, "field 'tv_host'");
    target.tv_host = finder.castView(view, R.id.tv_host, "field 'tv_host'");
    view = finder.findRequiredView(source, R.id.image_yuelao_type, "field 'image_yuelao_type'");
    target.image_yuelao_type = finder.castView(view, R.id.image_yuelao_type, "field 'image_yuelao_type'");
  }

  /**
   * Releases the view references. Any use of the holder's fields after this throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.rl_yuelao_content = null;
    target.anchor_phone = null;
    target.ll_content = null;
    target.image_user_phone_one = null;
    target.image_user_phone_two = null;
    target.image_user_xin = null;
    target.image_status = null;
    target.tv_title = null;
    target.tv_nickName = null;
    target.tv_host = null;
    target.image_yuelao_type = null;
  }
}
