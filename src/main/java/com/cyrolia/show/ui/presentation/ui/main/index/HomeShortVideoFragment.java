/*
 * Shows a vertical list of short videos that loads a first page on creation, reloads on pull-down
 * and appends on pull-up. Each load calls HomeOtherPredenter with the logged-in user's id and a
 * mode string. The presenter reports back through the MovieInterface callbacks ShortMovieInfo,
 * ShortNextMoviePage, delShortVideo and showLoadingComplete. A child attach/detach listener moves
 * the playing JZ video into a tiny window when its row scrolls away, and back when that row
 * returns. Row taps reach the fragment through the adapter's listener; playback is released on
 * refresh, on pause and when the fragment becomes invisible.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.widget.MessageDialog;
import com.cyrolia.show.ui.presentation.ui.widget.UserDealDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.AppUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class HomeShortVideoFragment extends BaseFragment implements MovieInterface {

    private HomeOtherPredenter presenter;
    private HomeShortVideoAdapter adapter;
    private RecyclerView mRecyclerView;
    private String mCid;
    private PtrFrameLayout ptrFrameLayout;
    private LoginInfo loginInfo;
    private UserDealDialog dealDialog;
    /**
     * Holds "0" when the tapped video belongs to the current user and "1" otherwise. It is shared
     * between the more-tap handler and the dialog listener, which reads it when the report option
     * is chosen.
     */
    private String type = "";

    public static HomeShortVideoFragment newInstance(String cid) {
        HomeShortVideoFragment fragment = new HomeShortVideoFragment();
        fragment.mCid = cid;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.movie_activity;
    }

    @Override
    protected void initViews(View view) {

        // The presenter must exist before the first load call below.
        presenter = new HomeOtherPredenter(this);

        mRecyclerView = $(view, R.id.movie_recyclerview);
        ptrFrameLayout = $(view, R.id.base_list_ptr);

        // loginInfo is read once here; every load, the owner check and the report call use this
        // snapshot. The second load argument is "0" here, "1" on refresh and "2" for the next
        // page.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter.loadShortMovieInfo(loginInfo.getUserId(),"0");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new HomeShortVideoAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);

        BasePtr.setPagedPtrStyle(ptrFrameLayout);

        // Tracks rows entering and leaving the window to move the current player between list mode
        // and tiny-window mode.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Acts only when the current player is in the tiny window. Matching the reattached
                // row's URL against the playing URL means only the row that owns the playing video
                // triggers backPress.
                if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen ==
                        JZVideoPlayer.SCREEN_WINDOW_TINY) {

                    // The row is searched for its player by id; a row without one yields null and
                    // is skipped.
                    JZVideoPlayer videoPlayer = (JZVideoPlayer) view.findViewById(R.id.jc_video_player);

                    if (videoPlayer != null && videoPlayer.urlMap != null &&
                            JZUtils.getCurrentUrlFromMap(videoPlayer.urlMap, videoPlayer.currentUrlMapIndex).equals(JZMediaManager.CURRENT_PLAYING_URL)) {
                        //重新显示的条目正是当前播放的视频，退出该窗口模式
                        JZVideoPlayer.backPress();
                    }

                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window and the current player is not already tiny,
                // indexOfChild checks whether that player is a direct child of the row's root.
                // Only then, and only while it is playing, does the player switch to the tiny
                // window; a paused player in a detached row is left as it is.
                if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().currentScreen !=
                        JZVideoPlayer.SCREEN_WINDOW_TINY) {

                    JZVideoPlayer videoPlayer = JZVideoPlayerManager.getCurrentJzvd();
                    // The cast assumes every row root is a ViewGroup.
                    ViewGroup view1 = (ViewGroup) view;
                    int index = view1.indexOfChild(videoPlayer);
                    if (index != -1) {//recyclerview中正在播放的jzvd滑动出了屏幕了
                        if (videoPlayer.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING) {
                            //正在播放时转为小窗播放
                            videoPlayer.startWindowTiny();
                        }
                    }
                }
            }
        });

        adapter.ShortVideoAdapter(new HomeShortVideoAdapter.ShortVideoOnClickInterface(){

            @Override
            public void ShortVideoShardOnClick(String vid,String nickname,String name,String coverurl,String playurl) {

                MobclickAgent.onEvent(getActivity(),"shortvideo_shard");
                // The share text is "@" plus the nickname plus a string resource. The cover path
                // goes through wrapUcloudPath, and the share link carries vid as a query
                // parameter.
                ShareSdkUtil.selectSharePlatform(getActivity(), R.id.movie_recyclerview, ShareSdkUtil.SHARE_CONTENT,
                        "@"+nickname+" "+getActivity().getResources().getString(R.string.community_share_short_video),
                        name, SourceFactory.wrapUcloudPath(coverurl), "https://share.example/About/videoshare/?vid="+vid);
            }

            @Override
            public void ShortVideoMoreOnClick(final String vid,final String puid,final int position,final String url) {
                // Compares the poster's uid with the logged-in user's id to choose between the
                // own-video mode and the other-user mode.
                if(puid.equals(loginInfo.getUserId())){
                    type = "0";
                }else{
                    type = "1";
                }
                // The dialog is created once and reused; later taps only update its type.
                // setListener below replaces the previous listener, so vid, puid and position
                // refer to the latest tap.
                if (dealDialog == null) {
                    dealDialog = new UserDealDialog(getContext(), type,false);
                } else {
                    dealDialog.updateType(type);
                }
                dealDialog.setListener(new UserDealDialog.OnSelectListener() {
                    @Override
                    public void onReportSelected() {//举报
                        // For the user's own video, the report option becomes a delete behind a
                        // confirmation dialog. For other users' videos, it opens the report screen
                        // with a fixed "5" argument.
                        if(!TextUtils.isEmpty(type)){
                            if(type.equals("0")){
                                AppUtil.showFinishConfirmDialog(getContext(), new MessageDialog.MessageDialogListener() {
                                    @Override
                                    public void onCancelClick(MessageDialog builder) {
                                        builder.dismiss();
                                    }

                                    @Override
                                    public void onCommitClick(MessageDialog builder) {
                                        // The delete result comes back through delShortVideo with
                                        // this same position and url.
                                        presenter.delShortVideo(vid,puid,position,url);
                                        builder.dismiss();
                                    }
                                });
                            }else{
                                ActivityJumper.JumpToReport(getContext(),puid, "5",vid);
                            }
                        }
                    }
                    @Override
                    public void onShareSelected() {}
                });
                dealDialog.show();
            }

            @Override
            public void ShortVideoPlayOnClick(int type, String vid) {
                // A type of 1 logs a play event and 2 logs a replay event; any other value logs
                // nothing. A watch is counted on every call.
                if(1== type){
                    MobclickAgent.onEvent(getActivity(),"shortvideo_play");
                }else if(2==type){
                    MobclickAgent.onEvent(getActivity(), "shortvideo_replay");
                }
                presenter.addWatchShortVideo(vid);
            }

            @Override
            public void ShortVideoFullscreenOnClick() {
                MobclickAgent.onEvent(getActivity(),"shortvideo_fullscreen");
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Checks the RecyclerView instead of the content view passed in, so the list's own
                // scroll position decides whether the pull gestures may start.
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
               presenter.NextShortMoviePage(loginInfo.getUserId(),"2");
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Releasing videos before reloading keeps a player from running on a row whose
                // data is about to be replaced.
                JZVideoPlayer.releaseAllVideos();
                presenter.loadShortMovieInfo(loginInfo.getUserId(),"1");
            }
        });

    }

    @Override
    public void setMovieInfo(Moviebean data) {

    }

    @Override
    public void NextMoviePage(Moviebean data) {

    }

    @Override
    public void ShortMovieInfo(List<MovieInfo> data) {

        // An empty result leaves the current list untouched, on the first load as well as on
        // refresh.
        if(data.size()>0){
            adapter.updateItems(data);
        }
    }

    @Override
    public void ShortNextMoviePage(List<MovieInfo> data) {

        // An empty next page appends nothing.
        if(data.size()>0){
            adapter.addItems(data);
        }
    }

    @Override
    public void delShortVideo(int position,String url) {
        // Playback stops only if the deleted video's URL is the one playing. The row is then
        // removed at the position captured when it was bound.
        if (JZVideoPlayer.isDelShortVideoPlaying(url)) {
            JZVideoPlayer.releaseAllVideos();
        }
        adapter.removeItem(position);
        toastShort("删除成功");
    }

    @Override
    public void showInfo(VipBean info) {

    }

    @Override
    public void showLoadingComplete() {
        // Completes the indicator only while it reports refreshing, so a call with no refresh
        // running does nothing.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands teardown to the presenter after the base class's onDestroy has run.
        presenter.unsubscribeTasks();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any video stops when the fragment pauses, including one in the tiny window.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming invisible, for example when it is swiped away in a pager, stops playback the
        // same way onPause does; becoming visible does not restart it.
        if (!isVisibleToUser) {
            JZVideoPlayer.releaseAllVideos();
        }
    }
}
