package com.cyrolia.show.ui.presentation.ui.main.index;

import static com.cyrolia.show.ui.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home tab's live page (HomeFragment), as a user reaches it from the main screen: going live
 * once the camera is allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeJobsTest {

    @Rule
    public final StubBackend backend = new StubBackend("10002");

    /** The main screen on its home tab's live page, once that page is there. */
    private static HomeFragment livePage(final MainActivity main) throws Exception {
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(main, "直播");
            }
        });
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(1);
        final HomeFragment[] page = new HomeFragment[1];
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("main_tab_0")
                        .getChildFragmentManager().getFragments()) {
                    if (f instanceof HomeFragment && f.getView() != null) page[0] = (HomeFragment) f;
                }
                return page[0] != null;
            }
        });
        return page[0];
    }

    @Test
    public void aVerifiedAnchorGoesLiveOnceTheCameraIsAllowed() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        livePage(main).getView().findViewById(R.id.iv_ranking).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // the user allows the camera
        shadowOf(main).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Intent next = shadowOf(main).getNextStartedActivity();
                return next != null && next.getComponent() != null
                        && RoomActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }
}
