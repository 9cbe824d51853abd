/*
 * Gives the text a shader running from the current text colour at the left edge to gold at the
 * right, spanning the view's width. It is rebuilt after each layout and each text-colour change,
 * since it depends on both.
 */
package com.cyrolia.show.ui.util.AutoVerticalScrollTextView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text painted with a left-to-right gradient from its text colour to gold, as the VIP lines show.
 */
public class GradientColorTextViewForManagerName extends TextView {

    private static final int GOLD = Color.parseColor("#E8C486");

    public GradientColorTextViewForManagerName(Context context) {
        this(context, null);
    }

    public GradientColorTextViewForManagerName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateShader();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        updateShader();
    }

    private void updateShader() {
        // Before the first layout there is no width to span; the layout pass then builds the
        // shader.
        if (getWidth() == 0) {
            return;
        }
        getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, getCurrentTextColor(), GOLD, Shader.TileMode.CLAMP));
        invalidate();
    }
}
