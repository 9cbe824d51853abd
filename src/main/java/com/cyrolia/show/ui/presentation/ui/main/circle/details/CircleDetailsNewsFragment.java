/*
 * Shows the posts of one circle topic in a pull-to-refresh list and handles every action a user
 * can take on a post row. initViews reads the topic id from the host CircleDetailsActivity and
 * asks CircleDetailsFragmentPresenter for the first page. The presenter answers through the view
 * callbacks: showData replaces the list, showMore appends to it, and showDianzan writes a like
 * count. Row taps from CircleListAdapter open other screens, open the report/share/delete popup,
 * or call the presenter. One voice clip plays at a time, tracked in fields shared by
 * onIteMediamClick and stopPlayer, and playback stops when the fragment pauses or becomes hidden.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.details;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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

public class CircleDetailsNewsFragment extends BaseFragment implements
        CircleDetailsFragmentInterface {
    /**
     * Set only by showData, and showMore never adds to it. Its size therefore reflects the last
     * full load, and setRefresh uses that size to decide whether load-more is allowed.
     */
    List<PullAllCircleListBean> datas=new ArrayList<>();
    private RecyclerView mRecyclerView;
    private CircleDetailsFragmentPresenter mPresenter;
    private CircleListAdapter mCircleListAdapter;
    /**
     * The like-count label of the like button tapped most recently; showDianzan writes the
     * presenter's result into whatever view this holds at that moment.
     */
    private TextView mDianzhan;
    /**
     * Topic id read from the host activity in initViews; every list request sends it.
     */
    private String mTid;
    private CircleUploadPopup uploadWindow;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Optional; when it is null, reply and comment taps only record mPosition.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Adapter index of the row last tapped for a reply or comment; updateItemComment writes the
     * new reply at this index.
     */
    private int mPosition;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * 音频地址
     */
    private String mediaUrl;
    /**
     * 记录上次语音圆点的位置
     */
    private ImageView mVoiceImageView;

    /**
     * Duration in seconds of the current clip, put back on its label as text such as "12s" when
     * playback stops or switches.
     */
    private int mVoiceLength;

    /**
     * Label of the current clip, which the countdown updates and which is reset to mVoiceLength
     * afterwards.
     */
    private TextView mTv;
    /**
     * Cached in initViews; onShowdialog compares its user id with the post author's.
     */
    private LoginInfo loginInfo;
    /**
     * Lets the host handle reply and comment taps; the fragment passes the reply or the post and
     * author ids through unchanged.
     */
    public interface OnItemClickLitener
    {
        void onReply(Reply reply, String pid);
        void onComment(String pid, String pUid);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Takes no arguments, because the topic id is read from the host activity rather than from a
     * bundle.
     */
    public static CircleDetailsNewsFragment newInstance() {
        return new CircleDetailsNewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_cricle;
    }

    /**
     * The order matters: loginInfo and the popup must exist before adapter callbacks use them, and
     * the presenter before the first request. The cast makes CircleDetailsActivity the only host
     * that works; any other host throws ClassCastException.
     */
    @Override
    protected void initViews(View view) {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
       setRecycler(view);
       ptrFrameLayout = $(view, R.id.month_list_ptr);
       BasePtr.setPagedPtrStyle(ptrFrameLayout);
       mPresenter=new CircleDetailsFragmentPresenter(this);
       mTid=((CircleDetailsActivity)getActivity()).getTid();
       mPresenter.PullDetailsCircleList(mTid,"0");
       setPopupUI();
    }
    public void setRecycler(View view){
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Reuses the adapter if it already exists, so a recreated view keeps the rows already
        // loaded; otherwise it creates and stores a new one.
        mRecyclerView.setAdapter(null == mCircleListAdapter
                ? mCircleListAdapter = new CircleListAdapter(
                getActivity())
                : mCircleListAdapter);
        mCircleListAdapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener()
        {

            @Override
            public void onLagerPhoto(Context context, List<String> date,int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, date, position));
                // Applies the zoom animation to the transition into the photo viewer that was just
                // started.
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onClickVideoView(String playVideoPath,String coverUrl) {
                Intent intent=new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path",playVideoPath);
                intent.putExtra("cover_url",coverUrl);
                startActivity(intent);
            }

            @Override
            public void onfollowAnchor(String id) {
            mPresenter.followAnchor(id);
            }

            @Override
            public void onShowdialog(String userid, String mTid,int position,String content,String photo,String tapy) {
                // Own posts get the delete entry; other users' posts get the entry whose selection
                // calls onCameraSelected, which opens the report screen.
                if(loginInfo.getUserId().equals(userid))
                {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                }
                else
                {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                // The popup keeps these values and hands them back to the callbacks set in
                // setPopupUI, including position for deletion.
                uploadWindow.setPosition(userid,mTid,position,content,photo,tapy);
                uploadWindow.show();


            }


            @Override
            public void onTextCircle(String tid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(),tid));
            }

            @Override
            public void ondianzan(View view, String tid, String uid) {
                // The tapped view is assumed to be a TextView and is kept, so the count returned
                // later goes into it.
                mDianzhan = (TextView) view;
                mPresenter.onlikeButton(tid, uid);
            }

            @Override
            public void onChat(String p_id) {
                ActivityJumper
                        .jumpToCommunityDetail(getActivity(), p_id);
            }

            @Override
            public void onitemOnclick(String p_id) {
                ActivityJumper
                        .jumpToCommunityDetail(getActivity(), p_id);
            }

            @Override
            public void onClickReply(Reply reply,String pid, int position) {
                // The position is saved before delegating, so updateItemComment later knows which
                // row to change.
                mPosition = position;
                if(mOnItemClickLitener != null)
                {
                    mOnItemClickLitener.onReply(reply, pid);
                }
            }

            @Override
            public void onComment(String pid,String pUid,int position) {
                mPosition = position;
                if(mOnItemClickLitener != null)
                {
                    mOnItemClickLitener.onComment(pid, pUid);
                }
            }

            @Override
            public void onShare(String userid, String mTid,int position,String content,String photo,String tapy) {
                // The share link is built from R.string.share_circle_url with the topic id
                // followed by "&" and the post type, and the cover comes from
                // wrapUcloudPath(photo).
                ShareSdkUtil.selectCircleSharePlatform(
                        getActivity(),
                        R.id.fragment_line,
                        ShareSdkUtil.SHARE_CONTENT,
                        getActivity().getResources()
                                .getString(
                                        R.string.community_share_post),
                        content,
                        SourceFactory.wrapUcloudPath(photo),
                        getString(R.string.share_circle_url,
                                "https://api.circleapp.example/", mTid+"&",tapy),
                        4, userid, mTid);
            }

            @Override
            public void notifyItemChangedDianzan(int position,
                                                 PullAllCircleListBean date) {

            }

            // Acts as a toggle. Tapping the clip already held in mediaUrl stops it. Tapping a
            // different clip stops the old one, restores its icon and label, and then prepares the
            // new one. Example: tap A (mediaUrl = A), then tap B: A's label goes back to A's
            // length, then the fields switch to B.
            @Override
            public void onIteMediamClick(String url,final ImageView imageView,final TextView tv,final int voiceLength) {
                if(null == mediaPlayerUtil){
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                if(url.equals(mediaUrl)){
                    stopPlayer();
                }else{
                    mediaPlayerUtil.stopPlayer();
                    // The icon is skipped when the view is the same one, because it now belongs to
                    // the new clip.
                    if(null != mVoiceImageView && mVoiceImageView != imageView){
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    // mTv and mVoiceLength still hold the previous clip's values here, so the old
                    // label gets its own duration back before the fields are overwritten below.
                    if(null != mTv){
                        mTv.setText(mVoiceLength+"s");
                    }
                    mVoiceImageView = imageView;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mTv = tv;
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL means the next tap on this same clip plays it again
                            // instead of taking the stop branch.
                            mediaUrl = "";
                            mCircleListAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            tv.setText(voiceLength + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The countdown starts only once the clip is prepared, so the label
                            // counts down from voiceLength together with playback.
                            mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
                            mp.start();
                        }
                    });
                }
            }
        });
    }
    /**
     * Does nothing until initViews has set ptrFrameLayout. refresh=false blocks pull-to-refresh.
     * Load-more is allowed only when datas has at least 9 entries; with 5 it returns false. Both
     * checks use mRecyclerView's scroll state instead of the content view passed in.
     */
    public void setRefresh(final boolean refresh){
        if (ptrFrameLayout!=null){
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
                @Override
                public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                    if(datas.size() >= 9){
                        return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
                    }
                    return false;
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    if(refresh){
                        return super.checkCanDoRefresh(frame, mRecyclerView, header);
                    }
                    return false;

                }

                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {

                    // Sends the same topic id and "0" as the first load; the presenter answers
                    // through showMore.
                    mPresenter.getDetailsMoreCircleList(mTid,"0");

                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Repeats the initial request; the answer goes to showData, which replaces the
                    // rows.
                    mPresenter.PullDetailsCircleList(mTid,"0");

                }
            });
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull indicator for both refresh and load-more.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showData(CircleInfoBean data) {
        // datas now points at the new list, so the load-more size check follows the latest full
        // load.
        datas=data.getPostslist();
        mCircleListAdapter.update(data.getPostslist());

    }
    @Override
    public void showMore(CircleInfoBean data) {
        // Only the adapter gets the new posts; datas is left unchanged.
        mCircleListAdapter.appendData(data.getPostslist());
    }


    @Override
    public void showDianzan(String data) {
        // Shows the count returned by the presenter followed by a fixed suffix, in the label saved
        // by ondianzan.
        mDianzhan.setText(data + "次点赞");
    }


    /**
     * Builds the popup once per initViews. Its three actions are report (logs an analytics event,
     * then opens ReportActivity), share, and delete (after confirmation).
     */
    public void setPopupUI() {
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow
                .setOnSelectListener(new CircleUploadPopup.OnSelectListener() {

                    @Override
                    public void onCameraSelected(String mUserid, String mTid) {
                        MobclickAgent.onEvent(getActivity(),
                                "ciecle_details_jubao");
                        // The report screen gets the author id, the fixed value "2" and the topic
                        // id.
                        startActivity(ReportActivity.createCircleIntent(getActivity(),
                                mUserid, "2", mTid));
                    }

                    @Override
                    public void onAlbumSelected(String mUserid, String mTid,String content,String photo,String typy) {
                        ShareSdkUtil.selectCircleSharePlatform(
                                getActivity(),
                                R.id.fragment_line,
                                ShareSdkUtil.SHARE_CONTENT,
                                getActivity().getResources()
                                        .getString(
                                                R.string.community_share_post),
                                content,
                                SourceFactory.wrapUcloudPath(photo),
                                getString(R.string.share_circle_url,
                                        "https://api.circleapp.example/", mTid+"&",typy),
                                4, mUserid, mTid);
                    }

                    @Override
                    public void ondeletePhoto(String mTid, int postion) {
                        // Deletion always goes through a confirmation dialog first.
                        showDialogGoVod(mTid,postion);

                    }
                });
        uploadWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                    }
                });

    }

    /**
     * Empty implementations required by CircleDetailsFragmentInterface; this screen takes no
     * action on these callbacks.
     */
    @Override
    public void showProfileUpdated() {

    }

    @Override
        public void getUploadInfo(String uploadAuth, String uploadAddress,String videoId) {

        }
    @Override
    public void showUploadPath(final String data, final int position) {
    }

    /**
     * On confirm, the dialog closes, the presenter is asked to delete the post, and the row at
     * position is removed at once without waiting for the request's result.
     */
    public void showDialogGoVod(final String mTid ,final int position ) {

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
                if (null != dialog && dialog.isShowing()) {
                    dialog.dismiss();
                }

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
    public void publishComment(Anonymous isAnonymous) {

    }

    /**
     * Uses the position saved by the last reply or comment tap; if neither happened, mPosition
     * keeps its default of 0.
     */
    public void updateItemComment(Reply reply)
    {
        mCircleListAdapter.updateItemComment(mPosition, reply);
    }





    public void updateItemZan(ZanEntity zanEntity) {
        // The guard covers calls made before setRecycler has created the adapter.
        if(mCircleListAdapter != null) {
            mCircleListAdapter.updateItemZan(zanEntity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops audio when the fragment is hidden, for example when swiped away in a pager.
        if (!isVisibleToUser){
            stopPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback also stops when the screen leaves the foreground.
        stopPlayer();
    }

    public void stopPlayer(){
        // The player is stopped whether it is playing or still preparing. The icon, label and URL
        // reset always run, so the UI returns to idle either way.
        if(null != mediaPlayerUtil){
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl = "";
        if(null != mTv){
            mTv.setText(mVoiceLength + "s");
        }
        if(null != mVoiceImageView){
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if(null != mCircleListAdapter){
            mCircleListAdapter.updateDrawable();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayerUtil) {
            // The only place releasePlayer is called; stopPlayer only stops the player, and this
            // call frees it when the fragment is destroyed.
            mediaPlayerUtil.releasePlayer();
        }
    }
}
