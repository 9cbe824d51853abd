/*
 * Connects the image_evidence field of ServiceReportingAdapter's holder to the R.id.image_evidence
 * view, requiring that view to be present, and clears the field again on unbind.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.other;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;

public class ServiceReportingAdapter$ServiceMycreateHolder$$ViewBinder<T extends ServiceReportingAdapter.ServiceMycreateHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_evidence, "field 'image_evidence'");
        target.image_evidence = finder.castView(view, R.id.image_evidence, "field 'image_evidence'");
    }

    @Override
    public void unbind(T target) {
        target.image_evidence = null;
    }
}
