package com.cyrolia.show.ui.util;

import android.content.Context;

public class PixelUtil {

    private PixelUtil() {
    }

    /** Converts dp to whole pixels, rounded: 10dp at density 3 gives 30. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
