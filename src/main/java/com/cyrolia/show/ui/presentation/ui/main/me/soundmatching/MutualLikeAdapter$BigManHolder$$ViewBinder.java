/*
 * Connects the view fields of a MutualLikeAdapter.BigManHolder to the views inside a row layout,
 * and clears them again. bind looks up each required id in the source view and casts it into the
 * matching field. unbind nulls the same eleven fields, so the holder no longer refers to the
 * views.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.soundmatching;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class MutualLikeAdapter$BigManHolder$$ViewBinder<T extends MutualLikeAdapter.BigManHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id is looked up with findRequiredView, so a layout missing any of these ids fails here
    // at bind time rather than later on first use. The quoted string names the field in that
    // failure.
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.me_photo, "field 'me_photo'");
    target.me_photo = finder.castView(view, R.id.me_photo, "field 'me_photo'");
    // The field me_vip is filled from the view with id me_vip_iamge. Because the field name and
    // the id differ, a rename must change both sides.
    view = finder.findRequiredView(source, R.id.me_vip_iamge, "field 'me_vip'");
    target.me_vip = finder.castView(view, R.id.me_vip_iamge, "field 'me_vip'");
    view = finder.findRequiredView(source, R.id.me_name, "field 'me_name'");
    target.me_name = finder.castView(view, R.id.me_name, "field 'me_name'");
    view = finder.findRequiredView(source, R.id.me_rank, "field 'me_rank'");
    target.me_rank = finder.castView(view, R.id.me_rank, "field 'me_rank'");
    view = finder.findRequiredView(source, R.id.me_sign, "field 'me_sign'");
    target.me_sign = finder.castView(view, R.id.me_sign, "field 'me_sign'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_mutual_time, "field 'll_mutual_time'");
    target.ll_mutual_time = finder.castView(view, R.id.ll_mutual_time, "field 'll_mutual_time'");
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'rl_voice'");
    target.rl_voice = finder.castView(view, R.id.rl_voice, "field 'rl_voice'");
    view = finder.findRequiredView(source, R.id.iv_voice, "field 'iv_voice'");
    target.iv_voice = finder.castView(view, R.id.iv_voice, "field 'iv_voice'");
  }

  @Override
  public void unbind(T target) {
    target.ll_content = null;
    target.me_photo = null;
    target.me_vip = null;
    target.me_name = null;
    target.me_rank = null;
    target.me_sign = null;
    target.tv_duration = null;
    target.tv_time = null;
    target.ll_mutual_time = null;
    target.rl_voice = null;
    target.iv_voice = null;
  }
}
