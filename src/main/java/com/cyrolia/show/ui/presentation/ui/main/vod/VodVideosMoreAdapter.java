/*
 * Fills a vertical list of episode rows from VodAnchorSummary items kept by the base adapter. Each
 * row gets a cover image, three text lines, a purchase badge picked from the item's is_power code,
 * and a selected look when the item's check flag is 1. Tapping a row that is not checked hands its
 * sid and position to the callback set through the VodVideosMoreAdapter method. The containing
 * view then moves the check flag and refreshes the list.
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
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VodVideosMoreAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {
    private VodVarietyItemInterface mListener;

    public VodVideosMoreAdapter(Context context) {
        super(context);
    }

    /**
     * Despite its name this is an ordinary method, not a constructor; it stores the callback that
     * row clicks forward to, replacing any earlier one.
     */
    public void VodVideosMoreAdapter(VodVarietyItemInterface mOnCommentsClickLitener) {
        this.mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the list's layout
        // params while leaving it to the RecyclerView to attach.
        RecyclerView.ViewHolder viewHolder = new VodItemdVideosHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_videos_more_item, parent, false));
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        VodItemdVideosHolder itemHolder = (VodItemdVideosHolder) holder;
        // The stored path is turned into a full URI first, and the same horizontal placeholder
        // shows while loading and when loading fails.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getVdimg())).placeholder(R.drawable.movie_ic_horizontal).error(R.drawable.movie_ic_horizontal).into(itemHolder.item_videos_img);

        itemHolder.tv_item_videos_title.setText(item.getVdtitle());
        itemHolder.tv_item_videos_subtitle.setText(item.getVice_title());
        itemHolder.tv_item_videos_num.setText(item.getPutawaytime());
        // Codes 0, 2, 5 and 3 each show the badge with their own image; any other code, null
        // included, hides it so a recycled row never keeps an old badge.
        if ("0".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            // The drawable is found by name at runtime, e.g. a discount of "8" looks up
            // mvoie_discount8 in this package; getIdentifier returns 0 when no drawable has that
            // name.
            int resImgId = mContext.getResources().getIdentifier("mvoie_discount" + item.getDiscount(), "drawable", mContext.getPackageName());
            itemHolder.image_videos_buy.setImageResource(resImgId);
        } else if ("2".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            itemHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_voucher);
        } else if ("5".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            itemHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_freelimit);
        } else if ("3".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            itemHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_vip);
        } else {
            itemHolder.image_videos_buy.setVisibility(View.GONE);
        }
        // Both branches set all three text views, because a recycled row carries over the selected
        // state of whatever it showed before.
        if (item.getIsCheck() == 1) {
            itemHolder.tv_item_videos_title.setSelected(true);
            itemHolder.tv_item_videos_subtitle.setSelected(true);
            itemHolder.tv_item_videos_num.setSelected(true);
        } else {
            itemHolder.tv_item_videos_title.setSelected(false);
            itemHolder.tv_item_videos_subtitle.setSelected(false);
            itemHolder.tv_item_videos_num.setSelected(false);
        }

        itemHolder.ll_videos_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Tapping the row that is already checked does nothing except close the click
                // trace.
                if (item.getIsCheck() == 1) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                } else {
                    // The position passed on is the one captured when this row was bound.
                    mListener.VarietyItemOnClick(item.getSid(), position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });
    }


    public interface VodVarietyItemInterface {
        public void VarietyItemOnClick(String id, int pos);
    }


    protected
    class VodItemdVideosHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_videos_item)
        LinearLayout ll_videos_item;
        @Bind(R.id.item_videos_img)
        ImageView item_videos_img;
        @Bind(R.id.tv_item_videos_title)
        TextView tv_item_videos_title;
        @Bind(R.id.tv_item_videos_subtitle)
        TextView tv_item_videos_subtitle;
        @Bind(R.id.tv_item_videos_num)
        TextView tv_item_videos_num;
        @Bind(R.id.image_videos_buy)
        ImageView image_videos_buy;


        public VodItemdVideosHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
