/*
 * Starts the app from the splash screen with a stored login for user 10001 and follows it to the
 * main screen. It waits in turn for the home categories, the chat connection under that user, the
 * agreement dialog and, after consent, the youth notice. A second test clicks each bottom tab in
 * order and checks that the fragment manager shows its fragment and hides the one before.
 */
package com.cyrolia.show.ui.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.SplashActivity;
import com.cyrolia.show.ui.StubBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imlib.RongIMClient;

/**
 * The start with a stored login reaching the main screen, its home tab filled from the stub
 * backend, and its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The user id given here is the one the chat client is expected to report once connected.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    @Test
    public void startWithStoredLoginReachesMainWithTheHomeTabFilled() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen must hand off to MainActivity; its intent is reused to build the main
        // screen so it starts as the splash screen meant it to.
        Intent started = StubBackend.awaitStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(MainActivity.getIsRunning());
        // the home categories, then the first one's rows of films
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(main, "精选") && StubBackend.shows(main, "纪录片") && StubBackend.shows(main, "电影");
            }
        });
        // the chat connects with the token the backend hands out for the user
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "10001".equals(RongIMClient.getInstance().getCurrentUserId());
            }
        });
        // the agreement waits for consent; once given, the youth notice follows
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return showing(R.id.tv_xieyi) != null;
            }
        });
        // Tapping the agree button is the consent that lets the youth notice appear next.
        showing(R.id.tv_xieyi).findViewById(R.id.tv_sure).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return showing(R.id.ll_qing) != null;
            }
        });
    }

    /** The dialog on screen that holds the view, or null. */
    private static Dialog showing(int viewId) {
        // getShownDialogs also keeps dialogs already dismissed, so the isShowing check picks only
        // one still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    @Test
    public void eachTabOpensAndHidesTheOthers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Order matters: index i pairs each tab with the fragment tag main_tab_i.
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_circle, R.id.main_tab_find,
                R.id.main_tab_bigman, R.id.main_tab_chat, R.id.main_tab_me};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Runs the queued fragment transaction before the manager is queried.
            ShadowLooper.idleMainLooper();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + i);
            assertTrue("tab " + i, shown != null && shown.isAdded() && !shown.isHidden());
            // Only the tab opened just before is checked for hiding.
            if (i > 0) {
                assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_" + (i - 1)).isHidden());
            }
        }
    }
}
