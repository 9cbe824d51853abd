/*
 * Logs 10001 out from the settings screen and checks three things: the login choice starts in a
 * cleared task, the settings screen finishes, and both the stored login and the chat client's user
 * are gone. It then logs in again through the login screen. Finally it waits until the main screen
 * that the login starts has recorded a gift file as finished in the database.
 */
package com.cyrolia.show.ui.presentation.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.GiftEntity;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.download.Status;
import com.cyrolia.show.ui.presentation.ui.login.LoginActivity;
import com.cyrolia.show.ui.presentation.ui.login.LoginSelectActivity;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** The settings' log-out. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    @Test
    public void logOutReturnsToLoginSelectWithTheStoredLoginGone() throws Exception {
        // Connected first, with no callback, so that the log-out has a chat user to drop.
        RongIM.connect("10001", null);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.setting_logout).performClick();

        Intent next = StubBackend.awaitStarted();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task bit is tested by mask, since other flags may be set alongside it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertNull(LocalDataManager.getInstance().getLoginInfo());
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        // logging in again: the main screen stores its gift files in the database again
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_mode).performClick();
        ((EditText) login.findViewById(R.id.login_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret01");
        login.findViewById(R.id.login_btn).performClick();
        // The main screen is built from the intent the login started.
        Robolectric.buildActivity(MainActivity.class, StubBackend.awaitStarted()).setup();
        final String url = backend.server.baseUrl() + "gift/1.svga";
        // Finished means the file at the backend's gift/1.svga is recorded under gift id 1 with
        // the finish status.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                GiftEntity gift = DbUtil.getInstance(RuntimeEnvironment.getApplication()).getGiftEntity("1", url);
                return gift != null && gift.getStatus() == Status.STATUS_FINISH;
            }
        });
    }
}
