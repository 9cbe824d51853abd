package com.cyrolia.show.ui.util.PhotoUtils.utils;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The video downloader's key file, encryptedApp.dat in the app's files folder, copied there from
 * the app's assets.
 */
public class FileUtils {

    public static final String KEY_FILE = "encryptedApp.dat";

    private FileUtils() {
    }

    public static boolean isExist(Context context) {
        return new File(context.getFilesDir(), KEY_FILE).exists();
    }

    /**
     * Copies the key file from the assets; when the app ships none, an empty one is written, which
     * the downloader used here does not read.
     */
    public static void writeToStorage(Context context) {
        File out = new File(context.getFilesDir(), KEY_FILE);
        try {
            InputStream in;
            try {
                in = context.getAssets().open(KEY_FILE);
            } catch (FileNotFoundException e) {
                out.createNewFile();
                return;
            }
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
