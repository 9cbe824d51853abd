/*
 * Shows a list of MatchingUserInfo rows, each with an avatar, a name, an age/height/weight/role
 * line, a VIP badge, an optional matching time and a voice clip button. The type passed to the
 * constructor decides whether the time row shows and which analytics event a voice click records.
 * A voice click starts a loading animation on its row and hands the clip to the registered
 * MutualLikeListener, which plays it. The adapter keeps one shared AnimationDrawable, so
 * updateDrawable can stop whichever row animated last.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.soundmatching;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 有邮匹配和我喜欢的
 */

public class MutualLikeAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {
    /**
     * Row type from the constructor: 3 hides the matching time, and 2 or 3 each pick a different
     * analytics event on a voice click.
     */
    private int mType;
    private MutualLikeListener mListener;
    /**
     * Sets the listener that plays clips. It must be set before a voice button is clicked on a row
     * with a non-empty tape URL.
     */
    public void OnItemClickLitener(MutualLikeListener listener) {
        mListener = listener;
    }

    public MutualLikeAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new BigManHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mutual_like, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        final MatchingUserInfo entity = getItem(position);
        final BigManHolder holder = (BigManHolder)viewholder;
        holder.me_photo.setImageURI(SourceFactory.wrapPathToUcloudUri(entity.getAli_avatar()));
        // Type 3 rows never show the time row. Other rows show it, and set tv_time only when a
        // matching time is present.
        if (mType == 3) {
            holder.ll_mutual_time.setVisibility(View.GONE);
        }else {
            holder.ll_mutual_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(entity.getMatchingtime())){
                String time = DataUtils.getStringTime(entity.getMatchingtime());
                holder.tv_time.setText(time);
            }
        }
        holder.me_name.setText(entity.getNickname());
        // Builds "age/heightcm/weightkg -role" with ~ for each empty part. For age 25, height
        // "180", no weight and role "1", it gives "25/180cm/~kg -1".
        StringBuilder age_height_weight_role = new StringBuilder(entity.getAge() + "/");
        if (!TextUtils.isEmpty(entity.getHeight())) {
            age_height_weight_role.append("" + entity.getHeight());
        }else{
            age_height_weight_role.append("~");
        }
        age_height_weight_role.append("cm/" );
        if (!TextUtils.isEmpty(entity.getWeights())) {
            age_height_weight_role.append( "" + entity.getWeights());
        }else{
            age_height_weight_role.append("~");
        }
        age_height_weight_role.append("kg -");
        if (!TextUtils.isEmpty(entity.getRole())) {
            age_height_weight_role.append(entity.getRole());
        }else{
            age_height_weight_role.append("~");
        }
        holder.me_sign.setText(age_height_weight_role.toString());
        // Is_vip values "1" and "2" show the badge with different backgrounds. Any other value
        // hides it, null included, since equals is called on the constant.
        if ("1".equals(entity.getIs_vip())){
            holder.me_vip.setVisibility(View.VISIBLE);
            holder.me_vip.setBackgroundResource(R.drawable.is_vip_sel);
        }else if ("2".equals(entity.getIs_vip())){
            holder.me_vip.setVisibility(View.VISIBLE);
            holder.me_vip.setBackgroundResource(R.drawable.is_vip_nul);
        }else{
            holder.me_vip.setVisibility(View.GONE);
        }
        holder.tv_duration.setText(entity.getTapeTime()+"s");
        holder.rl_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mType == 2) {
                    MobclickAgent.onEvent(mContext, "sound_matching_mutuallike_voice");
                }else if (mType == 3){
                    MobclickAgent.onEvent(mContext, "sound_matching_mylike_voice");
                }
                // An empty tape URL records only the analytics event. Otherwise updateDrawable
                // first stops the previous row's animation, and then this row's animation becomes
                // the shared one. getTapeTime must parse as a float, and the cast truncates it, so
                // "7.9" is passed as 7.
                if (!TextUtils.isEmpty(entity.getTapeUrl())) {
                    holder.iv_voice.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                    updateDrawable();
                    drawable = (AnimationDrawable) holder.iv_voice.getDrawable();
                    drawable.start();
                    mListener.onItemClick(entity.getTapeUrl(), holder.iv_voice, holder.tv_duration, (int)Float.parseFloat(entity.getTapeTime()));
                }
            }
        });
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJumper.JumpToOtherUser(mContext, entity.getId());
            }
        });
    }

    /**
     * The animation started most recently; all rows share this one field, so only the last clicked
     * row animates.
     */
    private AnimationDrawable drawable;

    /**
     * Stops the last started animation and holds it at frame index 2, and does nothing before any
     * voice click. The fragment calls it when playback is stopped or completes.
     */
    public void updateDrawable() {
        if (drawable != null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    protected class BigManHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_voice)
        ImageView iv_voice;
        @Bind(R.id.me_name)
        TextView me_name;
        @Bind(R.id.me_photo)
        SimpleDraweeView me_photo;
        @Bind(R.id.me_rank)
        ImageView me_rank;
        @Bind(R.id.me_vip_iamge)
        ImageView me_vip;
        @Bind(R.id.me_sign)
        TextView me_sign;
        @Bind(R.id.rl_voice)
        RelativeLayout rl_voice;
        @Bind(R.id.tv_duration)
        TextView tv_duration;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.ll_content)
        LinearLayout ll_content;
        @Bind(R.id.ll_mutual_time)
        LinearLayout ll_mutual_time;

        public BigManHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Called on a voice click with the clip URL, the row's voice icon and duration label, and the
     * clip length in whole seconds.
     */
    public interface MutualLikeListener{
        void onItemClick(String url, ImageView voiceImage, TextView tv, int length);
    }
}
