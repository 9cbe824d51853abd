/*
 * Stand-in for the JiaoZi player's standard player (see JZVideoPlayer): the two thumbnails the app
 * fills (the first over a stopped video, the second, black while it loads, over a preparing one), the
 * title, a play button and a full-screen button. Nothing is decoded or drawn between them.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    public ImageView thumbOneImageView;
    public ImageView thumbTwoImageView;
    public TextView titleTextView;
    /**
     * A TextView whose text names the action (Play, Pause, Replay) in this stub, whereas the
     * public JiaoZi player's start button is an ImageView showing icons.
     */
    public TextView startButton;
    public TextView fullscreenButton;

    public JZVideoPlayerStandard(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        thumbOneImageView = thumbnail(context);
        thumbTwoImageView = thumbnail(context);
        thumbTwoImageView.setBackgroundColor(Color.BLACK);
        titleTextView = label(context, Gravity.TOP | Gravity.START);
        startButton = label(context, Gravity.CENTER);
        startButton.setOnClickListener(this);
        fullscreenButton = label(context, Gravity.BOTTOM | Gravity.END);
        fullscreenButton.setText("Full screen");
        fullscreenButton.setOnClickListener(this);
        setState(CURRENT_STATE_NORMAL);
    }

    private ImageView thumbnail(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView label(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setPadding(16, 16, 16, 16);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    public void setUp(java.util.LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(urlMap, defaultUrlMapIndex, screen, objects);
        titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        boolean stopped = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE;
        thumbOneImageView.setVisibility(stopped ? View.VISIBLE : View.GONE);
        thumbTwoImageView.setVisibility(state == CURRENT_STATE_PREPARING ? View.VISIBLE : View.GONE);
        startButton.setText(state == CURRENT_STATE_PLAYING ? "Pause"
                : state == CURRENT_STATE_AUTO_COMPLETE ? "Replay" : state == CURRENT_STATE_PREPARING ? "" : "Play");
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE) {
                int type = currentState == CURRENT_STATE_NORMAL ? 1 : 2;
                startVideo();
                if (onClickInterface != null) {
                    onClickInterface.JZVideoPlayOnClick(type);
                }
            } else {
                pauseOrResume();
            }
        } else if (v == fullscreenButton) {
            if (currentScreen == SCREEN_WINDOW_FULLSCREEN || currentScreen == SCREEN_WINDOW_TINY) {
                backPress();
            } else {
                startWindowFullscreen();
            }
            if (onClickInterface != null) {
                onClickInterface.JZVideoFullscreenOnClick();
            }
        }
    }
}
