package com.cyrolia.show.ui.presentation.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.util.ActivityJumper;

import io.rong.imkit.model.UIConversation;

/**
 * The chats page of the message tab: the conversations kept on the device, latest first, shown
 * through ChatListAdapter. The list is read again each time the page comes back and on refresh;
 * a tap opens the conversation, and a tap on its avatar the user's page.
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
        // A tap opens the conversation, as a push for it does.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation conversation = (UIConversation) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), ChatUiActivity.class);
                intent.putExtra("mTargetId", conversation.getConversationTargetId());
                intent.putExtra("conversationType", conversation.getConversationType());
                intent.putExtra("title", conversation.getUIConversationTitle());
                startActivity(intent);
            }
        });
        // A tap on a row's avatar opens that user's page, as the app's other avatars do.
        adapter.setOnPortraitItemClick(new ChatListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View view, UIConversation data) {
                ActivityJumper.JumpToOtherUser(getActivity(), data.getConversationTargetId());
            }
        });
        adapter.refreshConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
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
