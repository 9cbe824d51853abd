/*
 * Checks that a WheelView with offset 1 over two items snaps a part-row scroll to the nearest row
 * and reports each new selection once, as its index joined to its item.
 */
package com.cyrolia.show.ui.util.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void wheelSnapsToTheNearestItemAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setOffset(1);
        wheel.setItems(Arrays.asList("男", "女"));
        final List<String> reported = new ArrayList<String>();
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                reported.add(selectedIndex + item);
            }
        });
        activity.setContentView(wheel);
        shadowOf(Looper.getMainLooper()).idle();
        // With offset 1 the wheel shows three rows, one above and one below the selected one, so a
        // row is a third of its height.
        int row = wheel.getHeight() / 3;

        wheel.scrollTo(0, (int) (row * 0.6));
        // Idling a second of looper time lets the delayed snap run: 0.6 of a row goes on to row 1,
        // and 0.3 goes back to row 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(row, wheel.getScrollY());
        wheel.scrollTo(0, (int) (row * 0.3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, wheel.getScrollY());
        assertEquals(Arrays.asList("1女", "0男"), reported);
    }
}
