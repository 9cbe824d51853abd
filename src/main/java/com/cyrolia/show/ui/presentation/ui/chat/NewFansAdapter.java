/*
 * Shows a list of new fans as RecyclerView rows built from FanInfo items. onCreateViewHolder
 * inflates the row, and FanHolder fills its fields through the generated binder. onBindViewHolder
 * then fills the row: level badge, name, a 40dp avatar, follow-state icon, VIP badge, and an
 * "age/height/weight - role" line. Tapping the row opens that user's profile. Tapping the follow
 * icon goes to the callback set with setOnItemClickCallBack, so that callback must be set before
 * taps on the icon do anything.
 */
package com.cyrolia.show.ui.presentation.ui.chat;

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
import com.cyrolia.show.ui.data.bean.chat.FanInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class NewFansAdapter extends BaseRecyclerAdapter<FanInfo> {
    private Context mContext;
    /**
     * Receives taps on the follow icon. While it is null, those taps are ignored.
     */
    private OnItemClickCallBack onItemClick;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClick){
        this.onItemClick=onItemClick;
    }
    /**
     * Called with the adapter position and the FanInfo that were captured when the row was bound.
     */
    interface OnItemClickCallBack{
        void onItemClick(int position,FanInfo info);
    }
    public NewFansAdapter(Context context){
        super(context);
        this.mContext=context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated without a parent. Layout params from the row's root are therefore
        // not taken from a parent.
        FanHolder viewHolder=new FanHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend_list,null,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      FanHolder fanHolder=  (FanHolder) holder;
        final FanInfo info=getItem(position);
        // The emcee level string is parsed to an int, and PicUtil turns that number into the badge
        // drawable.
        fanHolder.ivLevel.setImageResource(PicUtil.getLevelImageId(mContext,Integer.parseInt(info.getEmceelevel())));
        fanHolder.tvName.setText(info.getNickname());
        // The avatar path becomes a URI and is resized to 40dp square in pixels before Fresco
        // loads it into the drawee.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(info.getAvatar()), PixelUtil.dp2px(mContext, 40), PixelUtil.dp2px(mContext, 40), fanHolder.sdv);
        // A new listener is set on every bind, so a recycled row opens the user of its current
        // item. The analytics event is recorded first, then the jump, inside the NBS click trace
        // enter/exit pair.
        fanHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext, "atavar_msg_newFans");
                ActivityJumper.JumpToOtherUser(mContext, info.getId());
                NBSEventTraceEngine.onClickEventExit();
            }


        });
        // Maps the is_attention codes to icons: "1", "2" and "3" each get their own icon, and any
        // other value, including null, gets the default follow icon.
        if("1".equals(info.getIs_attention())){
            fanHolder.ivFocus.setImageResource(R.drawable.ic_followed);
        }else if("2".equals(info.getIs_attention())){
            fanHolder.ivFocus.setImageResource(R.drawable.ic_follow_bei);
        }else if("3".equals(info.getIs_attention())){
            fanHolder.ivFocus.setImageResource(R.drawable.ic_follow_xh);
        }else{
            fanHolder.ivFocus.setImageResource(R.drawable.ic_follow);
        }
        // "1" and "2" show the VIP badge with two different backgrounds. Any other value hides the
        // badge, and GONE also frees its layout space.
        if ("1".equals(info.getIs_vip())) {
            fanHolder.ivVip.setVisibility(View.VISIBLE);
            fanHolder.ivVip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(info.getIs_vip())) {
            fanHolder.ivVip.setVisibility(View.VISIBLE);
            fanHolder.ivVip.setBackgroundResource(R.drawable.is_vip_nul);

        } else {
            fanHolder.ivVip.setVisibility(View.GONE);
        }
        // Each missing part is shown as "~". Example: age 25, empty height, weight "60" and empty
        // role give "25/~cm/60kg -~". Age is added without any check.
        StringBuilder age_height_weight_role = new StringBuilder();
        age_height_weight_role.append(info.getAge()+"/");
        if(!TextUtils.isEmpty(info.getHeight())){
            age_height_weight_role.append(info.getHeight());
        }else{
            age_height_weight_role.append("~");
        }
        age_height_weight_role.append("cm/");
        if(!TextUtils.isEmpty(info.getWeights())){
            age_height_weight_role.append(info.getWeights());
        }else{
            age_height_weight_role.append("~");
        }
        age_height_weight_role.append("kg -");
        if(!TextUtils.isEmpty(info.getRole())){
            age_height_weight_role.append(info.getRole());
        }else{
            age_height_weight_role.append("~");
        }
        fanHolder.tvSignName.setText(age_height_weight_role.toString());
        // Follow-icon taps are throttled so that only the first tap in each 50 ms window goes
        // through. The position and info passed on are the values captured at this bind.
        RxView.clicks(fanHolder.ivFocus).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(onItemClick!=null){
                    onItemClick.onItemClick(position,info);
                }
            }
        });
    }
    protected class FanHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.sdv_fan_photo)
        SimpleDraweeView sdv;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_level)
        ImageView ivLevel;
        @Bind(R.id.tv_signName)
        TextView tvSignName;
        @Bind(R.id.ll_item_fan)
        LinearLayout llItem;
        @Bind(R.id.iv_fan_focus)
        ImageView ivFocus;
        @Bind(R.id.iv_fan_vip)
        ImageView ivVip;
        public FanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
