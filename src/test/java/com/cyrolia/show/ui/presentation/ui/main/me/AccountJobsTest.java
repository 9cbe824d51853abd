/*
 * Robolectric tests that drive account screens against the StubBackend rule: each test logs a user
 * in, builds an activity, clicks its views and then waits on a StubBackend.Condition until a view,
 * the screen or a backend GET answer shows the expected state. The three condition factories wrap
 * a view's text, a string shown on screen and a substring of a backend answer, so checks can wait
 * for asynchronous loads instead of reading once. Users are switched mid-test with logIn while the
 * backend keeps its data, which is how one user's visit ends up in another user's visitor list.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.me.soundmatching.SoundMatchingActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VistitiongActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.main.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The account jobs against the stub backend: the settings' bound accounts and privacy switch,
 * the visitors list, the quiet follows and the own recording of the sound matching.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Built with null; every test here calls backend.logIn before it opens its first screen.
     */
    @Rule
    public final StubBackend backend = new StubBackend(null);

    /**
     * Met once the view's text equals the given text exactly. The cast assumes the id names a
     * TextView in the activity's layout.
     */
    private static StubBackend.Condition text(final Activity activity, final int id, final String text) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        };
    }

    private static StubBackend.Condition shown(final Activity activity, final String text) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(activity, text);
            }
        };
    }

    /**
     * Not static because it reads the backend rule. Each call to met issues a fresh GET of the
     * path and query, so it sees changes made after the condition was built.
     */
    private StubBackend.Condition answers(final String pathAndQuery, final String part) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.get(pathAndQuery).contains(part);
            }
        };
    }

    /**
     * Opens another user's page for uid, with 0 as the intent's int argument, and returns only
     * once the title shows nickname, that is, once the page's user data has been loaded and bound.
     */
    private static OtherUserActivity openUserPage(String uid, String nickname) throws InterruptedException {
        OtherUserActivity page = Robolectric.buildActivity(OtherUserActivity.class,
                OtherUserActivity.createIntent(RuntimeEnvironment.getApplication(), uid, 0)).setup().get();
        StubBackend.await(text(page, R.id.tv_title, nickname));
        return page;
    }

    @Test
    public void settingsUnbindTheSeededQqAccount() throws Exception {
        // User 10001 is seeded with a bound third-party account and the phone 13800000001. Both
        // rows are awaited so the binding info has loaded before the click.
        backend.logIn("10001");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StubBackend.await(text(settings, R.id.setting_qq, "QQ：已绑定"));
        StubBackend.await(text(settings, R.id.setting_phone, "手机号：13800000001"));

        // The phone is still bound, so tapping the bound row unbinds the other account, and the
        // backend then reports an empty qopenid.
        settings.findViewById(R.id.setting_qq).performClick();

        StubBackend.await(text(settings, R.id.setting_qq, "QQ：未绑定"));
        assertTrue(backend.get("Personage/user_binding_info?uid=10001").contains("\"qopenid\":\"\""));
    }

    @Test
    public void settingsKeepTheOnlyWayToLogIn() throws Exception {
        // Signs up a fresh user through third-party login. The payload is the URL-encoded JSON
        // {"nickname":"wx"}, and the new account's only binding is this openid.
        String login = backend.get("login/thirdPartyLogin?openid=wx-new&type=wechat&payload=%7B%22nickname%22%3A%22wx%22%7D");
        // Pulls the userId digits out of the JSON answer, so an answer containing "userId":"42"
        // gives 42. If the pattern fails to match, replaceAll returns the whole answer unchanged.
        String uid = login.replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
        backend.logIn(uid);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StubBackend.await(text(settings, R.id.setting_wechat, "微信：已绑定"));

        settings.findViewById(R.id.setting_wechat).performClick();

        // String.valueOf turns a missing toast into "null", so the check fails quietly instead of
        // throwing.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "至少保留一种登录方式".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
        // The refused unbinding leaves the binding info still holding openid wx-new.
        assertTrue(backend.get("Personage/user_binding_info?uid=" + uid).contains("\"weixinid\":\"wx-new\""));
    }

    @Test
    public void visitorsListShowsWhoReadThePageUnlessTheyHideVisits() throws Exception {
        backend.logIn("10003");
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // As 10003, clicking the privacy checkbox turns on hiding visits. The backend's switch is
        // awaited first and the box's checked state after it.
        settings.findViewById(R.id.setting_privacy).performClick();
        StubBackend.await(answers("Personage/user_binding_info?uid=10003", "\"switch\":\"1\""));
        final CheckBox privacy = (CheckBox) settings.findViewById(R.id.setting_privacy);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return privacy.isChecked();
            }
        });
        // This visit is made with the switch on, so it must stay out of 10001's list.
        openUserPage("10001", "小林");

        backend.logIn("10002");
        openUserPage("10001", "小林");
        // 10002's visit sets 10001's new-visit flag to 1.
        StubBackend.await(answers("Personage/selNewVisitUserStatus?uid=10001", "\"is_visit\":\"1\""));

        backend.logIn("10001");
        Activity visitors = Robolectric.buildActivity(VistitiongActivity.class,
                VistitiongActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // 阿美, who visited as 10002, must appear and 新人 must not. Opening the list also resets the
        // flag to 0.
        StubBackend.await(shown(visitors, "阿美"));
        assertFalse(StubBackend.shows(visitors, "新人"));
        assertTrue(backend.get("Personage/selNewVisitUserStatus?uid=10001").contains("\"is_visit\":\"0\""));
    }

    @Test
    public void quietFollowFromTheUserPageIsListed() throws Exception {
        backend.logIn("10001");
        OtherUserActivity page = openUserPage("10002", "阿美");

        // Quietly follows 阿美. The backend's quiet-follow list is awaited before the list screen is
        // built, so the screen loads the new entry.
        page.findViewById(R.id.tv_silfollow).performClick();
        StubBackend.await(answers("personal/silFollowList?uid=10001", "阿美"));

        Activity quiet = Robolectric.buildActivity(QiaoqiaoFollowActivity.class,
                QiaoqiaoFollowActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        StubBackend.await(shown(quiet, "阿美"));
    }

    @Test
    public void mySoundShowsTheRecordingAndRecordsANewOneOfTheTypeChosen() throws Exception {
        backend.logIn("10002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // (the record button asks for storage, request code 8, before it records)
        Activity sound = Robolectric.buildActivity(SoundMatchingActivity.class).setup().get();
        // 10002 is seeded with a recording shown as the song type, with one like and a duration of
        // 12s.
        StubBackend.await(text(sound, R.id.tv_sound_type, "我的声音：歌曲展示"));
        StubBackend.await(text(sound, R.id.tv_like_count, "1"));
        assertTrue(StubBackend.shows(sound, "12s"));

        // 重新录制, four seconds between two taps on the record button, 爱情宣言, then 提交
        StubBackend.tap(sound.findViewById(R.id.ll_again));
        StubBackend.tap(sound.findViewById(R.id.image_recording));
        // Four seconds pass on the main looper's clock between the two record taps.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Thread.sleep(100); // past the button's 50 ms throttle, which reads the real clock
        StubBackend.tap(sound.findViewById(R.id.image_recording));
        // The second type tab picks the type the backend stores as "1", which the screen shows as
        // 爱情宣言 after submission.
        StubBackend.tap(sound.findViewById(R.id.iv_sound_tab_two));
        StubBackend.tap(sound.findViewById(R.id.ll_submission));
        StubBackend.await(text(sound, R.id.tv_sound_type, "我的声音：爱情宣言"));
        assertTrue(backend.get("Timbre/matchingInfo?uid=10002").contains("\"type\":\"1\""));
    }
}
