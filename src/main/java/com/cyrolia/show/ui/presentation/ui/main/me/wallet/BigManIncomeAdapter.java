/*
 * Binds service-order income entries to rows that show the buyer's avatar, a signed amount, a
 * nickname and a time. Each bind attaches a new click listener that captures that position's
 * entity, so a recycled row always opens the order it currently shows. The entity's type decides
 * whether the voice-order screen or the general order screen is opened.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class BigManIncomeAdapter extends BaseRecyclerAdapter<ServiceOrderIncome> {

    public BigManIncomeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BigManIncomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_bigman_income, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BigManIncomeViewHolder.
        BigManIncomeViewHolder viewHolder = (BigManIncomeViewHolder) holder;
        final ServiceOrderIncome entity = getItem(position);
        // The avatar path is first turned into a Uri by SourceFactory.wrapPathToUri.
        viewHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(entity.getAli_avatar()));
        // Income is shown with a leading plus sign; for example, an o_price of 25 becomes "+25".
        viewHolder.tvCash.setText("+" + entity.getO_price());
        viewHolder.tvNickName.setText(entity.getNickname());
        viewHolder.tvTime.setText(entity.getO_addtime());

        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket the handler for click tracing and run even when
                // the entity is null.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(entity != null){
                    // Type "1" opens the voice order with the order id and mode 1. Any other type,
                    // including null, logs an analytics event and opens the order screen with
                    // f_id, the order id and the logged-in user's id.
                    if("1".equals(entity.getType())){
                        ActivityJumper.jumpToVoiceOrder(mContext, entity.getOrderId(), 1);
                    }else{
                        MobclickAgent.onEvent(mContext, "wallet_service_income_list");
                        ActivityJumper.jumpToOrderActivity(mContext, entity.getF_id(), entity.getOrderId(), LocalDataManager.getInstance().getLoginInfo().getUserId());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Looks up the row's views once at creation, so binding only has to set values.
     */
    class BigManIncomeViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdv;
        private TextView tvNickName, tvTime, tvCash;
        private RelativeLayout rlParent;

        public BigManIncomeViewHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView)itemView.findViewById(R.id.sdv_photo);
            tvNickName = (TextView)itemView.findViewById(R.id.tv_name);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            tvCash = (TextView)itemView.findViewById(R.id.tv_cash);
            rlParent = (RelativeLayout)itemView.findViewById(R.id.rl_parent);
        }
    }
}
