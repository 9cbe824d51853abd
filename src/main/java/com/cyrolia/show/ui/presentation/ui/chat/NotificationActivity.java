/*
 * The first page loads on create and on pull-down, and later pages on pull-up, through
 * NotificationPresenter with the logged-in user's id. Answers come back through showNotification,
 * addNotification and showLoadingComplete, each of which stops the pull indicator. A tap first
 * asks the presenter whether the post still exists. A reply goes in two steps: the presenter is
 * asked about anonymity for the post and user, and its answer opens the dialog; sending from the
 * dialog publishes the comment.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.chat.NotificationInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 通知: the comments and likes on the user's posts (opened from their push), a page at a time. A
 * tap opens the post if it is still there; a reply is written in the comment dialog.
 */
public class NotificationActivity extends BaseActivity implements NotificationInterface {

    private NotificationPresenter presenter;
    private MsgNotificationAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private TextView tvEmpty;
    private CommentDialog commentDialog;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.chat_notification);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logged-in user's id is read once and used for every page request and anonymity
        // check.
        uid = LocalDataManager.getInstance().getLoginInfo().getUserId();
        presenter = new NotificationPresenter(this);
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgNotificationAdapter(this);
        adapter.setOnItemClickLitener(new MsgNotificationAdapter.OnItemClickLitener() {
            @Override
            public void onItemOnclick(String type, String c_id, String p_id, String id) {
                // Click type 0 and no reply item are passed; the presenter's answer arrives in
                // getExistence.
                presenter.getExistence(0, type, c_id, p_id, id, null);
            }

            @Override
            public void onOtherOnclick(String otherUid) {
                ActivityJumper.JumpToOtherUser(NotificationActivity.this, otherUid);
            }

            @Override
            public void onReply(Reply reply, String type) {
                presenter.commentIsAnonymous(reply.getP_id(), uid, reply);
            }
        });
        recyclerView.setAdapter(adapter);
        commentDialog = new CommentDialog(this);
        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            public void sendComment(Reply reply) {
                // Each field of the reply built in the dialog is passed to the presenter, and
                // success comes back through sendComment.
                presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getC_id(), reply.getAnonymous(),
                        reply.getImage(), reply.getContent(), reply.getTocid());
            }
        });
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.NextNotification(uid);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.FirstNotification(uid);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The recycler view is tested in place of the frame's content view, so a pull
                // starts only when the list itself is at its top or bottom.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }
        });
        presenter.FirstNotification(uid);
    }

    @Override
    public void showNotification(List<NotificationInfo> notification) {
        // The indicator is stopped before the list changes; the first page replaces everything, so
        // only here is the empty text decided.
        ptrFrameLayout.refreshComplete();
        adapter.updateItems(notification);
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addNotification(List<NotificationInfo> notification) {
        ptrFrameLayout.refreshComplete();
        // A later page only adds rows; null or empty adds nothing, and the empty text stays as it
        // was.
        adapter.addItems(notification);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // This also stops the pull indicator when a load ends without a page arriving.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void sendComment() {
        commentDialog.hidden();
        toastShort(getString(R.string.chat_reply_sent));
    }

    /**
     * The post is opened while it still exists.
     */
    @Override
    public void getExistence(int clickType, String type, String cid, String pid, Reply item, NotificationInfo notification) {
        // A null notification means the presenter found the post gone.
        if (notification == null) {
            toastShort(getString(R.string.chat_post_gone));
        } else {
            ActivityJumper.jumpToCommunityDetail(this, pid);
        }
    }

    @Override
    public void delDynamic() {
        // After a post is deleted, the list loads again from the first page.
        presenter.FirstNotification(uid);
    }

    @Override
    public void commentIsAnonymous(String data, Reply mReply) {
        // The anonymity answer and the reply being answered are set before the dialog is shown.
        commentDialog.setAnonymous(data);
        commentDialog.setReply(mReply);
        commentDialog.show();
        commentDialog.initRely();
    }

    @Override
    protected void onDestroy() {
        // Ending the presenter's requests keeps answers from reaching the finished screen.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
