/*
 * RecyclerView adapter that shows a short row of snapshot thumbnails for a user's HotAnchorSummary
 * items. onCreateViewHolder inflates one thumbnail layout per item, and the holder's constructor
 * lets ButterKnife fill draweeView. onBindViewHolder loads each item's snap image into that view
 * and makes it clickable. Every click opens playback for the uid given to the constructor.
 * getItemCount limits how many items are shown at all.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.main.me.MePlayBackActivity;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OtherUserVidoeAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    /**
     * User id passed to the playback screen on every thumbnail click; it is fixed for the
     * adapter's lifetime.
     */
    private String mUid;
    private Context mContext;

    public OtherUserVidoeAdapter(Context context,String Uid) {
        super(context);
        this.mUid = Uid;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final VodItemdRecommenHolder vodHomeRecommendHolder = new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.otheruser_video_item, parent, false));
        return vodHomeRecommendHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary hotRecommend = getItem(position);


        final VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) holder;
        {
            // The snap path goes through the Ucloud URI wrapper, and Fresco is asked to resize it
            // to a 50dp by 50dp square before display.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(hotRecommend.getSnap()), PixelUtil.dp2px(mContext, 50), PixelUtil.dp2px(mContext, 50), itemHolder.draweeView);

            itemHolder.draweeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The intent uses the adapter's mUid, not anything taken from the tapped item,
                    // so every thumbnail opens the same playback screen; the NBS enter and exit
                    // calls bracket the handler for click tracing.
                    mContext.startActivity(MePlayBackActivity.createIntent(mContext,mUid));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

    /**
     * Shows at most four items.
     */
    @Override
    public int getItemCount() {
        // Caps the count: six items give 4, three items give 3, and exactly four give 4.
        return mItems.size()<=4?mItems==null?0:mItems.size():4;
    }


    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.other_user_video_img)
        SimpleDraweeView draweeView;

        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            // Binding here runs the generated ViewBinder, which fills draweeView before
            // onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }

}
