/*
 * Fills each row of the user's created-services list from a ServiceInfo: a poster, the title, a
 * type tag drawn with a two-colour gradient, a coin or price block, and a status label chosen by
 * the string f_status. The row's receive-orders toggle flips the item's f_switch in memory and
 * updates the icon and label immediately. It then reports the id with "on" or "off" to the
 * listener registered through setOnIsreceiptClickLitener. Tapping the row opens one of two
 * management screens, depending on whether a persistent id is present. The listener must be set
 * before any toggle is tapped, because the click handler calls it directly.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class ServiceMycreateAdapter  extends BaseRecyclerAdapter<ServiceInfo> {

    /**
     * Receives the toggle result for each tap. The fragment sets it so it can forward the change
     * to its presenter.
     */
    private ServiceMycreateAdapter.OnIsreceiptClickLitener mOnIsreceiptClickLitener;
    public void setOnIsreceiptClickLitener(ServiceMycreateAdapter.OnIsreceiptClickLitener onIsreceiptClickLitener) {
        this.mOnIsreceiptClickLitener = onIsreceiptClickLitener;
    }

    public ServiceMycreateAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // The row is inflated against parent without attaching it, so it gets the parent's layout
        // params while the RecyclerView does the attaching itself.
        viewHolder = new ServiceMycreateAdapter.ServiceMycreateHolder(
                LayoutInflater.from(mContext).inflate(R.layout.fargment_svc_item_adapter, parent, false));
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept final because both click listeners below capture it, and the toggle writes its new
        // switch state back into this same object.
        final ServiceInfo item = getItem(position);

        final ServiceMycreateAdapter.ServiceMycreateHolder itemHolder = (ServiceMycreateAdapter.ServiceMycreateHolder) holder;
        // The cover path is turned into a full URI before loading. The same square drawable is
        // shown while loading and on failure, and centerCrop fills the poster view.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getF_cover()))
                .placeholder(R.drawable.movie_ic_square)
                .error(R.drawable.movie_ic_square)
                .centerCrop()
                .into(itemHolder.image_svc_poster);
        itemHolder.tv_svc_title.setText(item.getF_title());
        itemHolder.tv_svc_tab.setText(item.getTypeName());

        // Server type 1 shows only the coin block; any other value shows the price and handle
        // blocks. Each branch sets the visibility of all three blocks because holders are recycled
        // and would otherwise keep another row's layout.
        if (item.getServer_type() == 1){
            itemHolder.tvCoin.setText(item.getCoin());
            itemHolder.llCoin.setVisibility(View.VISIBLE);
            itemHolder.llPrice.setVisibility(View.GONE);
            itemHolder.ll_handle.setVisibility(View.GONE);
        } else{
            itemHolder.llPrice.setVisibility(View.VISIBLE);
            itemHolder.ll_handle.setVisibility(View.VISIBLE);
            itemHolder.llCoin.setVisibility(View.GONE);
            // When a duration is present, it is shown after the price as "/" plus the text from
            // updateTime. For example, "90" becomes "/1.5小时".
            if (!TextUtils.isEmpty(item.getF_timelong())){
                itemHolder.tvMoneny.setText(item.getF_price());
                itemHolder.tvTimeLength.setText("/"+updateTime(item.getF_timelong()));
            }else {
                itemHolder.tvMoneny.setText(item.getF_price());
            }

        }
        // The colour string is expected as two hex values separated by a comma and without '#'.
        // For example, "ff7a45,ff4d4f" becomes a top-to-bottom gradient from #ff7a45 to #ff4d4f. A
        // string with fewer than two parts would fail on colors[1].
        if (!TextUtils.isEmpty(item.getColor())) {
            String[] colors = item.getColor().split(",");
            itemHolder.tv_svc_tab.setBackgroundDrawable(drawable(("#" + colors[0]), ("#" + colors[1])));
        }

        // Status "0" (under review), "2" (rejected) and "4" (taken down) show the review message
        // and hide the completed and pending counts. Statuses "1" (accepting orders) and "3"
        // (stopped) hide the message and show the counts. Any other value leaves these views as
        // the recycled holder had them.
        if (item.getF_status().equals("0")){
            itemHolder.tv_svc_examine_state.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_examine_state.setText(item.getMessage());
            itemHolder.rl_svc_examine_state.setVisibility(View.GONE);
            itemHolder.tv_svc_receipt_state.setText("审核中");
            itemHolder.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));

        }else if (item.getF_status().equals("1")){
            itemHolder.tv_svc_receipt_state.setText("接单中");
            itemHolder.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_5a87ff));
            itemHolder.tv_svc_examine_state.setVisibility(View.GONE);
            itemHolder.rl_svc_examine_state.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_complete_num.setText(item.getF_completecount());
            itemHolder.tv_svc_handle_num.setText(item.getF_nocompletecount());

        }else if (item.getF_status().equals("2")){
            itemHolder.tv_svc_examine_state.setVisibility(View.VISIBLE);
            itemHolder.rl_svc_examine_state.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText(item.getMessage());
            itemHolder.tv_svc_receipt_state.setText("审核未通过");
            itemHolder.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));
        }else if (item.getF_status().equals("3")){
            itemHolder.rl_svc_examine_state.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_examine_state.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText(item.getMessage());
            itemHolder.tv_svc_receipt_state.setText("停止接单");
            itemHolder.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));
            itemHolder.tv_svc_complete_num.setText(item.getF_completecount());
            itemHolder.tv_svc_handle_num.setText(item.getF_nocompletecount());
        }else if (item.getF_status().equals("4")){
            itemHolder.tv_svc_examine_state.setVisibility(View.VISIBLE);
            itemHolder.rl_svc_examine_state.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText(item.getMessage());
            itemHolder.tv_svc_receipt_state.setText("已下架");
            itemHolder.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.rgb_666666));
        }
        itemHolder.tv_svc_locus.setText(item.getF_position());
        // A switch of "0" means the service is accepting orders and shows the on icon; any other
        // value shows the off icon.
        if (item.getF_switch().equals("0")) {
            itemHolder.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_on);
        }else {
            itemHolder.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_off);
        }
        // The toggle updates the model and the row before the server answers, so the UI shows the
        // new state at once. The listener only carries the request out of the adapter.
        itemHolder.image_svc_isreceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The trace engine's enter and exit calls bracket the whole click body and must
                // stay paired.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Turning off sets the switch to "1", logs the off event, reports "off", and
                // relabels the row as stopped. The else branch does the reverse with "0" and "on".
                // The label changes even when the f_status branch above had set a review or
                // rejection text.
                if (item.getF_switch().equals("0")) {
                    item.setF_switch("1");
                    MobclickAgent.onEvent(mContext,"myservice_mycreate_off");
                    mOnIsreceiptClickLitener.onIsreceiptClick(item.getId(),"off");
                    itemHolder.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_off);
                    itemHolder.tv_svc_receipt_state.setText("停止接单");
                    itemHolder.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_57));
                }else {
                    item.setF_switch("0");
                    MobclickAgent.onEvent(mContext,"myservice_mycreate_on");
                    mOnIsreceiptClickLitener.onIsreceiptClick(item.getId(),"on");
                    itemHolder.image_svc_isreceipt.setBackgroundResource(R.drawable.ic_svc_state_on);
                    itemHolder.tv_svc_receipt_state.setText("接单中");
                    itemHolder.tv_svc_receipt_state.setTextColor(mContext.getResources().getColor(R.color.text_5a87ff));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        itemHolder.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            MobclickAgent.onEvent(mContext,"myservice_mycreate_item");
                // A non-empty persistent id routes to the voice management screen; otherwise the
                // row opens the general service management screen. Both receive the service id.
                if (!TextUtils.isEmpty(item.getPersistentId())){
                    ActivityJumper.jumpToVoiceManage(mContext,item.getId());
                }else {
                    ActivityJumper.JumpToServiceManage(mContext, item.getId());
                }
            NBSEventTraceEngine.onClickEventExit();
            }
        });

    }
    /**
     * Holds the row's views. Its field names must match the assignments in the binder, which fills
     * them when the constructor calls ButterKnife.bind.
     */
    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_svc_item)
        LinearLayout ll_svc_item;

        @Bind(R.id.image_svc_poster)
        ImageView image_svc_poster;

        @Bind(R.id.tv_svc_title)
        TextView tv_svc_title;

        @Bind(R.id.tv_svc_tab)
        TextView tv_svc_tab;

        @Bind(R.id.tv_svc_receipt_state)
        TextView tv_svc_receipt_state;

        @Bind(R.id.tv_svc_locus)
        TextView tv_svc_locus;

        @Bind(R.id.tv_svc_examine_state)
        TextView tv_svc_examine_state;

        @Bind(R.id.tv_svc_complete_num)
        TextView tv_svc_complete_num;

        @Bind(R.id.tv_svc_handle_num)
        TextView tv_svc_handle_num;

        @Bind(R.id.ll_handle)
        LinearLayout ll_handle;

        @Bind(R.id.image_svc_isreceipt)
        ImageView image_svc_isreceipt;

        @Bind(R.id.rl_svc_examine_state)
        RelativeLayout rl_svc_examine_state;

        @Bind(R.id.rl_coin)
        LinearLayout llCoin;
        @Bind(R.id.tv_coin)
        TextView tvCoin;
        @Bind(R.id.rl_price)
        LinearLayout llPrice;
        @Bind(R.id.tv_money)
        TextView tvMoneny;
        @Bind(R.id.tv_timeLength)
        TextView tvTimeLength;

        public ServiceMycreateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    //渐变
    private GradientDrawable drawable(String color1, String color2) {
        // Builds the tag background from two "#rrggbb"-style strings, and Color.parseColor throws
        // if either is malformed. The radii array lists x/y pairs for the top-left, top-right,
        // bottom-right and bottom-left corners, so only the bottom-right corner is rounded, by 2dp
        // converted to pixels.
        int startColor = Color.parseColor(color1);
        int endColor = Color.parseColor(color2);
        int[] colors = new int[]{startColor, endColor};
        int conner = PixelUtil.dp2px(mContext, 2);

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors);
        float[] connerPadding = new float[]{0, 0, 0, 0, conner, conner, 0, 0};
        gd.setCornerRadii(connerPadding);
        return gd;
    }

    /**
     * Treats the value as minutes and rejects non-numeric text with a NumberFormatException.
     * Values above 60 become hours: "120" gives "2小时", while "90" uses floating division and gives
     * "1.5小时". Exactly "60" stays "60分钟" because the test is strictly greater than 60.
     */
    private String updateTime(String durTime) {
        String endTime = null;
        long startTime = Long.parseLong(durTime);
        if (startTime > 60) {
            if (startTime % 60 == 0) {
                endTime = startTime / 60 + "小时";
            } else {
                endTime = startTime / 60.0 + "小时";
            }
        } else {
            endTime = startTime + "分钟";
        }
        return endTime;
    }

    /*接单开关回调*/
    public interface OnIsreceiptClickLitener {
        /**
         * f_id is the service id, and data is "on" or "off" depending on the direction of the
         * toggle.
         */
        void onIsreceiptClick(String f_id, String data);
    }
}
