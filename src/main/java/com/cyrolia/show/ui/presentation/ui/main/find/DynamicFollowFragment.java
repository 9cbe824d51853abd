/*
 * Shows a feed of posts from followed users in a pull-to-refresh RecyclerView and merges in up to
 * two extra rows: followed live anchors and recommended users. initViews builds the views, adapter
 * and presenter, then starts three loads whose results arrive separately through showData,
 * showAttentionAnchorList and showRecommendUser. The two extra rows are kept in fields so that
 * showData can put them back into each fresh post list. Item callbacks record state that later
 * calls depend on: mPosition for comment updates, and the current voice clip's URL, icon, label
 * and length, which stopPlayer resets on pause, hide or a second tap.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CircleBannerBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentInterface;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentPresenter;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DynamicFollowFragment extends BaseFragment implements CircleFragmentInterface {

    private MyPtrFrameLayout ptrFrameLayout;
    private CircleFragmentPresenter presenter;
    private RecyclerView mRecyclerView;
    private DynamicItemAdapter mCircleListAdapter;
    private CircleUploadPopup uploadWindow;   //弹出带有相机 专辑
    /**
     * Replaced by showData with the presenter's list object itself, which then also receives the
     * extra rows inserted there.
     */
    public List<PullAllCircleListBean> alllist = new ArrayList<>();
    /**
     * The like-count view of the last tapped like button; showDianzan writes into it, so a like
     * tap must come first.
     */
    private TextView mDianzhan;
    private LoginInfo loginInfo;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Holds the URL of the clip now playing; the empty string means nothing is playing, so the
     * next tap on any clip starts it.
     */
    private String mediaUrl;//URL

    /**
     * Adapter position of the post whose comment or reply was last requested; updateItemComment
     * writes the result there.
     */
    private int mPosition;
    private ImageView mVoiceImageView;
    /**
     * Length in seconds of the current clip, used to restore its label text once playback stops.
     */
    private int mVoiceLength;
    private ImageView mImage_bj;
    /**
     * Extra rows built from the anchor and recommendation results; null until those results arrive
     * non-empty, and cleared on each refresh.
     */
    private PullAllCircleListBean attentionCircleBean;
    private PullAllCircleListBean recommendCircleBean;
    private TextView mTv;

    /**
     * The host registers here to receive reply and comment requests coming from feed items.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public static DynamicFollowFragment newInstance() {
        return new DynamicFollowFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    @Override
    protected void initViews(View v) {
        // Read once; onShowdialog compares its user id with each post's author to choose which
        // popup actions to show.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        ptrFrameLayout = $(v, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        mImage_bj = $(v, R.id.image_bj);
        // The background image stays visible until a non-empty result arrives; the post, anchor
        // and recommendation callbacks each hide it.
        mImage_bj.setVisibility(View.VISIBLE);

        setRecycler(v);

        // The presenter calls back into this fragment, so it must exist before the loads start.
        // The three results can arrive in any order.
        presenter = new CircleFragmentPresenter(this);
        presenter.PullFollowCircleList();
        presenter.recommendUser();
        presenter.getAttentionLiveList(1);

        setRefresh();
        setPopupUI();
    }

    public void getNetData() {
        if (presenter != null) {
            presenter.PullFollowCircleList();
            presenter.recommendUser();
            presenter.getAttentionLiveList(1);
        }
    }

    public void setRecycler(View v) {
        mRecyclerView = $(v, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The existing adapter is kept if the view is built again, so its data survives.
        if (mCircleListAdapter == null) {
            mCircleListAdapter = new DynamicItemAdapter(getActivity());
        }
        mRecyclerView.setAdapter(mCircleListAdapter);

        mCircleListAdapter.setOnItemClickLitener(new DynamicItemAdapter.OnItemClickLitener() {
            @Override
            public void onfollowAnchor(String uid) {
                presenter.followAnchor(uid);
            }

            @Override
            public void onShowdialog(String mUserid, String mTid, int position, String content, String photo, String tapy) {
                // For the user's own post the popup hides the report action, which is the camera
                // option (onCameraSelected opens the report screen), and shows delete. For other
                // users' posts it does the reverse.
                if (loginInfo.getUserId().equals(mUserid)) {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }

                // The popup keeps these values so that report, share and delete act on this post.
                uploadWindow.setPosition(mUserid, mTid, position, content, photo, tapy);
                uploadWindow.show();
            }

            @Override
            public void onTextCircle(String tid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), tid));
            }

            @Override
            public void ondianzan(View view, String tid, String uid) {
                // Stored so that showDianzan can update this view once the presenter returns the
                // new count.
                mDianzhan = (TextView) view;
                presenter.onlikeButton(tid, uid);
            }

            public void onChat(String p_id) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id);
            }

            @Override
            public void onitemOnclick(String p_id) {
                toastShort("该用户已设置匿名！");
            }

            @Override
            public void onLagerPhoto(Context context, List<String> list, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, list, position));
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onClickVideoView(String playVideoPath, String coverUrl) {
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", playVideoPath);
                intent.putExtra("cover_url", coverUrl);
                startActivity(intent);
            }

            @Override
            public void onClickReply(Reply reply, String p_id, int position) {
                // The position is recorded only when a host is listening, because only then can a
                // result come back through updateItemComment.
                if (mOnItemClickLitener != null) {
                    mPosition = position;
                    mOnItemClickLitener.onReply(reply, p_id);
                }
            }

            @Override
            public void onComment(String p_id, String p_uid, int position) {
                if (mOnItemClickLitener != null) {
                    mPosition = position;
                    mOnItemClickLitener.onComment(p_id, p_uid);
                }
            }

            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean date) {
            }

            @Override
            public void onShare(String mUserid, String mTid, int position, String content, String photo, String tapy) {
                // The share link is the formatted share_circle_url string filled with the API
                // host, the post id followed by "&", and the post type.
                final String url = getString(R.string.share_circle_url, "https://api.sample-host.example/", mTid + "&", tapy);
                final String shareTitle = getActivity().getResources().getString(R.string.community_share_post);

                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, ShareSdkUtil.SHARE_CONTENT, shareTitle, content, SourceFactory.wrapUcloudPath(photo), url, 4, mUserid, mTid);
            }

            @Override
            public void onIteMediamClick(String voiceUrl, ImageView voiceImageView, final TextView tv, final int length) {
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }

                // A tap on the playing clip stops it. A tap on another clip stops the old one,
                // resets its icon and label, then plays the new one.
                if (voiceUrl.equals(mediaUrl)) {
                    stopPlayer();
                } else {

                    //停止播放
                    mediaPlayerUtil.stopPlayer();

                    // The old icon is reset only if it is a different view; the new one is changed
                    // by playback.
                    if (mVoiceImageView != null && mVoiceImageView != voiceImageView) {
                        //设置播放图标
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (DynamicFollowFragment.this.mTv != null) {
                        // Uses the old clip's length before it is overwritten below, so the old
                        // label shows its full duration again.
                        DynamicFollowFragment.this.mTv.setText(mVoiceLength + "s");
                    }


                    // The new clip's state is saved before playback starts, so stopPlayer and the
                    // completion listener reset the right views.
                    mVoiceImageView = voiceImageView;
                    mediaUrl = voiceUrl;
                    mVoiceLength = length;
                    DynamicFollowFragment.this.mTv = tv;

                    //播放
                    mediaPlayerUtil.getPlayer(voiceUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL lets a later tap on the same clip play it again
                            // instead of stopping it.
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);

                            // Uses the length captured for this clip, which restores the label
                            // even if mVoiceLength has changed since.
                            DynamicFollowFragment.this.mTv.setText(length + "s");

                            //取消计时
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            //开始计时显示时长
                            mediaPlayerUtil.startCountDownTimer(length, tv);
                            // The countdown and the playback both start only after preparation, so
                            // the label counts down from the clip's length in step with the sound.
                            mp.start();
                        }
                    });
                }
            }
        });
    }

    public void setRefresh() {

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both checks test mRecyclerView rather than the content view passed in, so the
                // list's scroll position decides when pulling is allowed.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.getFollowMoreCircleList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Cleared before reloading so that showData doesn't reinsert stale rows; the
                // anchor and recommendation callbacks rebuild them if their new lists are
                // non-empty.
                attentionCircleBean = null;
                recommendCircleBean = null;
                presenter.PullFollowCircleList();
                presenter.recommendUser();
                presenter.getAttentionLiveList(1);
            }
        });
    }

    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the refresh or load-more animation of the pull-to-refresh layout as well.
        ptrFrameLayout.refreshComplete();

    }

    @Override
    public void showData(List<PullAllCircleListBean> data) {
        alllist = data;
        if (data != null && data.size() > 0) {

            // The anchor row goes at index 0. The recommendation row goes at 1 without an anchor
            // row, otherwise at 2. Example: 5 posts and both rows gives anchors, post 1,
            // recommendations, posts 2 to 5, so the recommendation row always follows the first
            // post.
            if (attentionCircleBean != null) {
                data.add(0, attentionCircleBean);
            }

            if (recommendCircleBean != null) {
                if (attentionCircleBean == null) {
                    data.add(1, recommendCircleBean);
                } else {
                    data.add(2, recommendCircleBean);
                }
            }

            if (data.size() > 0) {
                mImage_bj.setVisibility(View.GONE);
            }

            mCircleListAdapter.update(data);
        } else {

            // With a null or empty result the list holds only the extra rows that exist, in the
            // order anchors then recommendations. The background image is left as it is here.
            List<PullAllCircleListBean> list = new ArrayList<>();

            if (attentionCircleBean != null) {
                list.add(attentionCircleBean);
            }

            if (recommendCircleBean != null) {
                list.add(recommendCircleBean);
            }

            mCircleListAdapter.update(list);

        }
    }


    @Override
    public void showMore(List<PullAllCircleListBean> data) {
        // Load-more pages are appended after the existing items; the extra rows are not added
        // again.
        mCircleListAdapter.appendData(data);
    }

    @Override
    public void showBanner(CircleBannerBean data) {
    }

    @Override
    public void showDianzan(String data) {

        // The count from the presenter is shown with the suffix "次点赞".
        mDianzhan.setText(data + "次点赞");
    }


    public void setPopupUI() {
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {

            @Override
            public void onCameraSelected(String mUserid, String mTid) {
                // An analytics event is sent before the report screen opens for this post.
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), mUserid, "2", mTid));
            }

            @Override
            public void onAlbumSelected(String mUserid, String mTid, String content, String photo, String tapy) {

                final String url = getString(R.string.share_circle_url, "https://api.sample-host.example/", mTid + "&", tapy);
                final String shareTitle = getActivity().getResources().getString(R.string.community_share_post);

                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, ShareSdkUtil.SHARE_CONTENT, shareTitle, content, SourceFactory.wrapUcloudPath(photo), url, 4, mUserid, mTid);


            }

            @Override
            public void ondeletePhoto(String mTid, int position) {
                // Deletion always goes through a confirmation dialog first.
                showDialogGoVod(mTid, position);
            }
        });

        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
    }

    //弹出删除确认框
    public void showDialogGoVod(final String mTid, final int position) {
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setContent("你确定要删除吗？");
        dialog.setCommit("确定");
        dialog.setCancel("取消");
        dialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCancelClick(MessageDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCommitClick(MessageDialog dialog) {
                // The dialog is dismissed only if it is still showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                //删除帖子
                presenter.del_post(mTid);

                //刷新数据（删除指定条目）
                mCircleListAdapter.removeData(position);
            }
        });
        dialog.show();
    }


    @Override
    public void showRecommendUser(List<AnchorSummary> list) {
        // Only a non-empty list makes a row. It is stored so that a later showData can put it back
        // at its fixed index.
        if (list != null && list.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean pullAllCircleListBean = new PullAllCircleListBean();
            pullAllCircleListBean.setUserInfoList(list);
            recommendCircleBean = pullAllCircleListBean;
            mCircleListAdapter.addItemData(recommendCircleBean);
        }

    }

    @Override
    public void commentIsAnonymous(String anonymous) {

    }

    @Override
    public void publishComment(int type, Anonymous anonymous) {
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
    }

    @Override
    public void getstate(Authenticationlnfo authenticationlnfo) {
    }

    /**
     * Relies on mPosition set by the last onComment or onClickReply; if the list has changed
     * since, a different row may receive the reply.
     */
    public void updateItemComment(Reply reply) {
        mCircleListAdapter.updateItemComment(mPosition, reply);
    }

    public void updateItemZan(ZanEntity zanEntity) {
        // May be called before initViews has created the adapter, hence the null check.
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(zanEntity);
        }
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> list) {
        // Like showRecommendUser, only a non-empty list makes a row. This row is stored for
        // showData and handed to the adapter as the first list.
        if (list != null && list.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean pullAllCircleListBean = new PullAllCircleListBean();
            pullAllCircleListBean.setLiveBeanList(list);
            attentionCircleBean = pullAllCircleListBean;
            mCircleListAdapter.addFirstList(attentionCircleBean);
        }
    }

    @Override
    public void onDestroy() {
        // Pending presenter requests are cancelled and the player is released, so no callback or
        // sound outlives the fragment.
        super.onDestroy();
        //取消接口网络请求
        presenter.unsubscribeTasks();

        //释放播放器
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Playback stops when the fragment is hidden, for example when another tab is shown, and
        // not only when it is paused.
        if (hidden) {
            stopPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    /**
     * Can be called before any playback, since every piece of state is null-checked. It returns
     * the current clip's icon and label to their idle state and asks the adapter to refresh its
     * icons.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null) {
            //停止播放
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl = "";
        if (mTv != null) {
            mTv.setText(mVoiceLength + "s");
        }

        if (mVoiceImageView != null) {
            //设置播放图标
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateDrawable();
        }
    }

    /**
     * Implemented by the host, which handles the comment or reply input and then passes the new
     * Reply back through updateItemComment.
     */
    public interface OnItemClickLitener {

        void onReply(Reply reply, String tId);

        void onComment(String tId, String p_uid);
    }
}
