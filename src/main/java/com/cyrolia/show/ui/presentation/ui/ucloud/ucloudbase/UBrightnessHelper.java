package com.cyrolia.show.ui.presentation.ui.ucloud.ucloudbase;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * The brightness of the player's own window, 0 to 255. Until the player changes it, the window
 * follows the system brightness, which is then where the steps start from. Changing it leaves
 * the system setting alone.
 */
public class UBrightnessHelper extends ULevelHelper {

    private static final int MAX = 255;

    private final Context mContext;

    public UBrightnessHelper(Context context) {
        mContext = context;
    }

    @Override
    public int getMaxLevel() {
        return MAX;
    }

    @Override
    public int getLevel() {
        Window window = window();
        if (window != null && window.getAttributes().screenBrightness >= 0) {
            return Math.round(window.getAttributes().screenBrightness * MAX);
        }
        return Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX / 2);
    }

    @Override
    public void setLevel(int level) {
        Window window = window();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.screenBrightness = Math.max(0, Math.min(level, MAX)) / (float) MAX;
            window.setAttributes(lp);
        }
    }

    private Window window() {
        return mContext instanceof Activity ? ((Activity) mContext).getWindow() : null;
    }
}
