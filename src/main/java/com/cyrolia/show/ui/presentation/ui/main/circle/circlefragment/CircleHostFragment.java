/*
 * Shows the circle feed: a RecyclerView whose wrapped adapter has a hot-themes header above the
 * posts, with pull-to-refresh and load-more wired to CircleFragmentPresenter, which answers
 * through the CircleFragmentInterface callbacks. The recommended-user block is kept in the post
 * list as an extra PullAllCircleListBean carrying only a user list, and both showData and
 * showRecommendUser merge it in. Item callbacks from CircleListAdapter open photo, video, detail,
 * report, share and delete flows. They also drive one shared voice player, whose current url, icon
 * and label fields are reset by stopPlayer. Playback stops when the fragment is paused or hidden,
 * and the player is released in onDestroy.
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
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.cyrolia.show.ui.presentation.ui.widget.HotThemesView;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleHostFragment extends BaseFragment implements CircleFragmentInterface {

    private RecyclerView mRecyclerView;
    private CircleListAdapter mCircleListAdapter;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Post list last given to the adapter; showData replaces it with the presenter's list, and the
     * recommendation bean is inserted into that list in place.
     */
    public List<PullAllCircleListBean> data = new ArrayList<>();

    /**
     * Wraps mCircleListAdapter and holds hotThemesView as a header, so item notifications on it
     * use the data index plus one.
     */
    private BaseWrapAdapter packagingAdapter;

    private HotThemesView hotThemesView;

    private CircleFragmentPresenter presenter;

    private CircleUploadPopup uploadWindow;
    private ImageView mImage_bj;
    /**
     * Set by ondianzan to the tapped view so showDianzan can write the new count there; each tap
     * overwrites it.
     */
    private TextView mDianzhan;//点赞text

    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Recorded before the reply or comment is handed to mOnItemClickLitener, so that
     * updateItemComment later targets the same row.
     */
    private int mPosition;//评论时的条目位置

    /**
     * Latest recommended users; while this is null, showData does not refresh the adapter at all.
     */
    private List<AnchorSummary> mList;
    private LoginInfo loginInfo;
    private MediaPlayerUtil mediaPlayerUtil;//播放器
    private String mediaUrl;// 用户点击当前音频的url
    private ImageView mVoiceImageView;// 用户点击的音频的image
    private TextView mTv;// 用户点击正在播放的音频的tv
    /**
     * Length in seconds of the clip shown in mVoiceImageView and mTv, used to restore its "<n>s"
     * label when playback is stopped or switched.
     */
    private int mVoiceLength;
    private boolean isPageHidden;//页面是否已隐藏或暂停

    public static CircleHostFragment newInstance() {
        CircleHostFragment fragment = new CircleHostFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    /**
     * Receives reply and comment taps; while it is unset those taps do nothing and mPosition is
     * not recorded.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onReply(Reply reply, String p_id);

        void onComment(String p_id, String p_uid);
    }

    @Override
    protected void initViews(View view) {
        // Read once at view creation; onShowdialog compares its user id with the post owner.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mImage_bj = $(view, R.id.image_bj);
        // The background stays visible until a list update from showData or showRecommendUser
        // hides it.
        mImage_bj.setVisibility(View.VISIBLE);

        ptrFrameLayout = $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        // Created before setRecycler, because setRecycler adds it as the list header.
        hotThemesView = new HotThemesView(getContext());
        presenter = new CircleFragmentPresenter(this);

        // setRecycler runs first because it needs hotThemesView and creates the adapters that the
        // show callbacks write to.
        setRecycler(view);
        getNetData();
        setRefresh();
        setPopupUI();
    }
    //http请求
    public void getNetData() {
        // The presenter exists only after initViews, so earlier calls do nothing; each call,
        // including every pull-to-refresh, issues all three requests: banner, post list and
        // recommended users.
        if (presenter != null) {
            presenter.getCircleHotHead();
            presenter.PullAllCircleList();
            presenter.recommendUser();
        }
    }

    public void setRecycler(View view) {
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mCircleListAdapter = new CircleListAdapter(getActivity());
        packagingAdapter = new BaseWrapAdapter(mCircleListAdapter);
        packagingAdapter.adjustSpanSize(mRecyclerView);
        packagingAdapter.addHeaderView(hotThemesView);
        mRecyclerView.setAdapter(packagingAdapter);

        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onLagerPhoto(Context context, List<String> list, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, list, position));
                // The zoom transition is applied right after starting the photo viewer so it
                // replaces the default animation.
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onClickVideoView(String playVideoPath, String coverUrl) {

                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", playVideoPath);
                intent.putExtra("cover_url", coverUrl);
                startActivity(intent);
            }
            //关注主播
            @Override
            public void onfollowAnchor(String uid) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_host");
                presenter.followAnchor(uid);
            }
            //举报或分享
            @Override
            public void onShowdialog(String userid, String mTid, int position, String content, String photo, String tapy) {
                // Own posts get the delete entry and lose the camera entry, others the reverse;
                // the camera entry opens the report screen (see setPopupUI).
                if (loginInfo.getUserId().equals(userid)){
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                }else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                // Stores the post details in the popup so its select callbacks get them back.
                uploadWindow.setPosition(userid,mTid,position,content,photo,tapy);
                uploadWindow.show();
            }
            //匿名用户提示
            @Override
            public void onitemOnclick(String p_id) {
                toastShort("该用户已设置匿名！");
            }
            //文字跳转详情
            @Override
            public void onTextCircle(String tid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), tid));
            }
            //点赞
            @Override
            public void ondianzan(View view, String tid, String uid) {
                // Requires the passed view to be a TextView; it is kept until the like response
                // arrives in showDianzan.
                mDianzhan = (TextView) view;
                presenter.onlikeButton(tid, uid);
            }
            //页面评论
            @Override
            public void onChat(String p_id) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id);
            }
            //点击回复
            @Override
            public void onClickReply(Reply reply, String p_id, int position) {
                // Without a listener the tap is dropped and mPosition is left unchanged.
                if (null != mOnItemClickLitener) {
                    mPosition = position;
                    mOnItemClickLitener.onReply(reply, p_id);
                }
            }
            //点击评论
            @Override
            public void onComment(String p_id, String p_uid, int position) {
                if (null != mOnItemClickLitener) {
                    mPosition = position;
                    mOnItemClickLitener.onComment(p_id, p_uid);
                }
            }
            //分享
            @Override
            public void onShare(String userid, String mTid, int position, String content, String photo, String tapy) {
                // The share link comes from the share_circle_url string template, filled with the
                // post id followed by "&" and the post type.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, ShareSdkUtil.SHARE_CONTENT, getActivity().getResources().getString(R.string.community_share_post), content,
                        SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.circle-app.example/", mTid + "&", tapy), 4, userid, mTid);
            }
            //刷新圈子列表中每一个itemView
            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean data) {
                // Plus one skips the hot-themes header, so data index 0 is adapter position 1.
                packagingAdapter.notifyItemChanged(position + 1, data);
            }

            @Override
            public void onIteMediamClick(final String url, final ImageView imageView, final TextView tv, final int voiceLength) {
                // The player is created lazily on the first voice tap and reused for every clip
                // after that.
                if (mediaPlayerUtil == null){
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // Tapping the clip that is already playing stops it; tapping any other clip first
                // stops the current one and then starts the new one.
                if (url.equals(mediaUrl)){
                    stopPlayer();
                } else {
                    mediaPlayerUtil.stopPlayer();
                    // Restores the previous clip's icon and label using the old mVoiceLength,
                    // which must happen before the fields below are overwritten.
                    if (mVoiceImageView != null && mVoiceImageView != imageView) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (mTv != null) {
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = imageView;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mTv = tv;
                    // Completion resets this clip's views, and preparation starts playback only
                    // while the page is visible.
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing mediaUrl means the next tap on this clip plays it again
                            // instead of calling stopPlayer.
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            tv.setText(voiceLength + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // If the page was hidden while preparing, the prepared player is never
                            // started and the countdown is not begun.
                            if (!isPageHidden){//页面可见时开始计时并播放
                                mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
                                mp.start();
                            }
                        }
                    });
                }
            }
        });
    }
    //ptr
    public void setRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Passes mRecyclerView rather than content so that load-more and refresh are
                // decided by the list's own scroll position.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The extra posts come back through showMore.
                presenter.getMoreCircleList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads the header, the posts and the recommendations together.
                getNetData();
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Ends the pull indicator once the presenter reports that loading is complete.
        ptrFrameLayout.refreshComplete();
    }
    //刷新列表
    @Override
    public void showData(List<PullAllCircleListBean> data) {
        // Keeps the presenter's list object itself, so the insertion below changes that list too.
        this.data = data;
        if (mList != null) {
            // Example: posts [A, B, C] with recommendations loaded become [A, R, B, C], where R
            // holds only the user list, so recommendations show as the second row; an empty post
            // list leaves the adapter and background unchanged.
            if (data.size()>0){
                PullAllCircleListBean bean = new PullAllCircleListBean();
                bean.setUserInfoList(mList);
                data.add(1,bean);
                mCircleListAdapter.update(data);
                packagingAdapter.notifyDataSetChanged();
                mImage_bj.setVisibility(View.GONE);
            }
        }
    }

    //加载更多几条
    @Override
    public void showMore(List<PullAllCircleListBean> data) {
        // Appended pages are passed on as they are; no recommendation bean is inserted into them.
        mCircleListAdapter.appendData(data);
        packagingAdapter.notifyDataSetChanged();
    }
    //热门主题
    @Override
    public void showBanner(CircleBannerBean data) {
        hotThemesView.setDataView(data.getHotTheme());
    }
    //点赞
    @Override
    public void showDianzan(String data) {
        // Assumes ondianzan has already run, since mDianzhan is only set there.
        mDianzhan.setText(data + "次点赞");
    }
    //弹出PopupWindiw
    public void setPopupUI() {
        // Created once; each onShowdialog call reconfigures and shows this same popup.
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String mUserid, String mTid) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                // The report screen receives the post owner's id and the post id.
                startActivity(ReportActivity.createCircleIntent(getActivity(), mUserid, "2", mTid));
            }

            @Override
            public void onAlbumSelected(String userid, String mTid, String content, String photo, String tapy) {
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, ShareSdkUtil.SHARE_CONTENT, getResources().getString(R.string.community_share_post), content,
                        SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.circle-app.example/", mTid + "&", tapy), 4, userid, mTid);
            }

            @Override
            public void ondeletePhoto(String mTid, int position) {
                // Deletion goes through a confirmation dialog before anything is removed.
                showDialogGoVod(mTid, position);
            }
        });

        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }
    //删除弹框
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
                // Closes the dialog before the delete request and the local removal.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The row is removed from the adapter right after the delete request is issued;
                // position is the index the adapter reported for the tapped post.
                presenter.del_post(mTid);
                mCircleListAdapter.removeData(position);
                packagingAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
    //推荐用户
    @Override
    public void showRecommendUser(List<AnchorSummary> list) {
        mList = list;
        if (mList != null) {
                // Examples: [A, B] with no user list at index 1 becomes [A, R, B], otherwise the
                // list at index 1 is replaced; [A] becomes [A, R] unless A already holds a user
                // list; an empty list becomes [R].
                if (data != null && data.size() > 0) {
                    PullAllCircleListBean bean = new PullAllCircleListBean();
                    bean.setUserInfoList(mList);
                    if (data.size()>1){
                        //如果存在了推荐数据则替换，否则插入第二条
                        if (data.get(1).getUserInfoList() ==null){
                            data.add(1, bean);
                        }else {
                            data.get(1).setUserInfoList(mList);
                        }
                    }else {
                        //只有一条数据时，不存在则追加，存在则替换
                        if (data.get(0).getUserInfoList() ==null){
                            data.add( bean);
                        }else {
                            data.get(0).setUserInfoList(mList);
                        }

                    }
                } else {
                    // With no posts yet, the recommendation bean becomes the only row; a later
                    // showData replaces data and inserts its own bean.
                    PullAllCircleListBean bean = new PullAllCircleListBean();
                    bean.setUserInfoList(mList);
                    data.add(bean);
                }

            // Runs whenever a non-null list arrives, so recommendations show even before any posts
            // have loaded.
            mCircleListAdapter.update(data);
            packagingAdapter.notifyDataSetChanged();
            mImage_bj.setVisibility(View.GONE);
        }
    }
    //评论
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
    public void getstate(Authenticationlnfo state) {
    }
    //评论后更新列表
    public void updateItemComment(Reply reply) {
        // mPosition was set by onClickReply or onComment, and plus one skips the header row.
        mCircleListAdapter.updateItemComment(mPosition, reply);
        packagingAdapter.notifyItemChanged(mPosition + 1);
    }
    //点赞列表
    public void updateItemZan(ZanEntity zanEntity) {
        // Guarded because this can be called before initViews has created the adapter.
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(zanEntity);
        }
    }
    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending presenter work first, then frees the player if any clip was ever played.
        presenter.unsubscribeTasks();
        if (mediaPlayerUtil != null){
            mediaPlayerUtil.releasePlayer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding through a fragment transaction does not call onPause, so playback must also be
        // stopped here.
        if(hidden){
            isPageHidden = true;
            stopPlayer();
        }else {
            isPageHidden = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marking the page hidden also keeps a clip that is still preparing from starting.
        isPageHidden = true;
        stopPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageHidden = false;
    }

    /**
     * Stops playback and restores the current clip's icon and label; every field is null-checked,
     * so it can run before any clip was tapped.
     */
    public void stopPlayer(){
        if (mediaPlayerUtil != null){
            mediaPlayerUtil.stopPlayer();
        }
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
}
