/*
 * Computes points on a cubic Bezier curve for a property animator: the two control points are
 * fixed when the evaluator is built, and the start and end points come with each evaluate call, so
 * the animated PointF follows the curve as the fraction runs from 0 to 1.
 */
package com.cyrolia.show.ui.presentation.ui.widget.Periscope;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF>{
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1,PointF pointF2){
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float timeLeft = 1f - fraction;
        PointF point = new PointF();
        // Cubic Bernstein weights: at fraction 0.5 each end point gets 0.125 and each control
        // point 0.375, which sum to 1.
        point.x = timeLeft * timeLeft * timeLeft * startValue.x + 3 * timeLeft * timeLeft * fraction * pointF1.x + 3 * timeLeft * fraction * fraction * pointF2.x
                + fraction * fraction * fraction * endValue.x;
        point.y = timeLeft * timeLeft * timeLeft * startValue.y + 3 * timeLeft * timeLeft * fraction * pointF1.y + 3 * timeLeft * fraction * fraction * pointF2.y
                + fraction * fraction * fraction * endValue.y;
        return point;
    }
}
