package com.cyrolia.show.ui.util.PagerEffect;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The transformer that changes nothing, for a BasePageTransformer with no other to wrap.
 */
public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
