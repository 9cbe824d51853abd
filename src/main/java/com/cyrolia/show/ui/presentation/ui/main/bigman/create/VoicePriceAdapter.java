/*
 * Lists per-minute voice prices and moves the chosen mark to the row that is tapped or requested.
 * A tap or updateItemView sends the row's coin value to the ICallBack, clears the first row
 * flagged as chosen, flags the new row and refreshes both rows. The selection state lives in the
 * ServerPrice items themselves, not in the adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.create;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerCreateBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class VoicePriceAdapter extends BaseRecyclerAdapter<ServerCreateBean.ServerPrice> {

    private Context mContext;
    private ICallBack iCallBack;

    public VoicePriceAdapter(Context context, ICallBack iCallBack){
        super(context);
        this.mContext = context;
        this.iCallBack = iCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new VoicePriceHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_service_voice_price, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VoicePriceHolder voicePriceHolder = (VoicePriceHolder)holder;
        final ServerCreateBean.ServerPrice data = getItem(position);
        // The coin value gets a per-minute bean suffix, so a coin of "30" reads "30豆/分钟".
        voicePriceHolder.tvCoin.setText(data.getCoin() + "豆/分钟");
        //判断选中状态
        if(data.isChoose()){
            // Both branches set the state from the item flag on every bind, so a recycled holder
            // never keeps a highlight from its previous item.
            voicePriceHolder.llBg.setSelected(true);
        }else{
            voicePriceHolder.llBg.setSelected(false);
        }
        // throttleFirst lets the first click through and drops any further clicks in the next 50
        // ms.
        RxView.clicks(voicePriceHolder.llBg).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                iCallBack.chooseItem(data.getCoin());
                // Only the first chosen row is cleared, because of the break. If the tapped row
                // was already chosen, it is cleared here and set again below, and the callback
                // still fires.
                for(int i=0;i<getList().size();i++){
                    ServerCreateBean.ServerPrice serverPrice = getList().get(i);
                    if(serverPrice.isChoose()){
                        //将当前选中标识位重置
                        serverPrice.setChoose(false);
                        updateItem(serverPrice,i);
                        break;
                    }
                }
                data.setChoose(true);
                updateItem(data,position);
            }
        });
    }

    /**
     * Moves the selection the same way a tap does, but is driven by position, for example to
     * preselect a price. pos must be a valid index for getItem.
     */
    public void updateItemView(int pos) {
        iCallBack.chooseItem(getItem(pos).getCoin());
        for(int i=0;i<getList().size();i++){
            ServerCreateBean.ServerPrice serverPrice = getList().get(i);
            if(serverPrice.isChoose()){
                //将当前选中标识位重置
                serverPrice.setChoose(false);
                updateItem(serverPrice,i);
                break;
            }
        }
        getItem(pos).setChoose(true);
        updateItem(getItem(pos),pos);
    }

    /**
     * Looks up the price text and the background container once for each inflated row.
     */
    protected class VoicePriceHolder extends RecyclerView.ViewHolder {
        TextView tvCoin;
        LinearLayout llBg;
        public VoicePriceHolder(View itemView) {
            super(itemView);
            tvCoin = (TextView) itemView.findViewById(R.id.item_service_account);
            llBg = (LinearLayout) itemView.findViewById(R.id.item_service_bg);
        }
    }
    /**
     * Receives the coin string of each newly selected price before the rows are refreshed.
     */
    interface ICallBack{
        void chooseItem(String coin);
    }
}
