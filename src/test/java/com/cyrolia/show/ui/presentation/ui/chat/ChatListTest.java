/*
 * Shows ChatFragment in a bare FragmentActivity, with the Rong IM client connected as "me".
 * Private text messages are sent through the client, and the fragment's conversation ListView is
 * then read. One test checks that new conversations appear only after refresh, and once per target
 * however many messages it gets. The other sets a conversation's unread count directly, then
 * redraws its row to check the badge text and which icon is visible. Each row lookup refreshes
 * first, so the adapter reflects the client's current conversations.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * The chats page: the conversations kept on the device, each row with its unread badge.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    private ChatFragment fragment;
    private ListView list;

    @Before
    public void showChats() {
        RongIMClient.connect("me", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = ChatFragment.newInstance("1");
        // commitNow adds the fragment synchronously, so getView is available on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = (ListView) fragment.getView().findViewById(R.id.chat_conversation_list);
    }

    @Test
    public void refreshListsEachNewConversationOnce() {
        // Counts are measured against this starting size, not against zero.
        int before = list.getAdapter().getCount();
        send("friend-a");
        send("friend-a");
        send("friend-b");
        // Sending by itself leaves the list unchanged; new conversations appear only after
        // refresh.
        assertEquals(before, list.getAdapter().getCount());

        fragment.refresh();
        // Three messages to two targets add exactly two rows.
        assertEquals(before + 2, list.getAdapter().getCount());
        assertTrue(position("friend-a") >= 0);
        assertTrue(position("friend-b") >= 0);
    }

    @Test
    public void unreadBadgeCountsUpTo99AndHidesWhenRead() {
        send("me");
        Conversation own = conversation("me");
        // The count is set on the client's Conversation object, and row() refreshes before
        // drawing, so the badge shows the new value.
        own.setUnreadMessageCount(3);
        assertEquals("3", badge("me").getText().toString());
        View row = row("me");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_msg_UnReadCountIcon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_msg_unReadIcon).getVisibility());

        // Counts above 99 are shown as 99+; 150 is one such count.
        own.setUnreadMessageCount(150);
        assertEquals("99+", badge("me").getText().toString());

        // A count of zero hides both the count text and its icon.
        own.setUnreadMessageCount(0);
        assertEquals(View.GONE, badge("me").getVisibility());
        assertEquals(View.GONE, row("me").findViewById(R.id.iv_msg_UnReadCountIcon).getVisibility());
    }

    private static void send(String to) {
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, to, new TextMessage("hi"), null);
    }

    private static Conversation conversation(String targetId) {
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            if (conversation.getTargetId().equals(targetId)) {
                return conversation;
            }
        }
        // Fails the test directly instead of returning null when no conversation has that target.
        throw new AssertionError("no conversation with " + targetId);
    }

    private int position(String targetId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((UIConversation) list.getAdapter().getItem(i)).getConversationTargetId().equals(targetId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The row of that conversation as the list draws it after a refresh.
     */
    private View row(String targetId) {
        fragment.refresh();
        // Passing null as convertView makes the adapter build a new row view.
        return list.getAdapter().getView(position(targetId), null, list);
    }

    private TextView badge(String targetId) {
        return (TextView) row(targetId).findViewById(R.id.tv_msg_UnReadCount);
    }
}
