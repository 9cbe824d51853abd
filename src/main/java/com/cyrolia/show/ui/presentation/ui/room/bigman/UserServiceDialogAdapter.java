/*
 * Binds a list of ServerInfo services into rows showing a poster, title, location, price and two
 * action controls. Clicks go either to an analytics event plus a service-detail screen, or to an
 * OnItemClickListener set by the owner. On each bind, the item's server type, its status and
 * whether its owner id matches the current user decide which controls are visible and what the
 * price text reads. Durations are formatted by updateTime, and each row's views are looked up by
 * ButterKnife inside ServiceMycreateHolder.
 */
package com.cyrolia.show.ui.presentation.ui.room.bigman;

import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.umeng.analytics.MobclickAgent;

public class UserServiceDialogAdapter extends BaseRecyclerAdapter<ServerInfo> {

    /**
     * Read once at construction, and its user id is compared with each item's owner to decide
     * whether the voice icon shows.
     */
    private LoginInfo info;

    /**
     * The owner id given by the creator; rows whose f_uid equals it hide the receipt button.
     */
    private String mUserId;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(String id);

        void onVoiceChat(ServerInfo items);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener=listener;
    }

    public UserServiceDialogAdapter(Context context, String uid) {
        super(context);
        mUserId = uid;
        info=LocalDataManager.getInstance().getLoginInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for its layout params but does not attach, since RecyclerView
        // adds the row itself.
        RecyclerView.ViewHolder viewHolder = new ServiceMycreateHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_svc_adapter, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ServerInfo item = getItem(position);

        ServiceMycreateHolder itemHolder = (ServiceMycreateHolder) holder;

        itemHolder.image_svc_poster.setImageURI(SourceFactory.wrapPathToUcloudUri(item.getF_cover()));
        itemHolder.tv_svc_title.setText(item.getF_title());

        itemHolder.tv_svc_locus.setText(item.getF_position());

        // The owner never sees the receipt button on their own service. For other users it is
        // shown, with the first background for status "1" and the second for any other status.
        if(mUserId.equals(item.getF_uid())){
            itemHolder.tv_svc_isreceipt.setVisibility(View.GONE);
        }else{
            itemHolder.tv_svc_isreceipt.setVisibility(View.VISIBLE);
            if(item.getF_status().equals("1")){
                itemHolder.tv_svc_isreceipt.setBackgroundResource(R.drawable.selector_room_svc_bg);
            }else{
                itemHolder.tv_svc_isreceipt.setBackgroundResource(R.drawable.selector_room_svc_two_bg);
            }

        }

        // A row tap logs the analytics event and opens the detail screen by item id, and it does
        // so even when no listener is set.
        itemHolder.ll_svc_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "room_service_details");
                //服务详情
                ActivityJumper.jumpToServiceDetail(mContext,item.getId());
            }
        });

        itemHolder.tv_svc_isreceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only items with status "1" reach the listener, so taps on the other background
                // do nothing.
                if(mListener!=null&&item.getF_status().equals("1")){
                    mListener.onItemClick(item.getId());
                }
            }
        });

        // Type 1 is priced per minute in coins, so coin 10 reads "10豆" and "/分钟". The voice icon
        // shows only for items owned by someone other than the logged-in user. Hiding the receipt
        // button here overrides the visibility chosen above.
        if(1==item.getServer_type()){
            itemHolder.tv_svc_price_price.setText(item.getCoin() + "豆");
            itemHolder.tv_svc_price_time.setText("/分钟");
            if(info.getUserId().equals(item.getF_uid())){
                itemHolder.ivVoice.setVisibility(View.GONE);
            }else{
                itemHolder.ivVoice.setVisibility(View.VISIBLE);
            }
            itemHolder.tv_svc_isreceipt.setVisibility(View.GONE);
        }else{
            // For other types the voice icon is hidden, the price gets a "¥" prefix and the
            // duration goes through updateTime; each is set only when its string is non-empty.
            itemHolder.ivVoice.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getF_price())) {
                itemHolder.tv_svc_price_price.setText("¥" + item.getF_price());
            }
            if (!TextUtils.isEmpty(item.getF_timelong())) {
                itemHolder.tv_svc_price_time.setText("/" + updateTime(item.getF_timelong()));
            }
        }

        // With no listener, a tap neither logs the event nor calls back. The icon is visible only
        // on type 1 rows owned by another user.
        itemHolder.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null) {
                    MobclickAgent.onEvent(mContext, "voice_live_invivation_chat");
                    mListener.onVoiceChat(item);
                }
            }
        });
    }

    /**
     * Turns a minute count into a label. Values above 60 become hours: 120 gives "2小时", 90 gives
     * 90/60.0 and so "1.5小时". 60 or less stays in minutes, for example "60分钟". Long.parseLong
     * throws NumberFormatException for any non-numeric input.
     */
    private String updateTime(String f_timelong) {
        long mStartTime = Long.parseLong(f_timelong);

        String mEndTime = "";

        if (mStartTime > 60) {
            if (mStartTime % 60 == 0) {
                mEndTime = "" + mStartTime / 60 + "小时";
            } else {
                mEndTime = "" + mStartTime / 60.0 + "小时";
            }
        } else {
            mEndTime = mStartTime + "分钟";
        }
        return mEndTime;
    }

    /**
     * The fields are package-private so the view binder can assign them directly.
     */
    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_svc_item)
        LinearLayout ll_svc_item;

        @Bind(R.id.image_svc_poster)
        SimpleDraweeView image_svc_poster;

        @Bind(R.id.tv_svc_title)
        TextView tv_svc_title;

        @Bind(R.id.tv_svc_price_price)
        TextView tv_svc_price_price;
        @Bind(R.id.tv_svc_price_time)
        TextView tv_svc_price_time;

        @Bind(R.id.tv_svc_locus)
        TextView tv_svc_locus;
        @Bind(R.id.tv_svc_isreceipt)
        TextView tv_svc_isreceipt;

        @Bind(R.id.iv_voice)
        ImageView ivVoice;

        public ServiceMycreateHolder(View itemView) {

            super(itemView);
            // Fills every @Bind field from itemView, so the fields are usable as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);

        }
    }

    ;
}
