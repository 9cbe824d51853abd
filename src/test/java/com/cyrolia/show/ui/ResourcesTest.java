/*
 * Checks that the app's resources and one widget helper load under Robolectric: a string read
 * through R, a point on a cubic Bezier curve, and the drawable kinds some resources must inflate
 * as.
 */
package com.cyrolia.show.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;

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
        // Traced with those weights, x is 0·1/8 + 0·3/8 + 8·3/8 + 8·1/8 = 4, and y is 0 + 8·3/8 +
        // 8·3/8 + 0 = 6. So the constructor's points act as control points and the evaluate
        // arguments as the endpoints.
        PointF half = evaluator.evaluate(0.5f, new PointF(0, 0), new PointF(8, 0));
        // weights 1/8, 3/8, 3/8, 1/8
        assertEquals(4f, half.x, 1e-5f);
        assertEquals(6f, half.y, 1e-5f);
        // At t = 1 the whole weight falls on the end point, so the result is exactly (8, 0).
        PointF end = evaluator.evaluate(1f, new PointF(0, 0), new PointF(8, 0));
        assertEquals(8f, end.x, 1e-5f);
        assertEquals(0f, end.y, 1e-5f);
    }

    @Test
    public void drawablesTheCodeCastsInflateAsThatKind() {
        Context context = RuntimeEnvironment.getApplication();
        int[] shapes = {R.drawable.selector_bg, R.drawable.selector_bg_border};
        for (int id : shapes) {
            // The resource's entry name is the failure message, so a failing run names the
            // drawable of the wrong kind.
            assertTrue(context.getResources().getResourceEntryName(id),
                    context.getDrawable(id) instanceof GradientDrawable);
        }
        int[] animations = {R.drawable.ptr_header_anim, R.drawable.icon_voice_play_big_white_loading,
                R.drawable.sel_voice_palyer_yellow_loading, R.drawable.sel_live_status_anim,
                R.drawable.sel_voice_record_loading, R.drawable.sel_me_sound_recording_loading};
        for (int id : animations) {
            assertTrue(context.getResources().getResourceEntryName(id),
                    context.getDrawable(id) instanceof AnimationDrawable);
        }
    }
}
