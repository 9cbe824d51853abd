/*
 * Bottom sheet that hosts a CommentView for writing a comment or reply and forwards sent text to
 * ListenerDialog. After the dialog is shown, callers pass the target with setReply and the
 * anonymous value with setAnonymous, then call initRely to fill the view.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.presentation.ui.chat.CommentView;

/**
 * Description:评论对话弹框
 */

public class CommentDialog extends Dialog {
    private CommentView commentView;
    private Context mContext;
    private Reply mReply;

    private String anonymous;


    public CommentDialog(Context context) {
        super(context, R.style.CommentDialogBottom);
        this.mContext = context;
    }

    ListenerDialog listener;

    public void setListenerDialog(ListenerDialog l) {
        this.listener = l;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentView = new CommentView(mContext);
        setContentView(commentView);

        // Full width, as tall as its content, and pinned to the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        findView();
    }


    public void findView() {
        // Back presses and outside taps both close the sheet.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        commentView.setOnClickCommentListener(new CommentView.OnClickCommentListener() {
            @Override
            public void onSelectPhoto() {

            }

            @Override
            public void sendComment(Reply bean) {
                if (listener != null) {
                    listener.sendComment(bean);
                }
            }
        });

    }


    public void setAnonymous(String anonymous) {
        this.anonymous = anonymous;
    }

    public void setReply(Reply data) {
        this.mReply = data;
    }

    /**
     * Needs setReply first and a shown dialog, since mReply and commentView are null before then.
     * A reply of type "2" fills the view as a new comment, and any other type as a reply to
     * answer.
     */
    public void initRely() {
        if ("2".equals(mReply.getType())) {
            commentView.setComment(mReply);
        } else {
            commentView.setReply(mReply);
        }
        commentView.initAnonymous(anonymous);
    }

    /**
     * Besides dismissing, hides the emoticon board and the soft keyboard that the view holds.
     */
    public void hidden() {
        dismiss();
        commentView.hideEmoticonBoard();
        commentView.hideInputKeyBoard();
    }

    public interface ListenerDialog {
        void sendComment(Reply bean);
    }

}
