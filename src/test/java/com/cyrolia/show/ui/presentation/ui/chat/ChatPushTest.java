/*
 * Delivers private pushes as broadcasts and checks which ones become notifications. A StubBackend
 * rule is built for uid 10002. The test empties the static attention list, starts MainActivity,
 * and waits until that list is no longer empty. It then pushes one message from an unfollowed uid
 * and one from a followed uid. Only the followed sender's name may appear as a notification title.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/** The chat's private pushes: shown from the users followed, not from strangers. */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {

    /**
     * As a Rule, the backend is set up before and torn down after each test.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10002");

    private final Application app = RuntimeEnvironment.getApplication();

    /** A private message pushed to this device, as the chat's push service delivers it. */
    private void push(String fromUid, String name) {
        // setPackage limits the broadcast to this app's receivers.
        Intent intent = new Intent(RongPushClient.ACTION_ARRIVED).setPackage(app.getPackageName());
        intent.putExtra(RongPushClient.EXTRA_MESSAGE,
                new PushNotificationMessage(RongPushClient.ConversationType.PRIVATE, fromUid, name, "在吗"));
        app.sendBroadcast(intent);
        // Runs the main-looper work the broadcast queued, so its receiver has finished before the
        // next push or the check.
        ShadowLooper.idleMainLooper();
    }

    private List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing title into the text "null" instead of throwing.
            titles.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    @Test
    public void privatePushFromAFollowedUserShownAndFromAStrangerNot() throws Exception {
        // 阿美 (10002) follows 小林 (10001), not 新人 (10003); the list is static, kept from other tests
        BeautyLiveApplication.getAttentionList().clear();
        // Starting MainActivity is what the wait below expects to fill the attention list.
        Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return !BeautyLiveApplication.getAttentionList().isEmpty();
            }
        });
        push("10003", "新人");
        push("10001", "小林");

        List<String> expected = new ArrayList<>();
        expected.add("小林");
        assertEquals(expected, notificationTitles());
    }
}
