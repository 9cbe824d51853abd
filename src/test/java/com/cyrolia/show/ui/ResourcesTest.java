package com.cyrolia.show.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.PointF;

import com.cyrolia.show.ui.presentation.ui.widget.Periscope.BezierEvaluator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appResourcesLoadThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Show", context.getString(R.string.app_name));
    }

    @Test
    public void bezierEvaluatorWeighsEndpointsAndControlPoints() {
        BezierEvaluator evaluator = new BezierEvaluator(new PointF(0, 8), new PointF(8, 8));
        PointF half = evaluator.evaluate(0.5f, new PointF(0, 0), new PointF(8, 0));
        // weights 1/8, 3/8, 3/8, 1/8
        assertEquals(4f, half.x, 1e-5f);
        assertEquals(6f, half.y, 1e-5f);
        PointF end = evaluator.evaluate(1f, new PointF(0, 0), new PointF(8, 0));
        assertEquals(8f, end.x, 1e-5f);
        assertEquals(0f, end.y, 1e-5f);
    }
}
