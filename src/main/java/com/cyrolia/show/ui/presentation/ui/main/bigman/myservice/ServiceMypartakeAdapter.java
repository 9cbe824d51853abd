/*
 * Shows the service orders the user takes part in, one row per ServiceInfo, and routes taps on
 * each row's buttons to screen jumps or to a listener. onBindViewHolder first picks between two
 * forms of the same row by server type. Type 1 shows a coin amount and add time; any other type
 * shows price and duration, then picks the button texts, which buttons are visible and a status
 * line from the order status string. Location, tag text and tag colors are set afterwards for both
 * types. The click handlers read the same fields again to choose between an evaluate screen, an
 * order screen or a call into the OnClickLitener given to setOnClickLitener.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.myservice;

import android.app.Activity;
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
import com.umeng.analytics.MobclickAgent;

public class ServiceMypartakeAdapter extends BaseRecyclerAdapter<ServiceInfo> {
    /**
     * Null until setOnClickLitener runs. The cancel and phone taps, and some sure taps, call it
     * directly, so it must be set before those buttons can be tapped.
     */
    private OnClickLitener mOnClickLitener;

    public void setOnClickLitener(OnClickLitener onClickLitener) {
        this.mOnClickLitener = onClickLitener;
    }

    public ServiceMypartakeAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself. The holder constructor binds all view fields in one step.
        RecyclerView.ViewHolder viewHolder = new ServiceMycreateHolder(LayoutInflater.from(mContext).inflate(R.layout.fargment_svc_partake_adapter, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // item and itemHolder are final because the click listeners below capture them. Each bind
        // replaces all four listeners, so a recycled row acts on its current item.
        final ServiceInfo item = getItem(position);
        final ServiceMycreateHolder itemHolder = (ServiceMycreateHolder) holder;
        // Uses the same square image as placeholder and on error. The stored cover path is turned
        // into a full URI before loading.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getF_cover()))
                .placeholder(R.drawable.movie_ic_square)
                .error(R.drawable.movie_ic_square)
                .centerCrop()
                .into(itemHolder.image_svc_poster);
        itemHolder.tv_svc_title.setText(item.getF_title());
        //1.语音通话
        if (1 == item.getServer_type()) {
            itemHolder.tvCoin.setText(item.getCoin());
            itemHolder.llCoin.setVisibility(View.VISIBLE);
            // This GONE is replaced by the position check after both branches, and that check
            // alone decides whether the location is finally shown.
            itemHolder.tv_svc_locus.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(item.getO_addtime())){
                itemHolder.tvTime.setText(DataUtils.getStringToDateThree(item.getO_addtime()));
                itemHolder.tvTime.setVisibility(View.VISIBLE);
            }
            itemHolder.llPrice.setVisibility(View.GONE);
            // In type 1 rows, v_status "1" shows the row as ended and awaiting evaluation, with
            // the sure button offering evaluation in the orange gradient. Any other value shows
            // only the finished state with no buttons.
            if ("1".equals(item.getV_status())) {
                itemHolder.tv_svc_sure.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_sure.setText("立即评价");
                // This overload rounds all four corners by 2dp. The tag further down uses the
                // other overload, which rounds only the bottom-right corner.
                itemHolder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FFA200", "#FF8000"));
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("已结束，待评价");
            } else {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("已完成");
            }
        } else {
            itemHolder.llPrice.setVisibility(View.VISIBLE);
            itemHolder.llCoin.setVisibility(View.GONE);
            itemHolder.tvTime.setVisibility(View.GONE);
            // With a duration, the price gets a "/" suffix from updateTime; for example,
            // f_timelong "90" gives "/1.5小时". Without a duration, only the price is set.
            if(!TextUtils.isEmpty(item.getF_timelong())){
                itemHolder.tvMoneny.setText(item.getF_price());
                itemHolder.tvTimeLength.setText("/"+updateTime(item.getF_timelong()));
            }else{
                itemHolder.tvMoneny.setText(item.getF_price());
            }

            // Each o_status string maps to a fixed set of visible buttons and one status text.
            // o_status must not be null, since equals is called on it. Codes not listed here fall
            // to the last else and show as completed with no buttons.
            if (item.getO_status().equals("2")) {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_cancel.setText("取消订单");
                itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_phone.setText("立即沟通");
                itemHolder.tv_svc_examine_state.setText("等待双方见面");
            } else if (item.getO_status().equals("1")) {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_cancel.setText("取消订单");
                itemHolder.tv_svc_examine_state.setText("已付款，等待对方接单");
            } else if (item.getO_status().equals("4")) {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_phone.setText("立即沟通");
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("等待双方见面");
            } else if (item.getO_status().equals("3")) {
                // Status 3 is the one state where sure is visible but does not evaluate. Its tap
                // goes to the listener as operation "1" in the sure handler below.
                itemHolder.tv_svc_sure.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_sure.setText("确认完成");
                itemHolder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FF6E7B", "#FF3D5B"));
                itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_phone.setText("立即沟通");
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("等待双方见面");
            } else if (item.getO_status().equals("6") || item.getO_status().equals("7") || item.getO_status().equals("8")) {
                itemHolder.tv_svc_sure.setVisibility(View.VISIBLE);
                itemHolder.tv_svc_sure.setText("立即评价");
                itemHolder.tv_svc_sure.setBackgroundDrawable(drawable(PixelUtil.dp2px(mContext, 2), "#FFA200", "#FF8000"));
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("已结束，待评价");
            } else if (item.getO_status().equals("9")) {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                // is_show must not be null. "0" hides the button; any other value shows it with
                // report text, and its tap then takes the reporting path in the phone handler.
                if (item.getIs_show().equals("0")) {
                    itemHolder.tv_svc_phone.setVisibility(View.GONE);
                } else {
                    itemHolder.tv_svc_phone.setVisibility(View.VISIBLE);
                    itemHolder.tv_svc_phone.setText("报告问题");
                }
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("已完成");
            } else if (item.getO_status().equals("13")) {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("已取消，已退款");
            } else if (item.getO_status().equals("15") || item.getO_status().equals("11") || item.getO_status().equals("12")) {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("已取消，待退款");
            } else if (item.getO_status().equals("10")) {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("对方拒绝接单");
            } else {
                itemHolder.tv_svc_sure.setVisibility(View.GONE);
                itemHolder.tv_svc_phone.setVisibility(View.GONE);
                itemHolder.tv_svc_cancel.setVisibility(View.GONE);
                itemHolder.tv_svc_examine_state.setText("已完成");
            }
        }
        // Runs for both server types, so a non-empty position here overrides the GONE set in the
        // type 1 branch.
        if (TextUtils.isEmpty(item.getF_position())) {
            itemHolder.tv_svc_locus.setVisibility(View.GONE);
        } else {
            itemHolder.tv_svc_locus.setText(item.getF_position());
            itemHolder.tv_svc_locus.setVisibility(View.VISIBLE);
        }
        itemHolder.tv_svc_tab.setText(item.getTypeName());
        // color must hold at least two comma-separated hex colors without '#'. For example,
        // "FF6E7B,FF3D5B" becomes a gradient from #FF6E7B to #FF3D5B. An empty value leaves the
        // tag's current background in place.
        if (!TextUtils.isEmpty(item.getColor())) {
            String[] colors = item.getColor().split(",");
            itemHolder.tv_svc_tab.setBackgroundDrawable(drawable("#" + colors[0], "#" + colors[1]));
        }

        itemHolder.tv_svc_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enter and exit calls bracket each handler body for click tracing, and the
                // exit call comes last.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Type 1 always opens evaluation with flag "1". Other types open it with "0" only
                // for status 6, 7 or 8, and otherwise pass operation "1" with order id and status
                // to the listener. mContext must be an Activity for the cast.
                if (1 == item.getServer_type()) {
                    ActivityJumper.jumpToServiceEvaluate((Activity) mContext, item.getF_id(),
                            item.getF_uid(), item.getId(), item.getF_cover(), "1");
                } else {
                    if (item.getO_status().equals("6") || item.getO_status().equals("7") || item.getO_status().equals("8")) {
                        MobclickAgent.onEvent(mContext, "myservice_mypartake_evaluate");
                        ActivityJumper.jumpToServiceEvaluate((Activity) mContext, item.getF_id(),
                                item.getF_uid(), item.getId(), item.getF_cover(), "0");
                    } else {
                        mOnClickLitener.onOrderOperationClick("1", item.getId(),item.getO_status());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemHolder.tv_svc_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Cancel is reported to the listener as operation "2", together with the order id
                // and current status.
                mOnClickLitener.onOrderOperationClick("2", item.getId(),item.getO_status());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemHolder.tv_svc_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Status 9 is the only state where this button shows report text, so it starts
                // reporting. In every other state where it is visible, it starts a call with
                // f_uid, nickname and avatar.
                if (item.getO_status().equals("9")) {
                    mOnClickLitener.onServiceReportingClick(item.getF_id(), item.getF_uid(), item.getId(),item.getO_status());
                } else {
                    mOnClickLitener.onCallPhoneClick(item.getF_uid(), item.getNickname(), item.getAli_avatar());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemHolder.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext, "myservice_mypartake_item");
                // Voice rows open the voice order by order id with a fixed second argument of 0.
                // Other rows open the order screen with f_id, order id and f_uid.
                if (1 == item.getServer_type()) {
                    ActivityJumper.jumpToVoiceOrder(mContext, item.getId(),0);
                } else {
                    ActivityJumper.jumpToOrderActivity(mContext, item.getF_id(), item.getId(),item.getF_uid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Builds a top-to-bottom two-color gradient with every corner rounded by roundRadius pixels.
     * Color.parseColor throws IllegalArgumentException for a malformed color, for example one
     * missing '#'.
     */
    private GradientDrawable drawable(int roundRadius, String startColor, String endColor) {
        int mStartColor = Color.parseColor(startColor);
        int mEndColor = Color.parseColor(endColor);
        int[] colors = new int[]{mStartColor, mEndColor};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gd.setCornerRadius(roundRadius);//改变默认的弧度
        return gd;
    }

    /**
     * Builds the same two-color gradient, but with the radius fixed at 2dp.
     */
    private GradientDrawable drawable(String startColor, String endColor) {
        int mStartColor = Color.parseColor(startColor);
        int mEndColor = Color.parseColor(endColor);
        int[] colors = new int[]{mStartColor, mEndColor};
        int conner = PixelUtil.dp2px(mContext, 2);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // Radii come in x,y pairs ordered top-left, top-right, bottom-right, bottom-left. Setting
        // only entries 4 and 5 rounds just the bottom-right corner.
        float[] connerPadding = new float[]{0, 0, 0, 0, conner, conner, 0, 0};
        gd.setCornerRadii(connerPadding);
        return gd;
    }

    /**
     * In the calls shown, type "1" comes from the sure button and type "2" from the cancel button.
     */
    public interface OnClickLitener {
        void onCallPhoneClick(String friendId, String nickName, String headImg);
        void onOrderOperationClick(String type, String orderId,String orderStatus);
        void onServiceReportingClick(String f_id, String f_uid, String o_id,String o_status);
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter. Its fields are
     * package-visible so the binder can assign them.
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
        //通话金币
        @Bind(R.id.rl_coin)
        LinearLayout llCoin;
        @Bind(R.id.tv_coin)
        TextView tvCoin;
        @Bind(R.id.tv_time)
        TextView tvTime;
        //其他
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

    /**
     * Turns a minute count into a label. Above 60 it divides by 60: an exact result gives whole
     * hours, for example 120 gives "2小时", and otherwise a decimal, for example 90 gives "1.5小时". A
     * count of 60 or less stays in minutes, for example 60 gives "60分钟". A non-numeric string
     * makes Integer.parseInt throw NumberFormatException.
     */
    private String updateTime(String date) {
        long mStartTime = Integer.parseInt(date);
        String mEndTime;
        if (mStartTime > 60) {
            if (mStartTime % 60 == 0) {
                mEndTime = (mStartTime / 60) + "小时";
            } else {
                mEndTime = (mStartTime / 60.0) + "小时";
            }
        } else {
            mEndTime = mStartTime + "分钟";
        }
        return mEndTime;
    }

}
