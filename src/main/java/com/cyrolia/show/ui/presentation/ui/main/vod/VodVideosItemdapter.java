/*
 * Recycler adapter for the horizontal episode items. Each row is inflated from
 * view_vod_videos_item and shows a title, a subtitle, a badge chosen by the item's is_power value
 * and a highlight for the checked item. A tap on the image of an unchecked item goes to the
 * VodAnchorItemInterface listener with the item's sid and position; the owning view handles the
 * selection and the refresh.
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

public class VodVideosItemdapter extends BaseRecyclerAdapter<VodAnchorSummary> {

    private VodAnchorItemInterface mListener;

    public VodVideosItemdapter(Context context) {
        super(context);
    }

    /**
     * Stores the click listener; because it is a plain void method, call it after construction and
     * before the first tap.
     */
    public void VodAnchorItemdapter(VodAnchorItemInterface mOnCommentsClickLitener) {
        mListener = mOnCommentsClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new VodVideosItemHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.view_vod_videos_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VodAnchorSummary item = getItem(position);
        VodVideosItemHolder holderview = (VodVideosItemHolder) holder;
        holderview.tv_videos_title.setText(item.getVdtitle());
        holderview.tv_videos_collect.setText(item.getVice_title());

        // The badge is chosen by is_power: "0" builds a drawable name from the discount value,
        // "2", "5" and "3" each use a fixed drawable, and any other value, null included, hides
        // the badge. equals is called on the literal, so a null is_power does not throw.
        if ("0".equals(item.getIs_power())) {
            holderview.image_videos_buy.setVisibility(View.VISIBLE);
            //通过字符串解析资源加载图片
            int resId = mContext.getResources().getIdentifier("mvoie_discount" + item.getDiscount(), "drawable", mContext.getPackageName());
            holderview.image_videos_buy.setImageResource(resId);
        } else if ("2".equals(item.getIs_power())) {
            holderview.image_videos_buy.setVisibility(View.VISIBLE);
            holderview.image_videos_buy.setImageResource(R.drawable.mvoie_discount_voucher);
        } else if ("5".equals(item.getIs_power())) {
            holderview.image_videos_buy.setVisibility(View.VISIBLE);
            holderview.image_videos_buy.setImageResource(R.drawable.mvoie_discount_freelimit);
        } else if ("3".equals(item.getIs_power())) {
            holderview.image_videos_buy.setVisibility(View.VISIBLE);
            holderview.image_videos_buy.setImageResource(R.drawable.mvoie_discount_vip);
        } else {
            holderview.image_videos_buy.setVisibility(View.GONE);
        }

        // Selected state is set in both branches on all three views, so a recycled holder drops
        // the highlight of its previous item.
        if(item.getIsCheck() == 1){
            holderview.tv_videos_title.setSelected(true);
            holderview.tv_videos_collect.setSelected(true);
            holderview.image_videos_collect.setSelected(true);
        }else {
            holderview.tv_videos_title.setSelected(false);
            holderview.tv_videos_collect.setSelected(false);
            holderview.image_videos_collect.setSelected(false);
        }
        holderview.image_videos_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the item that is already checked only closes the trace event;
                // re-selecting the current item never reaches the listener.
                if(item.getIsCheck() == 1){
                    NBSEventTraceEngine.onClickEventExit();
                }else {
                    mListener.AnchorClick(item.getSid(),position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });

    }


    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_videos_collect)
        ImageView image_videos_collect;
        @Bind(R.id.image_videos_buy)
        ImageView image_videos_buy;
        @Bind(R.id.tv_videos_title)
        TextView tv_videos_title;
        @Bind(R.id.tv_videos_collect)
        TextView tv_videos_collect;

        public VodVideosItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface VodAnchorItemInterface {
        public void AnchorClick(String sid, int pos);
    }

}
