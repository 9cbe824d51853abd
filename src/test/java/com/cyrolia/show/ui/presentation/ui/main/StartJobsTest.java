/*
 * Starts MainActivity under Robolectric against the stub backend and checks two jobs that the
 * start triggers. The first is an update dialog that appears only when the installed version name
 * is older; its button leads to the apk being downloaded and handed to the installer. The second
 * is the download of gift files 1 to 3 into the app's external Download folder. Every wait polls a
 * StubBackend.Condition through StubBackend.await, and showing finds the visible dialog by a view
 * it contains.
 */
package com.cyrolia.show.ui.presentation.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.GiftEntity;
import com.cyrolia.show.ui.download.Status;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** What the main screen does at the start besides its tabs: the update offer and the gift files. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * As a JUnit rule the stub backend wraps each test; it is built with the id 10001.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /**
     * Robolectric's application for the current test; its package manager and its shadow are used
     * to change the version name and to read the intents that were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The dialog on screen that holds the view, or null. */
    private static Dialog showing(int viewId) {
        // ShadowDialog lists every dialog shown so far, dismissed ones included, so isShowing is
        // checked as well; the first dialog that both shows and contains viewId is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) return dialog;
        }
        return null;
    }

    /**
     * Two activities are started in one test: the first keeps the packaged version name and must
     * offer no update, the second runs after the version name is lowered and must offer it.
     */
    @Test
    public void updateOfferedToAnOlderVersionOnlyAndItsApkDownloaded() throws Exception {
        // the current version: the agreement is asked, no update is offered
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the agreement dialog first lets the start's checks finish before the update
        // dialog's absence is asserted; asserting at once could pass just because no answer had
        // come yet.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return showing(R.id.tv_xieyi) != null;
            }
        });
        assertNull(showing(R.id.dialog_updata));

        // Writing 0.9.0 into the package manager's own record of this package makes the installed
        // app older than the version the backend offers.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        Robolectric.buildActivity(MainActivity.class).setup();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The dialog must be there and must already show the expected release text before
                // its button is tapped.
                return showing(R.id.dialog_updata) != null
                        && StubBackend.shows(showing(R.id.dialog_updata).getWindow().getDecorView(), "礼物特效更流畅");
            }
        });
        showing(R.id.dialog_updata).findViewById(R.id.dialog_updata).performClick();

        // the installer is opened on the apk downloaded from the backend
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes one intent per call, so each poll consumes one and any
        // non-VIEW intent is skipped; the one-element array carries the match out of the anonymous
        // class.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null && Intent.ACTION_VIEW.equals(started[0].getAction());
            }
        });
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The apk must land at this fixed path under external storage and equal, byte for byte,
        // the file the stub server serves.
        File apk = new File(Environment.getExternalStorageDirectory(), "方糖娱乐/apk/方糖娱乐.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/apk/show-1.0.0.apk")), Files.readAllBytes(apk.toPath()));
    }

    /**
     * For each of ids 1, 2 and 3, the test waits until the database holds that gift with its stub
     * URL as finished, then compares the saved file with the served one.
     */
    @Test
    public void giftFilesDownloadedAfterTheStart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        final File dir = new File(app.getExternalFilesDir(null), "Download");
        for (final String id : new String[]{"1", "2", "3"}) {
            // The URL is passed with the id to getGiftEntity, so it has to be built as the app
            // builds it, from the stub server's base URL.
            final String url = backend.server.baseUrl() + "gift/" + id + ".svga";
            StubBackend.await(new StubBackend.Condition() {
                @Override
                public boolean met() {
                    GiftEntity gift = DbUtil.getInstance(app).getGiftEntity(id, url);
                    return gift != null && gift.getStatus() == Status.STATUS_FINISH;
                }
            });
            // The saved name repeats the id, e.g. id 2 is expected as 22.svga in the Download
            // folder.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/gift/" + id + ".svga")),
                    Files.readAllBytes(new File(dir, id + id + ".svga").toPath()));
        }
    }
}
