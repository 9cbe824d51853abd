package com.cyrolia.show.ui.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permissions by request code: the code is the index of the permission in
 * {@link #PERMISSIONS}, e.g. 4 asks for the camera and 8 for writing to storage. When the
 * permission is already granted the callback runs at once; otherwise the system asks the user, and
 * the activity hands the answer to requestPermissionsResult, which runs the callback on a grant.
 */
public class PermissionUtils {

    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,           // 0
            Manifest.permission.GET_ACCOUNTS,           // 1
            Manifest.permission.READ_PHONE_STATE,       // 2
            Manifest.permission.CALL_PHONE,             // 3
            Manifest.permission.CAMERA,                 // 4
            Manifest.permission.ACCESS_FINE_LOCATION,   // 5
            Manifest.permission.ACCESS_COARSE_LOCATION, // 6
            Manifest.permission.READ_EXTERNAL_STORAGE,  // 7
            Manifest.permission.WRITE_EXTERNAL_STORAGE  // 8
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /** Like PermissionGrant, and told when the user has already refused the permission. */
    public interface PermissionGrantTwo {
        void onPermissionGranted(int requestCode);

        void onPermissionFail(int requestCode);
    }

    private static final Map<Integer, PermissionGrant> waiting = new HashMap<Integer, PermissionGrant>();

    private PermissionUtils() {
    }

    public static boolean checkSelfPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant grant) {
        String permission = PERMISSIONS[requestCode];
        if (checkSelfPermission(activity, permission)) {
            grant.onPermissionGranted(requestCode);
        } else {
            waiting.put(requestCode, grant);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /** The system's answer to a request made by requestPermission. */
    public static void requestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionGrant grant = waiting.remove(requestCode);
        if (grant != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            grant.onPermissionGranted(requestCode);
        }
    }

    /**
     * As requestPermission, but when the user refused the permission before, onPermissionFail runs
     * instead of asking again.
     */
    public static void requestPermissionTwo(Activity activity, int requestCode, final PermissionGrantTwo grant) {
        String permission = PERMISSIONS[requestCode];
        if (checkSelfPermission(activity, permission)) {
            grant.onPermissionGranted(requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            grant.onPermissionFail(requestCode);
        } else {
            waiting.put(requestCode, new PermissionGrant() {
                @Override
                public void onPermissionGranted(int requestCode) {
                    grant.onPermissionGranted(requestCode);
                }
            });
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
