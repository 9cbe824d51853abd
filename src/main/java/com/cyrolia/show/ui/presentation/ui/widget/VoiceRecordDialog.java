/*
 * Runs recording, playback and submission of a short voice clip as a four-state machine held in
 * recordStatus, while the listener does the actual audio work. The record label and record icon
 * both lead to recordOnClick, which acts on the current state. Permission is requested before
 * recording starts. The host reports back through setRecordProgress, onAudioFormatSuccess,
 * onRecordShort and onCompletion, and these move the state and the views. Commit, delete and close
 * forward to the listener, and the first back press is swallowed.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@NBSInstrumented
public class VoiceRecordDialog extends Dialog implements View.OnClickListener {
    private VoiceRecordDialog.OnClickListener listener;
    private CustomCircleProgressBar progressBar;
    private TextView tvRecord, tvCommit, tvDelete, tvTime;

    private ImageView ivRecord, ivCancle;
    //1 待录制，2 录制中，3 已录制/待播放，4 播放中
    private int recordStatus = 1;
    /**
     * Set only by onAudioFormatSuccess and emptied by delete; playback in state 3 is skipped while
     * it is empty.
     */
    private String audioFilePath;
    private Activity mContext;
    /**
     * Last value from setRecordProgress. It is shown as the time, sent with commit and playback,
     * and restored to the label when playback stops.
     */
    private int second;

    /**
     * Runs when the permission behind request code 8 is granted; 8 is the code recordOnClick
     * passes. It moves from state 1 to 2, starts recording through the listener and starts the
     * loading animation. Other codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    recordStatus = 2;
                    tvRecord.setText("点击完成");
                    listener.onStartRecord();

                    ivRecord.setImageResource(R.drawable.sel_voice_record_loading);
                    // This cast needs the loading resource to resolve to an AnimationDrawable; any
                    // other drawable type throws ClassCastException.
                    AnimationDrawable mAnimationDrawable = (AnimationDrawable) ivRecord.getDrawable();
                    mAnimationDrawable.start();
                    break;
            }
        }
    };

    public VoiceRecordDialog(Activity context) {
        super(context, R.style.DialogUpdataStyle);
        mContext = context;
    }

    public void setListener(VoiceRecordDialog.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_record);
        init();
    }

    public void init() {
        progressBar = (CustomCircleProgressBar) findViewById(R.id.progressBar);
        tvRecord = findViewById(R.id.tv_record);
        tvCommit = findViewById(R.id.tv_commit);
        tvDelete = findViewById(R.id.tv_delete);
        tvTime = findViewById(R.id.tvTime);
        ivRecord = findViewById(R.id.iv_record);
        ivCancle = findViewById(R.id.iv_cancel);

        // throttleFirst drops taps that arrive within 50 ms of the last accepted one, so a fast
        // double tap cannot jump two states. The label and the icon each have their own throttle.
        RxView.clicks(tvRecord).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                recordOnClick();
            }
        });

        RxView.clicks(ivRecord).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                recordOnClick();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // With no listener set, commit neither notifies nor dismisses.
                if (listener != null) {
                    listener.onCommit(audioFilePath, second);
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The views go back to state 1 first, then the path is cleared, then the host is
                // told. After this, a leftover path can no longer be played or committed.
                if (listener != null) {
                    onRecordShort();//重新录音
                    audioFilePath = "";
                    listener.onDelete();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCancel();
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Sets the initial state-1 views, so it must come after every findViewById above.
        onRecordShort();
    }

    /**
     * Does nothing without a listener. State 1 asks for permission and moves to 2 only when it is
     * granted. State 2 stops recording and moves to 3. State 3 plays only if a path exists and
     * moves to 4. State 4 stops playback and returns to 3.
     */
    private void recordOnClick() {
        if (listener == null) {
            return;
        }
        if (recordStatus == 1) {
            PermissionUtils.requestPermission(mContext, 8, mPermissionGrant);
        } else if (recordStatus == 2) {
            // The state moves to 3 here, but the path and the play icon arrive later through
            // onAudioFormatSuccess. Until then, taps in state 3 do nothing, because the path is
            // still empty.
            recordStatus = 3;
            listener.onStopRecord();

        } else if (recordStatus == 3) {
            if (!TextUtils.isEmpty(audioFilePath)) {
                recordStatus = 4;
                ivRecord.setImageResource(R.drawable.sel_voice_record_loading);
                AnimationDrawable mAnimationDrawable = (AnimationDrawable) ivRecord.getDrawable();
                mAnimationDrawable.start();

                listener.onStartPlayer(audioFilePath, tvTime, second);
                tvRecord.setText("正在播放");
            }
        } else if (recordStatus == 4) {
            tvRecord.setText("点击播放");
            recordStatus = 3;
            ivRecord.setImageResource(R.drawable.icon_create_voice_play);
            listener.onStopPlayer();
            // Playback may have written its own running time into tvTime, so the recorded length
            // is put back.
            tvTime.setText(second + "s");
        }
    }

    /**
     * No views are registered with this listener; each button sets up its own handler in init.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The same second count is used as the progress bar value; for example, 12 shows "12s" and
     * sets the progress to 12.
     */
    public void setRecordProgress(int second) {
        this.second = second;

        tvTime.setText(second + "s");
        progressBar.setProgress(second);
    }

    public void onAudioFormatSuccess(String audioPath) {//格式化成功后才能完成此步骤，从而得到文件的地址
        // Shows delete and commit, which stay hidden until a usable file exists.
        recordStatus = 3;
        tvRecord.setText("点击播放");
        audioFilePath = audioPath;
        tvDelete.setVisibility(View.VISIBLE);
        tvCommit.setVisibility(View.VISIBLE);
        ivRecord.setImageResource(R.drawable.icon_create_voice_play);
    }

    /**
     * Puts the dialog back in state 1 and zeroes the progress and time. init, delete and a
     * too-short recording all use it. It leaves audioFilePath as it is; the delete handler clears
     * the path itself.
     */
    public void onRecordShort() {
        recordStatus = 1;
        tvRecord.setText("点击录制");
        tvDelete.setVisibility(View.GONE);
        tvCommit.setVisibility(View.GONE);
        ivRecord.setImageResource(R.drawable.icon_create_voice_record);
        progressBar.setProgress(0);
        tvTime.setText("0s");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onCompletion() {
        // Acts only while playing, so a completion that arrives after the user stopped playback
        // manually, with the state already 3, changes nothing. Unlike the manual stop, it leaves
        // tvTime as playback last set it.
        if (4 == recordStatus) {
            recordStatus = 3;
            tvRecord.setText("点击播放");
            tvDelete.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.VISIBLE);
            ivRecord.setImageResource(R.drawable.icon_create_voice_play);
        }
    }

    /**
     * Callbacks for the host that does the audio work; each start or stop call matches a state
     * change in recordOnClick or in the permission grant.
     */
    public interface OnClickListener {
        void onStartRecord();

        void onStartPlayer(String audioFilePath, TextView tvTime, int second);//直接显示当前播放的时间

        void onStopRecord();

        void onStopPlayer();

        void onCancel();

        void onCommit(String audioFile, int second);

        void onDelete();
    }
}
