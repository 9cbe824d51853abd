/*
 * Shows a list of VIP price options, each row with name, a ¥-prefixed price, an optional tag
 * badge, the original price and discount text, and moves one selection between rows. The selection
 * is tracked twice, and both records must agree: each bean's select flag and the adapter's
 * selectPosition index. The first row bound while nothing is selected becomes the default. Each
 * selection, automatic or clicked, is passed to the listener.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VipOpenAdapter extends BaseRecyclerAdapter<VipPriceBean> {
    /**
     * Stays -1 until a row is selected; a click clears the bean at this index before flagging the
     * clicked one.
     */
    private int selectPosition = -1;
    /**
     * While this is null, clicks do nothing. The default selection also goes unreported if no
     * listener is set before that row is bound.
     */
    private OnClickVipPriceListener onClickVipPriceListener;
    private Context context;

    public VipOpenAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vipopen_recylcer, parent, false);
        return new VipOpenHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VipPriceBean vipPriceBean = getItem(position);
        VipOpenHolder vipOpenHolder = (VipOpenHolder) holder;
        if (!TextUtils.isEmpty(vipPriceBean.getName())) {
            vipOpenHolder.vipType.setText(vipPriceBean.getName());
        }
        if (!TextUtils.isEmpty(vipPriceBean.getBuy_price())) {
            vipOpenHolder.vipMoney.setText("¥" + vipPriceBean.getBuy_price());
        }
        if (!TextUtils.isEmpty(vipPriceBean.getTag())) {
            vipOpenHolder.vipOpenTop.setText(vipPriceBean.getTag());
            vipOpenHolder.vipOpenTop.setVisibility(View.VISIBLE);
        } else {
            // GONE makes an untagged row leave no gap, and this branch also hides a badge left on
            // a recycled holder.
            vipOpenHolder.vipOpenTop.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(vipPriceBean.getOriginal_price())) {
            vipOpenHolder.vipPrice.setText("¥" + vipPriceBean.getOriginal_price());
        }
        if (!TextUtils.isEmpty(vipPriceBean.getPreferential_rules())) {
            vipOpenHolder.vipMoneyMonth.setText(vipPriceBean.getPreferential_rules());
        } else {
            vipOpenHolder.vipMoneyMonth.setText("");
        }
        // Default selection: the row being bound is flagged and reported, and the check below then
        // records its position, so later rows skip this branch. Example with three prices: binding
        // position 0 selects it and sets selectPosition to 0, while positions 1 and 2 stay
        // unselected.
        if (selectPosition == -1) {
            vipPriceBean.setSelect(true);
            if (onClickVipPriceListener != null) {
                onClickVipPriceListener.onClickVipPrice(vipPriceBean);
            }
        }
        if (vipPriceBean.isSelect()) {
            vipOpenHolder.viewRoot.setSelected(true);
            selectPosition = position;
        } else {
            vipOpenHolder.viewRoot.setSelected(false);
        }
        vipOpenHolder.viewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onClickVipPriceListener != null) {
                    if (selectPosition != -1) {
                        //代表列表上有一个已经是选中状态，我们取消他
                        VipPriceBean vipPriceBean = getItem(selectPosition);
                        // This local is the previously selected bean and shadows the clicked one
                        // only inside this block, so the setSelect after the block acts on the
                        // clicked row.
                        vipPriceBean.setSelect(false);
                    }
                    vipPriceBean.setSelect(true);
                    selectPosition = position;
                    // Rebinds every row so the old and new rows redraw and each click handler
                    // captures a fresh position. Example: with row 0 selected, clicking row 2
                    // clears bean 0, flags bean 2, sets selectPosition to 2 and then reports bean
                    // 2.
                    notifyDataSetChanged();
                    onClickVipPriceListener.onClickVipPrice(vipPriceBean);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public void setOnClickVipPriceListener(OnClickVipPriceListener onClickVipPriceListener) {
        this.onClickVipPriceListener = onClickVipPriceListener;
    }

    /*点击相应的价格，通知页面调整*/
    public interface OnClickVipPriceListener {
        void onClickVipPrice(VipPriceBean vipPriceBean);
    }


    class VipOpenHolder extends RecyclerView.ViewHolder {
        private RelativeLayout viewRoot;
        private TextView vipType;
        private TextView vipMoney;
        private TextView vipMoneyMonth;
        private TextView vipPrice;
        private TextView vipOpenTop;

        private VipOpenHolder(View itemView) {
            super(itemView);
            viewRoot = itemView.findViewById(R.id.rl_root);
            vipType = itemView.findViewById(R.id.tv_vip_type);
            vipMoney = itemView.findViewById(R.id.tv_vip_money);
            vipMoneyMonth = itemView.findViewById(R.id.tv_vip_money_month);
            vipOpenTop = itemView.findViewById(R.id.tv_vip_open_top);
            vipPrice = itemView.findViewById(R.id.tv_yuan_price);
        }
    }

}
