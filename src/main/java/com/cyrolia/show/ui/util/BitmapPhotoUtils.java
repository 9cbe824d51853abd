package com.cyrolia.show.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Shrinks photos before upload into temporary files (the temp folder is the app's cache folder on
 * Android) and deletes them afterwards.
 */
public class BitmapPhotoUtils {

    /** Longest side of an uploaded photo, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private BitmapPhotoUtils() {
    }

    /**
     * Decodes the photo at path, halving it until its longest side is at most MAX_SIDE, and
     * writes it as JPEG to a new temporary file, whose path is returned.
     */
    public static String bitmapToPath(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + path);
        }
        File out = File.createTempFile("upload_", ".jpg");
        OutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os);
        } finally {
            os.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /** Deletes the temporary files that bitmapToPath made. */
    public static void deleteImgTmp(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            if (path != null) {
                new File(path).delete();
            }
        }
    }
}
