/*
 * Lists tip summaries as rows showing an avatar, a rank badge and an amount. Every row inflates
 * R.layout.view_largess_bottom into a VodVideosItemHolder. onBindViewHolder fills the holder from
 * the LargessAnchorSummary at that position, giving the first three positions a badge image and
 * hiding the badge below them.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;

public class LargessBottomAdapter extends BaseRecyclerAdapter<LargessAnchorSummary> {


    public LargessBottomAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new VodVideosItemHolder(LayoutInflater
                .from(mContext).inflate(R.layout.view_largess_bottom, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LargessAnchorSummary item = getItem(position);
        VodVideosItemHolder videoHolder = (VodVideosItemHolder) holder;
        // The badge shows for positions 0 to 2, using activity_one, activity_two and
        // activity_three. Each branch sets VISIBLE again because a reused holder may still carry
        // GONE from a row at position 3 or later.
        if (position==0){
            videoHolder.image_largess.setVisibility(View.VISIBLE);
            videoHolder.image_largess.setBackgroundResource(R.drawable.activity_one);
        }else if(position==1){
            videoHolder.image_largess.setVisibility(View.VISIBLE);
            videoHolder.image_largess.setBackgroundResource(R.drawable.activity_two);
        }else if(position==2){
            videoHolder.image_largess.setVisibility(View.VISIBLE);
            videoHolder.image_largess.setBackgroundResource(R.drawable.activity_three);
        }else {
            videoHolder.image_largess.setVisibility(View.GONE);
        }

        // The avatar is requested at 50 by 50 dp, converted to pixels for the current screen.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(item.getAvatar()),
                PixelUtil.dp2px(mContext, 50), PixelUtil.dp2px(mContext, 50),
                videoHolder.user_photo);
        // The amount gets a 豆 suffix; for example, 25 shows as "25豆".
        videoHolder.largess_coinbalance.setText(item.getCoinbalance() + "豆");
    }


    /**
     * Holds the three views of one summary row, bound by id in the constructor.
     */
    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.user_photo)
        SimpleDraweeView user_photo;

        @Bind(R.id.image_largess)
        ImageView image_largess;

        @Bind(R.id.largess_coinbalance)
        TextView largess_coinbalance;

        public VodVideosItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
