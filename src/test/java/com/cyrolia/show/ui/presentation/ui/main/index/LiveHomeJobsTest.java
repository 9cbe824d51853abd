/*
 * Drives the live page of the home tab with a StubBackend rule built with "10002", which the
 * comments call 阿美. Each test first changes the store through backend.get on the go-live or
 * end-live paths, and only then builds a MainActivity, so the page loads the new state. livePage
 * switches the pager to item 1 and returns the HomeFragment. rowEntry scrolls the sections and
 * then each row until it finds an anchor's entry in the row whose adapter is of a given class.
 * Rooms the tests open are kept in rooms so that @After can close them. Results are read from
 * started intents, views on show, and the store's playbacks and rooms.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import static com.cyrolia.show.ui.StubBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.Live.HotanchorActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Store;

/**
 * The home tab's live page (HomeFragment), as a user reaches it from the main screen: going live
 * once the camera is allowed, and the hot row's rooms as the store keeps them live or ended.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeJobsTest {

    @Rule
    public final StubBackend backend = new StubBackend("10002");
    /**
     * This list holds every RoomActivity a test builds, including ones the test destroys itself,
     * so leaveRooms covers a test that fails midway.
     */
    private final List<ActivityController<RoomActivity>> rooms = new ArrayList<>();

    /** Leaves the rooms a test left open, as when it failed: no room's handler stays registered for the next test. */
    @After
    public void leaveRooms() {
        StubBackend.close(rooms);
    }

    /** The main screen on its home tab's live page, once that page is there. */
    private static HomeFragment livePage(final MainActivity main) throws Exception {
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Waits until the 直播 tab title shows, so the pager has its pages before item 1 is
                // selected.
                return StubBackend.shows(main, "直播");
            }
        });
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(1);
        final HomeFragment[] page = new HomeFragment[1];
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Only a HomeFragment that already has a view counts, because callers go straight
                // to getView(). If there are several, the last one wins.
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
        // The click must first ask for the camera, as the first permission in the last request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // the user allows the camera
        shadowOf(main).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Each check takes the next started intent, so earlier intents are passed over
                // until a RoomActivity turns up.
                Intent next = shadowOf(main).getNextStartedActivity();
                return next != null && next.getComponent() != null
                        && RoomActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    /** The entry of this anchor in the row of the live page that this adapter shows, once it is there. */
    private static View rowEntry(final MainActivity main, final String name, final Class<?> adapter) throws Exception {
        final HomeFragment page = livePage(main);
        final View[] entry = new View[1];
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // the user scrolls down the sections
                RecyclerView sections = (RecyclerView) page.getView().findViewById(R.id.news_rv);
                // Sections are scrolled one by one, because only laid-out children can be
                // searched. Both loops stop once entry[0] is set.
                for (int i = 0; i < sections.getAdapter().getItemCount() && entry[0] == null; i++) {
                    sections.scrollToPosition(i);
                    StubBackend.shows(page.getView(), name); // lays the rows out
                    RecyclerView row = row(page.getView(), adapter);
                    // Inside a row, the test scrolls to each position in turn, because entry()
                    // only looks at the row's current children.
                    for (int j = 0; row != null && j < row.getAdapter().getItemCount() && entry[0] == null; j++) {
                        row.scrollToPosition(j);
                        StubBackend.shows(page.getView(), name);
                        entry[0] = entry(row, name);
                    }
                }
                return entry[0] != null;
            }
        });
        return entry[0];
    }

    private static RecyclerView row(View view, Class<?> adapter) {
        // A row is matched by its adapter's class, not by an id. That lets one helper find the hot
        // row (HomeTwoRecycleAdapter), the followed row (HomeOneRecycleAdapter) or the like row
        // (HomeLikeItemdapter).
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = row(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) return found;
        }
        return null;
    }

    private static View entry(RecyclerView row, String name) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of the row must have a home_name TextView, and its text must equal the
            // name exactly.
            TextView shown = (TextView) row.getChildAt(i).findViewById(R.id.home_name);
            if (name.equals(shown.getText().toString())) return row.getChildAt(i);
        }
        return null;
    }

    /** The room screen the tap on the hot row's entry opens. */
    private static Intent tap(MainActivity main, View entry) {
        entry.findViewById(R.id.home_photo1).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void anAnchorWhoGoesLiveIsInTheHotRowUntilTheLiveEndsAndThenItsReplay() throws Exception {
        // 小林 goes live before the main screen exists, so the first load of the hot row already
        // sees the live room.
        backend.get("SwitchPlay/newLive?uid=10001&live_type=1&title=x");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While the live runs, tapping the entry starts the room with roomType 1. After closeLive
        // the same tap gives 3, and the anchor's pid is the replay's.
        assertEquals(1, tap(main, rowEntry(main, "小林", HomeTwoRecycleAdapter.class)).getIntExtra("roomType", 0));

        backend.get("SwitchPlay/closeLive?uid=10001&roomID=10001");
        // This expects the replay that closeLive made to be the first playback in the store.
        Store.Playback replay = backend.server.store.playbacks.get(0);
        // A new MainActivity is built so the hot row reloads from the backend instead of keeping
        // the live entry.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = rowEntry(main, "小林", HomeTwoRecycleAdapter.class);
        assertEquals("上海 上海", ((TextView) entry.findViewById(R.id.item_hot_anchor_tv_location)).getText().toString());
        Intent opened = tap(main, entry);
        assertEquals(3, opened.getIntExtra("roomType", 0));
        assertEquals(replay.pid, ((HotAnchorSummary) opened.getBundleExtra("args").getParcelable("anchor")).getPid());

        // 更多 lists the replay with the anchor's city, as the live rows have it
        ((View) entry.getParent().getParent()).findViewById(R.id.tv_more).performClick();
        StubBackend.awaitShows(Robolectric.buildActivity(HotanchorActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get(), "上海 上海");
    }

    @Test
    public void aReplayTheUserMayLikeOpensFromTheHotAnchorsAndPlays() throws Exception {
        StubBackend.bindSocketService();
        backend.get("SwitchPlay/closeLive?uid=10004&roomID=10004");
        final Store.Playback replay = backend.server.store.playbacks.get(0);
        // The watch count is taken before the replay opens, so the test can wait for it to rise by
        // one.
        final int watched = replay.watchsum;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) rowEntry(main, "星星", HomeTwoRecycleAdapter.class).getParent().getParent()).findViewById(R.id.tv_more).performClick();
        // the home's own 猜你喜欢 row has no 更多
        assertFalse(((View) row(livePage(main).getView(), HomeLikeItemdapter.class).getParent()).findViewById(R.id.tv_more).isShown());
        HotanchorActivity hot = Robolectric.buildActivity(HotanchorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // 猜你喜欢 across the top: 星星, whom 阿美 does not follow, with her replay
        final RecyclerView liked = (RecyclerView) hot.findViewById(R.id.hot_recyclerview);
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // shows with an empty string only makes the list lay out before its children are
                // counted. Exactly one child must be there.
                StubBackend.shows(liked, "");
                return liked.getChildCount() == 1;
            }
        });
        liked.getChildAt(0).findViewById(R.id.liveProgramRow).performClick();
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, shadowOf(hot).getNextStartedActivity()).setup();
        rooms.add(room);
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return replay.watchsum == watched + 1;
            }
        });
        // The room is destroyed here, and leaveRooms gets it again through rooms.
        room.pause().stop().destroy();
    }

    @Test
    public void aViewerWhoLeavesALiveRoomIsNoLongerCountedInTheHotRow() throws Exception {
        StubBackend.bindSocketService();
        backend.get("SwitchPlay/newLive?uid=10001&live_type=1&title=x");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class,
                tap(main, rowEntry(main, "小林", HomeTwoRecycleAdapter.class))).setup();
        rooms.add(room);
        StubBackend.awaitShows(room.get(), "1人在线");
        // This is the store's own audience set, read live, so the waits below see joins and leaves
        // as the server handles them.
        final Set<String> audience = backend.server.store.rooms.get("10001").audience;
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return audience.contains("10002");
            }
        });

        // 阿美 leaves 小林's room
        room.pause().stop().destroy();
        // Destroying the room must make the viewer leave, so the audience empties before the home
        // is rebuilt.
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return audience.isEmpty();
            }
        });
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View entry = rowEntry(main, "小林", HomeTwoRecycleAdapter.class);
        // Once the viewer is gone, the hot row's watch number for 小林 must read "0".
        assertEquals("0", ((TextView) entry.findViewById(R.id.watch_number)).getText().toString());
    }

    @Test
    public void aFollowedAnchorWhoGoesLiveOpensHisRoomFromTheFollowedRowAndHisPageOnceItEnded() throws Exception {
        backend.get("SwitchPlay/newLive?uid=10001&live_type=1&title=x");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In the followed row the whole entry is clicked. The same click opens RoomActivity while
        // 小林 is live and OtherUserActivity once the live has ended.
        rowEntry(main, "小林", HomeOneRecycleAdapter.class).performClick();
        assertEquals(RoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        backend.get("SwitchPlay/closeLive?uid=10001&roomID=10001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rowEntry(main, "小林", HomeOneRecycleAdapter.class).performClick();
        assertEquals(OtherUserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannersOpenTheRoomOfAnAnchorLiveNowAndThePageOfOneWhoseLiveEnded() throws Exception {
        // Ending 星星's live first makes one banner point to an anchor whose live has ended.
        backend.get("SwitchPlay/closeLive?uid=10004&roomID=10004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ViewPager banners = (ViewPager) livePage(main).getView().findViewById(R.id.ad_viewpager);
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // More than one child means both banners exist before they are clicked.
                return banners.getChildCount() > 1;
            }
        });
        // the pages of 阿美 (live) and 星星 (ended) take turns
        Set<String> opened = new HashSet<>();
        // Each banner is clicked and the class of the screen it started is collected. Because a
        // set is compared, the order of the pages does not matter, and repeats of the same class
        // count once.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(RoomActivity.class.getName(), OtherUserActivity.class.getName())), opened);
    }
}
