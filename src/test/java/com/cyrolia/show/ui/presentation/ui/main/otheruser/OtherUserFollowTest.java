package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import server.StubServer;

/**
 * Following a user from the user's page, against the stub backend: the page's follow button
 * adds the user to the follow set, which the page's fan count then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserFollowTest {

    private StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = StubServer.start();
        String base = server.baseUrl();
        System.setProperty("showapp.host", base.substring(0, base.length() - 1));
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
        String token = server.store.login(server.store.byUid("10001"));
        LocalDataManager.getInstance().saveLoginInfo(new Gson().fromJson(
                "{\"userId\":\"10001\",\"token\":\"" + token + "\"}", LoginInfo.class));
    }

    @After
    public void stopBackend() {
        server.stop();
        System.clearProperty("showapp.host");
    }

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
        awaitText((TextView) page.findViewById(R.id.tv_title), "阿美");
        awaitText(counts, "粉丝 0");

        page.findViewById(R.id.tv_follow_btn).performClick();

        awaitText(counts, "粉丝 1");
        assertTrue(page.findViewById(R.id.other_bottom_bar).isShown());
    }
}
