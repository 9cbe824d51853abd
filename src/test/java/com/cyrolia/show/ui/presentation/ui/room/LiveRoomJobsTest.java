/*
 * Opens RoomActivity for the viewer 10001 with the intents the live lists build, acts in the room,
 * then checks the resulting popup, dialog, started activity or backend store. Each room controller
 * goes into rooms, which the @After method closes. The fans club tests share openFansClubPopup,
 * which opens 10002's club on the backend first; openFansClub adds the join tap. State is set up
 * by calling backend paths directly, such as closing a live, adding fans or starting a PK.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CirclePkFragment;
import com.cyrolia.show.ui.presentation.ui.room.mixroom.MixRoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.playback.PlaybackFragment;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerFragment;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The live rooms' jobs against the stub backend: a viewer (10001) in the room of a live anchor
 * (10002), opened as the live lists open it; a playback's watch count; and the circle's list of
 * the PKs going on.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {

    /**
     * Each test gets its own backend with 10001 logged in; logIn switches two tests to 10003.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");
    private Application app;
    /**
     * Every room controller a test creates is kept here, so that leaveRooms can close all of them
     * after the test.
     */
    private final List<ActivityController<RoomActivity>> rooms = new ArrayList<>();

    @Before
    public void bindServices() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubBackend.bindSocketService();
    }

    /** Leaves the rooms opened, as the user does: their handlers stop listening to the chat room. */
    @After
    public void leaveRooms() {
        StubBackend.close(rooms);
    }

    private RoomActivity openRoom(String anchorUid) {
        // The summary gets id, uid and currentRoomNum all set to the anchor's uid. Type 1 with
        // PlayerFragment args gives the viewer's room.
        HotAnchorSummary summary = new Gson().fromJson("{\"id\":\"" + anchorUid + "\",\"uid\":\"" + anchorUid
                + "\",\"currentRoomNum\":\"" + anchorUid + "\"}", HotAnchorSummary.class);
        rooms.add(Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(app, 1, anchorUid,
                anchorUid, PlayerFragment.createArgs(summary))).setup());
        // The newest controller is the one just added, so its activity is returned.
        return rooms.get(rooms.size() - 1).get();
    }

    private static boolean popupShows(String text) {
        // Only the latest popup window is checked, and only while it shows; an older popup that is
        // still open is not seen.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && StubBackend.shows(popup.getContentView(), text);
    }

    /** Opens the fans club popup below and joins the club. */
    private void openFansClub() throws Exception {
        openFansClubPopup();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_join_fans).performClick();
    }

    /** Opens the room of the anchor 10002, whose fans club is open, and its fans club popup. */
    private void openFansClubPopup() throws Exception {
        // The club is opened on the backend before the room is built, so the room's first fetch
        // finds it open.
        backend.get("Fans/anchorOpen?uid=10002");
        final RoomActivity room = openRoom("10002");
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(room, "加入粉丝团");
            }
        });
        // The fans button is tapped only once the room shows its join text, and then the popup
        // with the price is waited for.
        room.findViewById(R.id.ll_room_fans).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return popupShows("加入粉丝团（100糖豆）");
            }
        });
    }

    @Test
    public void viewerJoinsTheAnchorsFansClubForItsPrice() throws Exception {
        openFansClub();

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return popupShows("已加入该粉丝团");
            }
        });
        // The join costs the 100 named in the popup's button, so 5000 - 100 = 4900, and the club
        // then counts one member.
        assertEquals(4900, backend.server.store.byUid("10001").balance);
        assertTrue(popupShows("阿美的粉丝团（1人）"));
    }

    @Test
    public void theFansListAsksAgainForAPageThatCameBackEmpty() throws Exception {
        openFansClubPopup();
        // Eleven new users get 100 coins each, exactly the club's price. Ten join now, and the
        // eleventh is kept back to join after the empty page.
        final List<Store.User> fans = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            fans.add(backend.server.store.newUser());
            fans.get(i).balance = 100;
        }
        for (int i = 0; i < 10; i++) backend.get("Fans/userAdd?uid=" + fans.get(i).uid + "&anchor_uid=10002");
        // tv_jilu opens the fans list in the popup, and the first fan's name shows once the list
        // has loaded.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_jilu).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return popupShows(fans.get(0).nickname);
            }
        });
        final PtrFrameLayout list = (PtrFrameLayout) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ptr_layout);
        // The test expects the ten fans to fill the first page, so pulling up at the end asks for
        // a second page that comes back empty.
        StubBackend.awaitShows(toEnd(list), fans.get(9).nickname);
        pullUp(list);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // the footer shows for its least time, then closes
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return !list.isRefreshing();
            }
        });
        // One more second of main-looper time passes before the next join and pull.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // one more joins: the next pull asks again for the second page, which now holds them
        backend.get("Fans/userAdd?uid=" + fans.get(10).uid + "&anchor_uid=10002");
        StubBackend.awaitShows(toEnd(list), fans.get(9).nickname);
        pullUp(list);
        StubBackend.awaitShows(toEnd(list), fans.get(10).nickname);
    }

    /** The popup holding the list, scrolled by the user to the list's end. */
    private static View toEnd(PtrFrameLayout list) {
        // Scrolls the RecyclerView to its last item and returns the popup's root view, so the wait
        // searches the whole popup.
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        return list.getRootView();
    }

    /** A finger drawn up the list, at its end, far enough to load more. */
    private static void pullUp(View list) {
        // One gesture at x 500: down at y 1200, a 40-pixel move to 1160, then on to 400 and up.
        // That is 800 pixels upward in all, with event times 10 ms apart.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 1160, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 400, 0));
    }

    @Test
    public void joiningTheFansClubWithoutTheCoinsIsRefused() throws Exception {
        // 10003 lacks the 100 coins, so the join is refused: the toast shows, the join button
        // stays, and the backend counts no membership.
        backend.logIn("10003");
        openFansClub();

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "糖豆余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(popupShows("加入粉丝团（100糖豆）"));
        // The regex keeps only the digits after "number":" in the answer; for example, a body
        // holding "number":"0" reduces to 0.
        assertEquals("0", backend.get("Fans/anchorInfo?uid=10003&anchor_uid=10002").replaceAll(".*\"number\":\"(\\d+)\".*", "$1"));
    }

    @Test
    public void aSeededMixRoomOpenedFromTheLiveListsHandsOverToTheMixRoom() throws Exception {
        // Anchor 10004's room is a seeded mix room, so opening it as an ordinary room must start
        // MixRoomActivity.
        openRoom("10004");
        assertEquals(MixRoomActivity.class.getName(), StubBackend.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void viewersAreShownTheEndOfTheLiveWhenTheAnchorEndsIt() throws Exception {
        final RoomActivity room = openRoom("10002");
        // The viewer must show as online before the anchor's close is sent through the backend.
        // After that, the room must show a RoomFinishDialog.
        StubBackend.awaitShows(room, "1人在线");
        backend.get("SwitchPlay/closeLive?uid=10002&roomID=10002");
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog shown = ShadowDialog.getLatestDialog();
                return shown instanceof RoomFinishDialog && shown.isShowing();
            }
        });
    }

    @Test
    public void circlesPkTabListsThePkGoingOn() throws Exception {
        // 10003 goes live with PK on, 10002 asks 10003 for a PK and 10003 accepts it, so one PK
        // between the two is going on.
        backend.get("SwitchPlay/newLive?uid=10003&live_type=1&title=x");
        backend.get("Pk/setAllPkStatus?uid=10003&status=1");
        backend.get("Pk/userApplicationConnectPk?uid=10002&touid=10003");
        backend.get("Pk/anchorConnectPkUser?uid=10003&touid=10002&type=1&all_pk_push=0");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.main_tab_circle).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                ViewPager pages = (ViewPager) main.findViewById(R.id.other_user_viewpager);
                // The circle's pager is ready once it holds 5 pages; the PK tab is the fifth, at
                // index 4.
                return pages != null && pages.getAdapter().getCount() == 5;
            }
        });
        // after the matchmaking rooms' tab (星星's mix room is live)
        ViewPager pages = (ViewPager) main.findViewById(R.id.other_user_viewpager);
        assertEquals("PK", pages.getAdapter().getPageTitle(4).toString());
        pages.setCurrentItem(4);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                View list = pkList(main);
                return list != null && StubBackend.shows(list, "阿美") && StubBackend.shows(list, "新人");
            }
        });
    }

    /** The list of the circle's PK tab, once it is there. */
    private static View pkList(MainActivity main) {
        // The circle tab is found by its fragment tag main_tab_1, and the PK page is found among
        // that tab's child fragments. The result stays null until that page has a view.
        Fragment circle = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        for (Fragment page : circle.getChildFragmentManager().getFragments()) {
            if (page instanceof CirclePkFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.circle_recycler);
            }
        }
        return null;
    }

    @Test
    public void watchingAPlaybackCountsTheWatch() throws Exception {
        // Closing 10002's live is what gives the store a playback here. The first playback is
        // taken, and its pid is passed in the summary.
        backend.get("SwitchPlay/closeLive?uid=10002&roomID=10002");
        final Store.Playback playback = backend.server.store.playbacks.get(0);
        HotAnchorSummary summary = new Gson().fromJson("{\"id\":\"10002\",\"uid\":\"10002\",\"currentRoomNum\":\"10002\","
                + "\"pid\":\"" + playback.pid + "\"}", HotAnchorSummary.class);
        rooms.add(Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(app, 3, "10002", "10002",
                PlaybackFragment.createArgs(summary))).setup());

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The store's watchsum for that playback reaching 1 shows that the viewing was
                // counted once.
                return playback.watchsum == 1;
            }
        });
    }
}
