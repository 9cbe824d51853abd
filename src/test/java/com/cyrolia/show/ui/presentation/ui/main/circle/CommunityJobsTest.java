/*
 * Drives the app's community screens under Robolectric against StubBackend. Each test logs in a
 * user, builds a screen and checks what it shows, and reads the backend's stored answers through
 * backend.get to confirm what a tap left behind. ShadowLooper.idleMainLooper is run after each tab
 * click or page switch, so fragments are in place before their views are looked up. Started
 * screens are read off the application's shadow, and some are built again from the recorded intent
 * to follow the app from one screen to the next.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle;

import static com.cyrolia.show.ui.StubBackend.awaitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipOpenActivity;
import com.cyrolia.show.ui.presentation.ui.chat.NewFansActivity;
import com.cyrolia.show.ui.presentation.ui.chat.NotificationActivity;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.find.DynamicFragment;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.util.Event.EventRoom;

import de.greenrobot.event.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The community's jobs against the stub backend: the notifications of one's posts, the fans, the
 * matching's like of a user, the big-man tab's hot voice services, the circle tab's guilds and the
 * find tab's recommended users and hot topics, and a post shared from the circle tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * Built with null, so each test calls logIn itself and can act as a different user: 10001,
     * 10002 or 10003.
     */
    @Rule
    public final StubBackend backend = new StubBackend(null);

    /**
     * Compares only against the latest toast's text and needs an exact match, so an older toast
     * with the same words no longer counts once a newer one has shown.
     */
    private static void awaitToast(final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Clicks the shown part of a notification row. */
    private static void clickRow(View row) {
        // The three parts are tried in this order and the first one present and shown gets the
        // click; a row showing none of them fails the test.
        for (int id : new int[] {R.id.ll_notification, R.id.ll_notification_2, R.id.ll_notification_3}) {
            View part = row.findViewById(id);
            if (part != null && part.isShown()) {
                part.performClick();
                return;
            }
        }
        throw new AssertionError("no shown part in the row");
    }

    @Test
    public void notificationsListWhatOthersDidToMyPostsAndOpenOnlyPostsThatStillExist() throws Exception {
        backend.logIn("10001");
        Activity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        awaitShows(notifications, "分享了你的帖子");
        assertTrue(StubBackend.shows(notifications, "地址在哪里？"));
        assertTrue(StubBackend.shows(notifications, "赞了你的帖子"));
        assertTrue(StubBackend.shows(notifications, "赞了你"));
        assertFalse(notifications.findViewById(R.id.ptr_list_empty).isShown());
        // the like's row shows the time of day the like was given (seeded an hour after the post)
        RecyclerView list = (RecyclerView) notifications.findViewById(R.id.ptr_list_recycler);
        // The expected text is formatted with SimpleDateFormat in the JVM's default time zone, so
        // it equals the row's text only if the row uses the same pattern and zone.
        String likedAt = new SimpleDateFormat("HH:mm").format(new Date(1700003700000L));
        // Only rows laid out as children are checked. likedAt is cleared on the first match, so a
        // second matching row would be compared with null and fail, and the assertNull below
        // requires at least one match: exactly one laid-out row may carry the like.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("赞了你的帖子".equals(((TextView) row.findViewById(R.id.tv_notification_subtitle)).getText().toString())) {
                assertEquals(likedAt, ((TextView) row.findViewById(R.id.tv_notification_time)).getText().toString());
                likedAt = null;
            }
        }
        assertNull(likedAt);

        // The first row must concern post 801, because the same row is clicked again after that
        // post is deleted and must then give the gone toast instead of opening a detail screen.
        View first = list.getChildAt(0);
        clickRow(first);
        // peek leaves the started intent in the queue, so getNextStartedActivity below can still
        // take it.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("CommunityDetailActivity"));

        // Deletes post 801 through the backend directly, without touching the screen, before the
        // same row is clicked again.
        backend.get("Community/del_post?uid=10001&p_id=801");
        clickRow(first);
        awaitToast(notifications.getString(R.string.chat_post_gone));
    }

    @Test
    public void fansListShowsWhoFollowsMe() throws Exception {
        backend.logIn("10001");
        Activity fans = Robolectric.buildActivity(NewFansActivity.class).setup().get();

        awaitShows(fans, "阿美");
        assertFalse(StubBackend.shows(fans, "新人"));
    }

    @Test
    public void matchingLikeIsForMembersAndReachesTheLikedUsersNotifications() throws Exception {
        // a non-member (阿美 holds only the 影视V卡) is sent to the membership, and nothing is liked
        backend.logIn("10002");
        // The page for user 10003 is built straight from OtherUserActivity.createIntent while
        // 10002 is logged in, and the follow button must sit inside the window before anything is
        // tapped.
        final Activity page = Robolectric.buildActivity(OtherUserActivity.class,
                OtherUserActivity.createIntent(RuntimeEnvironment.getApplication(), "10003", true)).setup().get();
        assertTrue(StubBackend.inWindow(page.findViewById(R.id.tv_follow_btn)));
        // the like and pass carry their words
        assertTrue(StubBackend.shows((View) page.findViewById(R.id.image_nolike).getParent(), "不喜欢"));
        assertTrue(StubBackend.shows((View) page.findViewById(R.id.image_like).getParent(), "喜欢"));
        // 新人 has no posts: the no-posts block shows, with no more dot under it
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                StubBackend.shows(page, ""); // lays the page out
                // view_nothing_bg may not exist until the page has loaded, hence the null check
                // before isShown.
                View none = page.findViewById(R.id.view_nothing_bg);
                return none != null && none.isShown();
            }
        });
        assertFalse(page.findViewById(R.id.tv_showdialog).isShown());
        page.findViewById(R.id.image_like).performClick();
        // A one-slot array lets the anonymous condition keep the intent it finds, since it cannot
        // assign to a local of the enclosing method.
        final Intent[] membership = new Intent[1];
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // getNextStartedActivity takes each start off the queue, so starts of other
                // screens are dropped while looking; once the VipOpenActivity intent turns up it
                // stays in the slot.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && VipOpenActivity.class.getName().equals(next.getComponent().getClassName())) membership[0] = next;
                return membership[0] != null;
            }
        });
        // No type 5 entry in 10003's dynamics shows that the refused like stored nothing; the same
        // query after paying looks for one from 10002.
        assertFalse(backend.get("Tcomment/getDynamic?uid=10003&page=1").contains("\"type\":\"5\""));

        // paid there in coins, the member's like is told to the liked user
        final Activity open = Robolectric.buildActivity(VipOpenActivity.class, membership[0]).setup().get();
        // The pay row is waited for as well as the card's text, because the click below needs
        // ll_buy_pay to exist.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(open, "特权月卡") && open.findViewById(R.id.ll_buy_pay) != null;
            }
        });
        open.findViewById(R.id.ll_buy_pay).performClick();
        awaitToast(open.getString(R.string.pay_success));
        // The like button on the page still open underneath is tapped again now that 10002 has
        // paid; the toast and the page finishing show the like went through.
        page.findViewById(R.id.image_like).performClick();
        awaitToast(page.getString(R.string.other_user_liked));
        assertTrue(page.isFinishing());
        assertTrue(backend.get("Tcomment/getDynamic?uid=10003&page=1").contains("\"type\":\"5\",\"uid\":\"10002\""));
    }

    @Test
    public void bigManTabListsTheVoiceServicesTakingOrders() throws Exception {
        backend.logIn("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_bigman).performClick();
        // Runs the tab's pending fragment work so the fragment tagged main_tab_3 exists and has a
        // view when looked up next.
        ShadowLooper.idleMainLooper();
        View bigMan = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView();

        awaitShows(bigMan, "深夜情感电台");
        // Turns service 503 off through the backend; the hot list fetched afterwards must leave it
        // out.
        backend.get("Advertisement/saveSeaver?f_id=503&type=off");
        assertFalse(backend.get("Advertisement/getHotAmanList?uid=10001&page=1").contains("深夜情感电台"));
    }

    @Test
    public void circleTabsGuildPageRanksGuildsWithTheirMembers() throws Exception {
        backend.logIn("10001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_circle).performClick();
        ShadowLooper.idleMainLooper();
        Fragment circle = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        ((ViewPager) circle.getView().findViewById(R.id.other_user_viewpager)).setCurrentItem(1);
        // Page 1 of the circle tab's pager is the guild page; the looper is idled again so that
        // page is built before the wait.
        ShadowLooper.idleMainLooper();

        awaitShows(circle.getView(), "星光公会");
        assertTrue(StubBackend.shows(circle.getView(), "2人"));
    }

    @Test
    public void findTabsDynamicsRecommendUsersNotYetFollowedAndShowHotTopics() throws Exception {
        backend.logIn("10002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        View find = null;
        // The last DynamicFragment among the find tab's child fragments wins; find stays null when
        // there is none.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getChildFragmentManager().getFragments()) {
            if (page instanceof DynamicFragment) find = page.getView();
        }

        awaitShows(find, "新人");
        View recommended = find.findViewById(R.id.recommend_recyclerView);
        assertTrue(StubBackend.shows(recommended, "新人"));
        // 小林 must be absent from the recommend list itself; the wait on the whole page before it
        // cannot tell which part shows 新人.
        assertFalse(StubBackend.shows(recommended, "小林"));

        // tv_hot turns the page to the hot topics, whose entry is then awaited.
        find.findViewById(R.id.tv_hot).performClick();
        ShadowLooper.idleMainLooper();
        awaitShows(find, "美食探店");
    }

    @Test
    public void aPostSharedFromTheCircleTabReachesItsAuthorsNotifications() throws Exception {
        backend.logIn("10003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_circle).performClick();
        ShadowLooper.idleMainLooper();
        // Before the share, 10002's dynamics hold no type 4 entry, so the entry awaited below can
        // only come from this share.
        assertFalse(backend.get("Tcomment/getDynamic?uid=10002&page=1").contains("\"type\":\"4\""));

        // The share is driven by an EventRoom posted on the default EventBus while the circle tab
        // is shown, not by a tap.
        EventBus.getDefault().post(new EventRoom("4", "1", "1", "803", "10001"));

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The condition queries the backend on every check, so it holds only once a type 4
                // entry from 10003 is stored under 10002.
                return backend.get("Tcomment/getDynamic?uid=10002&page=1").contains("\"type\":\"4\",\"uid\":\"10003\"");
            }
        });
    }
}
