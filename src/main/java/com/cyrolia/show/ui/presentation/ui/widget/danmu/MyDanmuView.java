package com.cyrolia.show.ui.presentation.ui.widget.danmu;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * The player's danmaku layer, placed over the video from the player layout. It is fed by
 * MyDanmuParser and driven by UVideoMainView.
 */
public class MyDanmuView extends DanmakuView {

    public MyDanmuView(Context context) {
        super(context);
    }

    public MyDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
