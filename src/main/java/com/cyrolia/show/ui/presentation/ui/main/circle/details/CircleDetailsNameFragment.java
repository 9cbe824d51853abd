/*
 * Shows the posts of one circle in a pull-to-refresh list and sends each row action to another
 * screen, the presenter or a host listener. initViews must run first: it builds the adapter, reads
 * the thread id from the hosting CircleDetailsActivity and asks the presenter for page "1".
 * showData and showMore, the interface callbacks, fill the adapter. One popup serves report, share
 * and delete for every row, and a delete needs a confirmation dialog first. Voice clips play one
 * at a time; the playing URL, icon and text view are kept in fields so a second tap or leaving the
 * screen can stop and reset them.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.details;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.CircleInfoBean;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleListAdapter;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailsNameFragment extends BaseFragment implements CircleDetailsFragmentInterface {

    private RecyclerView mRecyclerView;
    private String mTid;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Holds the last list passed to showData; showMore appends only to the adapter, so this size
     * reflects the first page and decides whether load-more may start.
     */
    List<PullAllCircleListBean> datas = new ArrayList<>();
    private CircleListAdapter mCircleListAdapter;
    private CircleDetailsFragmentPresenter mPresenter;
    /**
     * The like-count view of the row whose like button was tapped last; showDianzan writes into
     * it.
     */
    private TextView mDianzhan;
    private LoginInfo loginInfo;
    private CircleUploadPopup uploadWindow;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Row index kept by onClickReply and onComment so that updateItemComment later changes the
     * same row.
     */
    private int mPosition;
    private MediaPlayerUtil mediaPlayerUtil;
    private ImageView mVoiceImageView;
    /**
     * URL of the clip now playing; set to "" on stop or completion, and null before the first
     * play.
     */
    private String mediaUrl;
    /**
     * Length in seconds of the playing clip, used to restore its text view to "Ns" when playback
     * stops.
     */
    private int mVoiceLength;
    private TextView mTv;

    public CircleDetailsNameFragment() {
    }

    public static CircleDetailsNameFragment newInstance() {
        CircleDetailsNameFragment fragment = new CircleDetailsNameFragment();
        return fragment;
    }

    /**
     * The host receives reply and comment taps through this listener; without it those taps only
     * record the position.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    @Override
    protected void initViews(View view) {
        // Read once here; onShowdialog compares it with each post's author, so it must be set
        // before any popup opens.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        setRecycler(view);
        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mPresenter = new CircleDetailsFragmentPresenter(this);
        // Assumes the host is a CircleDetailsActivity; any other host throws ClassCastException
        // here.
        mTid = ((CircleDetailsActivity) getActivity()).getTid();
        mPresenter.PullDetailsCircleList(mTid, "1");
        setPopupUI();


    }

    public void setRecycler(View view) {
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Creates the adapter only once, so a rebuilt view reuses the same adapter and its rows.
        mRecyclerView.setAdapter(mCircleListAdapter == null ? mCircleListAdapter = new CircleListAdapter(getActivity()) : mCircleListAdapter);
        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {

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
            public void onfollowAnchor(String uid) {
                mPresenter.followAnchor(uid);
            }

            @Override
            public void onShowdialog(String userid, String mTid, int possion, String content, String photo, String tapy) {
                // Post author sees delete and no report option; anyone else sees report and no
                // delete. The popup's camera entry starts a report, as setPopupUI shows.
                if (loginInfo.getUserId().equals(userid)) {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                // The popup keeps these values and hands them back to the OnSelectListener
                // callbacks set in setPopupUI.
                uploadWindow.setPosition(userid, mTid, possion, content, photo, tapy);
                uploadWindow.show();

            }

            @Override
            public void onTextCircle(String mTidDetail) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), mTidDetail));
            }


            @Override
            public void ondianzan(View view, String mTidDetail, String uid) {
                // The view is stored before the request so showDianzan knows which label to
                // update.
                mDianzhan = (TextView) view;
                mPresenter.onlikeButton(mTidDetail, uid);
            }

            @Override
            public void onChat(String p_id) {

                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id);

            }

            @Override
            public void onitemOnclick(String p_id) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id);
            }

            @Override
            public void onClickReply(Reply entity, String p_id, int position) {
                // The position is kept even when no host listener is set.
                mPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onReply(entity, p_id);
                }
            }

            @Override
            public void onComment(String p_id, String uid, int position) {
                // Same as above; the uid is passed on, the position is kept for updating the row.
                mPosition = position;
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onComment(p_id, uid);
                }
            }

            @Override
            public void onShare(String userid, String mTid, int possion, String content, String photo, String tapy) {
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line,
                        ShareSdkUtil.SHARE_CONTENT,
                        getActivity().getResources().getString(R.string.community_share_post),
                        content, SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.sample-app.example/", mTid + "&", tapy),
                        4, userid, mTid);

            }

            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean data) {

            }


            @Override
            public void onIteMediamClick(String voiceUrl, ImageView img, TextView tv, int voicelength) {
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // A tap on the clip that is playing stops it; a tap on any other clip switches to
                // it.
                if (voiceUrl.equals(mediaUrl)) {
                    stopPlayer();
                } else {
                    mediaPlayerUtil.stopPlayer();
                    // Resets the previous clip's icon only when it is a different view, because
                    // the new view's icon is the one about to change.
                    if (mVoiceImageView != null && mVoiceImageView != img) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    // Restores the previous clip's text using its stored length before
                    // mVoiceLength is overwritten below.
                    if (mTv != null) {
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = img;
                    mediaUrl = voiceUrl;
                    mVoiceLength = voicelength;
                    mTv = tv;
                    mediaPlayerUtil.getPlayer(voiceUrl, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL makes the next tap on this clip play it again
                            // instead of stopping.
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            tv.setText(voicelength + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(final MediaPlayer mp) {
                            // The countdown on the text view starts together with playback, once
                            // the clip is prepared.
                            mediaPlayerUtil.startCountDownTimer(voicelength, tv);
                            mp.start();
                        }
                    });
                }
            }
        });
    }

    /**
     * Installs the pull handler; pass false to disable pull-to-refresh while keeping load-more.
     * Both reload with page "1".
     */
    public void setRefresh(final boolean isRefresh) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {
                    mPresenter.getDetailsMoreCircleList(mTid, "1");
                }

                @Override
                public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                    // Load-more is allowed only when the last loaded list has 9 or more posts,
                    // e.g. a list of 8 blocks it and a list of 10 defers to the default check
                    // against the RecyclerView.
                    return datas.size() >= 9 ? super.checkCanDoLoadMore(frame, mRecyclerView, footer) : false;
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // The default checks run against the RecyclerView, not the content view the
                    // frame passes in.
                    return isRefresh ? super.checkCanDoRefresh(frame, mRecyclerView, header) : false;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    mPresenter.PullDetailsCircleList(mTid, "1");
                }
            });

        }

    }


    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        ptrFrameLayout.refreshComplete();
    }


    /**
     * True when the visible height plus the scroll offset reaches the total scroll range, e.g.
     * extent 800 plus offset 1200 against range 2000; false for a null view.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void showData(CircleInfoBean data) {
        // Replaces the stored list as well as the adapter rows, so the load-more check follows the
        // new size.
        datas = data.getPostslist();
        mCircleListAdapter.update(data.getPostslist());
    }

    @Override
    public void showMore(CircleInfoBean data) {
        mCircleListAdapter.appendData(data.getPostslist());
    }

    @Override
    public void showDianzan(String data) {
        mDianzhan.setText(data + "次点赞");
    }

    @Override
    public void showProfileUpdated() {

    }


    @Override
    public void getUploadInfo(String uploadAuth, String uploadAddress, String videoId) {

    }

    public void setPopupUI() {
        // Created once per view setup; every row reuses this popup and refills it through
        // setPosition.
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String mUserid, String mTid) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), mUserid, "2", mTid));

            }

            @Override
            public void onAlbumSelected(String mUserid, String mTid, String content, String photo, String tapy) {
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line,
                        ShareSdkUtil.SHARE_CONTENT,
                        getActivity().getResources().getString(R.string.community_share_post),
                        content, SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.sample-app.example/", mTid + "&", tapy),
                        4, mUserid, mTid);
            }

            @Override
            public void ondeletePhoto(String mTid, int position) {
                showDialogGoVod(mTid, position);
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }

        });
    }

    /**
     * Asks for confirmation before deleting; cancel only dismisses.
     */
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
            public void onCommitClick(MessageDialog messageDialog) {
                if (messageDialog != null && messageDialog.isShowing()) {
                    messageDialog.dismiss();
                }
                // The server delete is requested and the row is removed from the adapter at once,
                // without waiting for a result.
                mPresenter.del_post(mTid);
                mCircleListAdapter.removeData(position);

            }
        });
        dialog.show();
    }

    @Override
    public void commentIsAnonymous(String data) {

    }

    @Override
    public void publishComment(Anonymous data) {

    }


    /**
     * Implemented by the host, which handles reply and comment input for the rows.
     */
    public interface OnItemClickLitener {
        void onReply(Reply item, String p_id);

        void onComment(String p_id, String uid);
    }

    /**
     * Uses the position kept by the last onClickReply or onComment, so it must follow one of them.
     */
    public void updateItemComment(Reply reply) {
        Log.e("updateItemComment", "======" + reply);
        mCircleListAdapter.updateItemComment(mPosition, reply);
    }

    /**
     * Skipped when the adapter has not been created yet.
     */
    public void updateItemZan(ZanEntity data) {
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(data);
        }
    }

    @Override
    public void showUploadPath(String path, int position) {

    }

    /**
     * Stops voice playback when the fragment is hidden, e.g. when a pager swipes away from it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
     * Stops playback and resets the last clip's icon, text and the adapter's drawables; every step
     * is guarded, so it can run before anything has played.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.stopPlayer();
        }
        // Cleared so the next tap on the same clip starts it instead of being read as a stop.
        mediaUrl = "";
        if (mTv != null) {
            mTv.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateDrawable();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

}
