/*
 * Shows a list of service orders in a RecyclerView and forwards the user's actions on each order
 * to a listener set by the owning screen. onCreateViewHolder inflates one row layout for every
 * position, and onBindViewHolder fills it from the ServiceInfo at that position: a round avatar, a
 * VIP badge, name, meeting time and place, then a state label and up to three buttons chosen by
 * the order's o_status string. A click on the avatar opens the other user's page, and clicks on
 * the buttons or the row call OnManageClickLitener methods with the order's ids and status. One
 * listener is shared by all rows and must be set before any click.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.manage;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ServiceManageItemAdapter extends BaseRecyclerAdapter<ServiceInfo> {

    /**
     * Receives every row action; it is used without a null check, so a click before
     * setOnManageClickLitener is called throws a NullPointerException.
     */
    private OnManageClickLitener mOnManageClickLitener;


    public void setOnManageClickLitener(OnManageClickLitener mOnManageClickLitener) {
        this.mOnManageClickLitener = mOnManageClickLitener;
    }


    public ServiceManageItemAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout; the parent supplies layout
        // params only, with attachToRoot false because RecyclerView adds the view itself.
        ServiceMycreateHolder holder = new ServiceMycreateHolder(
                LayoutInflater.from(mContext).inflate(R.layout.fargment_svcmanage_item_adapter, parent, false)
        );
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept final so the click listeners below capture this position's item; the listeners are
        // replaced on every bind, so a recycled holder always acts on the item it currently shows.
        final ServiceInfo item = getItem(position);
        final ServiceMycreateHolder itemHolder = (ServiceMycreateHolder) holder;
        // The avatar path is turned into a full URI by SourceFactory and cropped to a circle; the
        // small default head shows while loading and on a load error.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.image_svc_poster);

        // "1" and "2" pick one of two badge images and anything else hides the badge; every branch
        // sets visibility so a recycled row never keeps the previous item's badge.
        if (item.getIs_vip().equals("1")) {
            itemHolder.image_vip.setVisibility(View.VISIBLE);
            itemHolder.image_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if (item.getIs_vip().equals("2")) {
            itemHolder.image_vip.setVisibility(View.VISIBLE);
            itemHolder.image_vip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            itemHolder.image_vip.setVisibility(View.GONE);
        }

        itemHolder.tv_svc_title.setText(item.getNickname());
        // o_meettime holds seconds and is scaled to milliseconds before formatting, e.g.
        // "1500000000" becomes 1500000000000; a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.getO_meettime())) {
            itemHolder.tv_svc_price_time.setText("见面时间:" + DataUtils.getLongToString((Long.parseLong(item.getO_meettime()) * 1000)));
        }
        itemHolder.tv_svc_locus.setText("见面地点:" + item.getO_position());

        // Every status branch sets the visibility of all three buttons and the state label,
        // because holders are recycled and a skipped setting would show the last item's buttons.
        // Status "1" offers accept and refuse, with an orange gradient on the accept button and a
        // waiting-for-acceptance label.
        if (item.getO_status().equals("1")) {
            itemHolder.tv_svc_sure.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FFA200", "#FF8000"));
            itemHolder.tv_svc_phone.setVisibility(View.GONE);
            itemHolder.tv_svc_cancel.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_sure.setText("确认接单");
            itemHolder.tv_svc_cancel.setText("拒绝接单");
            itemHolder.tv_svc_examine_state.setText("等待接单");
        } else if (item.getO_status().equals("2")) {
            itemHolder.tv_svc_sure.setVisibility(View.GONE);
            itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_phone.setText("立即沟通");
            itemHolder.tv_svc_cancel.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_cancel.setText("取消订单");
            itemHolder.tv_svc_examine_state.setText("等待双方见面");
        } else if (item.getO_status().equals("3")) {
            itemHolder.tv_svc_sure.setVisibility(View.GONE);
            itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_phone.setText("立即沟通");
            itemHolder.tv_svc_cancel.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText("等待双方见面");
        } else if (item.getO_status().equals("4")) {
            // "4" shows a red gradient sure button labelled confirm completion; its click still
            // sends "1" to onOrderOperationClick, so the receiver tells it apart from accepting by
            // the o_status passed alongside.
            itemHolder.tv_svc_sure.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_sure.setText("确认完成");
            itemHolder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FF6E7B", "#FF3D5B"));
            itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
            itemHolder.tv_svc_phone.setText("立即沟通");
            itemHolder.tv_svc_cancel.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText("等待双方见面");
        } else if (item.getO_status().equals("6") || item.getO_status().equals("7") || item.getO_status().equals("9")) {
            // For completed orders "6", "7" and "9" the phone button becomes a report-problem
            // button, shown only when is_show is "1"; its click handler below checks the same
            // three statuses to route to onServiceReportingClick.
            if (item.getIs_show().equals("1")) {
                itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_phone.setText("报告问题");
            } else {
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
            }
            itemHolder.tv_svc_sure.setVisibility(View.GONE);
            itemHolder.tv_svc_cancel.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText("已完成");
        } else if (item.getO_status().equals("11") || item.getO_status().equals("12") || item.getO_status().equals("15") || item.getO_status().equals("13")) {
            // "11", "12", "13" and "15" show as cancelled and "10" as refused, each with no
            // buttons.
            itemHolder.tv_svc_sure.setVisibility(View.GONE);
            itemHolder.tv_svc_phone.setVisibility(View.GONE);
            itemHolder.tv_svc_cancel.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText("已取消");
        } else if (item.getO_status().equals("10")) {
            itemHolder.tv_svc_sure.setVisibility(View.GONE);
            itemHolder.tv_svc_phone.setVisibility(View.GONE);
            itemHolder.tv_svc_cancel.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText("已拒绝接单");
        } else {
            // Any status not listed above falls back to the completed label with all buttons
            // hidden.
            itemHolder.tv_svc_sure.setVisibility(View.GONE);
            itemHolder.tv_svc_phone.setVisibility(View.GONE);
            itemHolder.tv_svc_cancel.setVisibility(View.GONE);
            itemHolder.tv_svc_examine_state.setText("已完成");
        }


        // The avatar opens the profile of o_uid, while the other actions pass f_uid.
        itemHolder.image_svc_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ActivityJumper.JumpToOtherUser(mContext, item.getO_uid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        /*确认接单*/
        itemHolder.tv_svc_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mOnManageClickLitener.onOrderOperationClick("1", item.getId(), item.getO_status());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //取消
        itemHolder.tv_svc_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mOnManageClickLitener.onOrderOperationClick("2", item.getId(), item.getO_status());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        //打电话
        itemHolder.tv_svc_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (item.getO_status().equals("6") || item.getO_status().equals("7") || item.getO_status().equals("9")) {
                    mOnManageClickLitener.onServiceReportingClick(item.getF_id(), item.getF_uid(), item.getId(), item.getO_status());
                } else {
                    mOnManageClickLitener.onCallPhoneClick(item.getF_uid(), item.getNickname(), item.getAli_avatar());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemHolder.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Passes f_id, the order id and f_uid in that order.
                mOnManageClickLitener.onAdapterItemClick(item.getF_id(), item.getId(), item.getF_uid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Builds a top-to-bottom gradient from start_color to end_color with rounded corners;
     * roundRadius is in pixels, so callers convert first, e.g. 2dp via PixelUtil.dp2px. Colours
     * must be strings Color.parseColor accepts, such as "#FFA200", or it throws
     * IllegalArgumentException. Each call makes a new drawable, so rows never share one.
     */
    private GradientDrawable drawable(int roundRadius, String start_color, String end_color) {
        int mStartColor = Color.parseColor(start_color);
        int mEndColor = Color.parseColor(end_color);

        int[] colors = {mStartColor, mEndColor};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setCornerRadius(roundRadius);

        return gd;
    }

    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_svc_poster)
        ImageView image_svc_poster;
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.tv_svc_title)
        TextView tv_svc_title;
        @Bind(R.id.tv_svc_price_time)
        TextView tv_svc_price_time;
        @Bind(R.id.tv_svc_locus)
        TextView tv_svc_locus;
        @Bind(R.id.tv_svc_examine_state)
        TextView tv_svc_examine_state;
        @Bind(R.id.tv_svc_cancel)
        TextView tv_svc_cancel;
        @Bind(R.id.tv_svc_phone)
        TextView tv_svc_phone;
        @Bind(R.id.tv_svc_sure)
        TextView tv_svc_sure;
        @Bind(R.id.ll_svc_examine_state)
        LinearLayout ll_svc_examine_state;
        @Bind(R.id.ll_svc_item)
        LinearLayout ll_svc_item;

        public ServiceMycreateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row action callbacks; every argument is a string taken from ServiceInfo or a fixed code, and
     * onOrderOperationClick's first argument is "1" from the sure button or "2" from the cancel
     * button.
     */
    public interface OnManageClickLitener {
        void onCallPhoneClick(String uid, String name, String image);

        void onServiceReportingClick(String f_id, String f_uid, String o_id, String o_status);

        void onOrderOperationClick(String status, String id, String o_status);

        void onAdapterItemClick(String f_id, String o_id, String f_uid);
    }

}
