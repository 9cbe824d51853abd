/*
 * Hosts a pull-to-refresh list of MutualLikeAdapter rows for one type and plays one voice clip at
 * a time. initViews reads the type and builds the list and adapter. It then installs the clip
 * listener and asks SoundMatchingPresenter for the first page. It also wires refresh to reload
 * that page and load-more to fetch the next one. The presenter reports back through showData,
 * showMore and showLoadingComplete. Playback state lives in mediaUrl, mVoiceImageView, mTv and
 * mVoiceLength; stopPlayer resets it when the current clip is tapped again or the fragment is
 * paused or hidden.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.soundmatching;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;
import com.cyrolia.show.ui.util.MediaPlayerUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 有邮匹配和我喜欢的Fragment
 */

public class MutualLikeFragment extends BaseFragment implements SoundMatchingInterface {
    private final static String ARG_TYPE = "type";
    private MutualLikeAdapter adapter;
    private MediaPlayerUtil mediaPlayerUtil;
    private int mType;
    private MyPtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    /**
     * URL of the clip handed to the player most recently. It is empty after a stop or completion,
     * so a tap on any row then starts playback.
     */
    private String mediaUrl;
    private ImageView mVoiceImageView;
    private TextView mTv;
    private int mVoiceLength;
    private LoginInfo loginInfo;
    private ImageView mImage_bj;
    private SoundMatchingPresenter presenter;
    private LinearLayout fragment_line;

    /**
     * initViews reads the stored type back from the arguments, so the fragment should be created
     * through this method.
     */
    public static MutualLikeFragment newInstance(int type) {
        MutualLikeFragment fragment = new MutualLikeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_svc_all;
    }

    @Override
    protected void initViews(View view) {
        mType = getArguments().getInt(ARG_TYPE);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        ptrFrameLayout = (MyPtrFrameLayout) $(view, R.id.month_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        fragment_line = $(view, R.id.fragment_line);
        mImage_bj = $(view, R.id.image_bj);
        mRecyclerView = $(view, R.id.circle_recycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());//创建布局管理
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Reuses an existing adapter when the views are built again, which keeps its items.
        mRecyclerView.setAdapter(adapter == null ? adapter = new MutualLikeAdapter(getActivity(), mType) : adapter);
        mediaPlayerUtil = new MediaPlayerUtil();
        adapter.OnItemClickLitener(new MutualLikeAdapter.MutualLikeListener() {
            @Override
            public void onItemClick(final String url, final ImageView voiceImage, final TextView tv, final int length) {
                // Tapping the row whose clip is current stops it. The adapter has already started
                // the loading animation, and stopPlayer stops that animation again through
                // updateDrawable.
                if (url.equals(mediaUrl)) {
                    stopPlayer();
                } else {
                    mediaPlayerUtil.stopPlayer();
                    // The previous row's icon is reset only when it is a different ImageView,
                    // because a recycled holder may hand the same view to the new clip.
                    if (mVoiceImageView != null && mVoiceImageView != voiceImage) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                    }
                    if (mTv != null) {
                        // Restores the previous row's label to its full length before the new clip
                        // takes over these fields.
                        mTv.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = voiceImage;
                    mediaUrl = url;
                    mVoiceLength = length;
                    mTv = tv;
                    // Playback starts only once the player is prepared, together with a countdown
                    // on the new row's label. On completion mediaUrl is cleared, so the same clip
                    // can be played again.
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaUrl = "";
                            adapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                            mTv.setText(length + "s");
                            mediaPlayerUtil.cancleCountDownTimer();
                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            mediaPlayerUtil.startCountDownTimer(length, tv);
                            mediaPlayer.start();
                        }
                    });
                }

            }
        });
        presenter = new SoundMatchingPresenter(this);
        // Needs a stored login, since getUserId is called on it directly. The type is sent as a
        // string, so 2 becomes "2".
        presenter.getSoundMatchingInfoFirst(loginInfo.getUserId(), "" + mType);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.getSoundMatchingInfoMore(loginInfo.getUserId(), "" + mType);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getSoundMatchingInfoFirst(loginInfo.getUserId(), "" + mType);
            }
        });
    }

    @Override
    public void showLoadingComplete() {
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void uploadTape(String audioUrl) {
    }

    @Override
    public void showData(List<MatchingUserInfo> data) {
        // A non-empty first page replaces the adapter's items. An empty page hides the list and
        // shows mImage_bj without clearing the adapter.
        if (data.size() > 0) {
            mImage_bj.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
            adapter.updateItems(data);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mImage_bj.setVisibility(View.VISIBLE);
            fragment_line.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void showMore(List<MatchingUserInfo> data) {
        // Later pages are appended, and an empty page leaves the list as it is.
        if (data.size() > 0) {
            adapter.addItems(data);
        }
    }

    @Override
    public void getMySoundInfo(MatchingMySoundInfo mysoundinfo) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.releasePlayer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops playback, and showing it again does not resume it.
        if (hidden) {
            stopPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops playback and resets the current row's icon and label.
        stopPlayer();
    }

    public void stopPlayer() {
        // Stops the player whether it is playing or still preparing; the row reset below runs either way.
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.stopPlayer();
        }
        // Clearing mediaUrl lets the next tap on the same clip start it again instead of stopping
        // it.
        mediaUrl = "";
        if (mTv != null) {
            mTv.setText(mVoiceLength + "s");
        }
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
        }
        if (adapter != null) {
            adapter.updateDrawable();
        }
    }
}
