/*
 * Drives a user's page and a live room's user card under Robolectric against the stub backend,
 * with 10001 logged in unless a test logs in as another user. Most tests open the page through
 * openPage, then poll with StubBackend.await until the page or the backend's JSON shows the
 * expected change. Rows of the page's lists are found with row, which scrolls through the list
 * because only laid-out rows have holders. Controllers added to opened are torn down after each
 * test.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.main.me.MePlayBackActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerFragment;
import com.cyrolia.show.ui.util.PhotoUtils.ImgSelActivity;
import com.cyrolia.show.ui.util.share.SharePopupWindow;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's page against the stub backend: the own album's uploads and deletions, pinning and
 * deleting the own dynamics, and the user card that a live room opens on its anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageJobsTest {

    /**
     * 10001 is the logged-in user, so a page opened on 10001 is the own page, and its album has
     * the add tile.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");
    /**
     * Controllers the tests add as they open screens; closeScreens hands them to StubBackend.close
     * after each test.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        StubBackend.close(opened);
    }

    /**
     * Opens a user's page as the app does. The backend holds its answers (each request looks its
     * user up in the store) until the page and its tabs are drawn, as a network's latency does.
     */
    private OtherUserActivity openPage(String uid, int from) {
        ActivityController<OtherUserActivity> page;
        // The synchronized block is the hold: backend threads serving a request look the user up
        // in the store, so they wait on its monitor until setup and layout are done. Nothing
        // inside the block may wait for an answer, because answers are held until the block ends.
        synchronized (backend.server.store) {
            page = Robolectric.buildActivity(OtherUserActivity.class,
                    OtherUserActivity.createIntent(RuntimeEnvironment.getApplication(), uid, from)).setup();
            // Called for the layout pass it runs while the answers are still held; its result is
            // unused.
            StubBackend.shows(page.get(), "");
        }
        opened.add(page);
        return page.get();
    }

    private static RecyclerView.Adapter<?> adapterOf(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /** The row the page's list shows whose holder is of the given class and shows the text (any when null). */
    private static View row(Activity activity, int listId, String holder, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // the user scrolls down the list
        for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
            // Only attached children have holders, so each position is scrolled to and laid out
            // before the children are read. The item count is read again on each round, so items
            // that arrive during the scan are reached too. Null means no row matched at any
            // position.
            list.scrollToPosition(at);
            StubBackend.shows(activity, "");
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                // Holders match on simple class name only, and a null text matches the first row
                // of that class.
                if (row.getClass().getSimpleName().equals(holder) && (text == null || contains(row.itemView, text))) {
                    return row.itemView;
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        // Whole-text equality, not a substring: a TextView showing the text with more around it
        // does not count. The search goes depth first through every ViewGroup.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static PopupWindow popup() {
        // Each menu is read from the latest popup right after the tap that shows it, since a later
        // popup replaces what this returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void ownAlbumUploadsAPhotoAndDeletesIt() throws Exception {
        final OtherUserActivity page = openPage("10001", 10);
        // The two items are the add tile and the photo the store seeds for 10001. The upload makes
        // three items, and the deletion brings it back to two.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return adapterOf(page, R.id.user_list_recycler).getItemCount() == 2;
            }
        });
        // A real 40 by 30 PNG on disk gives the upload a readable picture to send.
        File picture = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the add tile (before the seeded photo) opens the picker, which hands back the picked file
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.user_list_recycler);
        // The grid is laid out first because findViewHolderForAdapterPosition finds only bound
        // rows and would give null before layout.
        StubBackend.shows(page, "");
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.palyback_user_info).performClick();
        // The picker was started for a result; receiveResult matches on its intent to hand the
        // result back to the page.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImgSelActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return adapterOf(page, R.id.user_list_recycler).getItemCount() == 3;
            }
        });
        // The store's profile of 10001 now has a photo whose thumb path lies under /upload/.
        assertTrue(backend.get("Personage/userProfile?uid=10001").contains("\"ali_thumb\":\"/upload/"));

        // the photo opens in the viewer, whose delete hands its position back
        StubBackend.shows(page, "");
        // Position 1 is the first photo after the add tile. The viewer counts photos without the
        // tile, so it hands back 0 for this photo. The check after the deletion shows that the
        // uploaded photo is the one removed.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.palyback_user_info).performClick();
        Intent viewer = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        shadowOf(page).receiveResult(viewer, Activity.RESULT_OK,
                new Intent().putExtra(PictureViewerActivity.REMOVE_LIST_POSITION, 0));
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return adapterOf(page, R.id.user_list_recycler).getItemCount() == 2;
            }
        });
        assertFalse(backend.get("Personage/userProfile?uid=10001").contains("/upload/"));
    }

    @Test
    public void ownPagePinsAPostAndDeletesAReplay() throws Exception {
        // Ending 10002's live gives the page a replay row, with an id starting pb10002, for the
        // deletion below.
        backend.get("SwitchPlay/closeLive?uid=10002&roomID=10002");
        // Logged in as 10002, the page is the own page, and its menus offer pin and delete.
        backend.logIn("10002");
        final OtherUserActivity page = openPage("10002", 0);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return row(page, R.id.other_rv_circle, "VodHolder", null) != null
                        && row(page, R.id.other_rv_circle, "MyViewHolder", "今晚有人一起开黑吗") != null;
            }
        });

        // pinning the older post from its menu puts it on top of the page
        row(page, R.id.other_rv_circle, "MyViewHolder", "今晚有人一起开黑吗").findViewById(R.id.tv_showdialog).performClick();
        // The pin entry of the post's menu; the wait below expects the post with dynamicid 802 to
        // come first.
        popup().getContentView().findViewById(R.id.ll_top_zhiding).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The first object of dynamicList must hold dynamicid 802, because [^{]* cannot
                // cross the next opening brace. So [{"dynamicid":"801"},{"dynamicid":"802"}]
                // fails, while [{"dynamicid":"802"},{...}] passes.
                return backend.get("Personage/userProfile?uid=10002")
                        .matches(".*\"dynamicList\":\\[\\{[^{]*\"dynamicid\":\"802\".*");
            }
        });

        // deleting the replay, once confirmed, takes it off the page
        row(page, R.id.other_rv_circle, "VodHolder", null).findViewById(R.id.tv_showdialog).performClick();
        // Delete only opens a confirm dialog; the request goes out once the dialog's commit button
        // is tapped.
        popup().getContentView().findViewById(R.id.popup_image_upload_btn_deletephoto).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message_commit).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "删除成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // row scans every position, so null means no replay row anywhere in the list.
        assertNull(row(page, R.id.other_rv_circle, "VodHolder", null));
        assertFalse(backend.get("Personage/userProfile?uid=10002").contains("\"dynamicid\":\"pb10002"));
    }

    @Test
    public void aPostOnAUsersPageIsSharedFromItsMenu() throws Exception {
        final OtherUserActivity page = openPage("10002", 0);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return row(page, R.id.other_rv_circle, "MyViewHolder", "今晚有人一起开黑吗") != null;
            }
        });
        row(page, R.id.other_rv_circle, "MyViewHolder", "今晚有人一起开黑吗").findViewById(R.id.tv_showdialog).performClick();
        popup().getContentView().findViewById(R.id.popup_image_upload_btn_share).performClick();
        // The share entry opens a second popup, which popup() now returns as the latest.
        assertTrue(popup() instanceof SharePopupWindow && popup().isShowing());
        assertTrue(StubBackend.shows(popup().getContentView(), "微信"));
    }

    @Test
    public void aUsersReplayOpensFromThePageAndPlays() throws Exception {
        StubBackend.bindSocketService();
        backend.get("SwitchPlay/closeLive?uid=10002&roomID=10002");
        // The store's first replay and its watch count before the room plays it; the wait at the
        // end expects one more.
        final Store.Playback replay = backend.server.store.playbacks.get(0);
        final int watched = replay.watchsum;
        final OtherUserActivity page = openPage("10002", 0);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(page, "10002") && StubBackend.shows(page, "直播回放");
            }
        });
        page.findViewById(R.id.rl_video).performClick();
        Intent replays = shadowOf(page).getNextStartedActivity();
        assertEquals(MePlayBackActivity.class.getName(), replays.getComponent().getClassName());

        final Activity list = Robolectric.buildActivity(MePlayBackActivity.class, replays).setup().get();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The list is laid out on each round so that its first row's view appears once the
                // replays arrive.
                StubBackend.shows(list, "");
                return list.findViewById(R.id.palyback_user_info) != null;
            }
        });
        list.findViewById(R.id.palyback_user_info).performClick();
        Intent room = shadowOf(list).getNextStartedActivity();
        // Kept in opened so the room is torn down after the test.
        opened.add(Robolectric.buildActivity(RoomActivity.class, room).setup());
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return replay.watchsum == watched + 1;
            }
        });
    }

    @Test
    public void quietFollowTapsEndAndStartItInTurn() throws Exception {
        // Logged in as 10002 and viewing 10001's page; the wait ends once the quiet-follow button
        // has its background set.
        backend.logIn("10002");
        final TextView quiet = (TextView) openPage("10001", 0).findViewById(R.id.tv_silfollow);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return quiet.getBackground() != null;
            }
        });
        assertEquals(R.drawable.icon_homepage_qiaoqiao_nul, shadowOf(quiet.getBackground()).getCreatedFromResId());

        // The first tap ends the quiet follow. The background changes at once, before the backend
        // answers, and 10001's nickname then leaves 10002's quiet-follow list.
        quiet.performClick();
        assertEquals(R.drawable.icon_homepage_qiaoqiao_sel, shadowOf(quiet.getBackground()).getCreatedFromResId());
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return !backend.get("personal/silFollowList?uid=10002").contains("小林");
            }
        });

        // the button takes one tap in 50 ms
        Thread.sleep(60);
        // The 60 ms sleep puts this tap past the 50 ms guard; a tap inside the guard would be
        // dropped and the background would stay as it was.
        quiet.performClick();
        assertEquals(R.drawable.icon_homepage_qiaoqiao_nul, shadowOf(quiet.getBackground()).getCreatedFromResId());
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.get("personal/silFollowList?uid=10002").contains("小林");
            }
        });
    }

    @Test
    public void postsShowWhenTheirAnswerComesBeforeTheirTab() throws Exception {
        backend.logIn("10002");
        // the backend answers at once: each request is made as it is asked for, before the tabs are laid out
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                // With the IO scheduler made immediate, each request runs on the thread that
                // subscribes to it, so its answer is in before the page's tabs exist.
                return Schedulers.immediate();
            }
        });
        try {
            // Built directly rather than through openPage, whose lock would hold back the answers
            // this test needs to arrive first.
            opened.add(Robolectric.buildActivity(OtherUserActivity.class,
                    OtherUserActivity.createIntent(RuntimeEnvironment.getApplication(), "10001", 0)).setup());
        } finally {
            // Drops the hook even if setup throws, so later tests get the usual IO scheduler.
            RxJavaHooks.setOnIOScheduler(null);
        }
        final Activity page = opened.get(0).get();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Seen by 10002, 10001's album has no add tile, so its one item is the seeded
                // photo.
                return row(page, R.id.other_rv_circle, "MyViewHolder", "这家咖啡馆的拿铁真不错") != null
                        && adapterOf(page, R.id.user_list_recycler).getItemCount() == 1;
            }
        });
    }

    @Test
    public void aTurnedPageShowsItsPostsAndAlbumAgain() throws Exception {
        openPage("10001", 0);
        // turned to landscape, and back: the page is made again each time
        for (String turn : new String[] {"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            opened.get(0).configurationChange();
            StubBackend.await(new StubBackend.Condition() {
                @Override
                public boolean met() {
                    // Each configuration change destroys the page and makes it again, so the
                    // condition fetches the controller's current activity on every round. The
                    // count of 2 is the add tile plus the seeded photo, because 10001 views its
                    // own page.
                    Activity page = opened.get(0).get();
                    return row(page, R.id.other_rv_circle, "MyViewHolder", "这家咖啡馆的拿铁真不错") != null
                            && adapterOf(page, R.id.user_list_recycler).getItemCount() == 2;
                }
            });
        }
    }

    @Test
    public void roomCardShowsTheAnchorsCountsAndFollows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubBackend.bindSocketService();
        HotAnchorSummary summary = new Gson().fromJson(
                "{\"id\":\"10002\",\"uid\":\"10002\",\"currentRoomNum\":\"10002\"}", HotAnchorSummary.class);
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class,
                RoomActivity.createIntent(app, 1, "10002", "10002", PlayerFragment.createArgs(summary))).setup();
        opened.add(room);

        // Tapping the owner posts the card; idling the main looper lets the card be made before
        // the latest dialog is read.
        room.get().findViewById(R.id.room_owner).performClick();
        ShadowLooper.idleMainLooper();
        final Dialog card = ShadowDialog.getLatestDialog();
        assertNotNull(card);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The card shows the anchor's guild and name once the anchor's info arrives.
                return card.isShowing() && StubBackend.shows(card.getWindow().getDecorView(), "星光公会-阿美");
            }
        });
        // There are zero fans before the follow; the follow below makes the store's count one.
        assertEquals("0", ((TextView) card.findViewById(R.id.tvFanNum)).getText().toString());

        card.findViewById(R.id.tvFocus).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.get("Personage/anchorInfo?uid=10002").contains("\"followers_cnt\":\"1\"");
            }
        });
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tvFocus)).getText().toString());
    }
}
