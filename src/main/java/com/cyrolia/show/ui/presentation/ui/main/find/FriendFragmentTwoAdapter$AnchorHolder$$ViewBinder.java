/*
 * Generated ButterKnife binder for AnchorHolder cells. bind fills six fields from
 * item_find_friend_two and unbind nulls them again; if an id is missing, findRequiredView fails
 * while the holder is being constructed.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class FriendFragmentTwoAdapter$AnchorHolder$$ViewBinder<T extends FriendFragmentTwoAdapter.AnchorHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Two fields have names unlike their ids: sdv_photo is bound to sdv, and iv_live_state to the
    // field ll_live, which AnchorHolder declares as an ImageView.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'sdv'");
    target.sdv = finder.castView(view, R.id.sdv_photo, "field 'sdv'");
    view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
    view = finder.findRequiredView(source, R.id.iv_live_state, "field 'll_live'");
    target.ll_live = finder.castView(view, R.id.iv_live_state, "field 'll_live'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvWatchNum, "field 'tvWatchNum'");
    target.tvWatchNum = finder.castView(view, R.id.tvWatchNum, "field 'tvWatchNum'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.rlParent = null;
    target.sdv = null;
    target.image_vip = null;
    target.ll_live = null;
    target.tvName = null;
    target.tvWatchNum = null;
  }
}
