/*
 * Lets pager effects stack: a subclass can put another transformer in mPageTransformer, and every
 * page position passes through that one before the subclass's pageTransform, so the subclass's
 * view changes land last.
 */
package com.cyrolia.show.ui.util.PagerEffect;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that runs the wrapped transformer first, then its own pageTransform.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View view, float position) {
        // Null is allowed and skips the wrapped step.
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(view, position);
        }
        pageTransform(view, position);
    }

    protected abstract void pageTransform(View view, float position);
}
