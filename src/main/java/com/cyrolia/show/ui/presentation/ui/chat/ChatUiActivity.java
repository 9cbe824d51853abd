/*
 * Messages come from the IM client's stored history. They are read again on each resume and after
 * each successful send, replacing the adapter's list as a whole, and the unread status is cleared
 * at the same time. A missing conversation type falls back to a private chat and a missing title
 * to the target id; without a target id the screen neither loads nor sends.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * One conversation (the extras mTargetId, conversationType and title): its messages, oldest
 * first, the user's own on the right, and a box to send a text. Opening it marks the
 * conversation read.
 */
public class ChatUiActivity extends BaseActivity {

    private String targetId;
    private Conversation.ConversationType type;
    private EditText edtMessage;
    private ListView listView;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_ui);
        targetId = getIntent().getStringExtra("mTargetId");
        type = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        // Without the extra, the conversation is treated as a private chat.
        if (type == null) {
            type = Conversation.ConversationType.PRIVATE;
        }
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? targetId : title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.chat_ui_list);
        edtMessage = (EditText) findViewById(R.id.chat_ui_edt);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        findViewById(R.id.chat_ui_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // No target id means there is no conversation to read.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        // The whole history replaces the list each time rather than being merged into it.
        adapter.messages = RongIMClient.getInstance().getHistoryMessages(type, targetId);
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message, the last one in the list.
        listView.setSelection(adapter.getCount() - 1);
    }

    private void send() {
        // Whitespace is trimmed, so a message of only spaces is not sent.
        String text = edtMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(targetId)) {
            return;
        }
        RongIMClient.getInstance().sendMessage(type, targetId, new TextMessage(text), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The box is cleared and the list reloaded only after the client reports the
                // message sent, so the new message shows from the stored history.
                edtMessage.setText("");
                refresh();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure the text stays in the box for another try.
                toastShort(getString(R.string.chat_ui_not_sent));
            }
        });
    }

    private class MessageAdapter extends BaseAdapter {

        List<Message> messages = new ArrayList<Message>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is its message's id.
            return getItem(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_chat_ui_message, parent, false);
            }
            Message message = getItem(position);
            boolean mine = message.getMessageDirection() == Message.MessageDirection.SEND;
            TextView tvName = (TextView) convertView.findViewById(R.id.chat_ui_item_name);
            TextView tvContent = (TextView) convertView.findViewById(R.id.chat_ui_item_content);
            // The sender's user info may be unknown; then the sender id is shown as the name.
            UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            tvName.setText(mine ? getString(R.string.chat_ui_me)
                    : sender == null ? message.getSenderUserId() : sender.getName());
            tvContent.setText(RongContext.getInstance().getContentSummary(message.getContent()));
            ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            return convertView;
        }
    }
}
