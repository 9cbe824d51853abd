/*
 * Shows coupons in a list where each entry is either a coupon row or a section header, chosen by
 * the item type stored in the bean itself. onCreateViewHolder and getItemViewType agree that type
 * 0 is a coupon row and any other type is a header. onBindViewHolder styles each coupon by its use
 * rule, status and send type. In selection mode it also wires a click that returns that coupon to
 * the calling activity. Items come from the BaseRecyclerAdapter list through getItem and getList.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CouponBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.main.vod.BuyActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 优惠券适配
 */
public class CouponAdapter extends BaseRecyclerAdapter<CouponBean>{

    /**
     * Must be an Activity when type is 1, because a picked coupon is returned by casting it to
     * Activity to set the result and finish.
     */
    private Context mContext;
    /**
     * Mode flag from the constructor: 1 makes usable coupons selectable and shows the selector
     * icon, while any other value shows rows for viewing only.
     */
    private int type;

    public CouponAdapter(Context context,int flag) {
        super(context);
        mContext=context;
        type=flag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 inflates a coupon row; every other value inflates the header layout.
        if(viewType==0){
            holder= new CouponHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wallet_coupon,parent,false));
        }else {
            holder= new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_headview,parent,false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType=0;
        // Positions inside the list take the type stored in the bean. Positions past its end, such
        // as an extra footer slot, fall back to the base adapter.
        if(getList().size()>position){
            CouponBean item=getItem(position);
            itemType=item.getItemType();
        }else {
            itemType=super.getItemViewType(position);
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==0){
            CouponHolder mHolder= (CouponHolder) holder;
            CouponBean  couponBean=getItem(position);
           //配置的类型 0 通用 1 电影 2 网剧 9 网综
            if("0".equals(couponBean.getUserule())){
                mHolder.mTvType.setText("通用");
            }else if("1".equals(couponBean.getUserule())){
                mHolder.mTvType.setText("电影");
            }else  if("2".equals(couponBean.getUserule())){
                mHolder.mTvType.setText("网剧");
            }else if("9".equals(couponBean.getUserule())){
                mHolder.mTvType.setText("网综");
            }
            if(type==1){
                // In selection mode, status 2 marks a coupon that cannot be picked. The click
                // listener is cleared so that a recycled row bound earlier as pickable does not
                // stay clickable, and the selector is hidden.
                if(couponBean.getStatus()==2){
                    mHolder.mLLg.setOnClickListener(null);
                    mHolder.mIvSel.setVisibility(View.GONE);
                    if("1".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_unuse_cuoponfalg);
                    }else if("2".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }else if("3".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }
                    mHolder.mLLg.setBackgroundResource(R.drawable.wallet_unuse_coupon);
                    mHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                }else  {
                    if("1".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }else if("2".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_coupon_use_discount);
                    }else if("3".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }
                    /*点击使用优惠券*/
                    RxView.clicks(mHolder.mLLg).throttleFirst(50,TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent mIntent = new Intent(mContext, BuyActivity.class);
                            mIntent.putExtra("data", (Serializable) getList().get(position));
                            ((Activity)mContext).setResult(100, mIntent);
                            ((Activity)mContext).finish();
                        }
                    });
                    mHolder.mIvSel.setVisibility(View.VISIBLE);
                    mHolder.mLLg.setBackgroundResource(R.drawable.wallet_common_coupon);
                    mHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_fd9627));
                }
                // The selector's selected state follows the bean's choose flag, so the chosen
                // coupon shows as ticked.
                if(couponBean.isChoose()){
                    mHolder.mIvSel.setSelected(true);
                }else {
                    mHolder.mIvSel.setSelected(false);
                }
            }else {
                // Outside selection mode the selector is always hidden. Status 1 is styled as
                // usable and every other status as unusable.
                mHolder.mIvSel.setVisibility(View.GONE);
                /*--可用--*/
                if(couponBean.getStatus()==1){
                    if("1".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }else if("2".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_coupon_use_discount);
                    }else if("3".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_use_coupon_flag);
                    }
                    mHolder.mLLg.setBackgroundResource(R.drawable.wallet_common_coupon);
                    mHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_fd9627));

                }else {/*不可用*/
                    mHolder.mTvType.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    if("1".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_unuse_cuoponfalg);
                    }else if("2".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }else if("3".equals(couponBean.getSendtype())){
                        mHolder.mTvFlag.setImageResource(R.drawable.wallet_invalid_discount);
                    }
                    // The background depends on status: 2 uses the used artwork, and 3 and 4 use
                    // the invalid artwork. Other statuses keep whatever background the recycled
                    // row had.
                    if(couponBean.getStatus()==2){
                        mHolder.mLLg.setBackgroundResource(R.drawable.wallet_used_coupon);
                    }else if(couponBean.getStatus()==3){
                        mHolder.mLLg.setBackgroundResource(R.drawable.wallet_invalid_coupon);
                    }else if(couponBean.getStatus()==4){
                        mHolder.mLLg.setBackgroundResource(R.drawable.wallet_invalid_coupon);
                    }
                }
            }

            mHolder.mTvTime.setText("有效期至："+couponBean.getEndtime());
            mHolder.mTvContent.setText(couponBean.getName());
            mHolder.mTvCondition.setText(couponBean.getTitle());
        }else {//当前 head头部
            HeadViewHolder mHolder= (HeadViewHolder) holder;
            // A header bean carries its section's status and count. Status 1 titles the usable
            // section and anything else the unusable one; for example, a count of 3 with status 1
            // reads as three usable coupons.
            if(getItem(position).getStatus()==1){
                mHolder.mTvUse.setText("可用券 （"+getItem(position).getItemCount()+" 张）");
            }else {
                mHolder.mTvUse.setText("不可用券 （"+getItem(position).getItemCount()+" 张）");
            }
        }
    }

    protected class CouponHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_wallet_couponSdv)
        SimpleDraweeView mSdv;
        @Bind(R.id.item_wallet_couponTvContent)
        TextView mTvContent;
        @Bind(R.id.item_wallet_couponTvCondition)
        TextView mTvCondition;
        @Bind(R.id.item_wallet_couponTvTime)
        TextView mTvTime;
        @Bind(R.id.item_iv_selector)
        ImageView mIvSel;
        @Bind(R.id.item_ll_bg)
        LinearLayout mLLg;
        @Bind(R.id.item_tv_type)
        TextView mTvType;
        @Bind(R.id.item_wallet_coupon_flag)
        ImageView mTvFlag;

        public CouponHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields to views in the inflated row right away, so they are set
            // before any onBindViewHolder call.
            ButterKnife.bind(this, itemView);
        }
    }
    protected class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_tv_coupon_use)
        TextView mTvUse;
        @Bind(R.id.item_wallet_llHead)
        LinearLayout mLlHeadView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
