package com.cyrolia.show.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.SplashActivity;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.login.LoginActivity;
import com.cyrolia.show.ui.presentation.ui.login.LoginSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -Pstart test), not a test: brings up the stub backend, points the
 * app's host setting at it, launches the launcher activity on Robolectric (the host), follows the
 * activities the app itself starts, and prints where it landed: the resumed activity, its visible
 * texts, and a PNG of its window (target/start.png). With -Dstart.login=PHONE:PASSWORD it logs in
 * as the user would on the phone login screen (LoginSelectActivity, then LoginActivity), and
 * follows the app on from there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        String base = server.baseUrl();
        System.setProperty("showapp.host", base.substring(0, base.length() - 1));
        System.out.println("stub backend: " + base);
        StubBackend.provideDownloadServices();

        String[] login = System.getProperty("start.login", "").isEmpty() ? null : System.getProperty("start.login").split(":", 2);
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("launched: " + current.getClass().getName());
        // the app's own navigation: each activity it starts is created in turn, until none follows
        long idleSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - idleSince < 3000) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && login != null && current instanceof LoginSelectActivity) {
                current.findViewById(R.id.btn_login_phone).performClick();
                continue;
            }
            if (next == null && login != null && current instanceof LoginActivity) {
                current.findViewById(R.id.tv_login_mode).performClick();
                ((EditText) current.findViewById(R.id.login_name)).setText(login[0]);
                ((EditText) current.findViewById(R.id.login_password)).setText(login[1]);
                current.findViewById(R.id.login_btn).performClick();
                System.out.println("logged in as " + login[0]);
                login = null;
                continue;
            }
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("started: " + type.getName());
                idleSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }

        System.out.println("resumed activity: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("visible texts: " + texts);
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("window: " + png.getAbsolutePath() + " (" + width + "x" + height + ")");
        server.stop();
    }

    private static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) into.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), into);
        }
    }
}
