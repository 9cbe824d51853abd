/*
 * Shows one user's post feed as a vertical RecyclerView inside OtherUserActivity, and sends each
 * item action to a popup, a dialog, OtherUserPresenter or another screen. The host activity pushes
 * in the first page through setHttpCallBackData and later pages through setHttpLoadMoreData, while
 * presenter results return through the OtherUserInterface callbacks. A comment takes several
 * steps: onComment or onClickReply stores a Reply and the row position, the presenter's anonymity
 * answer opens the dialog, sendComment publishes it, and publishComment writes the confirmed reply
 * into that row. Voice playback state is shared between item taps and stopPlayer, and like updates
 * arrive over EventBus, which is registered in initViews and unregistered in onDestroy.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ResultCode;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.DynamicListBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.VisitListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.OtherUserPresenter;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.cyrolia.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.CircleMorePopup;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.AppUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class UserHomePageFragment extends BaseFragment implements OtherUserInterface, ScrollableHelper.ScrollableContainer {
    /**
     * Key under which newInstance stores the viewed user's id and initViews reads it back.
     */
    private static String ARG_UID = "uid";
    /**
     * Id of the user whose page is shown, compared with the logged-in id to decide whether the
     * feed is the viewer's own.
     */
    private String mUid;
    private List<VisitListBean> mVisitList = new ArrayList<>();
    /**
     * Backing list passed to the adapter by setHttpCallBackData, which clears and rebuilds it for
     * a non-empty first page.
     */
    private List<DynamicListBean> mDynamicList = new ArrayList<>();
    private OtherUserPresenter mPresenter;
    private OtherCircleListAdapter mCircleListAdapter;
    /**
     * Logged-in user, read once in initViews. Its id drives the ownership checks and its VIP flag
     * gates pinning.
     */
    private LoginInfo loginInfo;
    private RecyclerView mCircleRecyclerview;
    /**
     * Post menu popup for reporting, sharing, deleting and pinning, reconfigured before each show.
     */
    private CircleMorePopup uploadWindow;
    private CommentDialog commentDialog;
    /**
     * Reply last sent from the comment dialog. publishComment rewrites it into the form shown in
     * the list.
     */
    private Reply mReply;
    /**
     * Adapter position of the post being commented on. It is set before the dialog opens and used
     * when the server confirms.
     */
    private int mPosition;
    /**
     * Second popup, used only to delete live or VOD entries. Its camera and album entries are
     * hidden.
     */
    private CircleUploadPopup uploadWindow_LiveAndVod;
    /**
     * Dynamic id chosen in onShowLiveAndVodSettingDialog and read by that popup's delete
     * confirmation.
     */
    private String mDynamicid;
    /**
     * Icon of the item whose voice clip is playing. It is reset to the idle drawable when another
     * clip starts or playback stops.
     */
    private ImageView mVoiceImageView;
    private TextView tvVoice;
    /**
     * Length in seconds of the current clip, written back to tvVoice as a label such as "12s" when
     * playback switches or stops.
     */
    private int mVoiceLength;
    /**
     * URL of the clip now playing. stopPlayer sets it to empty so the next tap starts playback
     * instead of stopping it.
     */
    private String mediaUrl;
    private RelativeLayout rl_view_recycler;

    /**
     * Passes the uid through the arguments bundle so it survives re-creation of the fragment.
     */
    public static UserHomePageFragment newInstance(String uid) {
        UserHomePageFragment fragment = new UserHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_UID, uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_otheruser_home;
    }

    /**
     * The uid and login info must be set before the recycler, popups and dialog are built, because
     * the adapter receives mUid and the listeners read loginInfo. The cast below throws if the
     * view context is not an OtherUserActivity.
     */
    @Override
    protected void initViews(View mViewContent) {
        ((OtherUserActivity) mViewContent.getContext()).getViewPager();
        EventBus.getDefault().register(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mUid = getArguments().getString(ARG_UID);
        mPresenter = new OtherUserPresenter(this);
        mCircleRecyclerview = (RecyclerView) $(mViewContent, R.id.other_rv_circle);
        rl_view_recycler = (RelativeLayout) $(mViewContent, R.id.rl_view);
        initRecyclerView();
        initPopupUI();
        initLiveAndVodPopUI();
        initCommentDialog();
    }


    /**
     * Creates the dialog only once but installs a new send listener on every call, so the repeat
     * call in onComment keeps the same dialog.
     */
    private void initCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity());
        }
        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            public void sendComment(Reply reply) {
                mReply = reply;
                // Type "2" marks a top-level comment built by onComment, which is published with
                // parent id "0".
                if ("2".equals(mReply.getType())) {//主评论
                    mPresenter.publishComment(reply.getP_id(), reply.getUid(), "0", reply.getAnonymous(), reply.getImage(), reply.getContent(), "0");
                } else {//单纯的回复这个
                    // A reply is published under its c_id when that is not "0", and otherwise
                    // under its own id. For example, c_id "0" with id "57" posts with "57" in both
                    // id arguments.
                    if (!"0".equals(reply.getC_id())) {//点击某个二级评论的回复按钮
                        mPresenter.publishComment(reply.getP_id(), reply.getUid(), reply.getC_id(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getC_id());
                    } else {//点击某个一级评论的回复按钮
                        mPresenter.publishComment(reply.getP_id(), reply.getUid(), reply.getId(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getId());
                    }
                }
            }
        });
    }

    /**
     * Builds the vertical list with no item animator, then connects the scroll listener and every
     * adapter callback.
     */
    private void initRecyclerView() {
        LinearLayoutManager mCircleManager = new LinearLayoutManager(getContext());
        mCircleManager.setOrientation(LinearLayoutManager.VERTICAL);
        mCircleRecyclerview.setLayoutManager(mCircleManager);
        mCircleRecyclerview.setItemAnimator(null);
        mCircleListAdapter = new OtherCircleListAdapter(getActivity(), mUid);
        mCircleRecyclerview.setAdapter(mCircleListAdapter);
        mCircleRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The 5-pixel threshold ignores small movements. A dy of 8 hides the host's bottom
                // float view, -8 shows it, and 3 changes nothing.
                if (dy > 5) {
                    ((OtherUserActivity) getActivity()).hiddenBottomFloatView();
                } else if (dy < -5) {
                    ((OtherUserActivity) getActivity()).showBottomFloatView();
                }
            }
        });

        mCircleListAdapter.setOnItemClickLitener(new OtherCircleListAdapter.OnItemClickLitener() {

            @Override
            public void onfollowAnchor(String uid) {
                mPresenter.starUser(uid);
            }

            // On the user's own post, delete shows and the report entry is hidden, and pin shows
            // unless zhiding is "no". On another user's post, report shows while delete and pin
            // are hidden.
            @Override
            public void onShowdialog(String userid, String mTid, int position, String content, String photo, String tapy, String dynamicid, String zhiding) {
                if (loginInfo.getUserId().equals(userid)) {// 如果当前的  动态id与当前自己的id一样， 就表示是自己的帖子 可以删除
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                    if (zhiding.equals("no")) {//不显示置顶
                        uploadWindow.setZhidingInVisibility();
                    } else {//显示置顶
                        uploadWindow.setZhidingVisibility();
                        uploadWindow.setEditZhiding(dynamicid, zhiding);
                    }
                } else {//是其他用户的帖子  就不能删除
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                    uploadWindow.setZhidingInVisibility();
                }
                // The post data is set after the visibility changes so the popup's callbacks
                // receive this post's ids.
                uploadWindow.setPosition(userid, mTid, position, content, photo, tapy);
                uploadWindow.show();
            }

            @Override
            public void onTextCircle(String tid) {
                startActivity(CircleDetailsActivity.createIntent(getContext(), tid));
            }

            @Override
            public void ondianzan(View view, String tid, String uid) {
                mPresenter.onlikeButton(tid, uid);
            }

            @Override
            public void onChat(String p_id) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id, true);
            }

            @Override
            public void onitemOnclick(String p_id, String p_type) {
                // Type "0" opens the author's page, unless the author is the user already shown.
                // Any other type only shows the anonymity toast.
                if ("0".equals(p_type)) {
                    if (!mUid.equals(p_id)) {
                        ActivityJumper.JumpToOtherUser(getActivity(), p_id);
                    }
                } else {
                    toastShort("该用户已设置匿名！");
                }
            }

            @Override
            public void onLagerPhoto(Context context, List<String> list, int position) {
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, list, position));
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }

            @Override
            public void onVodClick(String vid, String sid) {
                if (!TextUtils.isEmpty(vid) && !TextUtils.isEmpty(sid)) {
                    ActivityJumper.JumpToVod(getActivity(), vid, sid);
                }
            }

            // Copies the feed entry into a HotAnchorSummary for the player screens. The online
            // value must parse as an int or parseInt throws.
            @Override
            public void onLiveClick(DynamicListBean data) {
                HotAnchorSummary hotAnchorSummary = new HotAnchorSummary();
                hotAnchorSummary.setId(data.getId());
                hotAnchorSummary.setPid(data.getPid());
                hotAnchorSummary.setCurrentRoomNum(data.getCurroomnum());
                hotAnchorSummary.setOnlineCount(Integer.parseInt(data.getOnline()));
                hotAnchorSummary.setAvatar(data.getAvatar());
                hotAnchorSummary.setNickname(data.getNickname());
                hotAnchorSummary.setCity(data.getCity());
                hotAnchorSummary.setTitle(data.getTitle());
                hotAnchorSummary.setUrl(data.getUrl());
                hotAnchorSummary.setWatchsum(data.getWatchsum());
                hotAnchorSummary.setEndtime(data.getEndtime());
                // Status "playback" opens the replay screen. Every other status opens the live
                // room.
                if (data.getStatus().equals("playback")) {
                    ActivityJumper.JumpToLiveBack(getActivity(), hotAnchorSummary);
                } else {
                    ActivityJumper.JumpToLive(getActivity(), hotAnchorSummary);
                }
            }

            @Override
            public void onClickVideoView(String playVideoPath, String coverUrl) {
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", playVideoPath);
                intent.putExtra("cover_url", coverUrl);
                startActivity(intent);
            }

            // Stores the row position and gives the existing reply to the dialog. The dialog opens
            // only once the presenter answers through commentIsAnonymous.
            @Override
            public void onClickReply(Reply reply, String p_id, int position) {
                mPosition = position;
                commentDialog.setReply(reply);
                mPresenter.commentIsAnonymous(p_id, loginInfo.getUserId());
            }

            // Builds a fresh top-level Reply with zero ids, an empty image and anonymous "0". Its
            // type "2" makes sendComment publish it as a main comment.
            @Override
            public void onComment(String p_id, String p_uid, int position) {
                mPosition = position;
                initCommentDialog();
                Reply reply = new Reply();
                reply.setP_id(p_id);
                reply.setUid(p_uid);
                reply.setC_id("0");
                reply.setTocid("0");
                reply.setId("0");
                reply.setImage("");
                reply.setAnonymous("0");
                reply.setType("2");
                commentDialog.setReply(reply);
                mPresenter.commentIsAnonymous(p_id, loginInfo.getUserId());
            }

            @Override
            public void onShowLiveAndVodSettingDialog(String dynamicid, int position) {
                // Stored for the delete confirmation of the live/VOD popup. The popup is shown
                // only if it has been built.
                mDynamicid = dynamicid;
                if (uploadWindow_LiveAndVod != null) {
                    uploadWindow_LiveAndVod.setPosition_LiveAndVod(position);
                    uploadWindow_LiveAndVod.show();
                }

            }

            @Override
            public void onLoadMore() {
                ((OtherUserActivity) getActivity()).onLoadmore();

            }

            // Tapping the clip that is already playing stops it with code 1. A different URL stops
            // with code 2, restores the previous item's icon and label, records the new clip and
            // starts it.
            @Override
            public void onIteMediamClick(String url, ImageView imageView, TextView tv, int voiceLength) {
                if (url.equals(mediaUrl)) {
                    ((OtherUserActivity) getActivity()).stopPlayer(1);
                } else {
                    ((OtherUserActivity) getActivity()).stopPlayer(2);
                    if (mVoiceImageView != null && mVoiceImageView != imageView) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                    if (tvVoice != null) {
                        // mVoiceLength still holds the previous clip's length here. For example,
                        // if A (12s) is playing and B (8s) is tapped, A's label is reset to "12s"
                        // before the value becomes 8.
                        tvVoice.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = imageView;
                    mediaUrl = url;
                    tvVoice = tv;
                    mVoiceLength = voiceLength;
                    ((OtherUserActivity) getActivity()).startPlayer(url, tv, voiceLength);
                }
            }
        });

    }

    /**
     * Wires the post menu: report opens ReportActivity, share builds a share link, delete asks for
     * confirmation, and pin toggles through the presenter.
     */
    public void initPopupUI() {
        uploadWindow = new CircleMorePopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleMorePopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String mUserid, String mTid) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), mUserid, "2", mTid));
            }

            @Override
            public void onAlbumSelected(String mUserid, String mTid, String content, String photo, String tapy) {
                // The share link comes from the share_circle_url string resource, filled with a
                // base address, the post id followed by "&", and tapy.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.ll_fragment_root, ShareSdkUtil.SHARE_CONTENT,
                        getResources().getString(R.string.community_share_post), content, SourceFactory.wrapUcloudPath(photo),
                        getString(R.string.share_circle_url, "https://api.showcase.example/", mTid + "&", tapy), 4,
                        mUserid, mTid);
            }

            // The row is removed as soon as deletion is requested, without waiting for the
            // server's result.
            @Override
            public void ondeletePhoto(String mTid, final int position) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_detail");
                AppUtil.showFinishConfirmDialog(getActivity(), new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onCancelClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCommitClick(MessageDialog dialog) {
                        mPresenter.del_post(mTid);
                        mCircleListAdapter.removeData(position);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onZhiding(String mTid, String type) {
                // Only users with is_vip "1" can pin. Type "1" (already pinned) sends "0" to
                // unpin, any other type sends "1", and other users are sent to the VIP screen.
                if (loginInfo.getIs_vip().equals("1")) {//vip 用户
                    if (type.equals("1")) {//1为置顶   0取消置顶
                        mPresenter.topDynamic(mTid, "0");
                    } else {
                        mPresenter.topDynamic(mTid, "1");
                    }
                } else {
                    ActivityJumper.jumpToVipOpenActivity(getContext());
                }
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Builds the live/VOD popup, where only the delete entry does anything.
     */
    private void initLiveAndVodPopUI() {
        uploadWindow_LiveAndVod = new CircleUploadPopup(getActivity());
        uploadWindow_LiveAndVod.setCmeraInVisibility();
        uploadWindow_LiveAndVod.setAlbumInVisibility();
        uploadWindow_LiveAndVod.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String mUserid, String mTid) {
            }

            @Override
            public void onAlbumSelected(String mUserid, String mTid, String content, String photo, String tapy) {
            }

            @Override
            public void ondeletePhoto(String mTid, final int position) {
                MobclickAgent.onEvent(getActivity(), "ciecle_details_detail");
                AppUtil.showFinishConfirmDialog(getActivity(), new MessageDialog.MessageDialogListener() {
                    @Override
                    public void onCancelClick(MessageDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCommitClick(MessageDialog dialog) {
                        // Deletes only when a dynamic id has been chosen and the user id is known.
                        // The dialog is dismissed either way.
                        if (mDynamicid != null && loginInfo.getUserId() != null) {
                            mPresenter.deleteDynamic(loginInfo.getUserId(), mDynamicid);
                            mCircleListAdapter.removeData(position);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Clears the lists, drops the adapter, cancels presenter tasks and unregisters from EventBus.
     * The adapter null checks in stopPlayer, setHttpLoadMoreData and the event handler cover calls
     * that arrive afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mVisitList.clear();
        mDynamicList.clear();
        mVisitList = null;
        mDynamicList = null;
        mCircleListAdapter = null;
        mPresenter.unsubscribeTasks();
        EventBus.getDefault().unregister(this);
    }


    @Override//头部刷新数据回调
    public void getLatestNewsDataCallBack(LatestNewsBean data) {
    }

    @Override//头部加载更多数据回调
    public void getMoreLatestNewsDataCallBack(LatestNewsBean data) {
    }

    @Override//获取详细资料回调
    public void getUserDataAndPhotoCallBack(OtherUserBean otherUserBean) {

    }

    /**
     * Server answer to a pin request: "2" opens the VIP screen and "3" reports the limit of three
     * pinned posts. Other values do nothing here.
     */
    @Override//动态置顶成功后按钮效果回调
    public void thumbUpLikeYouCallBack(String data) {
        if (data.equals("2")) {
            ActivityJumper.jumpToVipOpenActivity(getContext());
        } else if (data.equals("3")) {
            toastShort("最多置顶3条帖子");
        }
    }

    @Override//获取相册回调
    public void getMorePhotoDataCallBack(OtherUserBean otherUserBean) {

    }

    /**
     * Turns the sent reply into the displayed one. The old nickname and uid become the target, the
     * current user becomes the author, and the ids come from the server, then the row at mPosition
     * is updated.
     */
    @Override
    public void publishComment(Anonymous anonymous) {
        if (mReply != null) {
            commentDialog.hidden();
            mReply.setTonickname(mReply.getNickname());
            mReply.setNickname(anonymous.getP_nick());
            mReply.setTouid(mReply.getUid());
            mReply.setUid(loginInfo.getUserId());
            mReply.setTo_anonymous(anonymous.getTo_anonymous());
            mReply.setP_nick(anonymous.getP_nick());
            mReply.setC_id(anonymous.getC_id());
            mReply.setTocid(anonymous.getTocid());
            mReply.setId(String.valueOf(anonymous.getT_id()));
            mCircleListAdapter.updateItemComment(mPosition, mReply);
        }
    }

    /**
     * The dialog has to be set to the anonymity answer before it is shown, and is reset after
     * showing.
     */
    @Override
    public void commentIsAnonymous(String anonymous) {
        commentDialog.setAnonymous(anonymous);
        commentDialog.show();
        commentDialog.initRely();
    }

    @Override
    public void deleteDynamicCallBack(Object data) {
        // The result is cast to int, so data must be an Integer. 0 means the deletion succeeded.
        if ((int) data == 0) {
            toastShort("删除成功");
        } else {
            toastShort("删除失败");
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
    }

    private void judgeShowAndHideHeader(LatestNewsBean data, List<VisitListBean> mVisitList) {
    }

    /**
     * Appends a later page. The user's own feed is always appended, and another user's feed only
     * when dynamicstatus is "0". Otherwise the page is dropped and visibility is left unchanged.
     */
    public void judgeShowAndHideRecycleView(LatestNewsBean data) {
        if (loginInfo.getUserId().equals(mUid)) {  //是自己的上传记录
            rl_view_recycler.setVisibility(View.VISIBLE);
            mCircleListAdapter.appDate(data.getDynamicList());
        } else {//不是自己的上传记录  不属于自己  要根据dynamicstatus 
            if (data.getDynamicstatus() != null && data.getDynamicstatus().equals("0")) {//动态可见 数据又不为null  
                rl_view_recycler.setVisibility(View.VISIBLE);
                mCircleListAdapter.appDate(data.getDynamicList());
            }
        }
    }

    /**
     * Rebuilds the first page and does nothing when data is null or the fragment is detached. A
     * non-empty list shows every item if the feed is the user's own or visible (status "0"), and
     * otherwise one placeholder with hideen 1. An empty or null list adds a placeholder with
     * hideen 2.
     */
    public void setHttpCallBackData(LatestNewsBean data) {
        if (data != null && getActivity() != null) {
            if (data.getDynamicList() != null && data.getDynamicList().size() > 0) {
                //如果dynamicList 动态的数据大于0 把之前的数据清空
                mDynamicList.clear();
                DynamicListBean bean = null;
                if (loginInfo.getUserId().equals(mUid)) {//是自己的上传记录
                    mDynamicList.addAll(data.getDynamicList());//把动态的数据添加进去
                    mCircleListAdapter.upDate(mDynamicList);
                } else {//不是自己的上传记录  不属于自己  要根据dynamicstatus
                    if (data.getDynamicstatus() != null && data.getDynamicstatus().equals("0")) {//动态可见 数据又不为null
                        if (bean != null) {
                            bean.setHideen(3);//添加bean 到集合里面
                            mDynamicList.add(bean);
                        }
                        mDynamicList.addAll(data.getDynamicList());//把动态的数据添加进去
                        mCircleListAdapter.upDate(mDynamicList);
                    } else {//不属于自己 status=1  就显示动态不可见
                        // The placeholder carries an empty visit list rather than null.
                        if (bean == null) {
                            bean = new DynamicListBean();
                            List<VisitListBean> listBeanList = new ArrayList<>();
                            bean.setmVisitList(listBeanList);
                        }
                        bean.setHideen(1);
                        mDynamicList.add(bean);
                        mCircleListAdapter.upDate(mDynamicList);
                    }
                }
            } else {// list==null 把bean 的数据保存到集合中
                DynamicListBean bean = new DynamicListBean();
                List<VisitListBean> listBeanList = new ArrayList<>();
                bean.setmVisitList(listBeanList);
                bean.setHideen(2);
                mDynamicList.add(bean);
                mCircleListAdapter.upDate(mDynamicList);
            }
        }
    }

    /**
     * A non-empty page turns paging back on and appends through judgeShowAndHideRecycleView. An
     * empty page marks that there is no more data and refreshes the footer, and data itself must
     * not be null.
     */
    public void setHttpLoadMoreData(LatestNewsBean data) {
        if (getActivity() != null) {
            if (data.getDynamicList().size() > 0) {
                if (mCircleListAdapter != null) {
                    mCircleListAdapter.setNoMoreData(false);
                    judgeShowAndHideRecycleView(data);
                }
            } else {
                if (mCircleListAdapter != null) {
                    mCircleListAdapter.setNoMoreData(true);
                    mCircleListAdapter.updateFoot();
                }
            }
        }
    }

    @Override
    public void getServerInfoList(List<ServerInfo> mServerInfoList) {

    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String mFamilyid) {

    }

    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo userInfo) {

    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {

    }

    /**
     * Resets the voice UI from outside: it restores the current label and icon and refreshes the
     * adapter's drawables. Clearing mediaUrl makes the next tap on the same clip start it again.
     */
    public void stopPlayer() {
        mediaUrl = "";
        if (tvVoice != null) {
            tvVoice.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }
        if (mCircleListAdapter != null) {
            mCircleListAdapter.updateDrawable();
        }

    }


    /**
     * greenrobot EventBus delivers this method on the main thread. Code 7 carries a ZanEntity for
     * a like change and is passed to the adapter, and other codes are ignored.
     */
    public void onEventMainThread(ResultCode resultCode) {
        switch (resultCode.getCode()) {
            case 7:
                ZanEntity zanEntity = (ZanEntity) resultCode.getData();
                if (mCircleListAdapter != null) {
                    mCircleListAdapter.updateItemZan(zanEntity);
                }
                break;
        }
    }

    /**
     * Gives ScrollableHelper the recycler as the view whose scroll position it checks.
     */
    @Override
    public View getScrollableView() {
        return mCircleRecyclerview;
    }
}
