/*
 * Binds service cards into a two-column grid, one ServiceInfo per card. Voice services, with
 * server_type 1, show a coin price per minute and a playable tape clip. Other services show a
 * price, a duration formatted by updateTime and an optional rating. Taps open the provider's
 * profile, the service detail or a live room, and each tap is logged with MobclickAgent. A tap on
 * a voice row hands the clip to the BigManHomeListener, and the voice icon hands the entity to the
 * ResultCallBack. One shared field keeps the last loading animation so that updateDrawable can
 * stop it when another clip starts.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.db.ResultCallBack;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.ClassfyRateView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BigManHomeAdapter extends BaseRecyclerAdapter<ServiceInfo> {
    /**
     * Receives clip playback requests. It is set through OnItemMediaClickLitener and used without
     * a null check when a voice row is tapped.
     */
    private BigManHomeListener mListener;
    /**
     * Side length in pixels of each square card, computed once in the constructor.
     */
    private  int parmWidth;
    ResultCallBack callBack;
    /**
     * Last loading animation started by a voice-row tap, shared across all rows.
     */
    AnimationDrawable drawable;
    /**
     * Login info read once at construction and compared with each service's owner id during bind.
     */
    private LoginInfo info;
    public void OnItemMediaClickLitener(
            BigManHomeListener OnClickLitener) {
        this.mListener = OnClickLitener;
    }

    public BigManHomeAdapter(Context context) {
        super(context);
        // Two columns with three 9 dp gaps. On a 1080 px screen at 27 px per gap, (1080 - 81) / 2
        // gives 499 px after integer division.
        parmWidth = (DvAppUtil.getWidth(context)- PixelUtil.dp2px(context,9)*3)/2;
        info= LocalDataManager.getInstance().getLoginInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new BigManHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_bigman_classify_detail, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        final ServiceInfo entity = getItem(position);
        final BigManHolder holder = (BigManHolder) viewholder;
        holder.sdvbg.setImageURI(entity.getF_cover());
        holder.sdvPhoto.setImageURI(entity.getAli_avatar());
        holder.tvName.setText(entity.getNickname());
        holder.tvPrice.setText(entity.getF_price());

        // Type 1 takes the voice layout, and every other type falls to the game-style branch.
        if(1 == entity.getServer_type()){//语音
            holder.tv_flag.setVisibility(View.GONE);
            holder.rateView.setVisibility(View.GONE);
            // The voice price replaces the f_price text set just above.
            holder.tvPrice.setText(entity.getCoin()+"豆");
            holder.tvTimeLength.setText("分钟");
            holder.rlVoice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getTapeTime())){
                // The tape duration is parsed as a float and then truncated, so "12.7" shows as
                // "12s". Text that is not a number throws.
                int  voiceLength= (int) Float.parseFloat(entity.getTapeTime());
                holder.tvVoiceLength.setText(voiceLength+"s");
            }else{
                holder.tvVoiceLength.setText("");
            }
            //判断当前uid是否为自己
            if(info.getUserId().equals(entity.getF_uid())){
                holder.ivVoice.setVisibility(View.GONE);
            }else{
                holder.ivVoice.setVisibility(View.VISIBLE);
            }
        }else{//游戏类
            holder.ivVoice.setVisibility(View.GONE);
            holder.rlVoice.setVisibility(View.GONE);
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(entity.getF_price());
            if (!TextUtils.isEmpty(entity.getF_timelong())) {
                // f_timelong is turned into a minute or hour label by updateTime.
                holder.tvTimeLength.setText(updateTime(entity.getF_timelong()));
            }else{
                holder.tvTimeLength.setText("");
            }

            // The rating is hidden when the score is empty or parses to zero. Float.valueOf throws
            // on text that is not a number.
            if (TextUtils.isEmpty(entity.getF_score()) || 0 == Float.valueOf(entity.getF_score())){
                holder.rateView.setVisibility(View.GONE);
            }else{
                holder.rateView.setOrderProgress(entity.getF_score());
                holder.rateView.setVisibility(View.VISIBLE);
            }
        }

        // Width and height both take parmWidth, which makes every card square.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) holder.llparent.getLayoutParams();
        params.width=parmWidth;
        params.height=parmWidth;;
       if (TextUtils.isEmpty(entity.getDistance())){
           holder.tvPosition.setVisibility(View.GONE);
       }else{
           holder.tvPosition.setText(entity.getDistance());
           holder.tvPosition.setVisibility(View.VISIBLE);
       }
        holder.tvTitle.setText(entity.getF_title());
        //解析分类所属
        String colorString = entity.getColor();
        // Only visibility depends on the type name; the text is set either way.
        if(TextUtils.isEmpty(entity.getType_name())){
            holder.tvServiceType.setVisibility(View.GONE);
        }else{
            holder.tvServiceType.setVisibility(View.VISIBLE);
        }
        holder.tvServiceType.setText(entity.getType_name());

        // The completed count is hidden when it is empty or exactly "0". Otherwise it is shown
        // with the "Yo过" suffix.
        if (TextUtils.isEmpty(entity.getF_completecount()) || "0".equals(entity.getF_completecount() )){
            holder.tvSeeNum.setVisibility(View.GONE);
        }else{
            holder.tvSeeNum.setVisibility(View.VISIBLE);
            holder.tvSeeNum.setText(entity.getF_completecount()+"Yo过");
        }

        // The color is read as two comma-separated hex values without '#', for example
        // "ff8800,ffcc00". They make a gradient from top-left to bottom-right. With fewer than two
        // entries, colorList[1] throws.
        if(!TextUtils.isEmpty(colorString)){
            String colorList[] = colorString.split(",");
            int[] colors = {Color.parseColor("#" + colorList[0]), Color.parseColor("#" + colorList[1])};
            int conner = PixelUtil.dp2px(mContext,6);
            // GradientDrawable radii come in pairs for top-left, top-right, bottom-right and
            // bottom-left. So only the top-right and bottom-left corners get the 6 dp rounding.
            float[] connerPadding = {0, 0, conner, conner, 0, 0, conner, conner};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,colors);
            gradientDrawable.setCornerRadii(connerPadding);
            holder.tvServiceType.setBackgroundDrawable(gradientDrawable);
        }

        // Listeners are set again on each bind, so each one uses the entity of the row's current
        // item.
        holder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // Each click handler is wrapped in NBSEventTraceEngine enter and exit calls
                  // around its work.
                  NBSEventTraceEngine.onClickEventEnter(view, this);
                  MobclickAgent.onEvent(mContext,"bigman_service_home_hot_avtar");
                  ActivityJumper.JumpYoiToOtherUser(mContext,entity.getF_uid());
                  NBSEventTraceEngine.onClickEventExit();
             }
        });


        holder.rlContent.setOnClickListener(new View.OnClickListener() {
               @Override
              public void onClick(View view) {
                   NBSEventTraceEngine.onClickEventEnter(view, this);
                   MobclickAgent.onEvent(mContext,"bigman_service_home_hot_cover");
                   ActivityJumper.jumpToServiceDetail(mContext,entity.getId());
                   NBSEventTraceEngine.onClickEventExit();
               }
        });

     holder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");
                // The live room is identified by the owner's uid and the current room number.
                HotAnchorSummary data = new HotAnchorSummary(entity.getF_uid(),entity.getCurroomnum());
                ActivityJumper.JumpToLive(mContext, data);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A live flag of "1" starts the animated status icon and shows the live entry; any other
        // value hides it.
        if("1".equals(entity.getIs_live())){
            holder.ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            AnimationDrawable drawable = (AnimationDrawable) holder.ivStatus.getDrawable();
            drawable.start();
            holder.rlStatus.setVisibility(View.VISIBLE);
        }else{
            holder.rlStatus.setVisibility(View.GONE);
        }



        //设置点击事件
        RxView.clicks(holder.ivVoice).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // callBack is optional. Without setCallBack, a voice-icon tap does nothing beyond
                // the throttled click.
                if(callBack != null){
                    callBack.OnSuccess(entity);
                }
            }
        });

       holder.rlVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                                               public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "voice_list_audio_play");
                    // With no tape URL, the tap is only logged.
                    if (!TextUtils.isEmpty(entity.getTapeUrl())) {
                        // The previous row's loading animation is stopped before this row's
                        // starts, so voice-row taps leave at most one of them running.
                        updateDrawable();
                        holder.ivVoiceStatus.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                        drawable = (AnimationDrawable) holder.ivVoiceStatus.getDrawable();
                        drawable.start();
                        // The listener gets the clip URL, the status and length views to update,
                        // and the duration truncated to whole seconds.
                        mListener.onItemMediaClick(entity.getTapeUrl(), holder.ivVoiceStatus,holder.tvVoiceLength, (int)Float.parseFloat(entity.getTapeTime()));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
    }

    /**
     * Stops the remembered animation and shows its frame at index 2. Before the first voice-row
     * tap, drawable is null and nothing happens.
     */
    public void updateDrawable() {
        if(drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    public void setCallBack(ResultCallBack resultCallBack) {
        this.callBack = resultCallBack;
    }

    /**
     * Finds every card view once for each inflated row, so bind only sets content.
     */
    protected class BigManHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdvbg;
        RelativeLayout rlContent;
        SimpleDraweeView sdvPhoto;
        TextView tvName;
        TextView tvPrice;
        TextView tvTimeLength;
        RelativeLayout llparent;
        TextView tvServiceType;
        TextView tvPosition;
        TextView tvTitle;
        TextView tvSeeNum;
        ClassfyRateView rateView;
        ImageView ivStatus;
        RelativeLayout rlStatus;
        ImageView ivVoice;
        RelativeLayout rlVoice;
        TextView tvVoiceLength;
        ImageView ivVoiceStatus;
        TextView tv_flag;

        public BigManHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            sdvbg= (SimpleDraweeView) itemView.findViewById(R.id.sdv_service);
            sdvPhoto= (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvName= (TextView) itemView.findViewById(R.id.tvName);
            tvPrice= (TextView) itemView.findViewById(R.id.tv_money);
            tvTimeLength= (TextView) itemView.findViewById(R.id.tv_timeLength);
            llparent= (RelativeLayout) itemView.findViewById(R.id.ll_parent);
            tvServiceType= (TextView)itemView.findViewById(R.id.tv_service_type);
            tvPosition= (TextView)itemView.findViewById(R.id.tv_location_position);
            tvTitle= (TextView)itemView.findViewById(R.id.tv_title);
            tvSeeNum= (TextView)itemView.findViewById(R.id.tv_seenum);
            rateView= (ClassfyRateView) itemView.findViewById(R.id.rateView);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_service_status);
            rlStatus = (RelativeLayout) itemView.findViewById(R.id.rl_status);
            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            rlVoice = (RelativeLayout)itemView.findViewById(R.id.rl_voice);
            tvVoiceLength = (TextView)itemView.findViewById(R.id.tvVoiceLength);
            ivVoiceStatus = (ImageView)itemView.findViewById(R.id.iv_voice_status);
            tv_flag= (TextView) itemView.findViewById(R.id.tv_flag);
        }
    }

    /**
     * Treats the value as minutes. Above 60 it becomes hours: whole hours when divisible, so 120
     * gives "2小时", and a decimal otherwise, so 90 gives "1.5小时". A value of 60 or less stays in
     * minutes, so 60 gives "60分钟". Text that is not a number throws NumberFormatException.
     */
    private  String updateTime(String time) {
        String mEndTime;
        long mStartTime= Long.parseLong(time);
        if (60 <mStartTime){
            if (0==mStartTime%60){
                mEndTime=mStartTime/60+"小时";
            }else{mEndTime=mStartTime/60D+"小时";
            }
        }else{
            mEndTime=mStartTime+"分钟";
        }
        return mEndTime;
    }

    /**
     * Callback that plays a clip and updates the given row views with its progress and length.
     */
    public interface BigManHomeListener {
        public void onItemMediaClick(String url, ImageView view,TextView tvLength,int seconds);
    }
}
