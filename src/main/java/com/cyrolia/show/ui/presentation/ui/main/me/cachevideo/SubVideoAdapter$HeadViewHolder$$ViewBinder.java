/*
 * Does the same for HeadViewHolder with its single field. bind finds the required view
 * ll_addCache, casts it to mIvCacheMore's type and assigns it, and unbind clears mIvCacheMore to
 * null.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.view.View;

import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

public class SubVideoAdapter$HeadViewHolder$$ViewBinder<T extends SubVideoAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_addCache, "field 'mIvCacheMore'");
        target.mIvCacheMore = finder.castView(view, R.id.ll_addCache, "field 'mIvCacheMore'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCacheMore = null;
    }
}
