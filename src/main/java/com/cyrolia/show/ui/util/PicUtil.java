package com.cyrolia.show.ui.util;

import android.content.Context;

import com.cyrolia.show.ui.R;

/**
 * Badge images of user levels and fans-club levels. The art is a placeholder: every level shares
 * one badge.
 */
public class PicUtil {

    private PicUtil() {
    }

    public static int getLevelImageId(Context context, int level) {
        return R.drawable.ic_user_level;
    }

    public static int getFansLevelImageId(Context context, int level) {
        return R.drawable.ic_fans_level;
    }
}
