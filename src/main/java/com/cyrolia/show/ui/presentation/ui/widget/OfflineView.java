/*
 * A RelativeLayout that inflates an offline-view layout and opens the cached-video screen when its
 * image is tapped. Every constructor stores the context before calling init, because init inflates
 * with it and the click handler starts the activity from it.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.presentation.ui.main.me.cachevideo.CacheVideoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OfflineView extends RelativeLayout{
    private Context mContext;
    ImageView ivOffline;
    public OfflineView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public OfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public OfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();

    }

    /**
     * Each call inflates and adds another copy of the layout, so it should run only once, as the
     * constructors do.
     */
    public void init(){

        // With a null parent the layout_ attributes on the XML root are dropped, and addView gives
        // the child RelativeLayout's default wrap-content parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.widget_offline_view,null);

         ivOffline = (ImageView)view.findViewById(R.id.iv_seeOffline);
        addView(view);

        ivOffline.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // No NEW_TASK flag is set, so this needs mContext to be an Activity; starting from
                // another kind of context generally fails.
                Intent intent = new Intent(mContext,CacheVideoActivity.class);
                mContext.startActivity(intent);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
