package com.cyrolia.show.ui.presentation.ui.main.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleLiveFragment;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerFragment;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The rankings, driven through their screens against the stub backend: the contribution, income
 * and guild lists, the fans who guard one anchor, the big men's income and sales, and the live
 * rooms, hot anchors and top rankings of the circle's live tab, the big-man home's banner and
 * rankings, and a room's activity banner.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingJobsTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    private static void awaitShown(final Activity activity, final String... texts) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                for (String text : texts) {
                    if (!StubBackend.shows(activity, text)) return false;
                }
                return true;
            }
        });
    }

    @Test
    public void rankingsListContributionIncomeAndGuildsByPeriod() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity ranking = Robolectric.buildActivity(RankingMain_Activity.class,
                RankingMain_Activity.createIntent(context)).setup().get();
        // the contribution of the day and of all time, the anchors' income of all time, the guild's
        awaitShown(ranking, "100糖票", "1700糖票", "1800糖票", "星光公会", "2150糖票");
    }

    @Test
    public void podiumEmptiesItsThirdPlaceWhenARefreshBringsFewer() throws Exception {
        Activity ranking = Robolectric.buildActivity(RankingMain_Activity.class,
                RankingMain_Activity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // the contribution of all time has three givers on its podium
        awaitShown(ranking, "1700糖票");
        View list = StubBackend.withText(ranking.getWindow().getDecorView(), "1700糖票");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // page 1 refreshed to its first giver alone
        ((RankingAdapter) ((RecyclerView) list).getAdapter()).update(Collections.singletonList(new Gson().fromJson(
                "{\"uid\":\"10001\",\"nickname\":\"小林\",\"total\":\"1700\"}", Rankingbean.class)));
        assertTrue(StubBackend.shows(list, "小林"));
        list.findViewById(R.id.rl_ranking_three).performClick();
        assertEquals("", ((TextView) list.findViewById(R.id.tv_ranking_name_three)).getText().toString());
    }

    @Test
    public void guardRankingListsOnlyTheFansOfThatAnchor() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, WatchRankingActivity.class);
        intent.putExtra("uid", "10002");
        Activity watch = Robolectric.buildActivity(WatchRankingActivity.class, intent).setup().get();
        awaitShown(watch, "500糖票", "1700糖票", "100糖票");
        // what 阿美 gave to another anchor is not among her fans' gifts
        assertFalse(StubBackend.shows(watch, "300糖票"));
    }

    @Test
    public void bigmanRankingsCountTheCompletedOrders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity yoi = Robolectric.buildActivity(RankingYoi_Activity.class,
                RankingYoi_Activity.createIntent(context)).setup().get();
        awaitShown(yoi, "200元", "1Yo过");
        // the unpaid-for order of 30 is not completed
        assertFalse(StubBackend.shows(yoi, "230元"));
    }

    @Test
    public void circleLiveTabShowsTheLiveRoomsHotAnchorsAndRankings() throws Exception {
        backend.get("SwitchPlay/newLive?uid=10003&live_type=1&title=Karaoke");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_circle).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // a layout pass makes the circle's pager add its pages
        StubBackend.shows(main, "");
        final Fragment circle = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        // the hot anchors and the live rooms, the matchmaking room and the top contributors (the
        // circle's pages are made anew when its tabs change)
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                View tab = null;
                for (Fragment page : circle.getChildFragmentManager().getFragments()) {
                    if (page instanceof CircleLiveFragment && page.getView() != null) tab = page.getView();
                }
                return tab != null && StubBackend.shows(tab, "星星") && StubBackend.shows(tab, "阿美") && StubBackend.shows(tab, "一起唱歌")
                        && gridShows((RecyclerView) tab.findViewById(R.id.circle_recycler), "Karaoke")
                        && StubBackend.shows(tab, "粉丝贡献日榜");
            }
        });
    }

    /** Whether a room of the live tab's grid, below its four headers, has this title, once the user scrolls to it. */
    private static boolean gridShows(RecyclerView grid, String title) {
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        StubBackend.shows(grid, "");
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView shown = (TextView) grid.getChildAt(i).findViewById(R.id.tvTitle);
            if (grid.getChildAdapterPosition(grid.getChildAt(i)) >= 4 && shown != null
                    && title.equals(shown.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void bigmanHomeShowsItsBannerAndTheBigMenRankings() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_bigman).performClick();
        // the banner of a service, and the first of the rankings flipping in turn
        awaitShown(main, "王者荣耀上分陪玩", "Yo我收入日榜");
    }

    @Test
    public void roomBannerOpensTheActivityPageWithTheViewersId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubBackend.bindSocketService();
        HotAnchorSummary summary = new Gson().fromJson("{\"id\":\"10002\",\"uid\":\"10002\",\"currentRoomNum\":\"10002\"}",
                HotAnchorSummary.class);
        ActivityController<RoomActivity> controller = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.createIntent(app, 1, "10002", "10002", PlayerFragment.createArgs(summary))).setup();
        final RoomActivity room = controller.get();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                View banner = room.findViewById(R.id.room_banner_view);
                return banner != null && banner.getVisibility() == View.VISIBLE
                        && ((ViewPager) banner.findViewById(R.id.ad_viewpager)).getChildCount() > 0;
            }
        });
        // the first banner is the activity of every room; 10002's room also has the guild's
        ViewPager pager = (ViewPager) room.findViewById(R.id.room_banner_view).findViewById(R.id.ad_viewpager);
        assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
        shadowOf(app).clearNextStartedActivities();
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("activity/summer.html?uid=10001", web.getStringExtra("url"));
        // leaving the room stops its handler listening to the chat room
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
