/*
 * Shows VIP payment options as RecyclerView rows. Each VipPayType fills a VipPayItemHolder with
 * its member type, favourable text, applepay text, prices, first-order badge and selected state,
 * and a row tap passes the row position to the VipPayAdapterOnClickInterface. The adapter only
 * reports taps. The highlight follows each item's isCheck value, so it moves only when the click
 * handler changes those values and the rows are bound again.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipPayType;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VipPayItemAdapter extends BaseRecyclerAdapter<VipPayType> {

    /**
     * Set through setVipPayAdapterView; the row click calls it without a null check, so it must be
     * set before rows are tapped.
     */
    private VipPayAdapterOnClickInterface mListener;

    public VipPayItemAdapter(Context context) {
        super(context);
    }

    public void setVipPayAdapterView(VipPayAdapterOnClickInterface mOnItemClickLitener){
        this.mListener=mOnItemClickLitener;
    }
    public interface VipPayAdapterOnClickInterface{
        void TypeOnClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row view itself.
        VipPayItemHolder viewHolder = new VipPayItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_vip_pay_item,parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VipPayType item=getItem(position);
        VipPayItemHolder itemHolder= (VipPayItemHolder) holder;
        itemHolder.tx_membertype.setText(item.getMembertype());
        itemHolder.tx_favourable.setText(item.getFavourable());
        itemHolder.tvVCardNum.setText(item.getApplepay());
        // The real price always gets a ￥ prefix, for example 30 is shown as ￥30.
        itemHolder.tx_realprice.setText("￥"+item.getRealprice());
        if("1".equals(item.getOrder())){  //首单为1
            itemHolder.image_order.setVisibility(View.VISIBLE);
            }else{
            itemHolder.image_order.setVisibility(View.GONE);
            }


        // Prices are compared as strings: equal values blank the original price, otherwise it is
        // shown struck through, for example original 50 and real 30 show a crossed-out ￥50 beside
        // ￥30.
        if(item.getOriginalprice().equals(item.getRealprice())){
            itemHolder.tx_originalprice.setText("");

        }else {
            itemHolder.tx_originalprice.setText("￥"+item.getOriginalprice());
            /*中划线*/
            itemHolder.tx_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
            // switched back on afterward.
            itemHolder.tx_originalprice.getPaint().setAntiAlias(true);//抗锯齿
        }



        // isCheck 1 marks the chosen option on both views; the else branch clears selection left
        // over when a recycled row is rebound.
        if(item.getIsCheck()==1){
            itemHolder.rl_pay_type.setSelected(true);
            itemHolder.tx_favourable.setSelected(true);


            }else{
            itemHolder.rl_pay_type.setSelected(false);
            itemHolder.tx_favourable.setSelected(false);
            }

        itemHolder.rl_pay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace hooks bracket the callback, which reports the position captured when the
                // row was bound.
                NBSEventTraceEngine.onClickEventEnter(v, this);

                mListener.TypeOnClick(position);

                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    protected class VipPayItemHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.rl_pay_type)
        RelativeLayout rl_pay_type;
        @Bind(R.id.tx_membertype)
        TextView tx_membertype;
        @Bind(R.id.image_order)
        ImageView image_order;
        @Bind(R.id.tx_favourable)
        TextView tx_favourable;
        @Bind(R.id.tx_originalprice)
        TextView tx_originalprice;
        @Bind(R.id.tx_realprice)
        TextView tx_realprice;
        @Bind(R.id.tv_vcard_num)
        TextView tvVCardNum;

        public VipPayItemHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the holder's view binder.
            ButterKnife.bind(this,itemView);
        }
    }

}
