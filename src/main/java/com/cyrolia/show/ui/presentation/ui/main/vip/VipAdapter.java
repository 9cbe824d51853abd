/*
 * RecyclerView adapter for the VIP page with two kinds of row, chosen by each VipBean's title: a
 * user-info row showing avatar, name and card status, and a payment row built from a
 * VipPayItemView. The payment holder stores its view in the adapter's vipPayItemView field, and
 * both binding a payment row and updateAdapterView work on that stored view. Clicks from either
 * row are forwarded to the single listener set with setAdapterClickLitener, which must be set
 * before any click.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.bean.vip.VipInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VipAdapter extends BaseRecyclerAdapter<VipBean> {
    public static final int TYPE_USERINFO = 1; //个人信息
    public static  final int TYPE_PAYTYPE = 2; //选择支付方式

    private VipOnClickInterface mListener;
    public VipPayItemView vipPayItemView;
     /**
      * Titles matched by getItemViewType: index 0 selects the user-info row, index 1 the payment
      * row.
      */
     String[] tabs = new String[]{"vip_user", "vip_pay"};

    public VipAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Any title other than the two in tabs also yields 2, so unknown rows are built as payment
        // rows; e.g. title "vip_user" gives 1, while "other" gives 2.
        String id = getItem(position).getTitle();
        if (id.equals(tabs[0])) {
            return TYPE_USERINFO;
        } else if (id.equals(tabs[1])) {
            return TYPE_PAYTYPE;
        }
        return 2;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 1 or 2, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_USERINFO:
                viewHolder = new VipUserInfoHodler(LayoutInflater.from(mContext).inflate(R.layout.vip_user_top, parent, false));//顶部个人信息
                break;
            case TYPE_PAYTYPE:
                viewHolder = new VipPayHolder(new VipPayItemView(mContext));//支付方式
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VipBean item = getItem(position);
        switch (getItemViewType(position)) {
            case TYPE_USERINFO:
                VipUserInfoHodler user_hodler = (VipUserInfoHodler) holder;
                user_hodler.setData(item.getUserInfo());
                break;
            case TYPE_PAYTYPE:
                // Adds the item's VIP types to the view recorded in vipPayItemView, which is the
                // payment view most recently created by a VipPayHolder.
                vipPayItemView.addItems(item.getVipType());
                break;
        }
    }

    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.user_photo)
        SimpleDraweeView user_photo;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.tx_is_vip)
        TextView tx_is_vip;
        @Bind(R.id.rl_discount_recommend)
        RelativeLayout rl_discount_recommend;
        @Bind(R.id.iv_card_v)
        ImageView ivCardV;
        VipInfo channelItem;

        public VipUserInfoHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from a VipInfo: the avatar is resized to 70 by 70 dp, the nickname is
         * shown, and is_vip picks the status text. "1" shows the end time and the card icon, "2"
         * shows expired and hides the icon, and any other value shows not opened. image_vip is
         * hidden in every branch.
         */
        public void setData(VipInfo channelItem) {
            this.channelItem = channelItem;

            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(channelItem.getAvatar()),
                    PixelUtil.dp2px(mContext,70), PixelUtil.dp2px(mContext, 70), user_photo);
            user_name.setText(channelItem.getNickname());
            if ("1".equals(channelItem.getIs_vip())) {
                image_vip.setVisibility(View.GONE); //图标屏蔽
                image_vip.setBackgroundResource(R.drawable.is_vip_sel);
                tx_is_vip.setText("影视V卡：" + channelItem.getEndtime()+"到期");
                ivCardV.setVisibility(View.VISIBLE);

            } else if ("2".equals(channelItem.getIs_vip())) {
                image_vip.setVisibility(View.GONE);  //图标屏蔽
                image_vip.setBackgroundResource(R.drawable.is_vip_nul);
                tx_is_vip.setText("影视V卡：已到期");
                ivCardV.setVisibility(View.GONE);

            } else {
                ivCardV.setVisibility(View.GONE);
                image_vip.setVisibility(View.GONE);  //图标屏蔽
                tx_is_vip.setText("影视V卡：暂未开通");
            }

            // A new click listener is set on every bind; the call to mListener sits between the
            // trace engine's enter and exit calls.
            rl_discount_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    mListener.DiscountRecommend();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    protected class VipPayHolder extends RecyclerView.ViewHolder {

        public VipPayHolder(VipPayItemView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Recording the view here is what lets onBindViewHolder and updateAdapterView reach
            // it; with several payment holders the last one created is kept.
            vipPayItemView = itemView;
            // Each of the pay view's five callbacks is passed straight to the adapter's listener
            // with the same arguments.
            itemView.setVipPayItemView(new VipPayItemView.VipPayItemOnClickInterface() {
                @Override
                public void BeanOnClick() {

                    mListener.BeanOnClick();
                }

                @Override
                public void WechatOnClick() {
                    mListener.WechatOnClick();
                }

                @Override
                public void AlipayOnClick() {
                    mListener.AlipayOnClick();

                }

                @Override
                public void BuyOnClick() {
                    mListener.BuyOnClick();
                }

                @Override
                public void TypeOnClick(int position) {
                    mListener.TypeOnClick(position);
                }
            });
        }

    }

    public void setAdapterClickLitener(VipOnClickInterface mOnClickLitener) {
        this.mListener = mOnClickLitener;
    }

    /**
     * Listener for the VIP page: five callbacks come from the payment row, and DiscountRecommend
     * comes from the user-info row.
     */
    public interface VipOnClickInterface {
        void BeanOnClick();

        void WechatOnClick();

        void AlipayOnClick();

        void BuyOnClick();

        void TypeOnClick(int position);
        void DiscountRecommend();
    }

    /**
     * Passes the type to the recorded payment view, so a payment row must have been created first.
     */
    public void updateAdapterView(int type) {
        vipPayItemView.updateItemAdapterView(type);
    }
}
