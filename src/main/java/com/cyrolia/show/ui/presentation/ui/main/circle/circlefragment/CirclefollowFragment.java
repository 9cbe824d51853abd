/*
 * Shows a pull-to-refresh feed of followed circle posts, with up to two header cards (a
 * followed-anchor live list and a recommended-user list) kept in front of the posts. The same
 * three presenter requests are fired from initViews, getNetData and pull-to-refresh, and their
 * results come back through the CircleFragmentInterface callbacks (showData, showMore,
 * showRecommendUser, showAttentionAnchorList). The header beans are cached so each new first page
 * can be rebuilt with them in front. Adapter row events go to activities, the popup menu, the
 * presenter or the host's OnItemClickLitener. A shared set of fields tracks the one voice clip
 * that can play at a time, and stopPlayer resets it on pause or when the page is hidden.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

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

/**
 * The presenter receives this fragment as its view and reports every load result through the
 * overridden interface methods below.
 */
public class CirclefollowFragment extends BaseFragment implements CircleFragmentInterface {
    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * Replaced in showData by the list the presenter delivered, so after that it holds the same
     * object the adapter gets, including any inserted header beans.
     */
    public List<PullAllCircleListBean> alllist = new ArrayList<>();
    private CircleListAdapter mCircleListAdapter;
    private LoginInfo loginInfo;
    private CircleFragmentPresenter presenter;
    private CircleUploadPopup uploadWindow;
    /**
     * Cached header cards that showData puts back in front of a fresh page; a pull-to-refresh sets
     * both to null so stale ones are not reinserted.
     */
    private PullAllCircleListBean recommendCircleBean, attentionCircleBean;
    private ImageView mImage_bj;
    /**
     * Like-count view of the row whose like button was tapped last; showDianzan writes the
     * presenter's answer into it.
     */
    private TextView mDianzhan;
    /**
     * Adapter row of the last reply or comment tap, kept so updateItemComment can later update
     * that row.
     */
    private int mPosition;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Voice playback state: mediaUrl is the clip now playing ("" when none), and the image view,
     * text view and length belong to that clip's row, so its idle icon and "Ns" text can be
     * restored.
     */
    private MediaPlayerUtil mediaPlayerUtil;
    private ImageView mVoiceImageView;
    private String mediaUrl;
    private TextView mTv;
    private int mVoiceLength;

    /**
     * The host must set this, because reply and comment taps are ignored while it is null.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static CirclefollowFragment newInstance() {
        return new CirclefollowFragment();
    }

    /**
     * Reply and comment input is not handled here; the host gets the request and later calls
     * updateItemComment with the result.
     */
    public interface OnItemClickLitener {
        void onReply(Reply reply, String circle_id);

        void onComment(String id, String uid);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    @Override
    protected void initViews(View view) {
        // Read once here; onShowdialog compares its user id with the post author to decide which
        // popup entries to show.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

        ptrFrameLayout = (MyPtrFrameLayout) $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        mImage_bj = $(view, R.id.image_bj);
        // The empty-state image is shown until data arrives; showData, showRecommendUser and
        // showAttentionAnchorList hide it when they receive items.
        mImage_bj.setVisibility(View.VISIBLE);

        // The adapter is created before the presenter and its requests, because every result
        // callback writes into mCircleListAdapter.
        setRecycler(view);
        presenter = new CircleFragmentPresenter(this);
        // The three requests report back separately, and showData reinserts whichever header beans
        // have already arrived.
        presenter.PullFollowCircleList();
        presenter.recommendUser();
        presenter.getAttentionLiveList(1);


        setRefresh();
        setPopupUI();
    }

    /**
     * Reload for the host; it does nothing before initViews has built the presenter, and unlike
     * pull-to-refresh it keeps the cached header beans.
     */
    public void getNetData() {
        if (presenter != null) {
            presenter.PullFollowCircleList();
            presenter.recommendUser();
            presenter.getAttentionLiveList(1);
        }

    }


    public void setRecycler(View view) {
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // An existing adapter is reused when the view is rebuilt, so its rows survive.
        mRecyclerView.setAdapter(mCircleListAdapter == null ? mCircleListAdapter = new CircleListAdapter(getActivity())
                : mCircleListAdapter);

        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onitemOnclick(String pId) {
                //主播设置了匿名显示的情况
                toastShort("该用户已设置匿名！");
            }

            @Override
            public void onShowdialog(String userid, String mTid, int position, String content, String photo, String tapy) {
                //                        弹出菜单选择
                if (loginInfo.getUserId().equals(userid)) {

                    uploadWindow.setCmeraInVisibility();
//                    删除
                    uploadWindow.setDeleteVisibility();

                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                // The popup keeps these values so its OnSelectListener callbacks get the post's
                // uid, id, content, photo and type.
                uploadWindow.setPosition(userid, mTid, position, content, photo, tapy);
                uploadWindow.show();
            }


            @Override
            public void ondianzan(View view, String tid, String uid) {
                // Only the most recently tapped like view is kept, so showDianzan updates that
                // row.
                mDianzhan = (TextView) view;

                presenter.onlikeButton(tid, uid);
            }

            @Override
            public void onfollowAnchor(String uid) {
                presenter.followAnchor(uid);
            }


            @Override
            public void onTextCircle(String str) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), str));

            }

            @Override
            public void onChat(String pId) {

                ActivityJumper.jumpToCommunityDetail(getActivity(),pId);
            }

            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean date) {

            }

            @Override
            public void onLagerPhoto(Context context, List<String> date, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, date, position));
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);

            }


            @Override
            public void onClickVideoView(String playVideoPath, String coverUrl) {
                Intent i = new Intent(getContext(), PlayVideoActivity.class);
                i.putExtra("vedio_path", playVideoPath);
                i.putExtra("cover_url", coverUrl);
                startActivity(i);
            }

            @Override
            public void onClickReply(Reply reply, String pid, int position) {
                if (mOnItemClickLitener != null) {
                    mPosition = position;
                    // mPosition is only recorded when a host listener exists to handle the tap.
                    mOnItemClickLitener.onReply(reply, pid);
                }

            }

            @Override
            public void onComment(String id, String uid, int position) {
                if (mOnItemClickLitener != null) {
                    mPosition = position;
                    mOnItemClickLitener.onComment(id, uid);
                }

            }

            @Override
            public void onShare(String userid, String mTid, int position, String content, String photo, String tapy) {

                // The post id and type are format arguments of the share_circle_url string
                // resource, and the photo path is wrapped by SourceFactory before sharing.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line,
                        ShareSdkUtil.SHARE_CONTENT, getActivity().getResources().getString(R.string.community_share_post),
                        content, SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.cyrolia.example/", mTid + "&", tapy), 4, userid, mTid);
            }

            @Override
            public void onIteMediamClick(final String url, final ImageView imageView, final TextView tv, final int voiceLength) {
                // Created lazily on the first voice tap; onDestroy releases it only if it exists.
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // Tapping the clip that is already playing stops it; any other clip stops the
                // current one and takes over the shared playback state.
                if (url.equals(mediaUrl)) {
                    stopPlayer();
                } else {
                    mediaPlayerUtil.stopPlayer();
                    // When the new clip's row reuses the same ImageView, its icon is not reset
                    // here.
                    if (mVoiceImageView != null && mVoiceImageView != imageView) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (mTv != null) {
                        // mVoiceLength still holds the previous clip's length here, so this must
                        // run before it is overwritten below; otherwise the old row would show the
                        // new clip's seconds.
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = imageView;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mTv = tv;
                    // On completion mediaUrl is cleared so the next tap on the same clip plays it
                    // again, and the icons, length text and countdown are reset.
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            tv.setText(voiceLength + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The countdown starts once the player is prepared, so it follows
                            // actual playback and not loading time.
                            mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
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
                // The list is checked instead of the content view so load-more and refresh depend
                // on the RecyclerView's scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The next page comes back through showMore and is appended without header cards.
                presenter.getFollowMoreCircleList();
                //加载更多
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新数据
                attentionCircleBean = null;
                recommendCircleBean = null;
                presenter.PullFollowCircleList();
                presenter.recommendUser();
                presenter.getAttentionLiveList(1);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull-to-refresh or load-more animation after a load finishes.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showData(List<PullAllCircleListBean> data) {
        alllist = data;
        if (data != null && data.size() > 0) {
            // Example: ten posts with both headers cached gives attention at 0, the first post at
            // 1 and recommend at 2; with no attention card, recommend goes to index 1, after the
            // first post.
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

            if (data != null && data.size() > 0) {
                mImage_bj.setVisibility(View.GONE);
            }

            mCircleListAdapter.update(data);
        } else {
            // For a null or empty page the list holds only the cached headers, attention first.
            List<PullAllCircleListBean> data1 = new ArrayList<>();

            if (attentionCircleBean != null) {
                data1.add(attentionCircleBean);
            }

            if (recommendCircleBean != null) {
                data1.add(recommendCircleBean);
            }

            mCircleListAdapter.update(data1);
        }
    }

    @Override
    public void showMore(List<PullAllCircleListBean> data) {

        // Unlike showData, no header beans are added here.
        mCircleListAdapter.appendData(data);

    }

    @Override
    public void showBanner(CircleBannerBean data) {
    }

    @Override
    public void showDianzan(String data) {

        // The presenter's count string gets a fixed suffix and is written into the view saved in
        // ondianzan.
        mDianzhan.setText(data + "次点赞");
    }

    public void setPopupUI() {

        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String uid, String mTid) {
                // An analytics event is recorded before the report screen opens with this post's
                // uid and id.
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), uid, "2", mTid));
                // 举报
            }

            @Override
            public void onAlbumSelected(String uid, String mTid, String conent, String photo, String type) {
                // Same share call as the row's onShare, started from the popup instead.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line,
                        ShareSdkUtil.SHARE_CONTENT, getActivity().getResources().getString(R.string.community_share_post),
                        conent, SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.cyrolia.example/", mTid + "&", type), 4, uid, mTid);

            }


            @Override
            public void ondeletePhoto(String mTid, int position) {
                // Delete always goes through a confirmation dialog first.
                showDialogGoVod(mTid, position);

            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void showDialogGoVod(final String mTid, final int position) {
        MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setContent("你确定要删除吗？");
        dialog.setCommit("确定");
        dialog.setCancel("取消");
        dialog.setMessageDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void onCommitClick(MessageDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The server delete is requested and the row is removed from the adapter right
                // away, without waiting for the result.
                presenter.del_post(mTid);
                mCircleListAdapter.removeData(position);
            }

            @Override
            public void onCancelClick(MessageDialog dialog) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void showRecommendUser(List<AnchorSummary> anchorSummaryList) {
        // A null or empty result leaves recommendCircleBean as it was, which after a refresh is
        // null.
        if (anchorSummaryList != null && anchorSummaryList.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean bean = new PullAllCircleListBean();
            bean.setUserInfoList(anchorSummaryList);
            recommendCircleBean = bean;
            // Shown now through the adapter and also cached, so the next showData puts it back.
            mCircleListAdapter.addItemData(bean);
        }
    }

    @Override
    public void commentIsAnonymous(String anonymous) {

    }

    @Override
    public void publishComment(int type, Anonymous anonymous) {

    }

    @Override
    public void getUserInfo(UserInfo data) {

    }

    @Override
    public void getstate(Authenticationlnfo data) {

    }

    public void updateItemComment(Reply reply) {
        // Uses the row recorded by the last onClickReply or onComment.
        mCircleListAdapter.updateItemComment(mPosition, reply);
    }

    public void updateItemZan(ZanEntity zanEntity) {
        // Guarded because the host may call this before the adapter exists.
        if (mCircleListAdapter != null){
            mCircleListAdapter.updateItemZan(zanEntity);
        }
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> anchorSummaryList) {
        if (anchorSummaryList != null && anchorSummaryList.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            PullAllCircleListBean bean = new PullAllCircleListBean();
            bean.setLiveBeanList(anchorSummaryList);
            attentionCircleBean = bean;
            // Put at the top right away and cached for showData to reinsert at index 0.
            mCircleListAdapter.addFirstList(bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending presenter work so no callbacks touch this fragment's views after it is
        // destroyed.
        presenter.unsubscribeTasks();

        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops voice playback when the fragment's page is swiped out of view.
        if (!isVisibleToUser) {
            stopPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    /**
     * Stops the player and resets the shared state; clearing mediaUrl means the next tap on the
     * same clip starts it again instead of taking the stop branch.
     */
    public void stopPlayer() {

        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl = "";
        if (mTv != null) {
            // Puts the last clip's length text back, undoing the running countdown text.
            mTv.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null) {
            // Lets the adapter reset the voice icons of its rows.
            mCircleListAdapter.updateDrawable();
        }
    }
}
