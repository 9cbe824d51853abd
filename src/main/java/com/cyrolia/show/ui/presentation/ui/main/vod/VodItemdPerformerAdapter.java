/*
 * Turns VodAnchorSummary items into rows, each with a circular avatar, a nickname and a marker
 * that is shown only for directors. VodItemdPerformerHolder binds the row views inflated from
 * view_vod_performer_item, and items come from BaseRecyclerAdapter through getItem. A tap acts
 * only on items of type 1: status "y" opens the person's live room and "n" opens their user page.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class VodItemdPerformerAdapter extends BaseRecyclerAdapter<VodAnchorSummary>{
   /**
    * Hides any same-named base class field within this class. This copy is the one used for
    * inflation, image loading and navigation below.
    */
   private Context mContext;
    public VodItemdPerformerAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new VodItemdPerformerHolder(
                LayoutInflater.from(mContext).inflate(R.layout.view_vod_performer_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VodAnchorSummary item = getItem(position);
        final VodItemdPerformerHolder itemHolder = (VodItemdPerformerHolder) holder;
        // The avatar path goes through SourceFactory.wrapPathToUcloudUri before Glide loads it.
        // The image is cropped to a circle, and the small default head shows while loading and
        // when loading fails.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small).into(itemHolder.draweeView);

        itemHolder.tv_item_recommend_title.setText(item.getNickname());
        // Matches only the literal "导演" (director). Rows are recycled, so the else branch is
        // needed to hide a marker left visible by an earlier item.
        if(item.getRole().equals("导演")){
            itemHolder.tv_actors_type.setVisibility(View.VISIBLE);
        }else{
            itemHolder.tv_actors_type.setVisibility(View.GONE);
        }
        itemHolder.ll_recommend_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only type 1 items react; a tap on any other type does nothing. For a type 1 item
                // the analytics event is recorded first, so a status other than "y" or "n" still
                // records it but opens no screen.
                if(item.getType()==1){
                    MobclickAgent.onEvent(mContext, "vod_movie_selected_performer");
                    if(item.getStatus().equals("y")){
                        // The live room summary is built from this item's id, nickname, room
                        // number, avatar and poster.
                        HotAnchorSummary hot = new HotAnchorSummary(item.getId(), item.getNickname(), item.getCurroomnum(),
                                item.getAvatar(), item.getAli_poster());
                        ActivityJumper.JumpToLive(mContext, hot);
                    }else if(item.getStatus().equals("n")){
                        ActivityJumper.JumpToOtherUser(mContext, item.getId());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }
    protected class VodItemdPerformerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_recommend_img)
        ImageView draweeView;
        @Bind(R.id.tv_item_recommend_title)
        TextView tv_item_recommend_title ;
        @Bind(R.id.ll_recommend_item)
        LinearLayout ll_recommend_item ;
        @Bind(R.id.tv_actors_type)
        TextView tv_actors_type ;



        public VodItemdPerformerHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
