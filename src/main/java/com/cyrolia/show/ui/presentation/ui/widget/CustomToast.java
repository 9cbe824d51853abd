package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolia.show.ui.R;

/**
 * The app's toast: the text on a dark rounded card in the middle of the screen.
 */
public class CustomToast extends Toast {

    private CustomToast(Context context) {
        super(context);
    }

    /**
     * Builds, but does not show, a toast with the text; duration is Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static CustomToast makeCustomText(Context context, CharSequence text, int duration) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_custom_toast, null);
        ((TextView) view.findViewById(R.id.tv_custom_toast)).setText(text);
        CustomToast toast = new CustomToast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static CustomToast makeCustomText(Context context, int resId, int duration) {
        return makeCustomText(context, context.getText(resId), duration);
    }

    /**
     * Shows the toast and takes it away after showTime milliseconds, sooner than its own
     * duration would.
     */
    public static void showMyToast(final Toast toast, int showTime) {
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, showTime);
    }
}
