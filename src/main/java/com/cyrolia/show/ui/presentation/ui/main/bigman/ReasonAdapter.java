/*
 * Shows a list of ReasonEntity rows, each with its reason text and an image whose selected state
 * follows the entity's chosen flag. A tap on a row that is not already chosen sends that row's
 * position to the listener set through seOnItemClickListener. The adapter never changes the chosen
 * flag itself, so the listener must update the data and refresh the list for the selection to
 * move. Each row is inflated from item_recycler_reason, and its three views are looked up once per
 * holder.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ReasonEntity;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ReasonAdapter extends BaseRecyclerAdapter<ReasonEntity> {


    private OnItemClickListener onItemClickListener;


    public ReasonAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier listener. Passing null makes row taps do nothing.
     */
    public void seOnItemClickListener(OnItemClickListener onclickListener) {

        this.onItemClickListener = onclickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new ReasonHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_reason, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ReasonHolder reasonHolder = (ReasonHolder) holder;
        final ReasonEntity entity = getItem(position);
        reasonHolder.tvReason.setText(entity.getReason());
        // Because holders are recycled, the selected state is set on every bind so it never
        // carries over from another row.
        reasonHolder.ivReason.setSelected(entity.isChoose());
        reasonHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trace engine's enter and exit calls bracket the click body and are kept as a
                // pair.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // A tap on the already chosen row is ignored, so the listener only hears about a
                // change of choice. The position is the one captured when this row was bound.
                if (!entity.isChoose() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }


    /**
     * view holder
     */
    class ReasonHolder extends RecyclerView.ViewHolder {

        TextView tvReason;

        ImageView ivReason;

        RelativeLayout rlParent;

        public ReasonHolder(View itemView) {
            super(itemView);

            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);
            ivReason = (ImageView) itemView.findViewById(R.id.iv_reason);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);

        }
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }

}
