/*
 * Loads the image at url into imageView with Glide's default settings, tied to context's
 * lifecycle.
 */
package com.cyrolia.show.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    private GlideUtils() {
    }

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
