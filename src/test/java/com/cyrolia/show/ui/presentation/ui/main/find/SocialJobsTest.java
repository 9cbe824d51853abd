/*
 * Runs the social screens the way a user would, under Robolectric with StubBackend built for
 * 10001, going from MainActivity's find and chat tabs to post, user, chat, player and notification
 * screens. Helpers find the dynamics page, scroll lists to the row holding a text, search view
 * trees for text, type into the comment dialog, tap link spans and play a chat push. Each next
 * screen is built from the intent the previous one started. Results are checked both in the views
 * and against the backend, through backend.get or by fetching a URL it serves.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import static com.cyrolia.show.ui.StubBackend.awaitShows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.chat.ChatNotificationReceiver;
import com.cyrolia.show.ui.presentation.ui.chat.ChatUiActivity;
import com.cyrolia.show.ui.presentation.ui.chat.NewFansActivity;
import com.cyrolia.show.ui.presentation.ui.chat.NotificationActivity;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.communtity.CommunityDetailActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.PictureViewerActivity;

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

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The social side's jobs against the stub backend, as a user does them from the main screen:
 * posts with a video, comments and replies, user pages, conversations and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Built with 10001; tests that need another user call logIn first.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /** The main screen on the find tab's dynamics page. */
    private static MainActivity openDynamics() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_find).performClick();
        ShadowLooper.idleMainLooper();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(2);
        // The looper is idled after the pager turns to page 2, the dynamics page, so its fragment
        // has a view before dynamics looks for it.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static View dynamics(MainActivity main) {
        // Returns the first DynamicFragment among the find tab's child fragments; the tab must
        // already be open, as openDynamics leaves it.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getChildFragmentManager().getFragments()) {
            if (page instanceof DynamicFragment) return page.getView();
        }
        throw new AssertionError("no dynamics page");
    }

    private static void awaitToast(final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The row of the list that shows a text containing this one, scrolled to; null when none does. */
    private static View row(View root, int listId, String text) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        // Every adapter position is scrolled to in turn and the page laid out, because a
        // RecyclerView holds views only for positions near the visible ones;
        // findViewHolderForAdapterPosition gives null for a position not laid out, which is then
        // skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StubBackend.shows(root, "");
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The first row in adapter order whose visible views contain the text is returned.
            if (holder != null && textContaining(holder.itemView, text) != null) return holder.itemView;
        }
        return null;
    }

    private static View awaitRow(final View root, final int listId, final String text) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return row(root, listId, text) != null;
            }
        });
        // After the wait the list is scanned again to hand back the row, scrolling it once more on
        // the way.
        return row(root, listId, text);
    }

    @Test
    public void aVideoPostIsUploadedPublishedAndPlayed() throws Exception {
        MainActivity main = openDynamics();
        main.findViewById(R.id.iv_find_right).performClick();
        // iv_find_right starts the post editor, which is built from the started intent.
        Activity create = Robolectric.buildActivity(CreateCircleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(R.id.et_circle_content)).setText("海边的视频");
        create.findViewById(R.id.tv_circle_video).performClick();
        // The video button starts a picker for a result; the test answers that request directly
        // with a file URI, so no picker screen runs.
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        // A temp file with known bytes lets the upload and the playback be compared byte for byte
        // at the end.
        File video = File.createTempFile("clip", ".mp4");
        byte[] bytes = "a clip of the sea".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        create.findViewById(R.id.tv_circle_publish).performClick();
        // The upload toast is awaited before a new main screen is opened, because the listing
        // below needs the published post.
        awaitToast("上传成功");

        // on the next start the post is listed with its video, which plays from the backend
        MainActivity again = openDynamics();
        View page = dynamics(again);
        awaitRow(page, R.id.circle_recycler, "海边的视频").findViewById(R.id.rl_video).performClick();
        Intent play = shadowOf(again).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        // The VideoView's URI is opened as a URL and its bytes compared with those written, so the
        // player must point at a location that serves the uploaded file.
        String uri = shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoURIString();
        try (InputStream in = new URL(uri).openStream()) {
            // InputStream.readAllBytes needs Java 9 or later when the tests run.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void aFriendFilterSavedAfterTheScreenTurnsReloadsTheFriendList() throws Exception {
        // Location is granted first, so the friend page can load its list when it is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.main_tab_find).performClick();
        ShadowLooper.idleMainLooper();
        // the screen turns: the find tab and its pages come back from the saved state
        MainActivity main = controller.recreate().get();
        main.findViewById(R.id.main_tab_find).performClick();
        ((ViewPager) main.findViewById(R.id.home_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View friendPage = null;
        // The FriendFragment is looked up again after recreation, not kept from before it.
        for (Fragment page : main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getChildFragmentManager().getFragments()) {
            if (page instanceof FriendFragment) friendPage = page.getView();
        }
        final View friends = friendPage;
        awaitShows(friends, "新人");
        main.findViewById(R.id.iv_find_screen).performClick();
        main.findViewById(R.id.rl_screen).performClick();
        Activity screen = Robolectric.buildActivity(FriendScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // 新人 is 30: the list loaded again under ages up to 25 leaves him out
        ((EditText) screen.findViewById(R.id.friend_screen_age_max)).setText("25");
        // Only the max age was changed; the sex filter is left as it was.
        screen.findViewById(R.id.tv_right).performClick();
        // The condition passes once 新人 has gone from the reloaded list.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return !StubBackend.shows(friends, "新人");
            }
        });
    }

    /** Types into the comment dialog that is showing and sends. */
    private static void sendComment(String text) throws InterruptedException {
        // The dialog may show up after a delay, so the wait needs the latest dialog to be showing
        // and to hold the input field.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.input_edit_text) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edit_text)).setText(text);
        dialog.findViewById(R.id.fl_send_toggle).performClick();
    }

    /** Taps the part of a text that a span makes a link of, at the given offset. */
    private static void tapSpan(TextView text, int at) {
        ((Spanned) text.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(text);
    }

    /** The first text under the root whose text contains the given one. */
    private static TextView textContaining(View root, String part) {
        // A view that is not VISIBLE cuts off its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Any TextView subclass counts, EditText and Button too, and the text needs only contain
        // the given part; the search goes depth first and returns the first match.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textContaining(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aReplyIsShownUnderItsCommentOnAFreshPage() throws Exception {
        MainActivity main = openDynamics();
        View page = dynamics(main);
        View feedRow = awaitRow(page, R.id.circle_recycler, "这家咖啡馆的拿铁真不错");
        // the post's time is shown as a date, not as the server's seconds
        assertNull(textContaining(feedRow, "1700000100"));
        assertTrue(textContaining(feedRow, "2023-11-1") != null);
        TextView comment = textContaining(feedRow, "地址在哪里？");
        // The span is tapped at the comment's last character, so the link must cover the end of
        // the text; tapSpan calls the span's onClick directly, with no touch, and throws when no
        // span covers the offset.
        tapSpan(comment, comment.length() - 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        final Activity post = Robolectric.buildActivity(CommunityDetailActivity.class, detail).setup().get();
        // Rows are searched from the window's decor view, the root of the whole screen.
        View commentRow = awaitRow(post.getWindow().getDecorView(), R.id.rv_social, "地址在哪里？");
        // the comment's time too is shown as a date, not as the server's seconds
        assertTrue(((TextView) commentRow.findViewById(R.id.comment_tv_time)).getText().toString().startsWith("2023-11-1"));
        // ll_allreplies_bj opens the reply dialog that sendComment then fills and sends.
        commentRow.findViewById(R.id.ll_allreplies_bj).performClick();
        sendComment("就在湖边");
        // the reply is stored once the page it was sent from loads it again
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Laying the page out on each check lets a reloaded list bind its new row before
                // the text is searched.
                StubBackend.shows(post, "");
                return textContaining(post.getWindow().getDecorView(), "就在湖边") != null;
            }
        });

        // A second detail screen is built from the same intent, so the reply it shows can only
        // come from the backend.
        final Activity fresh = Robolectric.buildActivity(CommunityDetailActivity.class, detail).setup().get();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                StubBackend.shows(fresh, "");
                return textContaining(fresh.getWindow().getDecorView(), "就在湖边") != null;
            }
        });
        assertTrue(StubBackend.shows(fresh, "地址在哪里？"));
    }

    @Test
    public void aCommentOnAnotherUsersPostIsNotAnonymousByDefault() throws Exception {
        MainActivity main = openDynamics();
        View page = dynamics(main);
        // iv_chat on the post's row opens the comment dialog.
        awaitRow(page, R.id.circle_recycler, "今晚有人一起开黑吗").findViewById(R.id.iv_chat).performClick();
        sendComment("我来");

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The backend is queried directly for post 802's comments until the comment is
                // stored.
                return backend.get("Tcomment/getNewComment?p_id=802&page=1").contains("我来");
            }
        });
        // The stored comment carries the sender's nickname 小林.
        assertTrue(backend.get("Tcomment/getNewComment?p_id=802&page=1").contains("\"nickname\":\"小林\""));
        // After idling, the feed row is scanned again and must not show 匿名用户.
        ShadowLooper.idleMainLooper();
        assertNull(textContaining(row(page, R.id.circle_recycler, "今晚有人一起开黑吗"), "匿名用户"));
    }

    @Test
    public void aPhotoOnAUserPageOpensFullSize() throws Exception {
        // Logged in as 10002, the test opens the page of the post's author from the avatar on that
        // post.
        backend.logIn("10002");
        final Activity user = openUserPage(openDynamics(), "这家咖啡馆的拿铁真不错");
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                StubBackend.shows(user, "");
                // The photo list may fill after the page loads, so each check lays the page out
                // and looks for a child.
                return ((RecyclerView) user.findViewById(R.id.user_list_recycler)).getChildCount() > 0;
            }
        });
        ((RecyclerView) user.findViewById(R.id.user_list_recycler)).getChildAt(0).findViewById(R.id.palyback_user_info).performClick();
        // The photo viewer is started for a result, and its title must read 1/1.
        Intent viewer = shadowOf(user).getNextStartedActivityForResult().intent;
        Activity photo = Robolectric.buildActivity(PictureViewerActivity.class, viewer).setup().get();
        assertEquals("1/1", ((TextView) photo.findViewById(R.id.tv_title)).getText().toString());
    }

    /** A user page opened from the avatar on the user's post in the dynamics. */
    private static Activity openUserPage(MainActivity main, String post) throws InterruptedException {
        awaitRow(dynamics(main), R.id.circle_recycler, post).findViewById(R.id.me_photo).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(OtherUserActivity.class, page).setup().get();
    }

    @Test
    public void aUserPagesInfoTabAndCardsShowWhatTheUserSaved() throws Exception {
        // 小林 saves the tags of the profile screen: 开朗 liked in others, 阳光 of his own, hobby 喜剧
        backend.get("Personage/editProfile?uid=10001&profile=%7B%22nickname%22%3A%22%E5%B0%8F%E6%9E%97%22%7D"
                + "&liketype=101&usermy=111&hobby=1");
        // The profile was saved with 10001 logged in; it is then viewed as 10002.
        backend.logIn("10002");
        MainActivity main = openDynamics();
        Activity user = openUserPage(main, "这家咖啡馆的拿铁真不错");
        ((TabLayout) user.findViewById(R.id.other_tabs)).getTabAt(1).select();
        // The info tab is tab 1 of other_tabs; the tags are awaited in the whole window and the
        // sex in other_tv_sex.
        awaitShows(user.getWindow().getDecorView(), "开朗");
        awaitShows(user.findViewById(R.id.other_tv_sex), "男");
        assertTrue(StubBackend.shows(user, "阳光"));
        assertTrue(StubBackend.shows(user, "喜剧"));

        // the recommended users' cards show their own age, height and weight
        backend.logIn("10001");
        // Back as 10001, with the dynamics opened anew, a row showing 24/165cm/48kg must turn up
        // in the feed list.
        awaitRow(dynamics(openDynamics()), R.id.circle_recycler, "24/165cm/48kg");
    }

    @Test
    public void aConversationOnTheChatTabOpensOnATapAndItsAvatarTheUsersPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The message is sent through the chat SDK's client with a null callback before the chat
        // tab is opened.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "10002", new TextMessage("明天见"), null);
        main.findViewById(R.id.main_tab_chat).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) main.findViewById(R.id.chat_conversation_list);
        // Laying out the main screen lets the list make its child rows.
        StubBackend.shows(main, "");
        int position = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // Keeps the position of the last conversation whose target id is 10002; it stays at -1
            // when there is none.
            if ("10002".equals(((UIConversation) list.getItemAtPosition(i)).getConversationTargetId())) position = i;
        }
        // The list position doubles as a child index, so the row must be among the children
        // counted from the top of the list.
        list.getChildAt(position).findViewById(R.id.sdv_msg_photo).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("10002", page.getStringExtra("uid"));

        // performItemClick with the row view, its position and the same number as id opens the
        // conversation, as a tap on the row would.
        list.performItemClick(list.getChildAt(position), position, position);

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatUiActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("mTargetId"));
        Activity conversation = Robolectric.buildActivity(ChatUiActivity.class, chat).setup().get();
        assertTrue(StubBackend.shows(conversation, "明天见"));
        // The conversation screen's title must equal the title the list gives the same
        // conversation.
        assertEquals(((UIConversation) list.getItemAtPosition(position)).getUIConversationTitle(),
                ((TextView) conversation.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theChatTabsSystemRowsAndTheirAvatarsOpenWhatTheirPushesOpen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two system conversations are made, one for target 666666 and one for 11111.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.SYSTEM, "666666", new TextMessage("通知"), null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.SYSTEM, "11111", new TextMessage("新粉丝"), null);
        main.findViewById(R.id.main_tab_chat).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = (ListView) main.findViewById(R.id.chat_conversation_list);
        StubBackend.shows(main, "");
        int rows = 0;
        for (int i = 0; i < list.getCount(); i++) {
            String target = ((UIConversation) list.getItemAtPosition(i)).getConversationTargetId();
            // Each of the two targets maps to the screen its row must open; rows of any other
            // target are skipped.
            Class<?> screen = "666666".equals(target) ? NotificationActivity.class : "11111".equals(target) ? NewFansActivity.class : null;
            if (screen == null) continue;
            rows++;
            // Both the row and its avatar are tapped, and each tap must start that screen.
            list.performItemClick(list.getChildAt(i), i, i);
            assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            list.getChildAt(i).findViewById(R.id.sdv_msg_photo).performClick();
            assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The count must be two, so both rows were listed and tapped.
        assertEquals(2, rows);
    }

    /** Shows the chat push of the target as the chat SDK does, taps it and opens the screen it starts. */
    private static Activity tapPush(String targetId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling every notification first leaves the one shown next as the only one, at index
        // 0.
        manager.cancelAll();
        // A SYSTEM push for the target is shown through RongPushClient, with
        // ChatNotificationReceiver as the receiver class.
        RongPushClient.showNotification(app, new PushNotificationMessage(RongPushClient.ConversationType.SYSTEM,
                targetId, null, "你有新消息"), ChatNotificationReceiver.class);
        // Sending the notification's content intent and then idling runs what a tap would; the
        // screen it starts is read from the application's shadow.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started class is loaded by name and built with its intent; the cast to an Activity
        // class is unchecked.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
    }

    @Test
    public void pushTapsOpenTheNotificationsAndNewFansTheStoreHolds() throws Exception {
        // A comment from 10003 on post 801, addressed to 10001, is stored on the backend before
        // any screen starts.
        backend.get("Tcomment/publishComment?uid=10003&p_id=801&touid=10001&c_id=0&content=%E5%87%A0%E7%82%B9%E5%BC%80%E9%97%A8");
        // A main screen is set up first, before either push is shown.
        Robolectric.buildActivity(MainActivity.class).setup();

        Activity notifications = tapPush("666666");
        assertEquals(NotificationActivity.class, notifications.getClass());
        // The notifications screen must show 几点开门 and the like already in the store.
        awaitShows(notifications.getWindow().getDecorView(), "几点开门");
        assertTrue(StubBackend.shows(notifications, "赞了你的帖子"));

        Activity fans = tapPush("11111");
        assertEquals(NewFansActivity.class, fans.getClass());
        // The fans screen opened from the other push must list 阿美.
        awaitShows(fans.getWindow().getDecorView(), "阿美");
    }
}
