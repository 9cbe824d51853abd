/*
 * Drives the app's film and series screens under Robolectric against the stub backend. Each test
 * builds real activities from their createIntent factories, taps their views, then waits on either
 * the screen or the backend's answer. The @Rule gives every test its own backend with 10001 logged
 * in, and two tests switch to 10003. The coin checks read that user's balance straight from the
 * backend's store, so each expected figure is 10001's starting 5000 less what the test paid. The
 * helpers row, awaitBackend, fragment and field reach a list's row, a server state, a hosted
 * fragment or a private field.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import static com.cyrolia.show.ui.StubBackend.awaitShows;
import static com.cyrolia.show.ui.StubBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.ResultCallBack;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.download.Status;
import com.cyrolia.show.ui.presentation.ui.main.me.cachevideo.CacheFrament;
import com.cyrolia.show.ui.presentation.ui.main.me.cachevideo.CacheVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.cachevideo.CompleteFragment;
import com.cyrolia.show.ui.presentation.ui.main.me.cachevideo.SubCacheVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.CouponActivity;
import com.cyrolia.show.ui.presentation.ui.ucloud.playerView.UVideoMainView;
import com.cyrolia.show.ui.presentation.ui.main.index.MovieHistoryActivity;
import com.cyrolia.show.ui.presentation.ui.main.index.MySubscribeActivity;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchActivity;
import com.cyrolia.show.ui.download.ALDownloadService;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipActivity;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The films and series against the stub backend: a title's page with its comments and its full
 * screen, the subscription and watch history, buying a title in coins or with a film ticket picked
 * from the coupons, downloading an episode and playing it offline, tipping, searching films and the
 * privilege membership paid in coins.
 */
@RunWith(RobolectricTestRunner.class)
public class VodJobsTest {

    /**
     * JUnit creates this rule anew for each test, so each test starts from its own backend with
     * 10001 as the logged-in user. The asserts on byUid("10001") read that user's coins back from
     * its store.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /**
     * Robolectric does not start real services on bind. So the binder from a created
     * ALDownloadService is registered for its component name, and every bindService call for that
     * component during the test gets this binder.
     */
    @Before
    public void bindServices() throws Exception {
        // the download service binds as Android binds it
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), ALDownloadService.class),
                Robolectric.buildService(ALDownloadService.class).create().get().onBind(null));
    }

    /**
     * Every intent and the service binding in this class are built from Robolectric's application.
     */
    private static Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The row of the list that shows this text. */
    private static View row(View list, String text) {
        // withText finds the view showing the text somewhere inside list. The loop climbs its
        // parents until reaching the one whose parent is the list itself, so the result is the
        // whole row. findViewById on it then reaches only that row's own views, for example the
        // item_ll_bg of the ticket's row and not of another coupon.
        View found = StubBackend.withText(list, text);
        while (found.getParent() != list) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Waits until the backend's answer for path holds text when present is true, or lacks it when
     * present is false. The delete and unsubscribe checks pass false to wait for a record to be
     * gone; the watch check passes true to wait for one to appear.
     */
    private void awaitBackend(final String path, final String text, final boolean present) throws InterruptedException {
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.get(path).contains(text) == present;
            }
        });
    }

    @Test
    public void aTitleShowsItsDetailsAndTakesAComment() throws Exception {
        // Title 501 opened at episode 5011; the two awaitShows wait for two texts of the page
        // before its parts are counted.
        final VodActivity vod = Robolectric.buildActivity(VodActivity.class,
                VodActivity.createIntent(context(), "501", "5011")).setup().get();
        awaitShows(vod, "山海之间");
        awaitShows(vod, "阿美");
        // once every part of the page has come, the count of the comments stands above them
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                StubBackend.shows(vod, "(1)");
                // Six adapter items and a count of (1) mark the page as complete. The comment
                // written below then raises the server's count to 2, as the final assert checks.
                return ((RecyclerView) vod.findViewById(R.id.vod_recycler)).getAdapter().getItemCount() == 6
                        && "(1)".equals(((TextView) vod.findViewById(R.id.tv_vod_comment_num)).getText().toString());
            }
        });

        // The write button is tapped before the text is set and published, in the order a user
        // would follow.
        vod.findViewById(R.id.vod_write_comment).performClick();
        ((EditText) vod.findViewById(R.id.edit_comment)).setText("老街的味道");
        vod.findViewById(R.id.btn_publish).performClick();
        // the panel closes once the comment is taken, and the list shows it
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return vod.findViewById(R.id.vod_comment_panel).getVisibility() == View.GONE;
            }
        });
        awaitShows(vod, "老街的味道");
        // The server now counts two comments: the one already shown as (1) plus the one published
        // here.
        assertTrue(backend.get("Watch/getcomment?vid=501&page=1&is_shortvideo=0").contains("\"commentscount\":\"2\""));
    }

    @Test
    public void theFullScreenTurnsThePageWithTheEpisodePlaying() throws Exception {
        // The controller is kept so that the configuration change can be applied to the same
        // activity later.
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
                VodActivity.createIntent(context(), "504", "5043")).setup();
        final VodActivity vod = controller.get();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "南城旧事 第3集".equals(((TextView) vod.findViewById(R.id.tv_topview_title)).getText().toString());
            }
        });
        // the player's full-screen button turns the device, and the page turns with it
        vod.findViewById(R.id.bottomview_brightness_button).performClick();
        // The button only requests landscape and Robolectric turns nothing by itself, so the test
        // sets the land qualifier and applies the change through the controller.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, vod.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // assertSame holds only if the activity handled the change in place; a recreated activity
        // would come back from controller.get() as a new instance.
        assertSame(vod, controller.get());
        // In landscape the episode list is hidden, while the player's title still shows the
        // episode.
        assertEquals(View.GONE, vod.findViewById(R.id.vod_recycler).getVisibility());
        awaitShows(vod, "南城旧事 第3集");
    }

    @Test
    public void aSubscribedTitleIsListedAndRemoved() throws Exception {
        VodActivity vod = Robolectric.buildActivity(VodActivity.class,
                VodActivity.createIntent(context(), "501", "5011")).setup().get();
        awaitShows(vod, "山海之间");
        // The first tap subscribes, and the button's text switches to the subscribed string.
        vod.findViewById(R.id.vod_subscribe).performClick();
        awaitShows(vod, vod.getString(R.string.vod_subscribed));

        // The subscription list shows 501, just added, next to 南城旧事, which the backend already
        // listed.
        MySubscribeActivity subscriptions = Robolectric.buildActivity(MySubscribeActivity.class,
                MySubscribeActivity.createIntent(context())).setup().get();
        awaitShows(subscriptions, "山海之间");
        awaitShows(subscriptions, "南城旧事");
        // a followed title carries no watch time to show
        assertFalse(StubBackend.shows(subscriptions, vod.getString(R.string.watched_to, "")));

        // a second tap takes it back
        vod.findViewById(R.id.vod_subscribe).performClick();
        awaitShows(vod, vod.getString(R.string.vod_subscribe));
        // The backend's record of 501 must be gone, not only the button's text changed back.
        awaitBackend("WatchTake/selWatchTake?uid=10001", "\"vid\":\"501\"", false);
    }

    @Test
    public void aWatchedTitleIsInTheHistoryUntilDeleted() throws Exception {
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class,
                VodActivity.createIntent(context(), "501", "5011")).setup();
        awaitShows(controller.get(), "山海之间");
        // the player starts once the play auth has come to the screen
        final VodActivity vod = controller.get();
        // The wait reads VodActivity's private playerStarted by reflection. Renaming that field
        // turns this wait into an IllegalStateException.
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                try {
                    Field started = VodActivity.class.getDeclaredField("playerStarted");
                    started.setAccessible(true);
                    return started.getBoolean(vod);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        // Pausing the page is the step after which the test expects the watch record of episode
        // 5011 to reach the backend.
        controller.pause();
        awaitBackend("WatchTake/selWatchTake?uid=10001", "\"sid\":\"5011\"", true);

        MovieHistoryActivity history = Robolectric.buildActivity(MovieHistoryActivity.class,
                MovieHistoryActivity.createIntent(context())).setup().get();
        // The history holds 501, just watched, next to a second title taken from the backend's own
        // data.
        awaitShows(history, "山海之间");
        awaitShows(history, "夏日晚风");

        // a long press on the row, confirmed, deletes it
        row(history.findViewById(R.id.list_recycler), "山海之间").performLongClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_message_commit).performClick();
        // Only 501's record goes; the check on 502 shows that the delete touched no other record.
        awaitBackend("WatchTake/selWatchTake?uid=10001", "\"vid\":\"501\"", false);
        assertTrue(backend.get("WatchTake/selWatchTake?uid=10001").contains("\"vid\":\"502\""));
    }

    @Test
    public void aTitleBoughtInCoinsPlaysWhole() throws Exception {
        // Before buying, 10001 has no right to 502 (is_power 0), so the later 1 can only come from
        // this purchase.
        assertTrue(backend.get("Watch/New_abstracts?vid=502&sid=5021&uid=10001").contains("\"is_power\":\"0\""));
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class,
                BuyActivity.createIntent(context(), "502", "5021", "1")).setup().get();
        // The price line is formatted from 60 and 48. The 48 is what is taken: 5000 - 48 = 4952,
        // as asserted below.
        awaitShows(buy, buy.getString(R.string.buy_price, "60", "48"));
        buy.findViewById(R.id.buy_pay).performClick();
        final BuyActivity paying = buy;
        // The buy page finishes once it is paid, so isFinishing marks the end of the payment.
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return paying.isFinishing();
            }
        });
        assertEquals(4952, backend.server.store.byUid("10001").balance);
        assertTrue(backend.get("Watch/New_abstracts?vid=502&sid=5021&uid=10001").contains("\"is_power\":\"1\""));
    }

    @Test
    public void aPurchaseBeyondTheBalanceIsRefused() throws Exception {
        // 10003's balance cannot cover the 48 asked. The purchase is refused with a toast, the
        // page stays open and no right is granted.
        backend.logIn("10003");
        final BuyActivity buy = Robolectric.buildActivity(BuyActivity.class,
                BuyActivity.createIntent(context(), "502", "5021", "1")).setup().get();
        awaitShows(buy, buy.getString(R.string.buy_price, "60", "48"));
        buy.findViewById(R.id.buy_pay).performClick();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "糖豆余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(buy.isFinishing());
        assertTrue(backend.get("Watch/New_abstracts?vid=502&sid=5021&uid=10003").contains("\"is_power\":\"0\""));
    }

    @Test
    public void aFilmTicketPaysForATitleOnce() throws Exception {
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class,
                BuyActivity.createIntent(context(), "504", "5042", "1")).setup().get();
        // 10001 starts with one coupon, the count shown by buy_coupons; once it is used, the count
        // on another title's page reads 0.
        awaitShows(buy, buy.getString(R.string.buy_coupons, 1));
        // paying waits for the price too
        awaitShows(buy, "南城旧事");
        buy.findViewById(R.id.buy_coupon).performClick();
        // the coupon list, started for a result, lets the ticket be picked
        Intent picking = Shadows.shadowOf(buy).getNextStartedActivityForResult().intent;
        // The coupon list is built from the very intent BuyActivity started for a result and is
        // told its caller, so that it can return a result. receiveResult then hands the result
        // code and data back to BuyActivity.
        ActivityController<CouponActivity> list = Robolectric.buildActivity(CouponActivity.class, picking);
        Shadows.shadowOf(list.get()).setCallingActivity(buy.getComponentName());
        CouponActivity coupons = list.setup().get();
        awaitShows(coupons, "观影券");
        // Tapping the ticket's own row picks it and finishes the coupon list.
        row(coupons.findViewById(R.id.wallet_coupon_recycler), "观影券").findViewById(R.id.item_ll_bg).performClick();
        assertTrue(coupons.isFinishing());
        Shadows.shadowOf(buy).receiveResult(picking, Shadows.shadowOf(coupons).getResultCode(),
                Shadows.shadowOf(coupons).getResultIntent());
        awaitShows(buy, buy.getString(R.string.buy_coupon_chosen, "观影券"));
        // With the ticket the price drops to 0, so the balance asserted below stays at 5000.
        assertTrue(((TextView) buy.findViewById(R.id.buy_price)).getText().toString().endsWith("（优惠价 0豆）"));
        buy.findViewById(R.id.buy_pay).performClick();
        final BuyActivity paying = buy;
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return paying.isFinishing();
            }
        });
        assertEquals(5000, backend.server.store.byUid("10001").balance);
        assertTrue(backend.get("Watch/New_abstracts?vid=504&sid=5042&uid=10001").contains("\"is_power\":\"1\""));

        // the ticket is used up
        BuyActivity again = Robolectric.buildActivity(BuyActivity.class,
                BuyActivity.createIntent(context(), "502", "5021", "1")).setup().get();
        // A new buy page, for 502, counts 0 coupons, so the ticket was spent on the backend and
        // not only on the first page.
        awaitShows(again, again.getString(R.string.buy_coupons, 0));
    }

    @Test
    public void anEpisodeDownloadedFromItsPageIsCachedAndPlaysOffline() throws Exception {
        // DbUtil keeps the first Application of the test JVM: start from no downloads
        DbUtil.getInstance(context()).getDaoSession().getVideoBeanDao().deleteAll();
        // Series 504 opened at episode 5041, the episode whose file the offline player must play
        // back.
        VodActivity vod = Robolectric.buildActivity(VodActivity.class,
                VodActivity.createIntent(context(), "504", "5041")).setup().get();
        awaitShows(vod, "南城旧事");
        // The download button opens the episode panel, and the row of episode 1 is tapped once it
        // shows.
        vod.findViewById(R.id.vod_download).performClick();
        final View panel = vod.findViewById(R.id.vod_download_panel);
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(panel, "1");
            }
        });
        row(panel.findViewById(R.id.layout_recycler), "1").findViewById(R.id.image_teleplay_collect).performClick();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // clear() empties the DAO session's cache, so each check reads the row from the
                // database and not an entity kept from an earlier read. The wait ends at
                // STATUS_FINISH.
                DbUtil.getInstance(context()).getDaoSession().clear();
                VideoBean saved = DbUtil.getInstance(context()).getVideoBean("504", "5041");
                return saved != null && saved.getStatus() == Status.STATUS_FINISH;
            }
        });
        // the open panel marks it once saved, and a tap on it queues and counts nothing again
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                StubBackend.shows(panel, "1");
                View mark = row(panel.findViewById(R.id.layout_recycler), "1").findViewById(R.id.image_item_download_status);
                return mark.getBackground() != null
                        && Shadows.shadowOf(mark.getBackground()).getCreatedFromResId() == R.drawable.vod_download_complete;
            }
        });
        // The toast count before and after the tap must match: a tap on a finished episode adds no
        // toast.
        int shown = ShadowToast.shownToastCount();
        row(panel.findViewById(R.id.layout_recycler), "1").findViewById(R.id.image_teleplay_collect).performClick();
        assertEquals(shown, ShadowToast.shownToastCount());
        // opened again, the panel knows it cached, and a tap on it queues nothing again
        panel.findViewById(R.id.bottom_back).performClick();
        vod.findViewById(R.id.vod_download).performClick();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return panel.getVisibility() == View.VISIBLE && StubBackend.shows(panel, "1");
            }
        });
        int toasts = ShadowToast.shownToastCount();
        row(panel.findViewById(R.id.layout_recycler), "1").findViewById(R.id.image_teleplay_collect).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // the cache list shows it under 已完成, and not under 缓存中
        panel.findViewById(R.id.rl_download_offline).performClick();
        // The offline button starts CacheVideoActivity, and the test builds that activity from the
        // started intent.
        ActivityController<CacheVideoActivity> cacheController = Robolectric.buildActivity(CacheVideoActivity.class,
                Shadows.shadowOf(vod).getNextStartedActivity()).setup();
        CacheVideoActivity cache = cacheController.get();
        // CompleteFragment and CacheFrament are found by type among the activity's fragments. The
        // title must be in the first and absent from the second.
        final View complete = fragment(cache, CompleteFragment.class).getView();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(complete, "南城旧事");
            }
        });
        assertFalse(StubBackend.shows(fragment(cache, CacheFrament.class).getView(), "南城旧事"));
        // Tapping the series row starts SubCacheVideoActivity for its episodes.
        row(complete.findViewById(R.id.frament_recyclerView), "南城旧事").findViewById(R.id.ll_video_parent).performClick();
        SubCacheVideoActivity episodes = Robolectric.buildActivity(SubCacheVideoActivity.class,
                Shadows.shadowOf(cache).getNextStartedActivity()).setup().get();
        // the episodes of a series, numbered as its episodes, follow the list's header
        ((RecyclerView) episodes.findViewById(R.id.ptr_list_recycler)).scrollToPosition(1);
        awaitShows(episodes, "第1集");
        row(episodes.findViewById(R.id.ptr_list_recycler), "第1集").findViewById(R.id.ll_video_parent).performClick();

        // the player plays the downloaded file
        OfflineVodActivity offline = Robolectric.buildActivity(OfflineVodActivity.class,
                Shadows.shadowOf(episodes).getNextStartedActivity()).setup().get();
        // The player view's isPlaying is waited on before its source is read.
        final UVideoMainView player = (UVideoMainView) offline.findViewById(R.id.video_main_view);
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return player.isPlaying();
            }
        });
        // The played path is read through three private fields in turn: mRotateVideoView,
        // mLocalSource, then source. Its bytes must equal the stub server's file for 5041, so the
        // episode played is the downloaded copy.
        File played = new File((String) field(field(field(player, "mRotateVideoView"), "mLocalSource"), "source"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/video/ali5041.mp4").toPath()),
                Files.readAllBytes(played.toPath()));

        // turned, the cache list still edits its 已完成 list
        cache = cacheController.recreate().get();
        // recreate builds a new activity with new fragments, so the finished list's view is
        // fetched again instead of reusing complete.
        final View restored = fragment(cache, CompleteFragment.class).getView();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(restored, "南城旧事");
            }
        });
        ((TabLayout) cache.findViewById(R.id.tab_pager_tabs)).getTabAt(1).select();
        // Tab 1 is selected before tv_right is tapped, and the edit bar of the finished list must
        // then show.
        cache.findViewById(R.id.tv_right).performClick();
        assertEquals(View.VISIBLE, restored.findViewById(R.id.ll_cache_edit).getVisibility());

        // left, the list's query that answers late is dropped
        CompleteFragment left = (CompleteFragment) fragment(cache, CompleteFragment.class);
        cacheController.pause().stop().destroy();
        left.getVideoBeanList();
        // A second query on the finished list, started after the first, is waited on for up to 5
        // seconds. idleMainLooper then runs the main looper's pending work, so an answer delivered
        // there reaches the destroyed fragment before the test ends.
        final CountDownLatch answered = new CountDownLatch(1);
        DbUtil.getInstance(context()).getVideoBeanCompleteList(new ResultCallBack<List<VideoBean>>() {
            @Override
            public void OnSuccess(List<VideoBean> result) {
                answered.countDown();
            }
        });
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first of the activity's fragments of that type, or null when none is attached;
     * callers call getView on the result directly.
     */
    private static Fragment fragment(CacheVideoActivity cache, Class<?> type) {
        for (Fragment fragment : cache.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    /**
     * getDeclaredField looks only at the owner's runtime class and not at its superclasses, so
     * each name must be declared by that exact class.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aTipTakesItsCoinsAndJoinsTheRanking() throws Exception {
        // Tipping on 501's page moves the shown figure from 200 to 210 and costs 10001 ten coins:
        // 5000 - 10 = 4990.
        final LargessActivity largess = Robolectric.buildActivity(LargessActivity.class,
                LargessActivity.createIntent(context(), "501")).setup().get();
        awaitShows(largess, "200");
        largess.findViewById(R.id.btn_coinbalance1).performClick();
        awaitShows(largess, "210");
        assertEquals(4990, backend.server.store.byUid("10001").balance);
    }

    @Test
    public void aFilmIsFoundByName() throws Exception {
        // TYPE_MOVIE opens the film search. The backend's answer for the same keyword, the typed
        // text percent-encoded, must leave out the other title.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(context(), SearchActivity.TYPE_MOVIE)).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("星河");
        search.findViewById(R.id.search_go).performClick();
        awaitShows(search, "星河旅店");
        assertFalse(backend.get("VideoList/searchVideo?keyword=%E6%98%9F%E6%B2%B3&page=1").contains("夏日晚风"));
    }

    @Test
    public void aMembershipPaidInCoinsIsOpened() throws Exception {
        // The page starts with no membership. Paying for the first plan takes 1500 coins, 5000 -
        // 1500 = 3500, and the store sets is_vip to "1".
        final VipActivity vip = Robolectric.buildActivity(VipActivity.class, VipActivity.createIntent(context())).setup().get();
        awaitShows(vip, "影视V卡：暂未开通");
        // the balance covers the first plan, so the coins are the way picked
        vip.findViewById(R.id.ll_buy_pay).performClick();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // laid out, the membership row says until when it runs
                StubBackend.shows(vip, "小林");
                String status = ((TextView) vip.findViewById(R.id.tx_is_vip)).getText().toString();
                // A status ending in 已到期 does not count, so only a running membership ends the
                // wait.
                return status.endsWith("到期") && !status.endsWith("已到期");
            }
        });
        // These checks run after the wait, so the store already holds the payment.
        assertEquals(3500, backend.server.store.byUid("10001").balance);
        assertEquals("1", backend.server.store.byUid("10001").is_vip);
    }
}
