package com.cyrolia.show.ui;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.data.websocket.WebSocketService;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.download.GiftDownloadService;
import com.cyrolia.show.ui.presentation.ui.main.receiver.DownloadAPKService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.StubServer;

/**
 * The stub backend for one test: started on a free port, with the app pointed at it, and the
 * given seeded user logged in (none when null); and the waits a test needs while requests answer
 * on other threads. A test holds it as a rule: {@code @Rule public final StubBackend backend =
 * new StubBackend("10001");}
 */
public final class StubBackend extends ExternalResource {

    public interface Condition {
        boolean met();
    }

    public StubServer server;
    private ServiceController<GiftDownloadService> giftDownloads;
    private final String uid;

    public StubBackend(String uid) {
        this.uid = uid;
    }

    @Override
    protected void before() throws Exception {
        server = StubServer.start();
        String base = server.baseUrl();
        pointAppAt(base.substring(0, base.length() - 1));
        LocalDataManager.getInstance().saveLoginInfo(null);
        // DbUtil keeps the database of the first Application of the test JVM: start from no stored
        // gifts, as a new device does, since the files of an earlier test's gifts were on its backend
        DbUtil.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getGiftEntityDao().deleteAll();
        forgetEventBuses();
        giftDownloads = provideDownloadServices();
        if (uid != null) {
            logIn(uid);
        }
    }

    /** Sets the app's host setting, for the next source the app builds. */
    static void pointAppAt(String host) throws Exception {
        System.setProperty("showapp.host", host);
        forgetSource();
    }

    /** SourceFactory keeps the source it built first; the next one reads the host setting anew. */
    static void forgetSource() throws Exception {
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    /**
     * The event buses keep their default instance for the test JVM, but Robolectric drops the main
     * looper's messages when a test ends: a bus whose delivery to the main thread was queued then
     * delivers nothing there again. A test begins with new ones, as a new process does.
     */
    static void forgetEventBuses() throws Exception {
        Field rong = io.rong.eventbus.EventBus.class.getDeclaredField("sDefault");
        rong.setAccessible(true);
        rong.set(null, null);
        Field greenrobot = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        greenrobot.setAccessible(true);
        greenrobot.set(null, null);
    }

    /** For a test that starts it itself. */
    public static StubBackend start() throws Exception {
        StubBackend backend = new StubBackend(null);
        backend.before();
        return backend;
    }

    /** Logs a seeded user in and stores the backend's login answer, as the app keeps it. */
    public void logIn(String uid) {
        String token = server.store.login(server.store.byUid(uid));
        JsonObject answer = new Gson().fromJson(get("Login/autoLogin?token=" + token), JsonObject.class);
        LocalDataManager.getInstance().saveLoginInfo(new Gson().fromJson(answer.get("data"), LoginInfo.class));
    }

    /** The backend's answer to a request of the app's (path and query after the base URL). */
    public String get(String pathAndQuery) {
        try {
            URLConnection connection = new URL(server.baseUrl() + pathAndQuery).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void after() {
        // no download of this test goes on into the next one
        giftDownloads.destroy();
        server.stop();
        System.clearProperty("showapp.host");
    }

    public void stop() {
        after();
    }

    /** Lets the rooms bind the socket service, as the device provides it. */
    public static void bindSocketService() {
        Application app = RuntimeEnvironment.getApplication();
        WebSocketService service = Robolectric.setupService(WebSocketService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(WebSocketService.createIntent(app),
                new ComponentName(app, WebSocketService.class), service.onBind(null));
    }

    /** Lets the main screen bind its download services, with free storage, as the device provides them. */
    public static ServiceController<GiftDownloadService> provideDownloadServices() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        ServiceController<GiftDownloadService> gifts = Robolectric.buildService(GiftDownloadService.class).create();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, GiftDownloadService.class),
                new ComponentName(app, GiftDownloadService.class), gifts.get().onBind(null));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadAPKService.class),
                new ComponentName(app, DownloadAPKService.class), Robolectric.setupService(DownloadAPKService.class).onBind(null));
        return gifts;
    }

    /** Closes the screens a test left open, as when it failed, so that none (a room's handler among them) lives on into the next test. */
    public static void close(List<? extends ActivityController<?>> screens) {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the app starts an activity, and gives its intent. */
    public static Intent awaitStarted() throws InterruptedException {
        final Intent[] started = new Intent[1];
        await(new Condition() {
            @Override
            public boolean met() {
                started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Runs the main looper until a visible TextView of the laid-out activity shows this text. */
    public static void awaitShows(Activity activity, String text) throws InterruptedException {
        awaitShows(activity.getWindow().getDecorView(), text);
    }

    /** Runs the main looper until a visible TextView under the laid-out root shows this text. */
    public static void awaitShows(final View root, final String text) throws InterruptedException {
        await(new Condition() {
            @Override
            public boolean met() {
                return shows(root, text);
            }
        });
    }

    /** Whether a visible TextView of the laid-out activity shows this text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether a visible TextView under the root, laid out at a phone's size, shows this text. */
    public static boolean shows(View root, String text) {
        layOut(root);
        return contains(root, text);
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first TextView under the view that shows this text, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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

    /** Whether the view is shown with a size inside its window, laid out at a phone's size. */
    public static boolean inWindow(View view) {
        layOut(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= 1080 && at[1] + view.getHeight() <= 1920;
    }

    /** A finger on the middle of the view, which lies inside its window: the window hands it on. */
    public static void tap(View view) {
        if (!inWindow(view)) fail(view.getResources().getResourceEntryName(view.getId()) + " is not inside the window");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
