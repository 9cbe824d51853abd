/*
 * Shows one community post as a list header above its comments and turns taps on either into
 * CommunityPresenter calls, whose answers come back through the IResult callbacks below. reload()
 * asks for the post and the first comment page together; page and loadingMore then decide whether
 * a comment answer replaces the list or extends it. Writing a comment takes two round trips:
 * startComment stores the target and asks whether anonymity is allowed, and that answer opens the
 * dialog. A published or deleted comment reloads the post and the first page; the media player and
 * the presenter's tasks are released in onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.main.communtity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.cyrolia.show.ui.presentation.ui.widget.CommunityDetailView;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * One post ("p_id") with its likes and its comments, paged. The post can be liked, its author
 * followed, commented on, shared, reported or (one's own) deleted; comments can be answered and
 * one's own deleted. "reply" opens the answer to that comment at once; "show" is handed to the
 * post's view.
 */
public class CommunityDetailActivity extends BaseActivity implements IResult {

    private CommunityPresenter presenter;
    private CommentAdapter commentAdapter;
    private CommunityDetailView detailView;
    private MyPtrFrameLayout ptrFrameLayout;
    private MediaPlayerUtil mediaPlayer;
    private CommentDialog commentDialog;
    private LoginInfo loginInfo;
    /**
     * Null until the first detail answer arrives; the header's click handlers read the author's id
     * and content from it.
     */
    private PullAllCircleListBean post;
    private String pId;
    private boolean show;
    /**
     * Taken from the intent and opened once, as soon as the post has loaded.
     */
    private Reply pendingReply;
    /**
     * Number of the last comment page shown; load more asks for page + 1.
     */
    private int page = 1;
    /**
     * True between a load-more request and the next reload, so comment answers in that time are
     * appended, not swapped in.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        pId = getIntent().getStringExtra("p_id");
        show = getIntent().getBooleanExtra("show", false);
        pendingReply = (Reply) getIntent().getSerializableExtra("reply");
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter = new CommunityPresenter(this);
        mediaPlayer = new MediaPlayerUtil();
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.community_detail_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        detailView = new CommunityDetailView(this);
        detailView.setOnItemClick(new DetailClicks());
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onShowDialog(final CommentEntity entity) {
                // Only the author of a comment is offered its deletion; a tap on anyone else's
                // comment does nothing.
                if (!loginInfo.getUserId().equals(entity.getUid())) return;
                confirm(getString(R.string.community_delete_comment), new Runnable() {
                    @Override
                    public void run() {
                        presenter.delComment(entity);
                    }
                });
            }

            @Override
            public void onReply(Reply replys, int position) {
                startComment(replys);
            }
        });
        BaseWrapAdapter<CommentEntity> wrapAdapter = new BaseWrapAdapter<CommentEntity>(commentAdapter);
        wrapAdapter.addHeaderView(detailView);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_social);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wrapAdapter);
        ptrFrameLayout = (MyPtrFrameLayout) findViewById(R.id.ptr_social);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Set before the request so showCommunityComment appends the answer.
                loadingMore = true;
                // page is not raised here but only when a non-empty page comes back, so an empty
                // answer leaves the next attempt asking for the same number.
                presenter.getCommentList(pId, String.valueOf(page + 1));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });
        reload();
    }

    /**
     * Starts over from page 1 and refetches the post as well. Pull to refresh, a published comment
     * and a deleted comment all end here.
     */
    private void reload() {
        page = 1;
        loadingMore = false;
        presenter.communityDetail(pId);
        presenter.getCommentList(pId, "1");
    }

    /** What the post's own view reports. */
    private class DetailClicks implements CommunityDetailView.OnItemClick {
        @Override
        public void onItemClickZan() {
            // The liked user is the post's author, read from the loaded post.
            presenter.zan(pId, post.getUid());
        }

        @Override
        public void onItemClickFocus() {
            presenter.starUser(post.getUid());
        }

        @Override
        public void onItemClickComment() {
            // A target for a comment on the post itself: every id is "0" and type "2", so
            // sendComment sends parent "0".
            Reply comment = new Reply();
            comment.setP_id(pId);
            comment.setUid(post.getUid());
            comment.setC_id("0");
            comment.setTocid("0");
            comment.setId("0");
            comment.setImage("");
            comment.setAnonymous("0");
            comment.setType("2");
            startComment(comment);
        }

        @Override
        public void onItemClickPhoto(List<String> list, int position) {
            startActivity(ProfileViewPagerActivity.createCircleIntent(CommunityDetailActivity.this, list, position));
        }

        @Override
        public void onItemClickDialog() {
            // The post's author is asked to confirm deletion; anyone else is sent to the report
            // screen with the post id and type "2".
            if (loginInfo.getUserId().equals(post.getUid())) {
                confirm(getString(R.string.community_delete_post), new Runnable() {
                    @Override
                    public void run() {
                        presenter.dealPost(pId);
                    }
                });
            } else {
                ActivityJumper.JumpToReport(CommunityDetailActivity.this, post.getUid(), "2", pId);
            }
        }

        @Override
        public void onItemClickCommunity(String id) {
            startActivity(CircleDetailsActivity.createIntent(CommunityDetailActivity.this, id));
        }

        @Override
        public void onItemClickZanList() {
            ActivityJumper.jumpToZanList(CommunityDetailActivity.this, pId);
        }

        @Override
        public void onClickVideoView(String videoUrl, String coverurl) {
            startActivity(new Intent(CommunityDetailActivity.this, PlayVideoActivity.class)
                    .putExtra("vedio_path", videoUrl).putExtra("cover_url", coverurl));
        }

        @Override
        public void onShare() {
            // The share picture is the post's first image, or "" when it has none.
            String image = post.getP_img() == null || post.getP_img().isEmpty() ? "" : post.getP_img().get(0);
            ShareSdkUtil.selectCircleSharePlatform(CommunityDetailActivity.this, R.id.ll_community_detail, ShareSdkUtil.SHARE_CONTENT,
                    getString(R.string.community_share_post), post.getP_content(), SourceFactory.wrapUcloudPath(image),
                    getString(R.string.share_circle_url, "https://api.circleapp.example/", pId + "&", post.getP_type()), 4, post.getUid(), pId);
        }

        @Override
        public void onIteMediamClick(String url, ImageView imageView, TextView textView, int tapeTime) {
            // Any clip already playing is stopped first, so only one plays at a time; when
            // playback ends the header's drawable is reset.
            mediaPlayer.stopPlayer();
            mediaPlayer.getPlayer(SourceFactory.wrapUcloudPath(url), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    detailView.updateDrawable();
                }
            }, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts only once the player reports it is prepared.
                    mp.start();
                }
            });
        }
    }

    /**
     * Yes/no dialog; the action runs only on commit, after the dialog is dismissed, and cancel
     * just closes it.
     */
    private void confirm(String question, final Runnable action) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setContent(question);
        dialog.setCommit(getString(R.string.community_ok));
        dialog.setCancel(getString(R.string.community_cancel));
        dialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCommitClick(MessageDialog dialog) {
                dialog.dismiss();
                action.run();
            }
        });
        dialog.show();
    }

    /** The dialog opens once the server says whether the user may comment anonymously here. */
    private void startComment(Reply target) {
        // Built once on first use and reused, so the listener is attached only once; each call
        // just swaps the target.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(this);
            commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
                @Override
                public void sendComment(Reply r) {
                    // Parent id: "0" for a type "2" target, otherwise c_id when it is not "0",
                    // else the target's own id. With c_id "12" the parent is "12"; with c_id "0"
                    // and id "57" it is "57".
                    String parent = "2".equals(r.getType()) ? "0" : !"0".equals(r.getC_id()) ? r.getC_id() : r.getId();
                    presenter.publishComment(r.getP_id(), r.getUid(), parent, r.getAnonymous(), r.getImage(), r.getContent(), parent);
                }
            });
        }
        commentDialog.setReply(target);
        // The dialog is not shown here; commentIsAnonymous opens it when the server answers.
        presenter.commentIsAnonymous(pId, loginInfo.getUserId());
    }

    @Override
    public void showCommunityDetail(DetailBean data) {
        // A missing detail is ignored and any earlier post stays in place.
        if (data == null || data.getDetail() == null) return;
        post = data.getDetail();
        detailView.setViewData(data, show);
        // Cleared after use so later reloads, which call back here again, do not reopen the reply.
        if (pendingReply != null) {
            startComment(pendingReply);
            pendingReply = null;
        }
    }

    @Override
    public void showCommunityComment(List<CommentEntity> data) {
        // Outside load more the answer replaces the list whatever it holds; during load more only
        // a non-empty page is appended and counted.
        if (!loadingMore) {
            commentAdapter.updateItems(data);
        } else if (data != null && !data.isEmpty()) {
            page++;
            commentAdapter.addItems(data);
        }
    }

    @Override
    public void commentIsAnonymous(String data) {
        commentDialog.setAnonymous(data);
        commentDialog.show();
        // Called after show(), with the anonymity flag and the target already set.
        commentDialog.initRely();
    }

    @Override
    public void publishComment(Anonymous data) {
        // Closes the dialog, then reloads so the new comment shows up.
        commentDialog.hidden();
        reload();
    }

    @Override
    public void zanSuccess(int code) {
        // Only code 0 triggers a refetch of the post, so its like state updates; the comments are
        // not reloaded.
        if (code == 0) presenter.communityDetail(pId);
    }

    @Override
    public void delCommment(CommentEntity entity) {
        reload();
    }

    @Override
    public void delPost() {
        toastShort(getString(R.string.community_post_deleted));
        finish();
    }

    /**
     * This screen asks for no user list, so this callback is left empty.
     */
    @Override
    public void showData(List<AnchorSummary> data) {
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull indicator whether a refresh or a load more was running.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio stops when the screen leaves the foreground.
        mediaPlayer.stopPlayer();
    }

    @Override
    protected void onDestroy() {
        // The player and the presenter's pending tasks are released before the activity itself is
        // destroyed.
        mediaPlayer.releasePlayer();
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
