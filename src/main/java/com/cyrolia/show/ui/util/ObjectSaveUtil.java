package com.cyrolia.show.ui.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps one object (the friend filter) in a file of the app's files folder across starts.
 */
public class ObjectSaveUtil {

    private static final String FILE_NAME = "saved_object";

    private ObjectSaveUtil() {
    }

    public static void saveObject(Context context, Serializable object) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE_NAME)));
            try {
                out.writeObject(object);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            L.e("ObjectSaveUtil", "cannot save " + e);
        }
    }

    /** The saved object, or null when none was saved or it cannot be read back. */
    public static Object readObject(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        try {
            // The file stream is the only resource: closing it also ends a header read that failed.
            FileInputStream fileIn = new FileInputStream(file);
            try {
                return new ObjectInputStream(fileIn).readObject();
            } finally {
                fileIn.close();
            }
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
