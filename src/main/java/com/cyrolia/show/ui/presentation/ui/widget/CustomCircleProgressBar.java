package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.cyrolia.show.ui.util.View.CircleProgressBar;

/**
 * The recording ring of the voice record dialog: the same ring as the sound matching page's,
 * filling as the recorded seconds grow.
 */
public class CustomCircleProgressBar extends CircleProgressBar {

    public CustomCircleProgressBar(Context context) {
        super(context);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
