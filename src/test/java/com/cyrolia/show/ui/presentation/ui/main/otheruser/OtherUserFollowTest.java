/*
 * Opens another user's page under Robolectric, with the stub backend logged in as 10001 and the
 * page showing 10002. It taps follow and waits for the shown fan count to go from zero to one. The
 * waits poll the views and idle the main looper between checks, so that results posted to it reach
 * the views.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Following a user from the user's page, against the stub backend: the page's follow button
 * adds the user to the follow set, which the page's fan count then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserFollowTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /**
     * Polls every 10 ms for up to 10 seconds. Matching uses contains, so a count of 10 or more
     * would also satisfy a wait for 1.
     */
    private static void awaitText(TextView view, String part) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!view.getText().toString().contains(part)) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for \"" + part + "\" in \"" + view.getText() + "\"");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void followButtonAddsTheUserToTheFollowSet() throws Exception {
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class,
                OtherUserActivity.createIntent(RuntimeEnvironment.getApplication(), "10002", 0)).setup().get();
        TextView counts = (TextView) page.findViewById(R.id.other_tv_info);
        // The title is awaited first so that the zero count checked next is the loaded one.
        awaitText((TextView) page.findViewById(R.id.tv_title), "阿美");
        awaitText(counts, "粉丝 0");

        page.findViewById(R.id.tv_follow_btn).performClick();

        awaitText(counts, "粉丝 1");
        assertTrue(page.findViewById(R.id.other_bottom_bar).isShown());
    }
}
