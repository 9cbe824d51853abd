/*
 * Stand-in for FlycoTabLayout's message badge (not served by any registry here): a small text
 * view whose background colour is drawn as a rounded badge.
 */
package com.flyco.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class MsgView extends TextView {

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    public void setBackgroundColor(int color) {
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(color);
        badge.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(badge);
    }
}
