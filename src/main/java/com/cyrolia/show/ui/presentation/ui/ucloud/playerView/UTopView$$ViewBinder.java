/*
 * Wires a UTopView's widget fields to views looked up by resource id within a source, and clears
 * them again. bind fetches each required view through the finder, casts it to the field's declared
 * type and stores it on the target; unbind sets the same nine fields back to null. bind must run
 * before anything reads the fields, and after unbind any such read sees null.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UTopView$$ViewBinder<T extends UTopView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source, so a layout lacking any of these nine ids cannot be bound, and fields after the
    // failing one stay unset.
    view = finder.findRequiredView(source, R.id.rl_topview_bj, "field 'mTopviewBj'");
    target.mTopviewBj = finder.castView(view, R.id.rl_topview_bj, "field 'mTopviewBj'");
    view = finder.findRequiredView(source, R.id.topview_left_button, "field 'mLeftImgBtn'");
    target.mLeftImgBtn = finder.castView(view, R.id.topview_left_button, "field 'mLeftImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_barrage_button, "field 'mBarrageBtn'");
    target.mBarrageBtn = finder.castView(view, R.id.topview_barrage_button, "field 'mBarrageBtn'");
    view = finder.findRequiredView(source, R.id.topview_shared_button, "field 'mSharedImgBtn'");
    target.mSharedImgBtn = finder.castView(view, R.id.topview_shared_button, "field 'mSharedImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_largess_button, "field 'mLargessImgBtn'");
    target.mLargessImgBtn = finder.castView(view, R.id.topview_largess_button, "field 'mLargessImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_btn_buy, "field 'mChargingImgBtn'");
    target.mChargingImgBtn = finder.castView(view, R.id.topview_btn_buy, "field 'mChargingImgBtn'");
    view = finder.findRequiredView(source, R.id.topview_tv_button, "field 'mTvImgBtn'");
    target.mTvImgBtn = finder.castView(view, R.id.topview_tv_button, "field 'mTvImgBtn'");
    // No cast is needed here because topview_view is declared as a plain View.
    view = finder.findRequiredView(source, R.id.topview_view, "field 'topview_view'");
    target.topview_view = view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tv_topview_title'");
    target.tv_topview_title = finder.castView(view, R.id.tv_topview_title, "field 'tv_topview_title'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the target's references to the views, so the target no longer
    // holds them.
    target.mTopviewBj = null;
    target.mLeftImgBtn = null;
    target.mBarrageBtn = null;
    target.mSharedImgBtn = null;
    target.mLargessImgBtn = null;
    target.mChargingImgBtn = null;
    target.mTvImgBtn = null;
    target.topview_view = null;
    target.tv_topview_title = null;
  }
}
