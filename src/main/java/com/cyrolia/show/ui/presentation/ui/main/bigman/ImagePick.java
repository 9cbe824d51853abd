package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking a picture (or another file) from the device for the screens that upload one: the
 * picker is the system's, and the picked content is copied to the cache so it can be uploaded
 * by path.
 */
public final class ImagePick {

    private ImagePick() {
    }

    public static void start(Activity activity, String mimeType, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked content as a file in the cache, or null when nothing could be read. */
    public static String copyToCache(Context context, Intent data) {
        if (data == null || data.getData() == null) return null;
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) return null;
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            out.close();
            in.close();
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
