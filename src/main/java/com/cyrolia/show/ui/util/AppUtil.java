package com.cyrolia.show.ui.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Files, free storage and sizes for the download and cache screens.
 */
public class AppUtil {

    private AppUtil() {
    }

    /** Deletes the file at path; false when there was none or it could not be deleted. */
    public static boolean delFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    /** A byte count as "512B", "1.5K", "20.0M" or "1.2G". */
    public static String fileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024.0) + "K";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "M";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "G";
    }

    /** Free bytes on the shared (SD) storage, 0 when it is not mounted. */
    public static long getSDAvailableSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }

    /** Free bytes on the internal storage that holds the app's data. */
    public static long getSystemAvailableSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static String getSystemAvailableStorage() {
        return fileSize(getSystemAvailableSize());
    }

    /** A play position in milliseconds as "mm:ss" or "h:mm:ss". */
    public static String getTime(long millis) {
        return DataUtils.getTime(millis);
    }

    /** Asks "你确定要删除吗？" with 确定 and 取消; the listener gets both answers. */
    public static void showFinishConfirmDialog(Context context, MessageDialog.MessageDialogListener listener) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setContent("你确定要删除吗？");
        dialog.setCommit("确定");
        dialog.setCancel("取消");
        dialog.setMessageDialogListener(listener);
        dialog.show();
    }
}
