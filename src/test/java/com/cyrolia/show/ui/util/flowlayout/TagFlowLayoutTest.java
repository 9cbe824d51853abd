/*
 * Lays out five fixed-size tags in a 100 px wide TagFlowLayout and checks where each one lands and
 * how tall the layout measures.
 */
package com.cyrolia.show.ui.util.flowlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void tagsFillRowsAndBreakWhenTheNextDoesNotFit() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        // Widths with a 5px margin each side: 40+10, 40+10 | 60+10 | 150+10 (wider than the row) | 30+10
        layout.setAdapter(new TagAdapter<Integer>(Arrays.asList(40, 40, 60, 150, 30)) {
            @Override
            public View getView(FlowLayout parent, int position, Integer width) {
                View tag = new View(activity);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, 20);
                lp.setMargins(5, 5, 5, 5);
                tag.setLayoutParams(lp);
                return tag;
            }
        });
        // The height is left open, so the measured height comes from the rows alone.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout must run before getLeft and getTop hold the positions checked below.
        layout.layout(0, 0, 100, layout.getMeasuredHeight());

        // Row one holds 50 + 50 = 100 px exactly; the 60 tag breaks to row two; the 150 tag is
        // still placed, alone on row three; the 30 tag goes to row four. Rows are 30 px, so tops
        // are 5 plus 0, 30, 60 and 90.
        int[][] leftTop = {{5, 5}, {55, 5}, {5, 35}, {5, 65}, {5, 95}};
        for (int i = 0; i < leftTop.length; i++) {
            assertEquals("left of " + i, leftTop[i][0], layout.getChildAt(i).getLeft());
            assertEquals("top of " + i, leftTop[i][1], layout.getChildAt(i).getTop());
        }
        assertEquals(4 * 30, layout.getMeasuredHeight());
    }
}
