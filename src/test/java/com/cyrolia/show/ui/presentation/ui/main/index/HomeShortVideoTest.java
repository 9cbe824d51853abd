/*
 * Drives MainActivity to its short-video page, pager item 3, and walks one flow against a
 * StubBackend rule built with "10001". Once both video titles show, the test clicks the first
 * row's author name and then its tag, and checks each screen that starts. It then plays the first
 * row until the backend's list reports the new watch count, and finally plays the second row and
 * deletes it through UserDealDialog and MessageDialog. The order matters: the second row must be
 * playing when the deletion is confirmed, so the test can check that CURRENT_PLAYING_URL is
 * cleared.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import static com.cyrolia.show.ui.StubBackend.await;
import static com.cyrolia.show.ui.StubBackend.awaitShows;
import static com.cyrolia.show.ui.StubBackend.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.main.vod.VodActivity;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.presentation.ui.widget.UserDealDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The home tab's short videos, reached as the app reaches them: their author's page and title
 * opened from a row, played from the list (the backend counts the watch), and the user's own
 * video deleted while it plays (the player lets go).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShortVideoTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");

    @After
    public void releasePlayer() {
        // JZMediaManager.CURRENT_PLAYING_URL is static, so without this release a playing video
        // would carry over into the next test.
        JZVideoPlayer.releaseAllVideos();
    }

    private static JZVideoPlayerStandard player(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so this works only for
        // rows on screen; the test uses positions 0 and 1.
        return (JZVideoPlayerStandard) list.getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.jc_video_player);
    }

    @Test
    public void aVideoPlaysFromTheListAndTheOwnPlayingOneIsDeleted() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(main, "短视频");
            }
        });
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(3);
        // A one-element array lets the anonymous Condition store the list, because captured locals
        // must be final.
        final RecyclerView[] list = new RecyclerView[1];
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The list is looked up again on every check. If there are several
                // HomeShortVideoFragments, the last one found wins.
                for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_0")
                        .getChildFragmentManager().getFragments()) {
                    if (page instanceof HomeShortVideoFragment) {
                        list[0] = (RecyclerView) page.getView().findViewById(R.id.movie_recyclerview);
                    }
                }
                // Both titles must show, so rows 0 and 1 exist before they are clicked by
                // position.
                return StubBackend.shows(main, "海边的早晨") && StubBackend.shows(main, "第一次弹吉他");
            }
        });

        // its author's name opens the author's page, its tag the title that it is taken from
        list[0].getLayoutManager().findViewByPosition(0).findViewById(R.id.me_name).performClick();
        // The started intent is fed into a real OtherUserActivity, which must then show the
        // author's name.
        awaitShows(Robolectric.buildActivity(OtherUserActivity.class, awaitStarted()).setup().get(), "阿美");
        list[0].getLayoutManager().findViewByPosition(0).findViewById(R.id.me_tab).performClick();
        Intent title = awaitStarted();
        assertEquals(VodActivity.class.getName(), title.getComponent().getClassName());
        assertEquals("501", title.getStringExtra("vid"));
        assertEquals("5019", title.getStringExtra("sid"));

        // someone else's video: played, and the watch counted
        final JZVideoPlayerStandard first = player(list[0], 0);
        first.startButton.performClick();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return first.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING;
            }
        });
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The watch is checked through the stub's list endpoint: the JSON must hold
                // watchsum as the string "321".
                return backend.get("NewVideoList/getShortVideoList?page=1").contains("\"watchsum\":\"321\"");
            }
        });

        // the user's own video, deleted while it plays
        player(list[0], 1).startButton.performClick();
        // Starting the second row's player switches the shared player to this URL; it is checked
        // right away, without waiting.
        assertEquals("/video/s702.mp4", JZMediaManager.CURRENT_PLAYING_URL);
        list[0].getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_more).performClick();
        // The more button opens UserDealDialog. Its dialog_btn_report button leads to the
        // MessageDialog whose commit confirms the deletion.
        UserDealDialog deal = (UserDealDialog) ShadowDialog.getLatestDialog();
        deal.findViewById(R.id.dialog_btn_report).performClick();
        MessageDialog confirm = (MessageDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_message_commit).performClick();
        await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The adapter dropping to one item means the deleted row was removed from the
                // list.
                return list[0].getAdapter().getItemCount() == 1;
            }
        });
        // The player must have let go of the deleted video's URL.
        assertNull(JZMediaManager.CURRENT_PLAYING_URL);
        assertTrue(!backend.get("NewVideoList/getShortVideoList?page=1").contains("s702"));
    }
}
