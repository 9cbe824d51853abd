/*
 * Shows a room's public chat messages in a recycler list. Every row uses the same item layout and
 * is bound through PublicChatHolder. Row taps can be sent to an optional listener. appendData adds
 * a message to the end of the list returned by getDataList. The listener is read at bind time, so
 * setting it only affects rows bound after that.
 */
package com.cyrolia.show.ui.presentation.ui.room.pubmsg;

import android.support.annotation.NonNull;
import android.view.View;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.RoomPublicMsg;
import com.cyrolia.show.ui.presentation.ui.base.recycler.SimpleRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PublicChatAdapter extends SimpleRecyclerAdapter<RoomPublicMsg, PublicChatHolder> {

    private OnItemClickListener mListener;

    public PublicChatAdapter(List<RoomPublicMsg> msgList) {
        super(msgList);
    }

    public void appendData(@NonNull RoomPublicMsg data) {
        // The message goes at the end of the list, and notifyDataSetChanged then rebinds every
        // visible row instead of announcing one insertion.
        getDataList().add(data);
        this.notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_room_public_chat;
    }

    @NonNull
    @Override
    protected PublicChatHolder createHolder(View view) {
        return new PublicChatHolder(view);
    }

    @Override
    public void onBindViewHolder(PublicChatHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // With no listener set, no new click handler is attached during this bind.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The position was captured when the row was bound, and the message is looked
                    // up again by that index at tap time.
                    mListener.onItemClick(position, getDataList().get(position));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RoomPublicMsg msg);
    }
}
