/*
 * Checks that two in-app links open SimpleWebViewActivity on a page of the stub backend: the Me
 * tab's help row in MainActivity, and the live rule link of the room create screen. Each test
 * captures the intent the app started and hands it to assertServed. assertServed builds the web
 * page from that intent and compares the WebView's last loaded URL with the backend's base URL
 * plus the path. It then fetches that path to check the page's title.
 */
package com.cyrolia.show.ui.presentation.ui.main.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The app's own web pages, on the host setting. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Each test gets its own backend with 10001 logged in.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    @Test
    public void helpPageOfTheMeTabLoadedFromTheHostSetting() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        // Idling the main looper lets the tab switch run before the help row is tried.
        ShadowLooper.idleMainLooper();
        // the help row answers once the user's profile has loaded
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so the
        // one found is kept in the array for use after the wait. An array is used because the
        // anonymous class can only write through a final reference.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                main.findViewById(R.id.view_me_help).performClick();
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertServed(backend, started[0], "About/userHelp", "帮助中心");
    }

    @Test
    public void theLiveRuleOfTheRoomCreateScreenLoadedFromTheHostSetting() throws Exception {
        // The socket service is bound, as in the live room tests, before the room is built.
        StubBackend.bindSocketService();
        // Type 2 with PublishFragment args and 10001 as both ids opens the create screen for
        // stream_10001.
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(
                RuntimeEnvironment.getApplication(), 2, "10001", "10001", PublishFragment.createArgs("stream_10001"))).setup();
        ShadowLooper.idleMainLooper();
        room.get().findViewById(R.id.tv_zongze).performClick();
        Intent started = StubBackend.awaitStarted();
        // The room is torn down before the web page is checked, so it no longer runs during the
        // asserts.
        room.pause().stop().destroy();
        assertServed(backend, started, "about/liverule", "直播总则");
    }

    /** The web page that the app started loads this path on the host setting, and the backend serves it. */
    public static void assertServed(StubBackend backend, Intent started, String path, String title) {
        // The started intent must name SimpleWebViewActivity; the page is then built from that
        // same intent, so its extras carry the URL.
        assertEquals(SimpleWebViewActivity.class.getName(), started.getComponent().getClassName());
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, started).setup().get();
        assertEquals(backend.server.baseUrl() + path, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(backend.get(path).contains("<title>" + title + "</title>"));
    }
}
