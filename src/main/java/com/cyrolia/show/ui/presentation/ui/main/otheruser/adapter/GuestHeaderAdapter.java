/*
 * Lists recent visitors' avatars as circular images and adds a "more" tile when ten or more
 * visitors are supplied. upData replaces the list and, for ten or more entries, appends an empty
 * bean as the last item. The holder recognises that tile by its position and shows a fixed
 * drawable for it instead of loading an avatar. Every tile, the more tile included, reports its
 * position to the listener set through setItemClickListener.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.user_otheruser.VisitListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

// 最近来访的头像adapter
public class GuestHeaderAdapter extends RecyclerView.Adapter<GuestHeaderAdapter.GuestHolder> {

    /**
     * May end with one empty bean that stands for the more tile; its avatar is never read.
     */
    private List<VisitListBean> mVisitList = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    @Override
    public GuestHeaderAdapter.GuestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.otheruser_guest_header_item, parent, false);
        return new GuestHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GuestHolder holder, int position) {
        holder.showData(mVisitList.get(position), position);
    }

    /**
     * A null argument is ignored. For example, 10 visitors become 11 items with the more tile at
     * position 10, while 9 visitors stay 9 items with no tile.
     */
    public void upData(List<VisitListBean> visitList) {
        if (visitList != null) {
            mVisitList.clear();
            mVisitList.addAll(visitList);
            // 当返回的条目数量有10个的时候则头像多出显示一个查看更多的按钮，用于查看更多信息
            if (mVisitList.size() >= 10) {
                mVisitList.add(new VisitListBean());
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mVisitList.size();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class GuestHolder extends RecyclerView.ViewHolder {

        private ImageView guest_header;

        public GuestHolder(View itemView) {
            super(itemView);
            guest_header = (ImageView) itemView.findViewById(R.id.guest_header);

        }

        public void showData(VisitListBean data, final int position) {

            // Repeats upData's test on the padded list: with 11 items, only position 10 gets the
            // more drawable, so the empty bean is never loaded as an avatar.
            if (mVisitList.size() >= 10 && position == mVisitList.size() - 1) {
                guest_header.setImageResource(R.drawable.more_guest);
            } else {
                Glide.with(itemView.getContext()).load(SourceFactory.wrapPathToUri(data.getAvatar()))
                        .bitmapTransform(new CropCircleTransformation(itemView.getContext()))
                        .placeholder(R.drawable.ic_default_head_small)
                        .error(R.drawable.ic_default_head_small)
                        .into(guest_header);
            }
            guest_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // Passes the raw position, so position count - 1 means the more tile when one
                    // was added; the listener must be set before any tap.
                    itemClickListener.onItemClick(position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
