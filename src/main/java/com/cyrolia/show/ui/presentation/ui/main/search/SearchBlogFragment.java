/*
 * Shows post search results on a search screen. Stored keyword history is listed until the
 * presenter delivers results; then a paged post list or an empty-result panel replaces it. A
 * SearchPresenter bound to this fragment in initViews reports back through SearchUiInterface, and
 * scrolling to the end asks it for the next page using the saved keyword. Post actions from
 * CircleListAdapter lead to detail, report, share, like and delete flows. One voice clip plays at
 * a time through MediaPlayerUtil, and the playing row's icon, label and length are kept in fields
 * so stopPlayer can reset them.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleListAdapter;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleUploadPopup;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.PlayVideoActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileViewPagerActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.ReportActivity;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.share.ShareSdkUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面的广场（帖子）搜索
 */
public class SearchBlogFragment extends BaseFragment implements SearchUiInterface {

    /**
     * Post result list; pull refresh is always off and load more is switched on only while
     * non-empty results are shown.
     */
    private XRecyclerView recyclerView;
    /**
     * History keyword list, shown before any results arrive and again when showCircleResults(data,
     * flag) resets the view.
     */
    private RecyclerView mrecyclerView;
    private TextView mTvresults;
    private View iv_finish, movie_more;
    private SearchHistroyAdapter madapter;
    /**
     * Keyword history; replaced in initViews by the list read from preferences when one exists, so
     * the clear button empties whichever list that is.
     */
    private List<String> mdata = new ArrayList<>();
    private LinearLayout linear_results;
    private SearchPresenter presenter;
    private LoginInfo loginInfo;
    /**
     * Report/share/delete popup for a post; setPopupUI creates it at the end of initViews, and
     * onShowdialog relies on that.
     */
    private CircleUploadPopup uploadWindow;
    /**
     * Like counter of the most recently liked row; showDianzan writes into it, so only the last
     * tapped row is updated.
     */
    private TextView mDianzan;
    /**
     * Outside listener for tapped history keywords; stays null until the host sets it, and taps
     * are then ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private CircleListAdapter adapter;
    private Context mContext;
    /**
     * Keyword of the current result set, stored only when a non-empty result arrives and passed
     * back for each next page.
     */
    private String blogCondition;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * URL of the clip now playing or loading; cleared when playback stops so the next tap on that
     * row starts it again instead of stopping it.
     */
    private String mediaUrl;
    /**
     * Icon, length and label of the current clip's row, kept so they can be reset when another
     * clip starts or playback stops, since recycled rows may otherwise keep playing state.
     */
    private ImageView mVoiceImageView;
    private int mVoiceLength;
    private TextView mTv;

    public static SearchBlogFragment createIntent() {
        return new SearchBlogFragment();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with SearchFragment; both look up the same view ids.
        return R.layout.activity_search_user;
    }

    @Override
    protected void initViews(View view) {
        // Read once here; onShowdialog compares its user id with the post author to decide which
        // popup actions show.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        mContext = getActivity();
        // The presenter calls back into this fragment through SearchUiInterface.
        presenter = new SearchPresenter(this);
        iv_finish = $(view, R.id.iv_finish);
        movie_more = $(view, R.id.movie_more);
        recyclerView = (XRecyclerView) $(view, R.id.search_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mrecyclerView = (RecyclerView) $(view, R.id.history_recycler);
        linear_results = (LinearLayout) $(view, R.id.linear_results);
        mTvresults = (TextView) $(view, R.id.search_textview);

        madapter = new SearchHistroyAdapter(mContext);
        adapter = new CircleListAdapter(mContext);
        mrecyclerView.setAdapter(madapter);
        recyclerView.setAdapter(adapter);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Each adapter callback maps a post action to a screen or a presenter call.
        adapter.setOnItemClickLitener(new CircleListAdapter.OnItemClickLitener() {
            @Override
            public void onfollowAnchor(String uid) {
                presenter.followAnchor(uid);
            }

            @Override
            public void onShowdialog(String userid, String mTid, int position, String content, String photo, String tapy) {
                // Own post: hide report (the camera slot, wired to reporting in setPopupUI) and
                // show delete; someone else's post: the reverse.
                if (loginInfo.getUserId().equals(userid)) {
                    uploadWindow.setCmeraInVisibility();
                    uploadWindow.setDeleteVisibility();
                } else {
                    uploadWindow.setCmeraVisibility();
                    uploadWindow.setDeleteInVisibility();
                }
                // The row position is handed to the popup so ondeletePhoto can remove the same
                // row.
                uploadWindow.setPosition(userid, mTid, position, content, photo, tapy);
                uploadWindow.show();
            }

            @Override
            public void onTextCircle(String tid) {
                //查看文字帖子的方法
                startActivity(CircleDetailsActivity.createIntent(getContext(), tid));
            }

            @Override
            public void ondianzan(View view, String tid, String uid) {
                //点赞的方法
                mDianzan = (TextView) view;
                // The tapped counter is saved before the request so showDianzan knows which view
                // to update.
                presenter.onlikeButton(tid, uid);
            }

            @Override
            public void onChat(String p_id) {
                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id);

            }

            @Override
            public void onitemOnclick(String p_id) {
                // Only a toast is shown here; no profile is opened.
                toastShort("该用户已设置匿名！");

            }

            @Override
            public void onLagerPhoto(Context context, List<String> list, int position) {
                //图片放大
                startActivity(ProfileViewPagerActivity.createCircleIntent(context, list, position));
                // Applies the zoom animation to the transition just started.
                getActivity().overridePendingTransition(R.anim.profile_photo_zoomin, R.anim.profile_photo_zoomout);
            }


            @Override
            public void notifyItemChangedDianzan(int position, PullAllCircleListBean date) {
            }

            @Override
            public void onClickVideoView(String playVideoPath, String coverUrl) {
                //播放视频的方法
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("vedio_path", playVideoPath);
                intent.putExtra("cover_url", coverUrl);
                startActivity(intent);
            }

            @Override
            public void onClickReply(Reply reply, String p_id, int position) {
                //回复跳转到详情页
                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id);
            }

            @Override
            public void onComment(String p_id, String p_uid, int position) {
                //点击评论，跳转到详情页
                ActivityJumper.jumpToCommunityDetail(getActivity(), p_id);

            }

            // The share link fills the share_circle_url string resource with the host, the post id
            // followed by '&', and the post type.
            @Override
            public void onShare(String userid, String mTid, int position, String content, String photo, String tapy) {
                //分享
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.fragment_line, ShareSdkUtil.SHARE_CONTENT, getActivity().getResources().getString(R.string.community_share_post),
                        content, SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.sample-host.example/", (mTid + "&"), tapy), 4, userid, mTid);

            }

            @Override
            public void onIteMediamClick(String url, ImageView imageView, TextView tv, int voiceLength) {
                // Created on the first voice tap and reused for every later clip.
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                // Tapping the row that is playing stops it; tapping another row stops the old clip
                // and starts the new one. Example: tap A plays A, tap B stops A and plays B, tap B
                // again stops B.
                if (url.equals(mediaUrl)) {//点击同一个停止播放
                    stopPlayer();
                } else {
                    // The previous clip is stopped before the row fields below are overwritten
                    // with the new clip.
                    mediaPlayerUtil.stopPlayer();
                    if (mVoiceImageView != null) {
                        if (mVoiceImageView != imageView) {
                            //还原recyclerview复用问题
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                        }
                    }

                    // Restores the old row's label to its full length, for example "12s", because
                    // the countdown on that label may have changed it.
                    if (mTv != null) {
                        //还原时间
                        mTv.setText(mVoiceLength + "s");
                    }
                    // From here on these fields describe the new clip, which stopPlayer later
                    // resets.
                    mVoiceImageView = imageView;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mTv = tv;
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL makes the next tap on this row a start rather than
                            // a stop.
                            mediaUrl = "";
                            adapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            // Uses the label and length captured for this clip, not the current
                            // fields.
                            tv.setText(voiceLength + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The countdown and playback begin together, only after the source is
                            // prepared.
                            mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
                            mp.start();
                        }
                    });
                }
            }

        });

        // History comes from preferences only when both the holder and its list exist. With no
        // holder the header is hidden; a holder with a null list leaves the header shown over an
        // empty list.
        if (PrefsHelper.getCircleinfo() != null) {
            if (PrefsHelper.getCircleinfo().getCircleinfo() != null) {
                mdata = PrefsHelper.getCircleinfo().getCircleinfo();
            }
        } else {
            movie_more.setVisibility(View.GONE);
        }
        madapter.update(mdata);

        // History taps are forwarded so the host can run a search for that keyword.
        madapter.setOnItemClickLitener(new SearchHistroyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String keyword) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(keyword);
                }

            }
        });
        // Clear button: hide the header, remove the stored history and empty the shown list.
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movie_more.setVisibility(View.GONE);
                PrefsHelper.removeCircleHistory();
                mdata.clear();
                madapter.update(mdata);
            }
        });


        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests the next page with the keyword saved by showCircleResults.
                presenter.queryNextCircleResults(blogCondition);
            }
        });

        // Must run before any popup callback fires, since onShowdialog uses uploadWindow.
        setPopupUI();
    }

    /**
     * User and generic result callbacks do nothing in this post tab.
     */
    @Override
    public void showData(List<AnchorSummary> list) {

    }

    @Override
    public void appendData(List<AnchorSummary> list) {

    }

    @Override
    public void showInital(List<Search> data) {

    }

    /**
     * Writes the presenter's reply, followed by the 次点赞 suffix, into the counter saved by the
     * latest ondianzan.
     */
    @Override
    public void showDianzan(String data) {
        //点赞显示
        mDianzan.setText(data + "次点赞");
    }

    @Override
    public void showResults(SearchBean data, String mText) {

    }

    @Override
    public void appendResults(SearchBean data) {

    }

    /**
     * Not an interface override. It resets to the history view: header and history visible,
     * results and empty panel hidden, history reloaded from preferences. The data and flag
     * arguments are not read.
     */
    public void showCircleResults(SearchCircleBean data, boolean flag) {
        movie_more.setVisibility(View.VISIBLE);
        mrecyclerView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        linear_results.setVisibility(View.GONE);
        // A local list, so the field mdata used by the clear button is left unchanged.
        List<String> mdata = new ArrayList<>();
        if (PrefsHelper.getCircleinfo() != null) {
            if (PrefsHelper.getCircleinfo().getCircleinfo() != null) {
                mdata = PrefsHelper.getCircleinfo().getCircleinfo();
            }
        }
        recyclerView.setLoadingMoreEnabled(false);
        madapter.update(mdata);
    }

    /**
     * Empty result: only the empty panel shows and load more is off. Otherwise the result list
     * shows, the keyword is kept, paging restarts and the adapter contents are replaced.
     */
    @Override
    public void showCircleResults(SearchCircleBean data, String mText) {
        if (data.getList().size() == 0) {
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            linear_results.setVisibility(View.VISIBLE);
            recyclerView.setLoadingMoreEnabled(false);
        } else {
            //有数据的时候
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            linear_results.setVisibility(View.GONE);
            recyclerView.setLoadingMoreEnabled(true);
            // Stored before restartPaging so later pages query this keyword.
            blogCondition = mText;
            presenter.restartPaging();
            adapter.update(data.getList());
        }

    }

    @Override
    public void appendCircleResults(SearchCircleBean data) {
        // Ends the loading indicator before the next page is appended.
        recyclerView.loadMoreComplete();
        adapter.appendData(data.getList());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels presenter work, and frees the player only if a voice tap ever created it.
        presenter.unsubscribeTasks();
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

    /**
     * Implemented by the host to receive a tapped history keyword.
     */
    public interface OnItemClickLitener {
        void onItemClick(String keyword);
    }

    /**
     * Builds the post popup: the camera slot reports the post, the album slot shares it, and
     * delete removes it.
     */
    public void setPopupUI() {
        uploadWindow = new CircleUploadPopup(getActivity());
        uploadWindow.setOnSelectListener(new CircleUploadPopup.OnSelectListener() {
            @Override
            public void onCameraSelected(String mUserid, String mTid) {//举报接口
                // Logs an analytics event, then opens the report screen with the author id, the
                // type value "2" and the post id.
                MobclickAgent.onEvent(getActivity(), "ciecle_details_jubao");
                startActivity(ReportActivity.createCircleIntent(getActivity(), mUserid, "2", mTid));
            }

            @Override
            public void onAlbumSelected(String mUserid, String mTid, String content, String photo, String tapy) {

                // Same share call as onShare, but anchored on linear_view instead of
                // fragment_line.
                ShareSdkUtil.selectCircleSharePlatform(getActivity(), R.id.linear_view, ShareSdkUtil.SHARE_CONTENT, getResources().getString(R.string.community_share_post),
                        content, SourceFactory.wrapUcloudPath(photo), getString(R.string.share_circle_url, "https://api.sample-host.example/", (mTid + "&"), tapy), 4, mUserid, mTid);
            }

            @Override
            public void ondeletePhoto(String mTid, int position) {
                // The row is removed at once, without waiting for the delete result, at the
                // position given by setPosition.
                presenter.del_post(mTid);
                adapter.removeData(position);
            }
        });
        uploadWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    //不可见时停止语音播放
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call comes first, then playback stops when the page is hidden.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlayer();
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any voice clip.
        super.onPause();
        stopPlayer();
    }

    public void stopPlayer() {
        // A clip still loading is stopped too, so it does not start once prepared.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.stopPlayer();
        }
        // Cleared so the next tap on the same row starts playback again.
        mediaUrl = "";
        if (mVoiceImageView != null) {
            //还原recyclerview复用问题
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        }

        if (mTv != null) {
            //还原时间
            mTv.setText(mVoiceLength + "s");
        }
        // The adapter can still be null if this runs before initViews, for example from
        // setUserVisibleHint.
        if (adapter != null) {
            adapter.updateDrawable();
        }
    }
}
