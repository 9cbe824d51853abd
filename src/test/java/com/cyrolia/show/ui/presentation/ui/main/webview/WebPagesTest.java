package com.cyrolia.show.ui.presentation.ui.main.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's own web pages, on the host setting. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    @Test
    public void helpPageOfTheMeTabLoadedFromTheHostSetting() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        ShadowLooper.idleMainLooper();
        // the help row answers once the user's profile has loaded
        final Intent[] started = new Intent[1];
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                main.findViewById(R.id.view_me_help).performClick();
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(SimpleWebViewActivity.class.getName(), started[0].getComponent().getClassName());
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, started[0]).setup().get();

        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(backend.server.baseUrl() + "About/userHelp", url);
        assertTrue(backend.get("About/userHelp").contains("<title>帮助中心</title>"));
    }
}
