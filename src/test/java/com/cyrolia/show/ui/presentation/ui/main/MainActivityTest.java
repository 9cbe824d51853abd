package com.cyrolia.show.ui.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.SplashActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import io.rong.imlib.RongIMClient;
import server.StubServer;

/**
 * The start with a stored login reaching the main screen, its home tab filled from the stub
 * backend, and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;

    private interface Condition {
        boolean met();
    }

    @Before
    public void startBackendAndLogIn() throws Exception {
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

    private static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return contains(root, text);
    }

    private static boolean contains(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void startWithStoredLoginReachesMainWithTheHomeTabFilled() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Intent[] started = new Intent[1];
        await(new Condition() {
            @Override
            public boolean met() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        assertTrue(MainActivity.getIsRunning());
        // the home categories, then the first one's rows of films
        await(new Condition() {
            @Override
            public boolean met() {
                return shows(main, "精选") && shows(main, "纪录片") && shows(main, "电影");
            }
        });
        // the chat connects with the token the backend hands out for the user
        await(new Condition() {
            @Override
            public boolean met() {
                return "10001".equals(RongIMClient.getInstance().getCurrentUserId());
            }
        });
        // the agreement waits for consent; once given, the youth notice follows
        await(new Condition() {
            @Override
            public boolean met() {
                return showing(R.id.tv_xieyi) != null;
            }
        });
        showing(R.id.tv_xieyi).findViewById(R.id.tv_sure).performClick();
        await(new Condition() {
            @Override
            public boolean met() {
                return showing(R.id.ll_qing) != null;
            }
        });
    }

    /** The dialog on screen that holds the view, or null. */
    private static Dialog showing(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    @Test
    public void eachTabOpensAndHidesTheOthers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_circle, R.id.main_tab_find,
                R.id.main_tab_bigman, R.id.main_tab_chat, R.id.main_tab_me};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            assertTrue("tab " + i, shown != null && shown.isAdded() && !shown.isHidden());
            if (i > 0) {
                assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_" + (i - 1)).isHidden());
            }
        }
    }
}
