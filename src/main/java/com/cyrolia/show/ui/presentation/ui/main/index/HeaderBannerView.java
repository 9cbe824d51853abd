package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;

/**
 * The live home page's banner header. It is the same looping HeaderBanner pager as the film page's
 * MovieHeaderBannerView (setData, showNextPage, the same click routing by banner type), so it
 * stands under that class.
 */
public class HeaderBannerView extends MovieHeaderBannerView {

    public HeaderBannerView(Context context) {
        super(context);
    }
}
