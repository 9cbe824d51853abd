/*
 * A swipeable card stack of matching users, shown behind a rotating loading carousel, with voice
 * clip playback and an undo for dislikes. initViews wires the views and the presenter and asks for
 * the first batch, which the presenter hands back through getMatchingUser or appendMatchingUser
 * into mDatas. RenRenCallback reports drags and swipes; each swipe removes a card and either
 * queues the user for undo or sends a like. Swiping out the last card triggers a reload. The
 * visibility hooks record when the page was hidden and, after a long enough absence, show the
 * loading overlay and refresh. myCountDownTimer hides that overlay when it finishes, and it only
 * exists after the first visible setUserVisibleHint call.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.widget.MatchingRecordingDialog;
import com.cyrolia.show.ui.presentation.ui.widget.MatchingReportPopup;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.MatchingBackDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.carrousellayout.CarrouselLayout;
import com.cyrolia.show.ui.util.tantan.OverLayCardLayoutManager;
import com.cyrolia.show.ui.util.tantan.RenRenCallback;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MatchingFragment extends BaseFragment implements FindInterface {

    private CarrouselLayout carrousel;
    /**
     * Each drawable becomes one ImageView in the carousel, added in array order by addImageView.
     */
    private int[] imageres = {R.drawable.icon_machting_loading_oo1, R.drawable.icon_machting_loading_oo2, R.drawable.icon_machting_loading_oo3, R.drawable.icon_machting_loading_oo4, R.drawable.icon_machting_loading_oo5, R.drawable.icon_machting_loading_oo6, R.drawable.icon_machting_loading_oo7, R.drawable.icon_machting_loading_oo8, R.drawable.icon_machting_loading_oo9};
    private RecyclerView recyclerView;
    private MatchingAdapter mAdapter;
    private RenRenCallback callback;
    private ImageView mBack;
    private ImageView mLeft;
    private ImageView mRight;
    private ImageView mUser;
    private FindPresenter presenter;
    /**
     * Cards in reverse of the order the presenter delivers them; a swipe removes the entry at the
     * adapter position it reports.
     */
    private List<MatchingUserInfo> mDatas = new ArrayList<>();
    private RelativeLayout rl_loading;
    /**
     * Set by onSwipeTo while a card is dragged past the threshold, read by onSwiped, then reset to
     * false.
     */
    private boolean isLike;
    /**
     * True while setUserVisibleHint last reported visible; gates the hindTime recording in onPause
     * and HiddenChanged.
     */
    public boolean isShowMatching;
    /**
     * Makes sure the first-show 6-second timer is created only once.
     */
    public boolean isOneLoading;
    /**
     * Time in milliseconds when the page was last hidden or paused; DataUtils.getStandardDateThree
     * decides from it whether a refresh is due.
     */
    private long hindTime;
    /**
     * Created on first visibility and replaced in onFinish; every start() call elsewhere assumes
     * it already exists.
     */
    private MyCountDownTimer myCountDownTimer;
    private OverLayCardLayoutManager layoutManager;
    /**
     * Disliked users, newest at index 0, so the back button restores the most recent one first.
     */
    private List<MatchingUserInfo> addNoLikeUser = new ArrayList<>();
    private MatchingRecordingDialog recordingDialogOne;
    private MatchingRecordingDialog recordingDialogTwo;
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * Url of the clip now playing, or "" when none; a tap on the same url stops playback instead
     * of restarting it.
     */
    private String mediaUrl;
    private MatchingReportPopup matchingReportPopup;
    private LoginInfo info;
    private MatchingBackDialog matchingBackDialog;
    /**
     * The user of the last swiped card, used when the like reply arrives to open
     * MutualLikeActivity.
     */
    private MatchingUserInfo mServiceInfo;
    private ImageView mVoiceImageView;
    private TextView mTv;
    /**
     * True while the fragment is hidden or paused; a clip that finishes preparing in that state is
     * not started.
     */
    public boolean isCurrentView;
    /**
     * Seconds of the current clip, written back into mTv whenever playback is reset.
     */
    private int mVoiceLength;

    public static MatchingFragment newInstance() {
        return new MatchingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_matching;
    }

    @Override
    protected void initViews(View view) {
        carrousel = $(view, R.id.carrousel);
        recyclerView = $(view, R.id.recycler_view);
        mBack = $(view, R.id.to_back);
        mLeft = $(view, R.id.to_left);
        mRight = $(view, R.id.to_right);
        mUser = $(view, R.id.to_user);
        rl_loading = $(view, R.id.rl_loading);
        // Read once; userSendBack later changes this same object and saves it.
        info = LocalDataManager.getInstance().getLoginInfo();
        presenter = new FindPresenter(this);
        for (int i : imageres) {
            addImageView(i);
        }
        carrousel
                .setR(380).setRotationX(-90).setRotationZ(0).setAutoRotation(true);
        layoutManager = new OverLayCardLayoutManager(getContext());
        layoutManager.setTopOffset(5);
        recyclerView.setLayoutManager(layoutManager);


        // Reuses an existing adapter, so a recreated view keeps the same adapter instance.
        recyclerView.setAdapter(mAdapter == null ? (mAdapter = new MatchingAdapter(getActivity())) : mAdapter);
        // The sound update check is only made for users who already have a recorded tape url.
        if (!TextUtils.isEmpty(info.getTapeUrl()))
            presenter.isSoundUpdate();
        // The result comes back through getMatchingUser, which fills mDatas.
        presenter.getMatchingUser();
        mediaPlayerUtil = new MediaPlayerUtil();

        mAdapter.OnItemClickLitener(new MatchingAdapter.MatchingListener() {
            @Override
            public void onItemReport() {
                if (matchingReportPopup == null) {
                    matchingReportPopup = new MatchingReportPopup(getContext(), new MatchingReportPopup.OnSelectListener() {
                        @Override
                        public void onItemClick() {
                            toastShort("举报成功");
                        }
                    });
                }
                matchingReportPopup.show();
            }

            @Override
            public void onItemClick(final String url, ImageView imageView, final TextView tv, final int voiceLength) {
                // Second tap on the playing clip acts as a stop; since completion and stopPlayer
                // reset mediaUrl to "", a tap after that plays again.
                if (url.equals(mediaUrl)) {
                    stopPlayer();
                    return;
                }

                // Stops any earlier clip and resets the icon of the previous card, unless the tap
                // came from that same image view.
                mediaPlayerUtil.stopPlayer();
                if (null != mVoiceImageView) {
                    if (mVoiceImageView != imageView) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                    }
                }
                mVoiceImageView = imageView;
                mediaUrl = url;
                mVoiceLength = voiceLength;
                mTv = tv;

                // Completion restores the icon, the seconds label and the countdown. Preparation
                // starts playback only while isCurrentView is false, otherwise it rolls the state
                // back as if stopped.
                mediaPlayerUtil.getPlayer(url, new MediaPlayer
                        .OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaUrl = "";
                        mAdapter.updateDrawable();
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                        mTv.setText(voiceLength + "s");
                        mediaPlayerUtil.cancleCountDownTimer();
                    }
                }, new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (!isCurrentView) {
                            mp.start();
                            mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
                        } else {
                            mediaUrl = "";
                            mAdapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
                            tv.setText(voiceLength + "s");
                        }
                    }
                });
            }
        });

        callback = new RenRenCallback();
        callback.setSwipeListener(new RenRenCallback.OnSwipeListener() {
            @Override
            public void onSwiped(int adapterPosition, int direction) {
                // 移除数据源
                if (adapterPosition < mDatas.size()) {
                    mServiceInfo = mDatas.get(adapterPosition);
                    mDatas.remove(adapterPosition);
                    mAdapter.updateItems(mDatas);
                    // isLike true logs "matching_left" and false logs "matching_right".
                    if (isLike) {
                        MobclickAgent.onEvent(getActivity(), "matching_left");
                    } else {
                        MobclickAgent.onEvent(getActivity(), "matching_right");
                    }
                    // A swipe counts as a dislike only when isLike is false and direction is not
                    // 200. For example, isLike false with direction 4 pushes the user onto the
                    // undo stack, while isLike true sends addLikeUser, whose reply reaches
                    // addLikeUser(state).
                    if (isLike == false && direction != 200) {// 不喜欢
                        addNoLikeUser.add(0, mServiceInfo);
                    } else {// 喜欢
                        presenter.addLikeUser(info.getUserId(), mServiceInfo.getId());
                    }
                    // Cleared so the next swipe starts from the neutral state that onSwipeTo only
                    // changes past the threshold.
                    isLike = false;
                    stopPlayer();
                    // Position 0 being removed shows the loading overlay and requests a new batch,
                    // which replaces mDatas.
                    if (adapterPosition == 0) {
                        rl_loading.setVisibility(View.VISIBLE);
                        myCountDownTimer.start();
                        presenter.appendMatchingUser();
                    }
                    // Without a tape url every swipe shows the recording prompt, reusing one
                    // dialog instance.
                    if (TextUtils.isEmpty(info.getTapeUrl())) {
                        if (recordingDialogOne == null) {
                            recordingDialogOne = new MatchingRecordingDialog(getContext());
                            recordingDialogOne.setiCallBack(new MatchingRecordingDialog.ICallBack() {
                                @Override
                                public void onClick() {
                                    MobclickAgent.onEvent(getActivity(), "matching_record_sound");
                                    ActivityJumper.JumpToSoundMatching(getContext());
                                }
                            });
                        }
                        recordingDialogOne.show();
                        recordingDialogOne.updateCcontent(1);
                    }
                }
            }

            @Override
            public void onSwipeTo(RecyclerView.ViewHolder viewHolder, float orientation) {
                // An empty stack has nothing to mark, so a reload is requested instead.
                if (mDatas.size() < 1) {
                    rl_loading.setVisibility(View.VISIBLE);
                    myCountDownTimer.start();
                    presenter.appendMatchingUser();
                } else if (orientation < -5) {
                    isLike = false;
                    viewHolder.itemView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
                    viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.VISIBLE);
                } else if (orientation > 5) {
                    isLike = true;
                    viewHolder.itemView.findViewById(R.id.like).setVisibility(View.VISIBLE);
                    viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.itemView.findViewById(R.id.like).setVisibility(View.INVISIBLE);
                    viewHolder.itemView.findViewById(R.id.not_like).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void LoadingMoreDate() {
                rl_loading.setVisibility(View.VISIBLE);
                myCountDownTimer.start();
                presenter.appendMatchingUser();
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        // throttleFirst drops repeat clicks within 50 ms of the first, for this and the other
        // three buttons.
        RxView.clicks(mBack).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "matching_back");
                // Undo puts the newest disliked user back at the end of mDatas. VIPs ("1") undo
                // without limit. Others undo only while is_back is not "1", and each such undo
                // reports "4" through userSendBack. Once is_back is "1" the back dialog is shown,
                // and a null is_back does nothing.
                if (addNoLikeUser.size() > 0) {
                    if ("1".equals(info.getIs_vip())) {
                        mDatas.add(addNoLikeUser.get(0));
                        addNoLikeUser.remove(0);
                        mAdapter.updateItems(mDatas);
                        return;
                    }
                    if (info.getIs_back() != null) {
                        if (!info.getIs_back().equals("1")) {
                            mDatas.add(addNoLikeUser.get(0));
                            addNoLikeUser.remove(0);
                            mAdapter.updateItems(mDatas);
                            presenter.userSendBack(info.getUserId(), "4");
                            return;
                        } else {
                            if (matchingBackDialog == null) {
                                matchingBackDialog = new MatchingBackDialog(getContext());
                            }
                            matchingBackDialog.show();
                        }
                    }
                } else toastShort("不能撤销");
            }
        });
        RxView.clicks(mLeft).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "matching_nolike");
                // With no cards a reload is requested; otherwise the top card is swiped via
                // toLeft.
                if (mDatas.size() < 1) {
                    rl_loading.setVisibility(View.VISIBLE);
                    myCountDownTimer.start();
                    presenter.appendMatchingUser();
                } else {
                    callback.toLeft(recyclerView);
                }
            }
        });
        RxView.clicks(mRight).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "matching_like");
                // Same as the left button, but the card is sent with toRight.
                if (mDatas.size() < 1) {
                    rl_loading.setVisibility(View.VISIBLE);
                    myCountDownTimer.start();
                    presenter.appendMatchingUser();
                } else {
                    callback.toRight(recyclerView);
                }
            }
        });
        RxView.clicks(mUser).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "matching_user");
                ActivityJumper.JumpToSoundMatching(getContext());
            }
        });


    }

    /**
     * First visibility starts a 6-second timer behind the loading overlay. Later visibilities
     * refresh only if getStandardDateThree(hindTime) is true: a reload when empty, or one card
     * moved out through toLeft, which passes through onSwiped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isShowMatching = true;
            this.isCurrentView = false;
            if (!isOneLoading) {
                isOneLoading = true;
                //界面刚加载，进行6秒loading时间
                myCountDownTimer = new MyCountDownTimer(6000, 1 * 1000);
                myCountDownTimer.start();
            } else {
                if (DataUtils.getStandardDateThree(hindTime)) {//隐藏时间足够长时请求接口并展示loading界面
                    rl_loading.setVisibility(View.VISIBLE);
                    myCountDownTimer.start();
                    if (mDatas.size() < 1) {
                        presenter.appendMatchingUser();
                    } else {
                        callback.toLeft(recyclerView);
                    }
                }
            }
        } else {
            // Hidden: playback is stopped and the hide time stored for the next visibility check.
            this.isCurrentView = true;
            this.isShowMatching = false;
            hindTime = System.currentTimeMillis();
            stopPlayer();

        }
    }

    @Override
    public void onPause() {
        // isCurrentView is set before stopPlayer so a clip still preparing will not start. The
        // time is kept only if this page was the one showing.
        super.onPause();
        isCurrentView = true;
        stopPlayer();
        if (isShowMatching) {
            hindTime = System.currentTimeMillis();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume clears the hidden flag, then applies the same long-absence refresh as
        // setUserVisibleHint.
        isCurrentView = false;
        Log.e("_______", "______nResume: ");
        if (isShowMatching) {
            if (DataUtils.getStandardDateThree(hindTime)) {//隐藏时间足够长时请求接口并展示loading界面
                rl_loading.setVisibility(View.VISIBLE);
                myCountDownTimer.start();
                if (mDatas.size() < 1) {
                    presenter.appendMatchingUser();
                } else {
                    callback.toLeft(recyclerView);
                }
            }
        }

    }

    /**
     * Same hidden flag and refresh rule as onPause/onResume, for show/hide changes reported by the
     * caller.
     */
    public void HiddenChanged(boolean hidden) {
        if (hidden) {//隐藏状态下不进行播放
            isCurrentView = true;
        } else {
            isCurrentView = false;
        }

        if (isShowMatching) {
            if (hidden) {//隐藏时记录时间戳
                hindTime = System.currentTimeMillis();
            } else {
                if (DataUtils.getStandardDateThree(hindTime)) {//隐藏时间足够长时请求接口并展示loading界面
                    rl_loading.setVisibility(View.VISIBLE);
                    myCountDownTimer.start();
                    if (mDatas.size() < 1) {
                        presenter.appendMatchingUser();
                    } else {
                        callback.toLeft(recyclerView);
                    }
                }
            }
        }

    }

    /**
     * Always resets mediaUrl, the seconds label and the icons, even when nothing was playing. The
     * player is stopped only if it is actually playing.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null && mediaPlayerUtil.mPlayer.isPlaying()) {
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl = "";
        if (mTv != null) mTv.setText(mVoiceLength + "s");
        if (mVoiceImageView != null)
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_big_white_loading_2);
        if (mAdapter != null) {
            mAdapter.updateDrawable();
        }
    }

    private void addImageView(int res) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(res);
        carrousel.addView(image);
    }

    /**
     * true sends the top card through toLeft, false through toRight.
     */
    public void ResultIsLike(boolean isLike) {
        if (isLike) {// 喜欢
            callback.toLeft(recyclerView);
        } else {
            callback.toRight(recyclerView);
        }
    }

    @Override
    public void getMatchingUser(List<MatchingUserInfo> bean) {
        mDatas.clear();
        for (int i = bean.size() - 1; i >= 0; i--) {
            mDatas.add(bean.get(i));
        }
        mAdapter.updateItems(mDatas);
    }

    @Override
    public void appendMatchingUser(List<MatchingUserInfo> bean) {
        mDatas.clear();
        for (int i = bean.size() - 1; i >= 0; i--) {
            mDatas.add(bean.get(i));
        }
        mAdapter.updateItems(mDatas);
    }

    @Override
    public void getFindLiveUser(List<MatchingUserInfo> bean) {
    }

    @Override
    public void addLikeUser(MatchingMySoundInfo state) {
        if (state.getStatus().equals("2")) {
            startActivity(MutualLikeActivity.createIntent(getContext(), mServiceInfo.getId(), mServiceInfo.getNickname(), mServiceInfo.getAli_avatar()));
        }
    }

    @Override
    public void userSendBack() {
        info.setIs_back("1");
        LocalDataManager.getInstance().saveLoginInfo(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (mediaPlayerUtil != null) mediaPlayerUtil.releasePlayer();
    }

    /**
     * Only the finish matters; ticks every second do nothing. Each instance is started once, and
     * the next one is made in onFinish.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长
         * @param countDownInterval 刷新间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Hides the loading overlay. When a tape exists and is_update is "1", a re-record
            // prompt is shown at most once per date, by comparing the saved date in PrefsHelper
            // with today.
            rl_loading.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.getTapeUrl())) {
                if ("1".equals(info.getIs_update())) {
                    if (!PrefsHelper.getMatchingUpdateSound().equals(DataUtils.getCurrentDate())) {
                        PrefsHelper.saveMatchingUpdateSound(DataUtils.getCurrentDate());
                        recordingDialogTwo = new MatchingRecordingDialog(getContext());
                        recordingDialogTwo.setiCallBack(new MatchingRecordingDialog.ICallBack() {
                            @Override
                            public void onClick() {
                                MobclickAgent.onEvent(getActivity(), "matching_record_sound");
                                ActivityJumper.JumpToSoundMatching(getContext());
                            }
                        });
                        recordingDialogTwo.show();
                        recordingDialogTwo.updateCcontent(2);
                    }
                }
            }
            // After the first 6000 ms run, every later start() shows the overlay for 2000 ms. The
            // old instance is dropped and the field now holds a fresh, unstarted timer.
            myCountDownTimer = new MyCountDownTimer(2000, 1 * 1000);
        }
    }
}
