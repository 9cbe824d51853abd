/*
 * Records a short voice clip, lets the user play it back, pick one of four sound type codes and
 * upload it, and also shows the clip and counts already stored on the server. initViews creates a
 * SoundMatchingPresenter, asks it for the current sound info and wires RecordUtil callbacks and
 * throttled click handlers; presenter results come back through the SoundMatchingInterface
 * methods. The recordStatus field drives a four-state machine shared by recordOnClick, the record
 * listener, the playback countdown and the pause and hide callbacks, while recordCallbackStatus
 * switches which controls are visible for each stage. A successful upload saves the tape URL into
 * the stored login info and shows a dialog whose button finishes the activity.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.soundmatching;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.ResultCode;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.bean.me.MatchingMySoundInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.RecordUtil;
import com.cyrolia.show.ui.util.View.CircleProgressBar;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import io.rong.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MySoundFragment extends BaseFragment implements SoundMatchingInterface {
    private LinearLayout ll_delete, ll_again, ll_submission,rl_sound_type;
    private ImageView iv_sound_tab_one, iv_sound_tab_two, iv_sound_tab_three, iv_sound_tab_four,image_recording;
    private TextView tv_mutual_count, tv_like_count, tv_bemoved_count,tv_sound_recording,tv_sound_type;
    private CircleProgressBar mCircleProgressBar;
    /**
     * Playback countdown, created anew for each playback in recordOnClick and cancelled on delete,
     * re-record, stop playback and onDestroyView.
     */
    private MyCountDownTimer myCountDownTimer;
    private TextView recordingTime;
    private RecordUtil recordUtil;
    /**
     * Clip length in seconds, taken from the recording progress callback or from the server's tape
     * time; it sizes the playback countdown and the restored time text.
     */
    private int mTime = 0;
    private int recordStatus = 1; //1 点击录音，2 正在录音，3 点击试听，4 正在播放
    /**
     * Either the local file reported by RecordUtil after formatting or the remote tape URL from
     * getMySoundInfo; the submit handler uploads nothing while this is empty.
     */
    private String audioFilePath;
    private SoundMatchingPresenter presenter;
    private LoginInfo loginInfo;
    /**
     * Sound type code sent on upload, starting at "4" to match tab four being preselected;
     * uploadTape and getMySoundInfo map codes 1 to 4 to their labels.
     */
    private String mType = "4";
    private ProgressDialog progressDialog;

    public static MySoundFragment newInstance() {
        MySoundFragment mySoundFragment = new MySoundFragment();
        return mySoundFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_sound;
    }

    @Override
    protected void initViews(View view) {
        mCircleProgressBar = $(view, R.id.custom_progress_bar);
        image_recording = $(view, R.id.image_recording);
        recordingTime = $(view, R.id.tv_recording_time);
        tv_sound_recording = $(view,R.id.tv_sound_recording);
        ll_delete = $(view, R.id.ll_delete);
        ll_again = $(view, R.id.ll_again);
        ll_submission = $(view, R.id.ll_submission);
        tv_mutual_count = $(view, R.id.tv_mutual_count);
        tv_like_count = $(view, R.id.tv_like_count);
        tv_bemoved_count = $(view, R.id.tv_bemoved_count);
        iv_sound_tab_one = $(view, R.id.iv_sound_tab_one);
        iv_sound_tab_two = $(view, R.id.iv_sound_tab_two);
        iv_sound_tab_three = $(view, R.id.iv_sound_tab_three);
        iv_sound_tab_four = $(view, R.id.iv_sound_tab_four);
        rl_sound_type = $(view,R.id.rl_sound_type);
        tv_sound_type = $(view,R.id.tv_sound_type);

        presenter = new SoundMatchingPresenter(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // The result arrives in getMySoundInfo, which decides whether the screen starts in the
        // stored-clip stage or the fresh-record stage.
        presenter.getSoundMatchingInfo(loginInfo.getUserId(), "1");

        recordUtil = new RecordUtil();
        // Callbacks move the stage machine: progress updates the timer text, mTime and the ring
        // each second, and only a formatted audio path counts as a finished recording.
        recordUtil.setOnRecordListener(new RecordUtil.OnRecordListener() {
            @Override
            public void onRecordProgress(int second) {
                recordingTime.setText(second + "s");
                mTime = second;
                mCircleProgressBar.setProgress(second);
            }

            @Override
            public void onRecordSuccess() {

            }

            @Override
            public void onAudioFormatSuccess(String audioPath) {
                audioFilePath = audioPath;
                recordCallbackStatus(2);

            }

            @Override
            public void onRecordFail() {
                toastShort("录制失败，请重新录制");

                recordCallbackStatus(1);
            }

            @Override
            public void onRecordTooShort() {
                toastShort("录制时间太短了，请重新录制");
                recordCallbackStatus(1);
            }
        });

        iv_sound_tab_four.setSelected(true);
        // Each tab sets mType and selects only itself, so exactly one tab is selected; note tab
        // one maps to "2" and tab two to "1".
        RxView.clicks(iv_sound_tab_one).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mType = "2";
                iv_sound_tab_one.setSelected(true);
                iv_sound_tab_two.setSelected(false);
                iv_sound_tab_three.setSelected(false);
                iv_sound_tab_four.setSelected(false);

            }
        });

        RxView.clicks(iv_sound_tab_two).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mType = "1";
                iv_sound_tab_one.setSelected(false);
                iv_sound_tab_two.setSelected(true);
                iv_sound_tab_three.setSelected(false);
                iv_sound_tab_four.setSelected(false);
            }
        });
        RxView.clicks(iv_sound_tab_three).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mType = "3";
                iv_sound_tab_one.setSelected(false);
                iv_sound_tab_two.setSelected(false);
                iv_sound_tab_three.setSelected(true);
                iv_sound_tab_four.setSelected(false);
            }
        });
        RxView.clicks(iv_sound_tab_four).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mType = "4";
                iv_sound_tab_one.setSelected(false);
                iv_sound_tab_two.setSelected(false);
                iv_sound_tab_three.setSelected(false);
                iv_sound_tab_four.setSelected(true);
            }
        });
        // throttleFirst drops further clicks arriving within 50 ms of the first, so a double tap
        // cannot advance the state machine twice.
        RxView.clicks(image_recording).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

               recordOnClick();
            }
        });
        // Delete clears the path so a later submit uploads nothing, returns the UI to stage 1 and
        // stops any playback and its countdown.
        RxView.clicks(ll_delete).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                audioFilePath = "";
                recordCallbackStatus(1);
                recordUtil.stopPlayer();
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }
            }
        });
        // Re-record resets the UI to stage 1 but keeps audioFilePath until a new recording
        // replaces it.
        RxView.clicks(ll_again).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                recordCallbackStatus(1);
                recordUtil.stopPlayer();
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }
            }
        });
        // Submit shows the progress dialog before uploading; uploadTape dismisses it when the
        // presenter reports success.
        RxView.clicks(ll_submission).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (TextUtils.isEmpty(mType)){
                    toastShort("请选择声音类型后提交");
                }else {
                    if (!TextUtils.isEmpty(audioFilePath)){
                        showLoadingProgressDialog();
                        presenter.uploadTapeSM(loginInfo.getUserId(),mType,audioFilePath);
                    }

                }


            }
        });
    }

    /**
     * 录音按钮点击：1 开始录音，2 停止录音，3 开始试听，4 停止试听
     */
    private void recordOnClick() {
        // Recording does not start here: permission request code 8 is sent and mPermissionGrant
        // starts recording once it is granted.
        if (recordStatus == 1) {
            MobclickAgent.onEvent(getActivity(), "sound_matching_start_record");
            PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);

        } else if (recordStatus == 2) {
            stopRecord();
        } else if (recordStatus == 3) {
            recordStatus = 4;
            tv_sound_recording.setText("正在播放");
            image_recording.setImageResource(R.drawable.me_sound_pause);
            myCountDownTimer = new MyCountDownTimer(mTime * 1000, 1000);
            myCountDownTimer.start();
            recordUtil.initPlayer(audioFilePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } else if (recordStatus == 4) {
            recordStatus = 3;
            tv_sound_recording.setText("点击试听");
            image_recording.setImageResource(R.drawable.icon_create_voice_play);
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
            }
            recordingTime.setText(mTime+"s");
            recordUtil.stopPlayer();
        }
    }

    /**
     * Counts down the remaining playback time on screen and, on finishing, puts the UI back into
     * the ready-to-play stage.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            recordStatus = 3;
            recordingTime.setText(mTime+"s");
            tv_sound_recording.setText("点击试听");
            image_recording.setImageResource(R.drawable.icon_create_voice_play);
            recordUtil.stopPlayer();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 11500 ms remaining shows as "11s".
            recordingTime.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * 按录音进度刷新界面
     *
     * @param type 1 重新录音，2 录制完成，3 已上传
     */
    private void recordCallbackStatus(int type) {
        // Full reset: shows the type picker, hides the uploaded type label and all three action
        // buttons, and zeroes mTime, the ring and the time text.
        if (type == 1) {
            rl_sound_type.setVisibility(View.VISIBLE);
            tv_sound_type.setVisibility(View.GONE);
            recordStatus = 1;
            tv_sound_recording.setText("点击录音");
            ll_delete.setVisibility(View.GONE);
            ll_submission.setVisibility(View.GONE);
            ll_again.setVisibility(View.GONE);
            image_recording.setImageResource(R.drawable.icon_create_voice_record);
            mCircleProgressBar.setProgress(0);
            mTime = 0;
            recordingTime.setText("0s");
        } else if (type == 2) {
            recordStatus = 3;
            tv_sound_recording.setText("点击试听");
            ll_delete.setVisibility(View.VISIBLE);
            ll_submission.setVisibility(View.VISIBLE);
            ll_again.setVisibility(View.GONE);
            image_recording.setImageResource(R.drawable.icon_create_voice_play);

        } else if (type == 3) {
            tv_sound_recording.setText("点击试听");
            rl_sound_type.setVisibility(View.GONE);
            tv_sound_type.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
            ll_submission.setVisibility(View.GONE);
            ll_again.setVisibility(View.VISIBLE);
            image_recording.setImageResource(R.drawable.icon_create_voice_play);

        }
    }

    /**
     * Only request code 8 is handled; status becomes 2 before recording starts, and the cast needs
     * sel_me_sound_recording_loading to resolve to an AnimationDrawable or it throws
     * ClassCastException.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8: {
                    recordStatus = 2;
                    startRecord();
                    tv_sound_recording.setText("正在录音");
                    image_recording.setImageResource(R.drawable.sel_me_sound_recording_loading);
                    AnimationDrawable animationDrawable = (AnimationDrawable) image_recording.getDrawable();
                    animationDrawable.start();
                }

            }
        }
    };

    /**
     * Null guards let onDestroyView call these even if initViews never ran to the point of
     * creating recordUtil.
     */
    private void startRecord() {
        if (recordUtil != null) {
            recordUtil.startRecord();
        }
    }

    private void stopRecord() {
        if (recordUtil != null) {
            recordUtil.stopRecord();
        }
    }

    /**
     * The list callbacks have empty bodies here; this screen uses only the sound info and upload
     * results.
     */
    @Override
    public void showData(List<MatchingUserInfo> data) {

    }

    @Override
    public void showMore(List<MatchingUserInfo> data) {

    }


    @Override
    public void uploadTape(String tapeUrl) {
        dismissProgressDialog();
        loginInfo.setTapeUrl(tapeUrl);
        LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        if ("1".equals(mType)) {
            tv_sound_type.setText("我的声音：爱情宣言");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_aqxy);
        } else if ("2".equals(mType)) {
            tv_sound_type.setText("我的声音：歌曲展示");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_gqzs);
        } else if ("3".equals(mType)) {
            tv_sound_type.setText("我的声音：自我介绍");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_zwjs);
        } else if ("4".equals(mType)) {
            tv_sound_type.setText("我的声音：打个招呼");
            tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
        }
        recordCallbackStatus(3);

        showFinishConfirmDialog();

    }

    @Override
    public void getMySoundInfo(MatchingMySoundInfo soundInfo) {
        if (!TextUtils.isEmpty(soundInfo.getTapeUrl())) {
            recordCallbackStatus(3);
            recordingTime.setText(soundInfo.getTapeTime()+"s");
            // For tapeTime "15", mTime and the ring become 15; a non-numeric value makes parseInt
            // throw NumberFormatException.
            mTime = Integer.parseInt(soundInfo.getTapeTime());
            mCircleProgressBar.setProgress(mTime);
            recordStatus = 3;
            audioFilePath = soundInfo.getTapeUrl();

            if ("1".equals(soundInfo.getType())) {
                tv_sound_type.setText("我的声音：爱情宣言");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_aqxy);
            } else if ("2".equals(soundInfo.getType())) {
                tv_sound_type.setText("我的声音：歌曲展示");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_gqzs);
            } else if ("3".equals(soundInfo.getType())) {
                tv_sound_type.setText("我的声音：自我介绍");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_zwjs);
            } else if ("4".equals(soundInfo.getType())) {
                tv_sound_type.setText("我的声音：打个招呼");
                tv_sound_type.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
            }else {
                rl_sound_type.setVisibility(View.GONE);
                tv_sound_type.setVisibility(View.GONE);
            }
        } else {
            recordCallbackStatus(1);
        }


        tv_mutual_count.setText(soundInfo.getMutualCount());
        tv_like_count.setText(soundInfo.getLikeCount());
        tv_bemoved_count.setText(soundInfo.getBemovedCount());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (recordStatus != 1) {
                if (recordStatus == 3) {
                    recordStatus = 4;
                }
                recordOnClick();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recordStatus != 1) {
            if (recordStatus == 3) {
                recordStatus = 4;
            }
            recordOnClick();
        }
    }

    public void showFinishConfirmDialog() {
        // The dialog button dismisses it, posts ResultCode(9) on the EventBus and finishes the
        // host activity.
        final ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), getResources().getString(R.string.sound_record_success_tip), 13);
        clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                clearChatDialog.dismiss();
                EventBus.getDefault().post(new ResultCode(9));
                getActivity().finish();


            }
        });
        clearChatDialog.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        stopRecord();
        recordUtil.stopPlayer();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showLoadingProgressDialog() {
        showProgressDialog("正在上传，请稍等...");
    }

    public void showProgressDialog(CharSequence message) {
        // A single dialog is created lazily and reused, only its message changing between calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
