/*
 * Rounds the corners of each image Glide loads: transform paints the source through a bitmap
 * shader into a rounded rectangle on a bitmap of the same size, taken from Glide's pool when one
 * is free, and getId puts the radius into the cache key.
 */
package com.cyrolia.show.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds all four corners of an image.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    /** Corners of 4dp. */
    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    /** Corners of dp density-independent pixels. */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Radius in pixels; if getDensity gives 3, the default 4dp makes corners of 12 pixels.
        radius = PixelUtil.getDensity(context) * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's own size; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // With the radius in the id, images rounded with different corners are cached apart.
        return getClass().getName() + radius;
    }
}
