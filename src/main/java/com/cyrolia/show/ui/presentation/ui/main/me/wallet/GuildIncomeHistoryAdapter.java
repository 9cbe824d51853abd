/*
 * Lists income history records, one row per GuildIncomeHistory, showing its month time, month
 * income, percentage, the getNoputForwardMoney amount and a withdrawal status. There is a single
 * view type, so every row inflates the same layout. Each holder finds its five text views once, so
 * binding only sets text and colour.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildIncomeHistory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

/**
 * class GuildIncomeHistoryAdapter
 * description 频道历史收入列表适配器
 */
public class GuildIncomeHistoryAdapter extends BaseRecyclerAdapter<GuildIncomeHistory> {
    public GuildIncomeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so its layout params apply, but not attached, because
        // RecyclerView attaches the row itself.
        return new GuildIncomeHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recylcer_guild_income_history, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        GuildIncomeHistoryViewHolder viewHolder = (GuildIncomeHistoryViewHolder) holder;
        final GuildIncomeHistory guildIncome = getItem(position);
        viewHolder.tvHistoryIncome.setText(guildIncome.getMonthIncome());
        viewHolder.tvHistoryRatio.setText(guildIncome.getPercentage());
        viewHolder.tvHistoryProfit.setText(guildIncome.getNoputForwardMoney());
        // The withdrawal code maps to a label and colour: "0" is not withdrawn in orange, "1" is
        // withdrawn in green, and "2" is none in near-black. Any other code sets neither, so a
        // recycled row keeps its previous status.
        if("0".equals(guildIncome.getIs_withdraw())){
            viewHolder.tvHistoryStatus.setText("未提现");
            viewHolder.tvHistoryStatus.setTextColor(Color.parseColor("#FF8800"));
        }else if("1".equals(guildIncome.getIs_withdraw())){
            viewHolder.tvHistoryStatus.setText("已提现");
            viewHolder.tvHistoryStatus.setTextColor(Color.parseColor("#06B400"));
        }else if("2".equals(guildIncome.getIs_withdraw())){
            viewHolder.tvHistoryStatus.setText("无");
            viewHolder.tvHistoryStatus.setTextColor(Color.parseColor("#231916"));
        }
        viewHolder.tvHistoryTime.setText(guildIncome.getMonthTime());

    }

    class GuildIncomeHistoryViewHolder extends RecyclerView.ViewHolder{
        private TextView tvHistoryTime;
        private TextView tvHistoryIncome;
        private TextView tvHistoryRatio;
        private TextView tvHistoryProfit;
        private TextView tvHistoryStatus;
        public GuildIncomeHistoryViewHolder(View itemView) {
            super(itemView);
            // The views are found once here and reused by every later bind of this holder.
            tvHistoryTime = (TextView) itemView.findViewById(R.id.tv_historytime);
            tvHistoryIncome = (TextView) itemView.findViewById(R.id.tv_historyIncome);
            tvHistoryRatio = (TextView) itemView.findViewById(R.id.tv_historyRatio);
            tvHistoryProfit = (TextView) itemView.findViewById(R.id.tv_historyProfit);
            tvHistoryStatus = (TextView) itemView.findViewById(R.id.tv_historyStatus);
        }
    }
}
