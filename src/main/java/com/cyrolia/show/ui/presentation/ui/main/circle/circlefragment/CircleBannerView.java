package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.presentation.ui.widget.CircleSmallBannerView;

import java.util.List;

/**
 * The banner at the head of the circle feed: the circle banner pager, filled from the feed's
 * banner list.
 */
public class CircleBannerView extends CircleSmallBannerView {

    public CircleBannerView(Context context) {
        super(context);
    }

    public CircleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LiveBanner> list) {
        setData(list, null);
    }
}
