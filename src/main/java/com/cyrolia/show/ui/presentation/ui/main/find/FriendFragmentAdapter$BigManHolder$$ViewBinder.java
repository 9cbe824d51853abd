/*
 * Generated ButterKnife binder that fills the view fields of a BigManHolder row from the inflated
 * item_find_friend layout and clears them again. bind runs when the holder's constructor calls
 * ButterKnife.bind, and unbind undoes it field by field, so both methods must cover the same
 * twelve fields.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;

public class FriendFragmentAdapter$BigManHolder$$ViewBinder<T extends FriendFragmentAdapter.BigManHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout lacking any of these ids makes
   * binding fail rather than leave a field null. castView then converts the found View to the
   * field's declared type, and the quoted string names the field in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.me_photo, "field 'me_photo'");
    target.me_photo = finder.castView(view, R.id.me_photo, "field 'me_photo'");
    view = finder.findRequiredView(source, R.id.image_vip, "field 'image_vip'");
    target.image_vip = finder.castView(view, R.id.image_vip, "field 'image_vip'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_bigman, "field 'tv_bigman'");
    target.tv_bigman = finder.castView(view, R.id.tv_bigman, "field 'tv_bigman'");
    view = finder.findRequiredView(source, R.id.ll_live, "field 'll_live'");
    target.ll_live = finder.castView(view, R.id.ll_live, "field 'll_live'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.image_renzheng, "field 'image_renzheng'");
    target.image_renzheng = finder.castView(view, R.id.image_renzheng, "field 'image_renzheng'");
    // This is the one pair in this binder where the id, tagflow_fragment, differs from the field
    // name, flow_layout.
    view = finder.findRequiredView(source, R.id.tagflow_fragment, "field 'flow_layout'");
    target.flow_layout = finder.castView(view, R.id.tagflow_fragment, "field 'flow_layout'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder keeps no references to its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ll_content = null;
    target.me_photo = null;
    target.image_vip = null;
    target.tv_name = null;
    target.tv_distance = null;
    target.tv_time = null;
    target.tv_date = null;
    target.tv_bigman = null;
    target.ll_live = null;
    target.tv_sign = null;
    target.image_renzheng = null;
    target.flow_layout = null;
  }
}
