/*
 * Fills the seven annotated view fields of the follow-list holder. bind looks up each view by id
 * as a required view, then casts it to the field's type; the quoted field name is the text used if
 * the view is missing. unbind sets the same seven fields back to null, which drops the holder's
 * references to the item views. The holder's constructor runs this through ButterKnife.bind.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class QiaoqiaoFollowAdapter$VodVideosItemHolder$$ViewBinder<T extends QiaoqiaoFollowAdapter.VodVideosItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.item_search_anchor_tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.item_search_anchor_tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'draweeAvatar'");
    target.draweeAvatar = finder.castView(view, R.id.img_user_avatar, "field 'draweeAvatar'");
    view = finder.findRequiredView(source, R.id.me_vip_iamge, "field 'me_vip'");
    target.me_vip = finder.castView(view, R.id.me_vip_iamge, "field 'me_vip'");
    view = finder.findRequiredView(source, R.id.item_search_anchor_img_level, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.item_search_anchor_img_level, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.tv_height_weight, "field 'tv_height_weight'");
    target.tv_height_weight = finder.castView(view, R.id.tv_height_weight, "field 'tv_height_weight'");
    view = finder.findRequiredView(source, R.id.item_search_anchor_imgbtn_follow, "field 'imgbtnFollow'");
    target.imgbtnFollow = finder.castView(view, R.id.item_search_anchor_imgbtn_follow, "field 'imgbtnFollow'");
  }

  @Override public void unbind(T target) {
    target.ll_content = null;
    target.tvNickname = null;
    target.draweeAvatar = null;
    target.me_vip = null;
    target.imgLevel = null;
    target.tv_height_weight = null;
    target.imgbtnFollow = null;
  }
}
