/*
 * Shows episode cells in a grid, each with a label, a selectable image and an optional badge
 * image, built on BaseRecyclerAdapter. onBindViewHolder writes the item's collect value as the
 * label, chooses the badge from is_power, copies isCheck into the selected state and wires the
 * image to a VodVarietyItemInterface listener. That listener is stored by the void method
 * VodVarietyItemAdapter, which the owning view calls in its init. It must be set before any cell
 * is clicked.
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

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VodTeleplayMoreAdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    public interface VodVarietyItemInterface{
        void VarietyItemOnClick( String sid, int position);
    }

    private VodVarietyItemInterface mListener;
    public void VodVarietyItemAdapter(VodVarietyItemInterface mOnCommentsClickLitener){
        this.mListener = mOnCommentsClickLitener;
    }

    public VodTeleplayMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // Each view type inflates the same view_vod_teleplay_item row, without attaching it to the
        // parent.
        viewHolder = new VodItemdTeleplayHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vod_teleplay_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final VodAnchorSummary item = getItem(position);

        VodItemdTeleplayHolder itemHolder = (VodItemdTeleplayHolder) holder;

        itemHolder.tv_teleplay_collect.setText(item.getCollect());

        // is_power is compared as a string with the constant first, so a null value falls through
        // to the last branch and hides the badge; "2", "5" and "3" each map to one fixed drawable.
        if ("0".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            // For "0" the drawable is looked up by name at run time: the discount value is
            // appended to "mvoie_discount", so a discount of 8 looks for a drawable named
            // mvoie_discount8. getIdentifier returns 0 when no such drawable exists.
            int resId = mContext.getResources().getIdentifier("mvoie_discount" +item.getDiscount(),"drawable",mContext.getPackageName());
            itemHolder.image_videos_buy.setImageResource(resId);
        } else if ("2".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            itemHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_voucher);
        } else if ("5".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            itemHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_freelimit);
        }  else if ("3".equals(item.getIs_power())) {
            itemHolder.image_videos_buy.setVisibility(View.VISIBLE);
            itemHolder.image_videos_buy.setImageResource(R.drawable.mvoie_discount_vip);
        } else {
            // Any other value hides the badge, which also clears a badge left visible on a
            // recycled holder.
            itemHolder.image_videos_buy.setVisibility(View.GONE);
        }



        // The label and the image both take their selected state from isCheck == 1 and are cleared
        // otherwise, so recycled cells do not keep an old highlight.
        if (item.getIsCheck() == 1) {
            itemHolder.tv_teleplay_collect.setSelected(true);
            itemHolder.image_teleplay_collect.setSelected(true);
        } else {
            itemHolder.tv_teleplay_collect.setSelected(false);
            itemHolder.image_teleplay_collect.setSelected(false);

        }

        itemHolder.image_teleplay_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Clicking the cell that is already checked does nothing beyond the trace calls,
                // so the listener only hears about a change of selection.
                if (item.getIsCheck() ==1){
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                mListener.VarietyItemOnClick(item.getSid(),position );
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    protected class VodItemdTeleplayHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_teleplay_collect)
        ImageView image_teleplay_collect;
        @Bind(R.id.image_videos_buy)
        ImageView image_videos_buy;
        @Bind(R.id.tv_teleplay_collect)
        TextView tv_teleplay_collect;

        public VodItemdTeleplayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
