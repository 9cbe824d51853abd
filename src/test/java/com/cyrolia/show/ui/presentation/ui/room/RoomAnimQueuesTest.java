/*
 * Checks the room's animation queues against real player views under Robolectric. Each test builds
 * players, wraps them in a queue and enqueues entries. It then reads what the players show before
 * and after idling the main looper, since idling is what lets a started animation end and the
 * queue hand the next entry to the free player. Subclassed players log each start, or each failed
 * load, into the shared shown list so the order of plays can be asserted. Banner text is read from
 * the player's second child, and the entry builders set only the fields the banners print.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.data.bean.gift.SendGiftAction;
import com.cyrolia.show.ui.data.bean.websocket.NoticeSystemMsg;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftAnimPlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftNoticeAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftNoticePlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftSvgaAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftSvgaPlayerView;
import com.cyrolia.show.ui.presentation.ui.room.gift.IGiftAnimPlayer;
import com.cyrolia.show.ui.presentation.ui.room.gift.LocalAnimQueue;
import com.cyrolia.show.ui.presentation.ui.room.gift.VipAnimPlayer;
import com.cyrolia.show.ui.presentation.ui.room.gift.VipAnimQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The room's animation queues as the room drives them: entries play one at a time, in the order
 * they came, through the players the room's layout holds. (Robolectric runs a started animation
 * to its end at the next idle of the main looper.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomAnimQueuesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /** What the players started, in order; "busy" marks a start on a player still playing. */
    private final List<String> shown = new ArrayList<String>();

    @Test
    public void noticesAndWelcomesPlayOneAtATimeInArrivalOrder() {
        GiftNoticePlayerView notices = new GiftNoticePlayerView(context) {
            @Override
            public void startAnim(NoticeSystemMsg notice) {
                // available() is read before super.startAnim, so a start that arrives while the
                // previous entry still runs is logged as "busy" instead of the sender. The
                // expected lists hold no "busy", which shows the queue waits for the player to be
                // free.
                shown.add(available() ? notice.getPublishContent() : "busy");
                super.startAnim(notice);
            }
        };
        GiftNoticeAnimQueue queue = new GiftNoticeAnimQueue(notices);
        // Three notices go in back to back with no idle between them, so only the first can start
        // and the other two must wait in the queue.
        queue.enqueue(notice("Ann", "Bo", "rose"));
        queue.enqueue(notice("Cy", "Di", "car"));
        queue.enqueue(notice("Ed", "Fi", "ring"));
        // The banner text joins the sender, a fixed phrase, the receiver and the gift name.
        assertEquals("Ann 送给 Bo rose", text(notices));
        assertEquals(Arrays.asList("Ann"), shown);

        // One idle is enough for the whole chain, as the next assertion shows: each end hands the
        // next waiting notice to the player until the queue is empty.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Ann", "Cy", "Ed"), shown);
        assertTrue(notices.available());
        // Once the queue drains, the banner is hidden but keeps its place in the layout
        // (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, notices.getVisibility());

        // The welcome queue: an idle player takes the first welcome at once.
        VipAnimPlayer welcomes = new VipAnimPlayer(context);
        VipAnimQueue vipQueue = new VipAnimQueue(welcomes);
        // An idle welcome player takes Gu at once, and Ha waits until Gu's animation ends.
        vipQueue.enqueue(welcome("Gu"));
        vipQueue.enqueue(welcome("Ha"));
        assertEquals("Gu 进入直播间", text(welcomes));
        ShadowLooper.idleMainLooper();
        // After the idle the banner still holds the text of the last welcome played, while the
        // player reports itself free.
        assertEquals("Ha 进入直播间", text(welcomes));
        assertTrue(welcomes.available());
    }

    @Test
    public void removeAllStopsTheRunningEntryAndDropsTheWaiting() {
        GiftNoticePlayerView notices = new GiftNoticePlayerView(context) {
            @Override
            public void startAnim(NoticeSystemMsg notice) {
                shown.add(notice.getPublishContent());
                super.startAnim(notice);
            }
        };
        GiftNoticeAnimQueue queue = new GiftNoticeAnimQueue(notices);
        queue.enqueue(notice("Ann", "Bo", "rose"));
        queue.enqueue(notice("Cy", "Di", "car"));

        // removeAll runs after Ann has started but before any idle, so Cy is still waiting. After
        // the idle only Ann was ever started, and the banner is hidden and free.
        queue.removeAll();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Ann"), shown);
        assertTrue(notices.available());
        assertEquals(View.INVISIBLE, notices.getVisibility());
    }

    @Test
    public void giftBarShowsEachGiftInAFreeSlotAndTheNextWaitsForOne() {
        GiftAnimPlayerView first = new GiftAnimPlayerView(context);
        GiftAnimPlayerView second = new GiftAnimPlayerView(context);
        List<IGiftAnimPlayer> slots = new ArrayList<IGiftAnimPlayer>();
        slots.add(first);
        slots.add(second);
        // The gift bar queue gives each new gift to a free slot in the list, so with two slots the
        // third gift has to wait.
        LocalAnimQueue queue = new LocalAnimQueue(slots);

        queue.enqueue(gift("Ann", "rose", 3));
        queue.enqueue(gift("Bo", "car", 1));
        queue.enqueue(gift("Cy", "ring", 0));
        // Gifts fill the slots in enqueue order: Ann goes to the first slot and Bo to the second.
        assertEquals("Ann 送出 rose x3", text(first));
        assertEquals("Bo 送出 car x1", text(second));

        ShadowLooper.idleMainLooper();
        // After the idle Cy takes the first slot. A combo of 0 is shown as x1.
        assertEquals("Cy 送出 ring x1", text(first));
        assertTrue(first.available());
        assertTrue(second.available());
    }

    @Test
    public void svgaGiftsNoPlayerReadsAreShownPlainlyOneAfterAnother() throws Exception {
        // The first file exists but holds text rather than an animation, and the second path has
        // no file, so each load ends in onLoadFailed, which the override logs.
        File svga = File.createTempFile("gift", ".svga");
        FileWriter out = new FileWriter(svga);
        out.write("SVGA binary, not an animation this build reads");
        out.close();
        final File missing = new File(svga.getParentFile(), "missing.svga");
        GiftSvgaPlayerView player = new GiftSvgaPlayerView(context) {
            @Override
            protected void onLoadFailed() {
                // currentPath is set in startAnim before the load begins, so each failure is
                // logged under the file it belongs to.
                shown.add(new File(currentPath).getName());
                super.onLoadFailed();
            }

            String currentPath;

            @Override
            public void startAnim(String path, int mode) {
                currentPath = path;
                super.startAnim(path, mode);
            }
        };
        GiftSvgaAnimQueue queue = new GiftSvgaAnimQueue(player);

        queue.enqueue(svga.getPath(), 1);
        queue.enqueue(missing.getPath(), 1);
        // The loop sleeps 10 ms between idles so that work outside the main looper can finish and
        // post back. It stops once both failures are logged and the player is free, or after 300
        // rounds.
        for (int i = 0; i < 300 && !(shown.size() == 2 && player.available()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The failures come in enqueue order, so the second path is only tried after the first one
        // has failed.
        assertEquals(Arrays.asList(svga.getName(), missing.getName()), shown);
        assertTrue(player.available());
        assertEquals(View.INVISIBLE, player.getVisibility());
        // A failed load leaves no drawable on the player.
        assertNull(player.getDrawable());
        svga.delete();
    }

    private static String text(View banner) {
        // Banners are taken to be ViewGroups whose child at index 1 is the message TextView; a
        // layout that moves it breaks every text assertion here.
        return ((TextView) ((ViewGroup) banner).getChildAt(1)).getText().toString();
    }

    private static NoticeSystemMsg notice(String from, String to, String gift) {
        NoticeSystemMsg notice = new NoticeSystemMsg();
        notice.setPublishContent(from);
        notice.setToNickName(to);
        notice.setGiftName(gift);
        return notice;
    }

    private static SystemWelcome welcome(String name) {
        // The welcome is built from JSON through Gson, not through setters, and the name goes into
        // the nickname field. A name containing a quote would break this JSON.
        return new com.google.gson.Gson().fromJson("{\"nickname\":\"" + name + "\"}", SystemWelcome.class);
    }

    private static SendGiftAction gift(String from, String gift, int combo) {
        SendGiftAction action = new SendGiftAction();
        action.setNickname(from);
        action.setGiftName(gift);
        action.setCombo(combo);
        return action;
    }
}
