/*
 * Wraps a horizontal RecyclerView of VIP price options in a RelativeLayout and relays a tapped
 * price upward. The constructor inflates the layout into itself and wires a VipOpenAdapter, each
 * adapter click is forwarded to whatever OnClickSelectVipPriceListener has been set, and setData
 * feeds price lists to the adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;

import java.util.List;

public class VipOpenPriceView  extends RelativeLayout{
private Context context;
    private RecyclerView recyclerView;

    private VipOpenAdapter vipOpenAdapter;
    public VipOpenPriceView(Context context) {
        super(context);
        this.context=context;
        initView();
    }


    private void initView() {
        // Inflating with this view as root attaches the layout directly, so findViewById on the
        // result finds the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_vipopen_price_recylcer,this);
        recyclerView= ((RecyclerView) view.findViewById(R.id.recyclerView));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        vipOpenAdapter = new VipOpenAdapter(context);
        recyclerView.setAdapter(vipOpenAdapter);
        vipOpenAdapter.setOnClickVipPriceListener(new VipOpenAdapter.OnClickVipPriceListener() {
            @Override
            public void onClickVipPrice(VipPriceBean vipPriceBean) {
                // The listener may be set after initView runs, so it is read at click time, and a
                // click with no listener set is dropped.
                if (onClickSelectVipPriceListener != null) {
                    onClickSelectVipPriceListener.onClickSelectVipPrice(vipPriceBean);
                }
            }
        });
    }

    private OnClickSelectVipPriceListener  onClickSelectVipPriceListener;
    interface OnClickSelectVipPriceListener{
        void onClickSelectVipPrice(VipPriceBean vipPriceBean);
    }
    public void setOnClickSelectVipPriceListener(OnClickSelectVipPriceListener onClickSelectVipPriceListener){
        this.onClickSelectVipPriceListener=onClickSelectVipPriceListener;
    }

    public void setData(List<VipPriceBean> priceBeanList) {
        // Null or empty lists are ignored, so the adapter keeps its previous items instead of
        // being cleared.
        if (null!=priceBeanList&&priceBeanList.size()>0){
            vipOpenAdapter.setItems(priceBeanList);
        }
    }
}
