/*
 * Lays out the VIP purchase page as a fixed three-row list. The header shows the user's avatar,
 * nickname and VIP status, one row hands the whole price list to a VipOpenPriceView, and the
 * footer holds the coin balance, the payment method choice and the buy button. Choices from the
 * price row and the footer are relayed to the page through OnClickOpenBigAdapterListener. The
 * user's VipInfo and the chosen price bean are shared between rows. The price row's callback
 * stores the chosen bean, and the footer compares its price with the coin balance to decide which
 * payment method starts selected.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipInfo;
import com.cyrolia.show.ui.data.bean.vip.VipPriceBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.SelectableRoundedImageView;
import com.cyrolia.show.ui.util.Const;
import com.cyrolia.show.ui.util.GlideUtils;
import com.cyrolia.show.ui.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VipOpenBigAdapter extends BaseRecyclerAdapter<VipPriceBean> {
    /**
     * Assigned only by VipOpenPriceHolder's constructor. Binding the price row reads it, which
     * works because RecyclerView creates a holder before binding it.
     */
    private VipOpenPriceView vipOpenView;
    private Context context;
    /**
     * Set by a click in the price row or by setVipInfoData. The footer reads it at its next bind,
     * and while it is null the footer's payment images keep their current state.
     */
    private VipPriceBean currentVipPriceBean;
    private String price;
    private OnClickOpenBigAdapterListener onClickOpenBigAdapterListener;
    private VipInfo vipInfo;

    /**
     * Row types: getItemViewType maps position 0 to the header, 1 to the price row and every later
     * position to the footer.
     */
    public static final int TYPE_PRICE_ITEM = 0;
    public static final int TYPE_FOOTER_ITEM = 1;
    public static final int TYPE_HEADER_ITEM = 2;

    public VipOpenBigAdapter(Context context,VipInfo vipInfo) {
        super(context);
        this.context = context;
        this.vipInfo = vipInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than price or header gets the footer layout.
        if (viewType == TYPE_PRICE_ITEM) {
            viewHolder = new VipOpenPriceHolder(new VipOpenPriceView(context));
        } else if (viewType == TYPE_HEADER_ITEM) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_vipopen, parent, false);
            viewHolder = new VipOpenHeaderHolder(headerView);
        } else {
            View item_footer = LayoutInflater.from(context).inflate(R.layout.item_vipopen_foooter_recylcer, parent, false);
            viewHolder = new VipOpenFooterHolder(item_footer);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_PRICE_ITEM) {
            // The whole price list goes to this one view instead of one row per price.
            vipOpenView.setData(getList());
            vipOpenView.setOnClickSelectVipPriceListener(new VipOpenPriceView.OnClickSelectVipPriceListener() {
                @Override
                public void onClickSelectVipPrice(VipPriceBean vipPriceBean) {
                    // Kept for the footer's balance check, then forwarded to the page.
                    currentVipPriceBean = vipPriceBean;
                    if (onClickOpenBigAdapterListener != null) {
                        onClickOpenBigAdapterListener.onClickSelectVipPrice(vipPriceBean);
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_HEADER_ITEM) {
            // With no VipInfo the header keeps its layout defaults. Avatar and nickname are
            // written only when they are non-empty.
            if(vipInfo != null){
                VipOpenHeaderHolder vipOpenHeaderHolder = (VipOpenHeaderHolder) holder;
                setHeaderData(vipOpenHeaderHolder.vipStatus);
                if (!TextUtils.isEmpty(vipInfo.getAvatar())) {
                    GlideUtils.loadImageView(context, vipInfo.getAvatar(), vipOpenHeaderHolder.userIcon);
                }
                if (!TextUtils.isEmpty(vipInfo.getNickname())) {
                    vipOpenHeaderHolder.userName.setText(vipInfo.getNickname());
                }
            }
        } else {
            // The footer is filled in and made clickable only once a listener is registered, since
            // each handler below calls it without a null check.
            if (onClickOpenBigAdapterListener != null) {
                VipOpenFooterHolder vipOpenFooterHolder = (VipOpenFooterHolder) holder;
                // Shows 0 when no VipInfo has been given.
                vipOpenFooterHolder.tv_buy_coinbalance.setText(mContext.getString(R.string.your_bean, vipInfo == null?"0":vipInfo.getCoinbalance()));
                // Each of the three method handlers notifies the page first, then selects its own
                // check image and clears the other two, so one method shows as selected.
                vipOpenFooterHolder.rl_buy_bean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        onClickOpenBigAdapterListener.onClickTangDou();
                        vipOpenFooterHolder.image_buy_bean.setSelected(true);
                        vipOpenFooterHolder.image_buy_wechat.setSelected(false);
                        vipOpenFooterHolder.image_buy_alipay.setSelected(false);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                vipOpenFooterHolder.rl_buy_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        onClickOpenBigAdapterListener.onClickWXPay();
                        vipOpenFooterHolder.image_buy_bean.setSelected(false);
                        vipOpenFooterHolder.image_buy_wechat.setSelected(true);
                        vipOpenFooterHolder.image_buy_alipay.setSelected(false);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                vipOpenFooterHolder.rl_buy_alipay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        onClickOpenBigAdapterListener.onClickAliPay();
                        vipOpenFooterHolder.image_buy_bean.setSelected(false);
                        vipOpenFooterHolder.image_buy_wechat.setSelected(false);
                        vipOpenFooterHolder.image_buy_alipay.setSelected(true);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                vipOpenFooterHolder.ll_buy_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        onClickOpenBigAdapterListener.onClickBuyButton();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                if (currentVipPriceBean != null && vipInfo != null) {
                    // The price times 100 is compared with the coin balance, and both strings must
                    // parse as numbers. Example: a price of "30" gives 3000, so a balance of
                    // "2500" is short and takes the type 2 branch, while "5000" takes type 1.
                    if ((Double.valueOf(currentVipPriceBean.getBuy_price()) * 100) > Double.valueOf(vipInfo.getCoinbalance())) {//余额不足
                        updateItemAdapterView(2, vipOpenFooterHolder.image_buy_bean, vipOpenFooterHolder.image_buy_wechat, vipOpenFooterHolder.image_buy_alipay, vipOpenFooterHolder.tv_buy_bean);
                    } else {//余额充足
                        updateItemAdapterView(1, vipOpenFooterHolder.image_buy_bean, vipOpenFooterHolder.image_buy_wechat, vipOpenFooterHolder.image_buy_alipay, vipOpenFooterHolder.tv_buy_bean);
                    }
                }
                String strVcardBuy = context.getResources().getString(R.string.wallet_coupon_rule_vip);
                // Colours a range near the end of the rule text and passes Const.VIP_SERVICE with
                // it. For a 20-character string the bounds passed are 13 and 19.
                StringUtils.setCenterTextColor(context, vipOpenFooterHolder.tvVcardRule, strVcardBuy, R.color.rgb_fd9627, Const.VIP_SERVICE, strVcardBuy.length() - 7, strVcardBuy.length() - 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always three rows, however many prices the list holds, since all prices share the single
        // price row.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER_ITEM : (position == 1 ? TYPE_PRICE_ITEM : TYPE_FOOTER_ITEM);
    }

    /*设置点击监听*/
    public void setOnClickOpenBigAdapterListener(OnClickOpenBigAdapterListener onClickOpenBigAdapterListener) {
        this.onClickOpenBigAdapterListener = onClickOpenBigAdapterListener;
    }

    /*点击相应的价格，通知页面调整*/
    public interface OnClickOpenBigAdapterListener {
        void onClickSelectVipPrice(VipPriceBean vipPriceBean);

        void onClickAliPay();

        void onClickWXPay();

        void onClickTangDou();

        void onClickBuyButton();
    }


    /**
     * Type 1 (enough coins) shows and selects the bean image and hides tv_buy_bean. Type 2 hides
     * the bean image, shows tv_buy_bean and moves the selection to the wechat image. Any other
     * type changes nothing.
     */
    public void updateItemAdapterView(int type, ImageView image_buy_bean, ImageView image_buy_wechat, ImageView image_buy_alipay, TextView tv_buy_bean) {
        if (1 == type) {    //纠正当前信数豆充足的状态
            image_buy_bean.setVisibility(View.VISIBLE);
            image_buy_bean.setSelected(true);
            image_buy_wechat.setSelected(false);
            image_buy_alipay.setSelected(false);
            tv_buy_bean.setVisibility(View.GONE);
        } else if (2 == type) { //纠正当前信数豆不足的状态
            tv_buy_bean.setVisibility(View.VISIBLE);
            image_buy_bean.setVisibility(View.GONE);
            image_buy_bean.setSelected(false);
            image_buy_wechat.setSelected(true);
            image_buy_alipay.setSelected(false);
        }
    }

    /*设置用户的真实数据*/
    public void setVipInfoData(VipInfo vipInfo, VipPriceBean vipPriceBean) {
        // A null vipInfo leaves both fields as they were, even when a price bean is given. Nothing
        // is rebound here, so the list must be refreshed for the header and footer to show the new
        // values.
        if(vipInfo != null){
            this.vipInfo = vipInfo;
            this.currentVipPriceBean = vipPriceBean;
        }
    }


    /*构建 header */
    class VipOpenHeaderHolder extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView userIcon;
        private TextView userName;
        private TextView vipStatus;

        public VipOpenHeaderHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_name);
            userIcon = itemView.findViewById(R.id.sdv_photo);
            vipStatus = itemView.findViewById(R.id.tv_vipTime);
        }
    }
    /*VIP状态设置*/
    private void setHeaderData(TextView textView) {
        if(vipInfo != null){
            // TextUtils.isEmpty also covers null, so the switch below never receives null. An
            // empty status shows the vip_opened text in the brown colour.
            if(TextUtils.isEmpty(vipInfo.getIs_privilege_vip()))
                setVipStatus(textView,context.getResources().getString(R.string.vip_opened),context.getResources().getColor(R.color.color_ff785333));
            else {
                // "1" formats vip_opening with the end time, "2" shows vip_opened in the red
                // colour, and "0" or any other value shows vip_not_open.
                switch (vipInfo.getIs_privilege_vip()){
                    case "0"://未开通vip 会员
                    default:
                        setVipStatus(textView,context.getResources().getString(R.string.vip_not_open),context.getResources().getColor(R.color.color_ff785333));
                        break;
                    case "1"://开通vip 会员
                        setVipStatus(textView,String.format(context.getResources().getString(R.string.vip_opening),vipInfo.getEndtime()),context.getResources().getColor(R.color.color_ff785333));
                        break;
                    case "2"://过期vip 会员
                        setVipStatus(textView,context.getResources().getString(R.string.vip_opened),context.getResources().getColor(R.color.color_red_charactor_show));
                        break;
                }
            }
        }
    }

    private void setVipStatus(TextView vipStatus,String status,int color){
        vipStatus.setText(status);
        vipStatus.setTextColor(color);
    }

    class VipOpenPriceHolder extends RecyclerView.ViewHolder {
        private VipOpenPriceHolder(VipOpenPriceView itemView) {
            super(itemView);
            // Publishes the price view to the adapter field that binding the price row reads.
            vipOpenView = itemView;
        }
    }

    class VipOpenFooterHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_buy_coinbalance)
        TextView tv_buy_coinbalance;
        @Bind(R.id.rl_buy_bean)
        RelativeLayout rl_buy_bean;
        @Bind(R.id.rl_buy_wechat)
        RelativeLayout rl_buy_wechat;
        @Bind(R.id.rl_buy_alipay)
        RelativeLayout rl_buy_alipay;
        @Bind(R.id.image_buy_bean)
        ImageView image_buy_bean;
        @Bind(R.id.image_buy_wechat)
        ImageView image_buy_wechat;
        @Bind(R.id.image_buy_alipay)
        ImageView image_buy_alipay;
        @Bind(R.id.tv_buy_bean)
        TextView tv_buy_bean;
        @Bind(R.id.ll_buy_pay)
        LinearLayout ll_buy_pay;
        @Bind(R.id.tv_vcard_rule)
        TextView tvVcardRule;

        /**
         * Binding runs once per inflated footer, so the click listeners set at each bind reuse
         * these same references.
         */
        private VipOpenFooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
