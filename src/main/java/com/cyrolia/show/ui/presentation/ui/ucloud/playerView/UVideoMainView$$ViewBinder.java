/*
 * Connects the child-view fields of UVideoMainView to views found by id. bind looks up each
 * required view in the source and casts it to the field's declared type, and unbind nulls the same
 * fields so the host no longer holds its children.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class UVideoMainView$$ViewBinder<T extends com.cyrolia.show.ui.presentation.ui.ucloud.playerView.UVideoMainView> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails at once when an id is missing from the layout, and the quoted field
     * description names the field in that error. castView then checks the found view against the
     * field's type, so a wrong widget class in the layout also fails here rather than later. bind
     * therefore leaves either every field set or none usable.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks a view up and then assigns it. The id passed to castView must match the
        // lookup id so that an error names the same view.
        view = finder.findRequiredView(source, R.id.bottomview, "field 'mBottomView'");
        target.mBottomView = finder.castView(view, R.id.bottomview, "field 'mBottomView'");
        view = finder.findRequiredView(source, R.id.topview, "field 'mTopView'");
        target.mTopView = finder.castView(view, R.id.topview, "field 'mTopView'");
        view = finder.findRequiredView(source, R.id.largessview, "field 'mLargessview'");
        target.mLargessview = finder.castView(view, R.id.largessview, "field 'mLargessview'");
        view = finder.findRequiredView(source, R.id.touping, "field 'mToupingview'");
        target.mToupingview = finder.castView(view, R.id.touping, "field 'mToupingview'");
        view = finder.findRequiredView(source, R.id.chargingview, "field 'mChargingview'");
        target.mChargingview = finder.castView(view, R.id.chargingview, "field 'mChargingview'");
        view = finder.findRequiredView(source, R.id.videoview, "field 'mRotateVideoView'");
        target.mRotateVideoView = finder.castView(view, R.id.videoview, "field 'mRotateVideoView'");
        view = finder.findRequiredView(source, R.id.volume_view, "field 'mVolumeView'");
        target.mVolumeView = finder.castView(view, R.id.volume_view, "field 'mVolumeView'");
        view = finder.findRequiredView(source, R.id.brightness_view, "field 'mBrightnessView'");
        target.mBrightnessView = finder.castView(view, R.id.brightness_view, "field 'mBrightnessView'");
        // mLoadingView, mLoadingContainer and mloading_fail are declared as plain View fields, so
        // the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
        target.mLoadingView = view;
        view = finder.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
        target.mLoadingContainer = view;
        view = finder.findRequiredView(source, R.id.loading_fail, "field 'mloading_fail'");
        target.mloading_fail = view;
        view = finder.findRequiredView(source, R.id.ll_nowifi, "field 'mll_nowifi'");
        target.mll_nowifi = finder.castView(view, R.id.ll_nowifi, "field 'mll_nowifi'");
        view = finder.findRequiredView(source, R.id.ll_definition, "field 'mDefinitionView'");
        target.mDefinitionView = finder.castView(view, R.id.ll_definition, "field 'mDefinitionView'");
        view = finder.findRequiredView(source, R.id.progressview, "field 'mProgressview'");
        target.mProgressview = finder.castView(view, R.id.progressview, "field 'mProgressview'");
        view = finder.findRequiredView(source, R.id.video_main_edit_barrage, "field 'mEditBarrage'");
        target.mEditBarrage = finder.castView(view, R.id.video_main_edit_barrage, "field 'mEditBarrage'");
        view = finder.findRequiredView(source, R.id.my_danmuview, "field 'mDanmuView'");
        target.mDanmuView = finder.castView(view, R.id.my_danmuview, "field 'mDanmuView'");
        view = finder.findRequiredView(source, R.id.video_main_view, "field 'mVideo_main_view'");
        target.mVideo_main_view = finder.castView(view, R.id.video_main_view, "field 'mVideo_main_view'");
        view = finder.findRequiredView(source, R.id.ad_csj_view, "field 'mAdCsjView'");
        target.mAdCsjView = finder.castView(view, R.id.ad_csj_view, "field 'mAdCsjView'");
    }

    /**
     * Clears every field that bind set, in the same order. After this call the target must not
     * touch its bound children until it is bound again.
     */
    @Override
    public void unbind(T target) {
        target.mBottomView = null;
        target.mTopView = null;
        target.mLargessview = null;
        target.mToupingview = null;
        target.mChargingview = null;
        target.mRotateVideoView = null;
        target.mVolumeView = null;
        target.mBrightnessView = null;
        target.mLoadingView = null;
        target.mLoadingContainer = null;
        target.mloading_fail = null;
        target.mll_nowifi = null;
        target.mDefinitionView = null;
        target.mProgressview = null;
        target.mEditBarrage = null;
        target.mDanmuView = null;
        target.mVideo_main_view = null;
        target.mAdCsjView = null;
    }
}
