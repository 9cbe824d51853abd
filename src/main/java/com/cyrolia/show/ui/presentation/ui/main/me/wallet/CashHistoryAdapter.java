/*
 * Renders withdrawal history rows with a time, an amount and a status. The status text is shown
 * unchanged and also picks the status color, and the is_president code adds a role suffix to the
 * amount.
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
import com.cyrolia.show.ui.data.bean.CashBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;

public class CashHistoryAdapter  extends BaseRecyclerAdapter<CashBean> {

    public CashHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CashHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_cashhistory, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CashHolder.
        CashHolder viewHolder = (CashHolder)holder;
        CashBean cashBean = getItem(position);
        viewHolder.tvTime.setText(cashBean.getTime());
        viewHolder.tvState.setText(cashBean.getStatus());
        // Four known statuses (pending review, approved, rejected, withdrawal succeeded) each get
        // a fixed color. Any other status sets no color, so the TextView keeps the color it
        // already has.
        if("待审核".equals(cashBean.getStatus())){
            viewHolder.tvState.setTextColor(Color.parseColor("#231916"));
        }else if ("审核通过".equals(cashBean.getStatus())) {
            viewHolder.tvState.setTextColor(Color.parseColor("#06b400"));
        }else if ("审核不通过".equals(cashBean.getStatus())) {
            viewHolder.tvState.setTextColor(Color.parseColor("#ee1300"));
        }else if ("提现成功".equals(cashBean.getStatus())) {
            viewHolder.tvState.setTextColor(Color.parseColor("#ff8800"));
        }


        // Role code maps to a suffix: "1" for president, "0" for host, "3" for service. For
        // example, cash 100 with code "0" reads "100(主播)". Other codes, including null, show the
        // bare amount.
        if("1".equals(cashBean.getIs_president())){
            viewHolder.tvMoney.setText(cashBean.getCash() + "(会长)");
        }else if ("0".equals(cashBean.getIs_president())){
            viewHolder.tvMoney.setText(cashBean.getCash() + "(主播)");
        }else if ("3".equals(cashBean.getIs_president())){
            viewHolder.tvMoney.setText(cashBean.getCash() + "(服务)");
        }else{
            viewHolder.tvMoney.setText(cashBean.getCash());
        }

    }


    /**
     * Looks up the three TextViews once per row, so binding only sets text and color.
     */
    class CashHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvMoney, tvState;
        public CashHolder(View itemView) {
            super(itemView);

            tvTime = (TextView) itemView.findViewById(R.id.item_cash_time);
            tvMoney = (TextView) itemView.findViewById(R.id.item_cash_money);
            tvState = (TextView) itemView.findViewById(R.id.item_cash_state);
        }
    }
}
