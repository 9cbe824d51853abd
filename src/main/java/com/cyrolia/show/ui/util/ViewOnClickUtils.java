package com.cyrolia.show.ui.util;

import android.view.MotionEvent;
import android.view.View;

public class ViewOnClickUtils {

    private static final float PRESSED_ALPHA = 0.6f;

    private ViewOnClickUtils() {
    }

    /**
     * Darkens view while a finger is on it. consume tells whether the touch stops there; with
     * false the view's click listener still runs.
     */
    public static void addTouchDrak(View view, final boolean consume) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(PRESSED_ALPHA);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                }
                return consume;
            }
        });
    }
}
