package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.VodUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Player bottom bar: play/pause, elapsed time, the progress bar, total time, next episode,
 * definition and the orientation button. It follows the position the player reports, seeks the
 * player when the bar is dragged, steps a fast seek for the horizontal gesture, and asks for the
 * purchase overlay when a free preview runs out.
 */
public class UBottomView extends LinearLayout {

    /**
     * Milliseconds one fast-seek step moves.
     */
    private static final int FAST_SEEK_STEP = 5000;

    ImageButton mPlayButton;
    TextView mCurrentTime;
    SeekBar mSeekBar;
    TextView mDurationTime;
    View mPlayNextButton;
    TextView mDefinition;
    ImageButton mBrightnessImgBtn;

    /**
     * Set when the title has played to its end; position reports are ignored until it is cleared.
     */
    public boolean isCompleted;
    /**
     * Set while a seek started from the bar runs; position reports are ignored until the player
     * reports the seek complete.
     */
    public boolean inSeek;
    /**
     * Length of the free preview in seconds; -1 when the whole title may be watched.
     */
    public int watchtime = -1;

    private Callback mCallback;
    private UPlayer mPlayer;
    private boolean mTracking;
    private int mLastSeekPosition = -1;
    private int mLastFastSeekPosition = -1;

    public UBottomView(Context context) {
        this(context, null);
    }

    public UBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_player_bottom, this, true);
        mPlayButton = (ImageButton) findViewById(R.id.bottomview_play_button);
        mCurrentTime = (TextView) findViewById(R.id.bottomview_current_time);
        mSeekBar = (SeekBar) findViewById(R.id.bottomview_seekbar);
        mDurationTime = (TextView) findViewById(R.id.bottomview_duration);
        mPlayNextButton = findViewById(R.id.bottomview_next_button);
        mDefinition = (TextView) findViewById(R.id.bottomview_definition);
        mBrightnessImgBtn = (ImageButton) findViewById(R.id.bottomview_brightness_button);

        mPlayButton.setOnClickListener(mClickListener);
        mPlayNextButton.setOnClickListener(mClickListener);
        mDefinition.setOnClickListener(mClickListener);
        mBrightnessImgBtn.setOnClickListener(mClickListener);
        mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
    }

    public void registerCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The player that a drag of the progress bar seeks.
     */
    public void setPlayerController(UPlayer player) {
        mPlayer = player;
    }

    public void togglePlayButtonIcon(int resId) {
        mPlayButton.setImageResource(resId);
    }

    /**
     * Shows a definition code: "1" 蓝光, "2" 超清, "3" 高清, "4" 标清. Other values leave the label.
     */
    public void setDefinition(String definition) {
        if ("1".equals(definition)) {
            mDefinition.setText("蓝光");
        } else if ("2".equals(definition)) {
            mDefinition.setText("超清");
        } else if ("3".equals(definition)) {
            mDefinition.setText("高清");
        } else if ("4".equals(definition)) {
            mDefinition.setText("标清");
        }
    }

    /**
     * Called with the player's position and duration (ms) about once a second while it plays.
     * Once a free preview of watchtime seconds is used up, the purchase overlay is asked for.
     */
    public void onPositionChanaged(int position, int duration, int watchtime) {
        this.watchtime = watchtime;
        if (isCompleted || inSeek) {
            return;
        }
        mSeekBar.setMax(duration);
        if (!mTracking) {
            showPosition(position);
        }
        mDurationTime.setText(VodUtils.getTimeFormatString(duration / 1000));
        if (watchtime >= 0 && position >= watchtime * 1000L && mCallback != null) {
            mCallback.onChargingViewClick();
        }
    }

    public void updateBufferingProgress(int percent) {
        mSeekBar.setSecondaryProgress((int) ((long) mSeekBar.getMax() * percent / 100));
    }

    /**
     * One step of the horizontal seek gesture, forward or back from the previous step, or from
     * the player's position for the first step. The bar shows the target at once; the player
     * seeks only when the finger lifts, to getLastFastSeekPosition().
     */
    public void fastSeek(boolean forward) {
        int base = mLastSeekPosition != -1 ? mLastSeekPosition
                : mPlayer != null ? mPlayer.getCurrentPosition() : mSeekBar.getProgress();
        int target = Math.max(0, Math.min(base + (forward ? FAST_SEEK_STEP : -FAST_SEEK_STEP), mSeekBar.getMax()));
        mLastSeekPosition = target;
        mLastFastSeekPosition = target;
        showPosition(target);
        if (mCallback != null) {
            mCallback.onProgressBarClick(target);
        }
    }

    /**
     * -1 makes the next fast-seek step start from the player's position again.
     */
    public void setLastSeekPosition(int position) {
        mLastSeekPosition = position;
    }

    public int getLastFastSeekPosition() {
        return mLastFastSeekPosition;
    }

    public void setLastFastSeekPosition(int position) {
        mLastFastSeekPosition = position;
    }

    /**
     * Shows a position the player was just sent to; the next fast seek starts from the player.
     */
    public void notifyUpdateVideoProgressBar(int position) {
        showPosition(position);
        mLastSeekPosition = -1;
    }

    /**
     * Back to an empty bar, for the next title or when the player goes away.
     */
    public void release() {
        inSeek = false;
        mTracking = false;
        mLastSeekPosition = -1;
        mLastFastSeekPosition = -1;
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mCurrentTime.setText(VodUtils.getTimeFormatString(0));
        mDurationTime.setText(VodUtils.getTimeFormatString(0));
    }

    private void showPosition(int position) {
        mSeekBar.setProgress(position);
        mCurrentTime.setText(VodUtils.getTimeFormatString(position / 1000));
    }

    private final OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mCallback != null) {
                if (v == mPlayButton) {
                    mCallback.onPlayButtonClick(v);
                } else if (v == mPlayNextButton) {
                    mCallback.onNextButtonClick();
                } else if (v == mDefinition) {
                    mCallback.onDefinitionViewClick(mDefinition);
                } else if (v == mBrightnessImgBtn) {
                    mCallback.onBrightnessButtonClick(v);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private final SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                mCurrentTime.setText(VodUtils.getTimeFormatString(progress / 1000));
                if (mCallback != null) {
                    mCallback.onProgressBarClick(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mTracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mTracking = false;
            if (mPlayer != null) {
                inSeek = true;
                mPlayer.seekTo(seekBar.getProgress());
            }
        }
    };

    /**
     * The bar's buttons and progress bar, reported to the player view.
     */
    public interface Callback {
        boolean onPlayButtonClick(View view);

        /**
         * The orientation button.
         */
        boolean onBrightnessButtonClick(View view);

        /**
         * The free preview has run out.
         */
        void onChargingViewClick();

        void onDefinitionViewClick(TextView view);

        /**
         * The bar or a fast-seek step points at a new position (ms).
         */
        boolean onProgressBarClick(int pos);

        void onNextButtonClick();
    }
}
