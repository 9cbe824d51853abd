/*
 * Maps animation progress from 0 to 1 onto an ease-in-out cubic curve: slow start, fast middle,
 * slow end, with both halves meeting at 0.5.
 */
package com.cyrolia.show.ui.presentation.ui.widget.heardAnim;

import android.animation.TimeInterpolator;

public class EaseInOutCubicInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float input) {
        float output;
        // x *= 2
        input *= 2;
        // Example: input 0.25 doubles to 0.5 and gives 0.0625; input 0.75 doubles to 1.5, shifts
        // to -0.5 and gives 0.9375.
        if (input < 1) {
            // y = 1/2 * x^3
            output = 1 / 2f * input * input * input;
        } else {
            // y = 1/2 * ((x-2)^3 + 2)
            input -= 2;
            output = 1 / 2f * (input * input * input + 2);
        }
        return output;
    }

}
