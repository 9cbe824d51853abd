/*
 * Stand-in for the Tencent live SDK's video view (live video is not rebuilt here): an empty
 * FrameLayout; the stand-in players and TRTCCloud draw nothing into it.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
