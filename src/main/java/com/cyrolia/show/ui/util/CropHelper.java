package com.cyrolia.show.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a photo from the camera or the album and lets the user crop it square with uCrop. The
 * host activity hands its results to onActivityResult; the cropped image comes back through
 * OnImageCroppedListener.
 */
public class CropHelper {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_ALBUM = 1002;
    /** Largest side of the cropped image, in pixels. */
    private static final int MAX_SIZE = 640;

    public interface OnImageCroppedListener {
        /** result holds the cropped image, read with UCrop.getOutput. */
        void onImageCropped(Intent result);

        void onCropError(Throwable throwable);
    }

    private final Activity mHost;
    private final Activity mActivity;
    private final OnImageCroppedListener mListener;

    /**
     * @param host     the activity that starts the pickers and receives their results
     * @param activity the activity whose cache folder holds the images
     */
    public CropHelper(Activity host, Activity activity, OnImageCroppedListener listener) {
        mHost = host;
        mActivity = activity;
        mListener = listener;
    }

    public void getImageFromCamera() {
        mHost.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        mHost.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            mListener.onCropError(UCrop.getError(data));
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            startCrop(data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // Without an output file the camera returns its picture as a bitmap extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            File file = new File(mActivity.getCacheDir(), "camera.jpg");
            try {
                OutputStream os = new FileOutputStream(file);
                try {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
                } finally {
                    os.close();
                }
                startCrop(Uri.fromFile(file));
            } catch (IOException e) {
                mListener.onCropError(e);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            mListener.onImageCropped(data);
        }
    }

    private void startCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(mActivity.getCacheDir(), "cropped.jpg"));
        UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(MAX_SIZE, MAX_SIZE)
                .start(mHost);
    }
}
