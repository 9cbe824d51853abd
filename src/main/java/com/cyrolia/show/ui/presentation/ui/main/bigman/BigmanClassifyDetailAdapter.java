/*
 * Turns a list of service entries into square two-column cards for a RecyclerView. Each card is
 * laid out as either a voice card or a timed-service card, chosen by the entry's server_type.
 * onBindViewHolder fills the card's views from one TypeListEntity, sizes it, and wires its taps.
 * Most taps go to the registered OnItemListener; the live badge opens the live room directly. The
 * adapter shares a single AnimationDrawable among all cards, and updateDrawable stops the previous
 * one before a new voice clip starts loading.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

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
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.ClassfyRateView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class BigmanClassifyDetailAdapter extends BaseRecyclerAdapter<TypeListEntity> {
    OnItemListener onItemClickListener;
    private int pos = -1;
    /**
     * Card edge length in pixels, shared by every card so they all match in size.
     */
    private int parmWidth;
    /**
     * Loading animation most recently started by a voice tap, on whichever card it was;
     * updateDrawable stops it.
     */
    AnimationDrawable drawable;
    /**
     * Read once when the adapter is built; each bind compares its user id with the entry's f_uid.
     */
    private LoginInfo info;


    public BigmanClassifyDetailAdapter(Context context) {
        super(context);
        // Screen width minus three 9dp gaps, halved with integer division. Example: a 1080px
        // screen at 3x density gives 9dp = 27px, so (1080 - 81) / 2 = 499.
        parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 9) * 3) / 2;
        info = LocalDataManager.getInstance().getLoginInfo();
    }


    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify_detail, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder bigmanClassifyHolder, final int position) {
        final BigmanClassifyHolder holder = (BigmanClassifyHolder) bigmanClassifyHolder;
        // getItem comes from BaseRecyclerAdapter.
        final TypeListEntity entity = getItem(position);
        holder.sdvbg.setImageURI(entity.getF_cover());
        holder.sdvPhoto.setImageURI(entity.getAli_avatar());
        holder.tvName.setText(entity.getNickname());
        holder.tvPrice.setText(entity.getF_price());
        // A server_type of 1 selects the voice layout. The flag and rating are hidden, the price
        // shows coin with "豆" appended, and the unit is fixed to minutes.
        if (1 == entity.getServer_type()) {
            holder.tv_flag.setVisibility(View.GONE);
            holder.rateView.setVisibility(View.GONE);
            holder.ivVoice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(entity.getCoin() + "豆");
            holder.tvTimeLength.setText("分钟");
            if (!TextUtils.isEmpty(entity.getTapeTime())) {
                // tapeTime is parsed as a float and truncated, so "12.7" shows as "12s". A
                // non-numeric value throws NumberFormatException.
                int voiceLength = (int) Float.parseFloat(entity.getTapeTime());
                holder.tvVoiceLength.setText(voiceLength + "s");
            } else {
                holder.tvVoiceLength.setText("");
            }
            holder.rlVoice.setVisibility(View.VISIBLE);
            // Hides the voice-call button when the entry belongs to the logged-in user. This
            // overrides the VISIBLE set a few lines above.
            if (info.getUserId().equals(entity.getF_uid())) {
                holder.ivVoice.setVisibility(View.GONE);
            } else {
                holder.ivVoice.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.ivVoice.setVisibility(View.GONE);
            holder.rlVoice.setVisibility(View.GONE);
            holder.tvPrice.setText(entity.getF_price());
            if (!TextUtils.isEmpty(entity.getF_timelong())) {
                // f_timelong is in minutes. Above 60 it is shown in hours via subZeroAndDot: "90"
                // gives 1.5 and "120" gives 2.0. Exactly "60" stays "60分钟".
                long timelong = Long.parseLong(entity.getF_timelong());
                if (timelong > 60) {
                    holder.tvTimeLength.setText(DvAppUtil.subZeroAndDot(String.valueOf(timelong * 1.0 / 60.0)) + "小时");
                } else {
                    holder.tvTimeLength.setText(entity.getF_timelong() + "分钟");
                }
            } else {
                holder.tvTimeLength.setText("");
            }
            // An empty score or a score equal to 0 hides the rating. Otherwise the score string is
            // passed to the rate view unchanged.
            if (TextUtils.isEmpty(entity.getF_score()) || 0 == Float.valueOf(entity.getF_score())) {
                holder.rateView.setVisibility(View.GONE);
            } else {
                holder.rateView.setOrderProgress(entity.getF_score());
                holder.rateView.setVisibility(View.VISIBLE);
            }
        }

        // The cast requires ll_parent's parent to be a LinearLayout. Width and height both get
        // parmWidth, so the card is square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.llparent.getLayoutParams();
        params.width = parmWidth;
        params.height = parmWidth;
        if (TextUtils.isEmpty(entity.getDistance())) {
            holder.tvPosition.setVisibility(View.GONE);
        } else {
            holder.tvPosition.setText(entity.getDistance());
            holder.tvPosition.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setText(entity.getF_title());
        String colorString = entity.getColor();
        holder.tvServiceType.setText(entity.getType_name());
        // An empty count or the literal "0" hides the count line.
        if (TextUtils.isEmpty(entity.getF_completecount()) || "0".equals(entity.getF_completecount())) {
            holder.tvSeeNum.setVisibility(View.GONE);
        } else {
            holder.tvSeeNum.setVisibility(View.VISIBLE);
            holder.tvSeeNum.setText(entity.getF_completecount() + "Yo过");
        }
        // color must hold two hex values without '#', separated by a comma. Example:
        // "FF0000,00FF00" fades from red at top-left to green at bottom-right. Fewer than two
        // parts throws ArrayIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(colorString)) {
            String[] colorList = colorString.split(",");
            int[] colors = {Color.parseColor("#" + colorList[0]), Color.parseColor("#" + colorList[1])};
            int conner = PixelUtil.dp2px(mContext, 6);
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. This
            // rounds only the top-right and bottom-left corners, by 6dp.
            float[] connerPadding = {0, 0, conner, conner, 0, 0, conner, conner};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
            gradientDrawable.setCornerRadii(connerPadding);
            holder.tvServiceType.setBackgroundDrawable(gradientDrawable);
        }


        // Listeners are reassigned on every bind, so a recycled holder reports the current entity
        // and the position captured at this bind.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, entity);
                }
            }
        });
        holder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemPhotoClick(position, entity);
                }
            }
        });

        // The live badge skips OnItemListener. It logs an analytics event and jumps to the live
        // room using the entry's uid and current room number.
        holder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");
                HotAnchorSummary data = new HotAnchorSummary(entity.getF_uid(), entity.getCurroomnum());
                ActivityJumper.JumpToLive(mContext,data);
            }
        });

        // is_live equal to "1" shows the badge and starts its animation. The cast needs
        // sel_live_status_anim to be an animation drawable.
        if ("1".equals(entity.getIs_live())) {
            holder.ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            ((AnimationDrawable) holder.ivStatus.getDrawable()).start();
            holder.rlStatus.setVisibility(View.VISIBLE);
        } else {
            holder.rlStatus.setVisibility(View.GONE);
        }

        // throttleFirst passes the first tap and drops any further taps within the next 50ms.
        RxView.clicks(holder.ivVoice).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVoiceChat(entity);
                }
            }
        });

        // Taps on an entry with an empty tapeUrl only log the analytics event; nothing plays.
        holder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "voice_list_audio_play");
                if (!TextUtils.isEmpty(entity.getTapeUrl())) {
                    // Stops the animation left running by the previously tapped card before this
                    // card takes over the shared field.
                    updateDrawable();
                    holder.ivVoiceStatus.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                    drawable = (AnimationDrawable) holder.ivVoiceStatus.getDrawable();
                    drawable.start();
                    if (onItemClickListener != null) {
                        // The status and length views are handed to the listener so it can update
                        // them during playback. tapeTime is parsed again here, so it must be
                        // numeric whenever tapeUrl is set.
                        onItemClickListener.onItemMediaClick(entity.getTapeUrl(), holder.ivVoiceStatus, holder.tvVoiceLength, (int) Float.parseFloat(entity.getTapeTime()));
                    }
                }
            }
        });
    }

    /**
     * Stops the shared loading animation and leaves it showing frame index 2, so the animation
     * needs at least three frames. It does nothing if no voice tap has happened yet.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    /**
     * Callbacks for card taps; the adapter runs each one only when a listener is set.
     */
    public interface OnItemListener {
        void onItemClick(int position, TypeListEntity entity);

        void onItemPhotoClick(int position, TypeListEntity entity);

        /**
         * path is the entry's tapeUrl and length is its tapeTime truncated to whole seconds.
         */
        void onItemMediaClick(String path, ImageView statusView, TextView lengthView, int length);

        void onVoiceChat(TypeListEntity entity);
    }

    /**
     * Looks up each child view once per inflated item so binds reuse the references.
     */
    class BigmanClassifyHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContent;
        RelativeLayout llparent;
        SimpleDraweeView sdvbg;
        SimpleDraweeView sdvPhoto;
        TextView tvName;
        TextView tvPrice;
        TextView tvTimeLength;
        TextView tvServiceType;
        TextView tvPosition;
        TextView tvTitle;
        TextView tvSeeNum;
        ClassfyRateView rateView;
        ImageView ivStatus;
        RelativeLayout rlStatus;

        ImageView ivVoice; //语音
        RelativeLayout rlVoice;
        TextView tvVoiceLength;
        ImageView ivVoiceStatus; //语音播放状态
        TextView tv_flag;

        public BigmanClassifyHolder(View itemView) {
            super(itemView);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            sdvbg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_service);
            sdvPhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_money);
            tvTimeLength = (TextView) itemView.findViewById(R.id.tv_timeLength);
            llparent = (RelativeLayout) itemView.findViewById(R.id.ll_parent);
            tvServiceType = (TextView) itemView.findViewById(R.id.tv_service_type);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_location_position);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSeeNum = (TextView) itemView.findViewById(R.id.tv_seenum);
            rateView = (ClassfyRateView) itemView.findViewById(R.id.rateView);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_service_status);
            rlStatus = (RelativeLayout) itemView.findViewById(R.id.rl_status);

            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            rlVoice = (RelativeLayout) itemView.findViewById(R.id.rl_voice);
            tvVoiceLength = (TextView) itemView.findViewById(R.id.tvVoiceLength);
            ivVoiceStatus = (ImageView) itemView.findViewById(R.id.iv_voice_status);
            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
        }
    }
}
