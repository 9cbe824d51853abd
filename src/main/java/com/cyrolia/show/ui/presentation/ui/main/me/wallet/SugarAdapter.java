/*
 * Shows recharge options as a list of cards, each with a currency amount and a price, and tracks
 * the chosen one through each item's choose flag. A tap on a card reports its price to the
 * ICallBack and clears the first other item flagged as chosen. It then flags the tapped item and
 * refreshes both rows through updateItem, so only the view state of changed rows is redrawn.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.transaction.RechargeMapItem;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SugarAdapter extends BaseRecyclerAdapter<RechargeMapItem> {
    private Context mContext;
    private ICallBack iCallBack;

    public SugarAdapter(Context context, ICallBack back) {
        super(context);
        this.mContext = context;
        this.iCallBack = back;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        RecyclerView.ViewHolder holder = new CouponHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wallet_sugar, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponHolder couponHolder = (CouponHolder) holder;
        final RechargeMapItem data = getItem(position);
        couponHolder.tvCurrency.setText(data.getCurrencyAmount() + "豆");
        couponHolder.tvRmb.setText(mContext.getString(R.string.recharge_rmb_amount,data.getRmbAmount()));
        // Selection is set in both branches because holders are recycled; a reused view would
        // otherwise keep the highlight of the row it showed before.
        if (data.isChoose()) {
            couponHolder.mLbg.setSelected(true);
        }else {
            couponHolder.mLbg.setSelected(false);
        }
        // throttleFirst lets the first click through and drops others within 50 ms, so a quick
        // double tap reports the choice once.
        RxView.clicks(couponHolder.mLbg).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                iCallBack.chooseItem(data.getRmbAmount());
                // Deselect the previously chosen item before selecting this one
                for (int i = 0; i < getList().size(); i++) {
                    RechargeMapItem item = getList().get(i);
                    // The loop stops at the first flagged item, so at most one row is cleared per
                    // tap. If the tapped row was already chosen, it is cleared here and flagged
                    // again below.
                    if (item.isChoose()) {
                        MobclickAgent.onEvent(mContext,"me_wallet_sugar");
                        item.setChoose(false);
                        updateItem(item,i);
                        break;
                    }
                }
                data.setChoose(true);
                updateItem(data, position);
            }
        });
    }

    protected class CouponHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_wallet_tv_coin_amount)
        TextView tvCurrency;//硬币数量
        @Bind(R.id.item_wallet_tv_rmb_amount)
        TextView tvRmb;
        @Bind(R.id.item_wallet_bg)
        LinearLayout mLbg;

        public CouponHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The fragment implements this, and chooseItem receives the item's price string exactly as
     * getRmbAmount returns it.
     */
    interface ICallBack {
        void chooseItem(String count);
    }
}
