/*
 * Exercises the find tab's friend page and matching deck under Robolectric. StubBackend is built
 * for user 10001, and the fine location permission is granted before each test. openFriendPage and
 * page move MainActivity to a tab page and pull out its fragment, named finds a name view in a
 * layout, and allowLocation plays the permission prompt through. Each test taps views, takes the
 * started intents off the activity's shadow, builds the next screen from them and waits on
 * conditions passed to StubBackend.await.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.chat.ChatUiActivity;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.soundmatching.SoundMatchingActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The find tab against the stub backend: the filter chosen on the filter screen is the one the
 * friend list is then loaded with, the nearby users shown once the location is allowed, and the
 * matching deck's buttons: a like that is returned opens the mutual-like screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FindScreenTest {

    /**
     * Built with 10001, and no test here calls logIn, so every test in this class uses that one
     * account.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    @Before
    public void grantLocation() {
        // Runs before every test; the tests that start without location deny it again as their
        // first step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void theFriendListIsReloadedWithTheFilterChosen() throws Exception {
        MainActivity main = openFriendPage();
        // The friend page's view is kept and read again after the filter screen closes, so the
        // same fragment must be the one that reloads.
        final View friendList = page(main, FriendFragment.class).getView();
        // under the default filter (ages 18 to 60) both other users: 阿美 is 24, 新人 30
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(friendList, "阿美") && StubBackend.shows(friendList, "新人");
            }
        });

        // The filter icon opens a menu and rl_screen in it starts FriendScreenActivity; the test
        // takes that intent from the main activity's shadow and builds the screen itself.
        main.findViewById(R.id.iv_find_screen).performClick();
        main.findViewById(R.id.rl_screen).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendScreenActivity.class.getName(), intent.getComponent().getClassName());
        FriendScreenActivity screen = Robolectric.buildActivity(FriendScreenActivity.class, intent).setup().get();
        EditText ageMax = (EditText) screen.findViewById(R.id.friend_screen_age_max);
        assertEquals("60", ageMax.getText().toString());
        ageMax.setText("25");
        // no men either: 阿美, a woman of 24, stays
        screen.findViewById(R.id.friend_screen_sex_1).performClick();
        screen.findViewById(R.id.tv_right).performClick();
        // tv_right saves the filter and closes the screen; the friend list must then reload while
        // the main screen stays as it was.
        assertTrue(screen.isFinishing());

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The condition needs 阿美 still shown and 新人 gone, so a list that emptied
                // altogether does not pass.
                return StubBackend.shows(friendList, "阿美") && !StubBackend.shows(friendList, "新人");
            }
        });

        // a finger on her name in the list lands inside the row that listens, which opens her page
        View row = named(friendList, "阿美");
        while (row.getId() != R.id.ll_content && row.getParent() instanceof View) row = (View) row.getParent();
        // The loop above climbs from the name to the nearest ancestor with id ll_content, stopping
        // at the top when there is none; this assert checks that it was found and laid out with a
        // height.
        assertTrue(row.getId() == R.id.ll_content && row.getHeight() > 0);
        row.performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), user.getComponent().getClassName());
        // The started intent carries 阿美's uid, 10002, in the extra named uid.
        assertEquals("10002", user.getStringExtra("uid"));
    }

    @Test
    public void allowingTheLocationOnceShowsTheNearbyUsers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = openFriendPage();
        final View friendList = page(main, FriendFragment.class).getView();
        // While location is denied, the permission block is visible; once the list has loaded
        // after allowing it, the block must be gone.
        assertEquals(View.VISIBLE, friendList.findViewById(R.id.ll_isopen_permission).getVisibility());
        allowLocation(main, friendList);

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(friendList, "阿美");
            }
        });
        assertEquals(View.GONE, friendList.findViewById(R.id.ll_isopen_permission).getVisibility());
    }

    @Test
    public void theGridChosenBeforeTheLocationIsAllowedShowsTheNearbyUsers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = openFriendPage();
        final View friendList = page(main, FriendFragment.class).getView();
        main.findViewById(R.id.iv_find_screen).performClick();
        main.findViewById(R.id.rl_model).performClick();
        // rl_model switches the page to its grid, whose refresh layout must be visible before
        // location is allowed; the nearby users are then awaited inside recyclerview2.
        assertEquals(View.VISIBLE, friendList.findViewById(R.id.ptr_layout2).getVisibility());
        allowLocation(main, friendList);

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(friendList.findViewById(R.id.recyclerview2), "阿美");
            }
        });
    }

    /** Taps the page's button to allow the location, and allows it when asked. */
    private static void allowLocation(MainActivity main, View friendList) {
        // login_btn is the page's allow button; the permission request it makes is read back from
        // the activity's shadow.
        friendList.findViewById(R.id.login_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The grant is made on the application's shadow before the result is delivered, so any
        // permission check made while handling the result sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result reuses the request's own code and permissions with a single GRANTED entry,
        // which fits a request for one permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The visible name (tv_name) under the root that shows the text. */
    private static View named(View root, String text) {
        // Any view that is not VISIBLE, INVISIBLE included, cuts off its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only a view with id tv_name whose whole text equals the given one matches; the search
        // goes depth first and returns the first match in child order.
        if (root.getId() == R.id.tv_name && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = named(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theDecksButtonsLikeDislikeAndOpenMySound() throws Exception {
        // the seed has 阿美 (10002) liking 小林 (10001); her card is on top of the deck
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        ShadowLooper.idleMainLooper();
        // The deck is the find tab's MatchingFragment, reached without turning the pager.
        final View deck = page(main, MatchingFragment.class).getView();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(deck, "阿美");
            }
        });
        View card = named(deck, "阿美");
        while (card.getParent() != deck.findViewById(R.id.recycler_view)) card = (View) card.getParent();
        // The loop above climbs to the direct child of recycler_view, the whole card that holds
        // the name.
        assertTrue(StubBackend.inWindow(card));
        StubBackend.tap(main.findViewById(R.id.to_right));
        final Intent[] started = new Intent[1];
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Each check moves the main looper's clock on by 400 ms, so the swipe's delayed
                // work can run during the wait.
                ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
                started[0] = shadowOf(main).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(MutualLikeActivity.class.getName(), started[0].getComponent().getClassName());
        // The backend's store, read directly, must list 10002 among 10001's likes.
        assertTrue(backend.server.store.likes.get("10001").contains("10002"));

        MutualLikeActivity matched = Robolectric.buildActivity(MutualLikeActivity.class, started[0]).setup().get();
        // The tip must match exactly, with 阿美's nickname set off by spaces.
        assertEquals("你和 阿美 互相喜欢了", ((TextView) matched.findViewById(R.id.mutual_like_tip)).getText().toString());
        matched.findViewById(R.id.mutual_like_chat).performClick();
        Intent chat = shadowOf(matched).getNextStartedActivity();
        assertEquals(ChatUiActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("mTargetId"));

        // 不喜欢 swipes the next card away and likes nobody; 我的声音 opens the sound matching
        RecyclerView cards = (RecyclerView) deck.findViewById(R.id.recycler_view);
        // The top card is the one at the last adapter position; its name is read before the swipe
        // so the wait can check that it has gone.
        View top = cards.getLayoutManager().findViewByPosition(cards.getAdapter().getItemCount() - 1);
        final String next = ((TextView) top.findViewById(R.id.tv_name)).getText().toString();
        StubBackend.tap(main.findViewById(R.id.to_left));
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
                return !StubBackend.shows(deck, next);
            }
        });
        // 10001 still has one like after the left swipe, so a dislike adds nothing to the store.
        assertEquals(1, backend.server.store.likes.get("10001").size());
        StubBackend.tap(main.findViewById(R.id.to_user));
        // No wait here: tapping to_user must start SoundMatchingActivity at once.
        assertEquals(SoundMatchingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardsReportAndAPostsMoreOnTheUserPageOpenTheirPopups() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        ShadowLooper.idleMainLooper();
        final View deck = page(main, MatchingFragment.class).getView();
        StubBackend.awaitShows(deck, "阿美");
        View card = named(deck, "阿美");
        while (card.getParent() != deck.findViewById(R.id.recycler_view)) card = (View) card.getParent();
        // The report icon is tapped through StubBackend.tap, and its popup is read as the latest
        // one the application's shadow knows of.
        StubBackend.tap(card.findViewById(R.id.image_report));
        PopupWindow report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(report.isShowing() && report.getContentView().findViewById(R.id.ll_content) != null);
        report.dismiss();

        // her card opens her page (the backend answering once it is drawn, as a network does); a touch
        // on her post's more, once the page has loaded, opens its menu
        card.findViewById(R.id.rl_content).performClick();
        final Activity user;
        // Holding the store's monitor while the page is built and first laid out holds back any
        // backend work that synchronizes on the same store until then.
        synchronized (backend.server.store) {
            user = Robolectric.buildActivity(OtherUserActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            StubBackend.shows(user, "");
        }
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Both the post's text and a hidden loading view are required, so the page has
                // finished loading before its posts are read.
                return StubBackend.shows(user, "今晚有人一起开黑吗") && !user.findViewById(R.id.other_fl_loading).isShown();
            }
        });
        RecyclerView posts = (RecyclerView) user.findViewById(R.id.other_rv_circle);
        View post = posts.getChildAt(0);
        // Rows of other holder types are skipped until the first whose holder class is named
        // MyViewHolder, the row that carries tv_showdialog.
        for (int i = 1; !posts.getChildViewHolder(post).getClass().getSimpleName().equals("MyViewHolder"); i++) post = posts.getChildAt(i);
        StubBackend.tap(post.findViewById(R.id.tv_showdialog));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing() && more.getContentView().findViewById(R.id.ll_top_zhiding) != null);
        more.dismiss();

        // the page's own 更多 menu takes only its rows' room, not the whole screen
        StubBackend.tap(user.findViewById(R.id.tv_right));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        // The menu's root view is measured: its height must be above zero and below the screen's
        // height in pixels.
        assertTrue(menu.getHeight() > 0 && menu.getHeight() < user.getResources().getDisplayMetrics().heightPixels);
    }

    /** The app's main screen, turned to the find tab's friend page. */
    private static MainActivity openFriendPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(1);
        // Page 1 of home_pager is the friend page; the looper is idled after each step so the
        // fragments are in place before the caller looks them up.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The find tab's page of the class. */
    private static Fragment page(MainActivity main, Class<?> type) {
        Fragment find = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        for (Fragment page : find.getChildFragmentManager().getFragments()) {
            // Returns the first child fragment of the find tab that is an instance of the class;
            // when none is, the test fails with the class's name.
            if (type.isInstance(page)) return page;
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
