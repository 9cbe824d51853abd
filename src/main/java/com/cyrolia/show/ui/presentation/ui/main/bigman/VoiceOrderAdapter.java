/*
 * Lists voice-chat order records. Each row shows an avatar, nickname, talk time, formatted start
 * time and a VIP badge, and a tap opens that order through ActivityJumper. Binding the last row
 * also triggers loading more: the OnLoadListerner set with setListerner is called each time the
 * final position is bound. The listener therefore has to cope with repeated calls, for example
 * when the user scrolls back to the end before new data arrives.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VoiceOrderBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 语音聊天订单记录
 */
public class VoiceOrderAdapter extends BaseRecyclerAdapter<VoiceOrderBean> {

    /**
     * Null until setListerner is called, and the load-more check skips it while null.
     */
    OnLoadListerner listerner;

    public void setListerner(OnLoadListerner listerner) {
        this.listerner = listerner;
    }

    public VoiceOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new VoiceOrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_order_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final VoiceOrderHolder holder = (VoiceOrderHolder) viewHolder;
        final VoiceOrderBean entity = getItem(position);
        // The stored avatar path goes through SourceFactory.wrapPathToUcloudUri before it is
        // handed to the image view.
        holder.sdv.setImageURI(SourceFactory.wrapPathToUcloudUri(entity.getAli_avatar()));
        holder.tvNickname.setText(entity.getNickname());
        holder.tvPhoneLength.setText("通话时长:" + entity.getTalkTime());
        // startTime holds seconds as text and is turned into milliseconds before formatting: "60"
        // becomes 60000. Long.parseLong throws NumberFormatException on null or non-numeric text,
        // so the bean must carry a number.
        String startime = DataUtils.getLongToString(Long.parseLong(entity.getStartTime()) * 1000);
        holder.tvStartTime.setText("开始时间:" + startime);

        // "1" and "2" choose two badge drawables, and anything else, null included, hides the
        // badge. The GONE branch matters because recycled holders may still show a badge from an
        // earlier row.
        if ("1".equals(entity.getIs_vip())) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(entity.getIs_vip())) {
            holder.ivVip.setVisibility(View.VISIBLE);
            holder.ivVip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Opens the voice order screen for this entity's id.
                ActivityJumper.jumpToVoiceOrder(mContext, entity.getId(), 1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // With 20 rows, binding position 19 calls onLoadMore. Binding that row again calls it
        // again.
        if ((getItemCount() - 1) == position && listerner != null) {
            listerner.onLoadMore();
        }


    }

    class VoiceOrderHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdv;
        private ImageView ivVip;
        private TextView tvNickname;
        private TextView tvStartTime;
        private TextView tvPhoneLength;
        private RelativeLayout rlParent;

        public VoiceOrderHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            tvNickname = (TextView) itemView.findViewById(R.id.tv_nickName);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_startTime);
            tvPhoneLength = (TextView) itemView.findViewById(R.id.tv_phoneLength);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        }
    }

    public interface OnLoadListerner {
        void onLoadMore();
    }
}
