/*
 * Displays a seek position as formatted time beside a forward or back arrow image. doFastSeek and
 * doBackSeek differ only in the drawable they set, and both rely on onFinishInflate having bound
 * the two views first.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.VodUtils;

/**
 * @ClassName: UProgessView
 * @Description: 快进快退进度视图
 */
public class UProgessView extends LinearLayout {
    @Bind(R.id.tv_progess) TextView tv_progess;
    @Bind(R.id.image_progess) ImageView image_progess;
    public UProgessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UProgessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UProgessView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
    //快进进度
    public void doFastSeek(int position){
            // position is divided by 1000 before formatting, so it is taken in thousandths of the
            // unit VodUtils formats; integer division drops the remainder, e.g. 65999 becomes 65.
            tv_progess.setText(VodUtils.getTimeFormatString(position / 1000));
            image_progess.setBackgroundResource(R.drawable.player_progress_forward);
    }
    //后退进度
    public void doBackSeek(int position){
            tv_progess.setText(VodUtils.getTimeFormatString(position / 1000));
            image_progess.setBackgroundResource(R.drawable.player_progress_back);
    }

}
