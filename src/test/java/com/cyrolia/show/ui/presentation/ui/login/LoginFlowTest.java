/*
 * Drives the splash, login, email registration, password reset and profile screens through their
 * views, while a StubBackend rule serves the requests and keeps the accounts. Each step that
 * depends on the backend polls with StubBackend.await for a visible result: a started activity, a
 * toast, a captcha in the store, a finishing activity or a filled list. The assertions then
 * compare what the screens saved in LocalDataManager with the users held in backend.server.store.
 */
package com.cyrolia.show.ui.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.SplashActivity;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.login.password.ForgetPasswordActivity;
import com.cyrolia.show.ui.presentation.ui.login.perfect.HobbyItemActivity;
import com.cyrolia.show.ui.presentation.ui.login.perfect.PerfectDataActivity;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Store;

/**
 * The start and the login screens, driven as a user would against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Rule
    public final StubBackend backend = new StubBackend(null);
    /**
     * A field rather than a local, because the anonymous condition cannot assign to a local
     * variable.
     */
    private Intent started;

    /** Waits for the next activity started and answers its intent. */
    private Intent awaitStarted() throws InterruptedException {
        started = null;
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // getNextStartedActivity removes the intent it returns, so each awaitStarted call
                // uses up one activity start.
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started != null;
            }
        });
        return started;
    }

    private static void awaitToast(final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Only the latest toast is compared, so a matching toast that was followed by
                // another one does not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The first item view of a list once it shows count items. */
    private static View firstItem(final Activity activity, int id, final int count) throws InterruptedException {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Measuring and laying out the whole window at 1080 by 1920 on each poll is what
                // makes the RecyclerView create its child views.
                View root = activity.getWindow().getDecorView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                // Waits for both the expected item count and at least one child that has been laid
                // out.
                return list.getAdapter().getItemCount() == count && list.getChildCount() > 0;
            }
        });
        return list.getChildAt(0);
    }

    @Test
    public void startWithoutStoredLoginLandsOnLoginSelect() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // With no stored login, the splash screen opens LoginSelectActivity and finishes itself.
        assertEquals(LoginSelectActivity.class.getName(), className(awaitStarted()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void phonePasswordLoginIsRefusedWhenWrongAndStoredWhenRight() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The mode is switched before typing, so that the phone-and-password fields are the ones
        // used.
        click(login, R.id.tv_login_mode);
        type(login, R.id.login_name, "13800000001");
        type(login, R.id.login_password, "secret02");
        click(login, R.id.login_btn);

        // After the rejection toast, nothing has been stored, no activity has started, and the
        // screen is still open.
        awaitToast("账号或密码错误");
        assertNull(LocalDataManager.getInstance().getLoginInfo());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.login_password, "secret01");
        click(login, R.id.login_btn);

        // The right password leads to MainActivity, and the stored token equals the one the
        // backend issued for that phone.
        assertEquals(MainActivity.class.getName(), className(awaitStarted()));
        LoginInfo stored = LocalDataManager.getInstance().getLoginInfo();
        assertEquals("10001", stored.getUserId());
        assertEquals(backend.server.store.byPhone("13800000001").token, stored.getToken());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeringByEmailMakesAnAccountThatLogsInAndBindsAPhone() throws Exception {
        Activity email = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        click(email, R.id.tv_email_mode);
        type(email, R.id.login_email, "fresh@example.com");
        type(email, R.id.login_password, "secret99");
        type(email, R.id.login_password_again, "secret99");
        click(email, R.id.login_btn);

        // Registration only creates the account: the toast asks the user to log in, and the store
        // now holds the user with the password typed.
        awaitToast("注册成功，请登录");
        Store.User user = backend.server.store.byEmail("fresh@example.com");
        assertEquals("secret99", user.password);

        // Pressing the same button again, with the fields still filled, now logs in.
        click(email, R.id.login_btn);

        Intent next = awaitStarted();
        assertEquals(PhoneBindingActivity.class.getName(), className(next));
        assertEquals(user.uid, LocalDataManager.getInstance().getLoginInfo().getUserId());
        // The next screen is PhoneBindingActivity with type TYPE_LOGIN, and the stored login
        // carries the new account's uid.
        assertEquals(PhoneBindingActivity.TYPE_LOGIN, next.getStringExtra("type"));
    }

    @Test
    public void passwordResetByPhoneSetsTheNewPassword() throws Exception {
        final Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forget, R.id.login_name, "13800000002");
        // The captcha request reaches the backend, whose store keeps the last code for that phone;
        // the test then types that code.
        click(forget, R.id.login_captcha_countdown);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.server.store.lastCaptcha("13800000002") != null;
            }
        });
        type(forget, R.id.login_code, backend.server.store.lastCaptcha("13800000002"));
        type(forget, R.id.login_password, "newpass22");
        click(forget, R.id.login_btn);

        // Success finishes the screen; the toast and the new password in the store are checked
        // after that.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return forget.isFinishing();
            }
        });
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass22", backend.server.store.byPhone("13800000002").password);
    }

    @Test
    public void perfectingTheProfileSendsNameSexTagsAndHobbies() throws Exception {
        // Gets a token from the store and saves the login directly, so the profile screen opens as
        // that user without passing through the login screens.
        Store.User user = backend.server.store.byPhone("13800000003");
        LocalDataManager.getInstance().saveLoginInfo(new Gson().fromJson(
                "{\"userId\":\"10003\",\"token\":\"" + backend.server.store.login(user) + "\"}", LoginInfo.class));
        Activity perfect = Robolectric.buildActivity(PerfectDataActivity.class).setup().get();
        type(perfect, R.id.et_perfect_nickname, "新名字");
        click(perfect, R.id.tv_perfect_sex);
        // Confirming the sex dialog without changing anything gives the male value asserted below.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.dialog_ok).performClick();

        // The first tag of the first like-type category ("开朗") is liked.
        View category = firstItem(perfect, R.id.rv_perfect_liketype, 2);
        ((ViewGroup) category.findViewById(R.id.widget_flow)).getChildAt(0).performClick();

        // The first hobby category opens its options; the first one ("喜剧") is picked.
        firstItem(perfect, R.id.rv_perfect_hobby, 3).performClick();
        // Robolectric does not launch started activities, so HobbyItemActivity is built from the
        // very intent the profile screen sent.
        Intent options = awaitStarted();
        assertEquals(HobbyItemActivity.class.getName(), className(options));
        Activity hobby = Robolectric.buildActivity(HobbyItemActivity.class, options).setup().get();
        firstItem(hobby, R.id.rv_hobby_item, 2).performClick();
        click(hobby, R.id.tv_hobby_done);

        // After submitting, the store's user holds perfect 1, the nickname, male sex, like-type
        // 101 and hobby 1, and the stored login has the new nickname.
        click(perfect, R.id.btn_perfect_submit);

        assertEquals(MainActivity.class.getName(), className(awaitStarted()));
        assertEquals("1", user.perfect);
        assertEquals("新名字", user.nickname);
        assertEquals(UserInfo.GENDER_MALE, user.sex);
        assertEquals(Arrays.asList("101"), user.liketypes);
        assertEquals(Arrays.asList("1"), user.hobbies);
        assertNotNull(LocalDataManager.getInstance().getLoginInfo());
        assertEquals("新名字", LocalDataManager.getInstance().getLoginInfo().getNickname());
    }
}
