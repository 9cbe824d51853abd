/*
 * Shows a two-choice prompt and forwards taps on its cancel and confirm texts to a registered
 * callback. onFinishInflate binds both text views and attaches the two listeners, which check for
 * a callback before calling it, so taps before registerCallback do nothing.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;

/**
 * @ClassName: UNowifiView
 * @Description: 无WiFi提示，取消或确认
 */
public class UNowifiView extends LinearLayout {

    @Bind(R.id.tv_nowifi_cancel)TextView tv_nowifi_cancel;
    @Bind(R.id.tv_nowifi_sure) TextView tv_nowifi_sure;

    public UNowifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UNowifiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UNowifiView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must precede the next two lines, because both fields are null until bound.
        ButterKnife.bind(this);
        tv_nowifi_cancel.setOnClickListener(mCancelClickListener);
        tv_nowifi_sure.setOnClickListener(mSureClickListener);
    }
    OnClickListener mCancelClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // The tapped view is handed on so the callback can tell which widget fired.
            if (mCallabck != null) {
                mCallabck.onCancelClick(view);
            }
        }
    };
    OnClickListener mSureClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mCallabck != null) {
                mCallabck.onSureClick(view);
            }
        }
    };


    // 当前回调
    private Callback mCallabck;

    // 注册回调
    public void registerCallback(Callback callback) {
        // Replaces any earlier callback; passing null turns both taps into no-ops.
        this.mCallabck = callback;
    }

    public interface Callback {
        void onCancelClick(View view);
        void onSureClick(View view);
    }
}
