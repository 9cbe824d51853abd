/*
 * Shows ServerTypeBean entries as cells that are each one fifth of a width, with a logo and a
 * name. In limited mode the list is cut to five cells, and position 4 becomes a fixed "更多" cell
 * that calls onClickMore instead of onItemClick. getItemCount and onBindViewHolder must agree on
 * this: the count makes room for the extra cell, and the bind and click code put it in that slot.
 * Without limited mode, every position is a real item.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SecondaryClassifyAdapter extends BaseRecyclerAdapter<ServerTypeBean> {

    /**
     * Cell width in pixels, worked out once in the constructor and applied on every bind.
     */
    private int parmWidth;
    /**
     * Stays false when the one-argument constructor is used, which turns off the five-cell cap and
     * the more cell.
     */
    private boolean isLimit;
    OnItemListener onItemClickListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    public SecondaryClassifyAdapter(Context context) {
        super(context);
        int width = DvAppUtil.getWidth(context);
        // Integer division truncates: a width of 1082 gives 216.
        parmWidth = width / 5;
    }
    public SecondaryClassifyAdapter(Context context,boolean isLimit) {
        super(context);
        int width = DvAppUtil.getWidth(context);
        parmWidth = width / 5;
        this.isLimit = isLimit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BigmanClassifyHolder viewHolder = new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        BigmanClassifyHolder bigmanClassifyHolder = (BigmanClassifyHolder) holder;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigmanClassifyHolder.llParent.getLayoutParams();
        // Changes the holder's existing layout params in place. This runs on every bind because
        // recycled holders must end up with the same width.
        layoutParams.width = parmWidth;
        // In limited mode, position 4 never reads from the list. This keeps getItem away from that
        // slot, which would not exist in a four-item list.
        if (isLimit && position == 4 ) {
            bigmanClassifyHolder.sdv.setImageResource(R.drawable.ic_bigman_tab_more);
            bigmanClassifyHolder.tvProjectName.setText("更多");
        }else {
            ServerTypeBean serverType = getItem(position);
            bigmanClassifyHolder.sdv.setImageURI(serverType.getType_logo());
            bigmanClassifyHolder.tvProjectName.setText(serverType.getName());
        }


        bigmanClassifyHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Uses the same test as the bind code, so the cell that shows "更多" is the one that
                // calls onClickMore.
                if (isLimit && position==4){
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickMore();
                    }
                }else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {

        // Worked cases with the cap on: 7 items give 5 cells (items 0 to 3 plus more); 4 items
        // give 5 cells (all four plus more). Any other size falls through to the base count.
        if (isLimit) {
            if (getList().size() > 5) {
                return 5;
            }else if (getList().size() == 4) {
                return 5;
            }
        }


        return super.getItemCount();
    }

    class BigmanClassifyHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdv;
        private TextView tvProjectName;
        private LinearLayout llParent;

        public BigmanClassifyHolder(View itemView) {
            super(itemView);

            tvProjectName = (TextView) itemView.findViewById(R.id.tv_projectName);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            llParent = (LinearLayout) itemView.findViewById(R.id.ll_parent);

        }
    }

    /**
     * Both callbacks run only when a listener is set.
     */
    public interface OnItemListener {

        void onItemClick(int position);
        void onClickMore();
    }
}
