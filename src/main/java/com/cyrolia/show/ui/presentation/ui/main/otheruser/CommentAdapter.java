/*
 * Shows a list of comments, each row pairing one shared nickname with the comment text, in
 * item_othercircle_comment rows. upData copies the given list into the adapter's own list, stores
 * the nickname and redraws; rows fill their two text views from that state when bound.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.user_otheruser.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    /**
     * A private list that upData clears and refills, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<CommentInfo> mCommentList = new ArrayList<>();
    private String nickname;

    @Override
    public CommentAdapter.CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_othercircle_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        if (mCommentList != null && mCommentList.size() > 0) {
            // Every row shows the same nickname, the one passed to the last upData; an empty
            // nickname leaves the view's text unchanged.
            if (!TextUtils.isEmpty(nickname)) {
                holder.tv_comment_nickname.setText(nickname);
            }
            if (!TextUtils.isEmpty(mCommentList.get(position).getDiscuss())) {
                // A colon is put before the comment text, so "nice" shows as ":nice"; empty text
                // sets nothing.
                holder.tv_comment_content.setText(":" + mCommentList.get(position).getDiscuss());
            }
        }
    }

    /**
     * A null list is ignored as a whole: the old comments and the old nickname both stay, and
     * there is no redraw.
     */
    public void upData(List<CommentInfo> tcommentInfoList, String nickname) {
        if (tcommentInfoList != null) {
            mCommentList.clear();
            mCommentList.addAll(tcommentInfoList);
            this.nickname = nickname;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mCommentList != null ? mCommentList.size() : 0;
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        TextView tv_comment_nickname;
        TextView tv_comment_content;

        public CommentHolder(View itemView) {
            super(itemView);
            tv_comment_nickname = (TextView) itemView.findViewById(R.id.tv_comment_nickname);
            tv_comment_content = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }
}
