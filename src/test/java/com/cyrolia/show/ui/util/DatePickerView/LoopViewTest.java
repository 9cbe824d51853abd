/*
 * Drives LoopView wheels by setting their totalScrollY field directly, with no touch events. One
 * test sets two wheels of an OrderDatePickerDialog and reads what its finish button reports; the
 * other checks which item a 24-entry wheel settles on, with and without looping.
 */
package com.cyrolia.show.ui.util.DatePickerView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyrolia.show.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LoopViewTest {

    /** Lets the timer tasks run and hands their messages to the view until it rests on an item. */
    private static void stopAndSettle(LoopView view) throws InterruptedException {
        LoopView.onScrollStopped(view);
        // The timer tasks run off the main thread, so each of the 200 rounds sleeps 10 ms for them
        // and then idles the main looper to handle what they posted, about two seconds in all.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void orderPickerReportsTheCentredItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDatePickerDialog dialog = new OrderDatePickerDialog(activity);
        final String[] picked = new String[4];
        dialog.setOnDataSelectedListener(new OrderDatePickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String title, String date, String hour, String minute) {
                picked[0] = title;
                picked[1] = date;
                picked[2] = hour;
                picked[3] = minute;
            }

            @Override
            public void onCancel() {
            }
        });
        LoopView date = (LoopView) dialog.findViewById(R.id.loop_order_date);
        LoopView hour = (LoopView) dialog.findViewById(R.id.loop_order_hour);
        // Tomorrow, and the hour wheel left 2.4 items down: 02 is in the middle band.
        date.totalScrollY = (int) date.itemHeight();
        hour.totalScrollY = (int) (2.4f * hour.itemHeight());

        dialog.findViewById(R.id.tx_finish).performClick();

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime()), picked[1]);
        // The title is the date wheel's own text at index 1, while the date is reported as
        // yyyy-MM-dd; the untouched minute wheel gives 00.
        assertEquals(date.arrayList.get(1), picked[0]);
        assertEquals("02", picked[2]);
        assertEquals("00", picked[3]);
    }

    @Test
    public void selectionWrapsWhenLoopingAndStopsAtTheEndsOtherwise() throws Exception {
        LoopView view = new LoopView(Robolectric.buildActivity(Activity.class).setup().get());
        List<String> hours = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.valueOf(i));
        }
        view.setArrayList(hours);
        final int[] selected = {-1};
        view.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                selected[0] = item;
            }
        });
        float h = view.itemHeight();

        // Released 1.3 items above the first: it eases to one above, which is the last.
        view.setCurrentItem(0);
        view.totalScrollY = (int) (-1.3f * h);
        stopAndSettle(view);
        // From item 0, an offset of -1.3 items eases to -1, which wraps to index 23; the offset
        // ends within one pixel of -h because h was cast to int.
        assertEquals(23, selected[0]);
        assertEquals((int) -h, view.totalScrollY, 1);
        view.totalScrollY = (int) (25 * h);
        // Offsets count from the item given to setCurrentItem: 0 + 25 items wraps to 1 on the
        // 24-item list.
        assertEquals(1, view.getCurrentItem());

        view.setNotLoop();
        view.setCurrentItem(20);
        view.totalScrollY = (int) (10 * h);
        // Without looping, 20 + 10 = 30 is held at the last index, 23, and 20 - 30 = -10 is held
        // at index 0.
        assertEquals(23, view.getCurrentItem());
        view.totalScrollY = (int) (-30 * h);
        assertEquals(0, view.getCurrentItem());
    }
}
