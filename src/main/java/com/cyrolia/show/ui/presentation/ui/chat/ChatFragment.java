package com.cyrolia.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.util.ActivityJumper;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/**
 * The chats page of the message tab: the conversations kept on the device, latest first, shown
 * through ChatListAdapter. The list is read again each time the page comes back and on refresh;
 * a tap opens what a push for the conversation opens, and a tap on a private chat's avatar the
 * user's page.
 */
public class ChatFragment extends BaseFragment {

    private static final String ARG_TYPE = "type";

    private ListView listView;
    private ChatListAdapter adapter;

    public static ChatFragment newInstance(String type) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews(View view) {
        listView = $(view, R.id.chat_conversation_list);
        listView.setEmptyView($(view, R.id.chat_tv_empty));
        adapter = new ChatListAdapter(getActivity());
        listView.setAdapter(adapter);
        // A tap opens what a push for the conversation opens.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open((UIConversation) parent.getItemAtPosition(position));
            }
        });
        // A tap on a private chat's avatar opens that user's page, as the app's other avatars do;
        // the avatar of any other conversation opens what its row does.
        adapter.setOnPortraitItemClick(new ChatListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View view, UIConversation data) {
                if (data.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    ActivityJumper.JumpToOtherUser(getActivity(), data.getConversationTargetId());
                } else {
                    open(data);
                }
            }
        });
        adapter.refreshConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void open(UIConversation conversation) {
        new ChatNotificationReceiver().onNotificationMessageClicked(getActivity(), null, new PushNotificationMessage(
                RongPushClient.ConversationType.valueOf(conversation.getConversationType().name()),
                conversation.getConversationTargetId(), conversation.getUIConversationTitle(), null));
    }

    /**
     * Reloads the conversations; does nothing before the view exists.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.refreshConversations();
        }
    }
}
