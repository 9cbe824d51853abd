package com.cyrolia.show.ui.util.PhotoUtils;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the image picker shows a picture file: the caller hands in its own image library.
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
