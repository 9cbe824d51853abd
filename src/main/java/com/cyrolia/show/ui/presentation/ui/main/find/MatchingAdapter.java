/*
 * Fills a RecyclerView of matching users, one inflated row per MatchingUserInfo, showing photo,
 * badges, a summary line and a voice clip button. Each bind resets visibility, text and
 * backgrounds for every optional element, so a recycled row never keeps the previous user's state.
 * Taps on the row, the report icon and the voice button are handled here or passed to a
 * MatchingListener. The listener must be set through OnItemClickLitener before report or voice
 * taps arrive. The one animation currently running is kept in a shared field so it can be stopped
 * when another starts.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.GlideRoundTransform;
import com.umeng.analytics.MobclickAgent;

public class MatchingAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {

    /**
     * Holds the loading animation started by the most recent voice tap, shared across all rows;
     * updateDrawable stops it.
     */
    AnimationDrawable drawable;

    /**
     * Sets the callback for report and voice taps; calling it again replaces the earlier listener.
     */
    public void OnItemClickLitener(MatchingListener OnClickLitener) {
        this.mListener = OnClickLitener;
    }

    private MatchingListener mListener;
    /**
     * Photo area height in pixels, computed once at construction and applied to every row.
     */
    private int item_height;

    public interface MatchingListener {
        /**
         * Receives the clip URL, the row's play icon and duration label so the caller can update
         * them, and the duration in whole seconds.
         */
        void onItemClick(String url, ImageView ivVoice, TextView tvTapeTime, int tapeTime);
        void onItemReport();
    }

    public MatchingAdapter(Context context) {
        super(context);
        // The height is the screen width plus a quarter of it, truncated: a width of 1080 gives
        // 1080 + 270 = 1350, and 1081 gives 1081 + 270 = 1351.
        item_height = DvAppUtil.getScreenWidth(mContext) + (int) (DvAppUtil.getScreenWidth(mContext) * 0.25);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own params apply.
        RecyclerView.ViewHolder viewHolder = new BigManHolder(LayoutInflater.from(mContext).inflate(R.layout.item_matching, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        final MatchingUserInfo item = getItem(position);
        final BigManHolder holder = (BigManHolder) viewholder;

        // New params on each bind keep the photo box at item_height, full width, whatever the
        // layout declares.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item_height);
        holder.rl_user_photo.setLayoutParams(p);

        // The avatar path is turned into a full URI, center-cropped to fill the box, then rounded.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext))
                .into(holder.user_photo);

        // Listeners are reassigned on every bind so a recycled row acts on its current item,
        // captured here as the final local.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "matching_item");
                ActivityJumper.JumpMatchingToOtherUser(mContext, item.getId());
            }
        });

        holder.image_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemReport();
            }
        });

        holder.tv_name.setText(item.getNickname());
        holder.tv_distance.setText(item.getDistance());

        // Only the exact string "1" shows the VIP badge; null, empty or any other value hides it.
        if ("1".equals(item.getIs_vip())) {
            holder.image_vip.setVisibility(View.VISIBLE);
            holder.image_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else {
            holder.image_vip.setVisibility(View.GONE);
        }
        // The count row shows only for a non-empty value other than "0", and the text is shown
        // exactly as stored.
        if (!TextUtils.isEmpty(item.getAlbum_count()) && !"0".equals(item.getAlbum_count())) {
            holder.ll_phone_num.setVisibility(View.VISIBLE);
            holder.tv_phone_num.setText(item.getAlbum_count());
        } else {
            holder.ll_phone_num.setVisibility(View.GONE);
        }
        // The badge shows only for exactly "1"; the empty check first avoids calling equals on
        // null.
        if (TextUtils.isEmpty(item.getIs_Aman())) {
            holder.image_bigman.setVisibility(View.GONE);
        } else {
            if (item.getIs_Aman().equals("1")) {
                holder.image_bigman.setVisibility(View.VISIBLE);
            } else {
                holder.image_bigman.setVisibility(View.GONE);
            }
        }
        // The summary starts with age, then height or "~", then "·" plus weight or "~": age 25,
        // height 180, no weight gives "25岁  180cm~".
        StringBuilder age_height_weight_role = new StringBuilder(item.getAge() + "岁  ");
        if (!TextUtils.isEmpty(item.getHeight())){
            age_height_weight_role.append(item.getHeight()+"cm");
        }else{
            age_height_weight_role.append("~");
        }
        if (!TextUtils.isEmpty(item.getWeights())){
            age_height_weight_role.append("·"+item.getWeights()+"kg");
        }else{
            age_height_weight_role.append("~");
        }
        holder.tv_info.setText(age_height_weight_role.toString());

        // getRole must not be null. A value outside 1–4 clears the background, so a recycled
        // holder shows no icon.
        if (item.getRole().equals("1")) {
            holder.image_sex.setBackgroundResource(R.drawable.icon_machting_one);
        } else if (item.getRole().equals("2")) {
            holder.image_sex.setBackgroundResource(R.drawable.icon_machting_two);
        } else if (item.getRole().equals("3")) {
            holder.image_sex.setBackgroundResource(R.drawable.icon_machting_three);
        } else if (item.getRole().equals("4")) {
            holder.image_sex.setBackgroundResource(R.drawable.icon_machting_four);
        } else {
            holder.image_sex.setBackgroundResource(0);
        }
        // type: 1.爱情宣言(ic_matching_audio_aqxy) 2.歌曲展示(ic_matching_audio_gqzs) 3.自我介绍(ic_matching_audio_zwjs) 4.打个招呼(ic_matching_audio_dgzh); any other value is shown like 4
        if ("1".equals(item.getType())) {
            holder.tv_voice.setText("爱情宣言");
            holder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_aqxy);
        } else if ("2".equals(item.getType())) {
            holder.tv_voice.setText("歌曲展示");
            holder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_gqzs);
        } else if ("3".equals(item.getType())) {
            holder.tv_voice.setText("自我介绍");
            holder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_zwjs);
        } else if ("4".equals(item.getType())) {
            holder.tv_voice.setText("打个招呼");
            holder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
        } else {
            holder.tv_voice.setText("打个招呼");
            holder.rlVoice.setBackgroundResource(R.drawable.ic_matching_audio_dgzh);
        }
        // A missing clip URL hides the whole voice button, so the tap handler below is normally
        // reached only with a URL.
        if (TextUtils.isEmpty(item.getTapeUrl())){
            holder.rlVoice.setVisibility(View.GONE);
        }else {
            holder.rlVoice.setVisibility(View.VISIBLE);
        }
        // Tape time is shown as stored with "s" appended, so "12.7" reads "12.7s" while the
        // listener gets 12.
        holder.tv_tape_time.setText(item.getTapeTime() + "s");
        // Like count follows the same rule as album count: shown only when non-empty and not "0".
        if (!TextUtils.isEmpty(item.getLikeCount()) && !item.getLikeCount().equals("0")) {
            holder.ll_like_kiss.setVisibility(View.VISIBLE);
            holder.tv_like_count.setText(item.getLikeCount());
        }else {
            holder.ll_like_kiss.setVisibility(View.GONE);
        }
        holder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "matching_voice");
                if (!TextUtils.isEmpty(item.getTapeUrl())) {
                    // Stops any animation another row started, so only one loading animation runs
                    // at a time.
                    updateDrawable();
                    holder.iv_voice.setImageResource(R.drawable.icon_voice_play_big_white_loading);
                    // The icon just set must be an AnimationDrawable, since the cast and start
                    // depend on it; it is saved for the next stop.
                    drawable = (AnimationDrawable) holder.iv_voice.getDrawable();
                    drawable.start();
                    // Tape time is parsed as a float and truncated toward zero, so "12.7" passes
                    // 12.
                    mListener.onItemClick(item.getTapeUrl(), holder.iv_voice,holder.tv_tape_time,(int) Float.parseFloat(item.getTapeTime()));
                }
            }
        });


    }

    /**
     * Does nothing before the first voice tap. Otherwise it stops the saved animation and leaves
     * its third frame showing; the reference is kept, so a second call repeats the same stop.
     */
    public void updateDrawable() {
        if(drawable!=null) {
            drawable.stop();
            drawable.selectDrawable(2);
        }
    }

    protected class BigManHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_content)
        RelativeLayout rl_content;
        @Bind(R.id.rl_user_photo)
        RelativeLayout rl_user_photo;
        @Bind(R.id.image_user_photo)
        ImageView user_photo;
        @Bind(R.id.image_report)
        ImageView image_report;
        @Bind(R.id.not_like)
        ImageView not_like;
        @Bind(R.id.like)
        ImageView like;
        @Bind(R.id.image_sex)
        ImageView image_sex;
        @Bind(R.id.image_bigman)
        ImageView image_bigman;
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.rl_voice)
        RelativeLayout rlVoice;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_distance)
        TextView tv_distance;
        @Bind(R.id.tv_info)
        TextView tv_info;
        @Bind(R.id.ll_like_kiss)
        LinearLayout ll_like_kiss;
        @Bind(R.id.tv_tape_time)
        TextView tv_tape_time;
        @Bind(R.id.iv_voice)
        ImageView iv_voice;
        @Bind(R.id.tv_like_count)
        TextView tv_like_count;
        @Bind(R.id.tv_voice)
        TextView tv_voice;
        @Bind(R.id.ll_phone_num)
        LinearLayout ll_phone_num;
        @Bind(R.id.tv_phone_num)
        TextView tv_phone_num;

        public BigManHolder(View itemView) {
            super(itemView);
            // Runs the binder so every annotated field is set before onBindViewHolder uses the
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }


}
