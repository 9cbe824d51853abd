/*
 * Binds service entries into square grid cells and wires their taps to an OnItemListener, with a
 * voice layout when server_type is 1 and a detailed layout otherwise. It also plays one voice clip
 * at a time. pos holds the playing row's position, and imageView, tvVoiceTime, drawable and
 * voiceLength hold that row's views and clip length. The click handler writes these fields, and
 * the completion callback and stopPlayer read them to reset whichever row last started. Starting a
 * clip first calls stopPlayer, then asks the shared MediaPlayerUtil for a player. Once it is
 * prepared, a countdown drives the duration text and the clip plays.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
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
import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.TypeListEntity;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.ClassfyRateView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

public class BigmanRecommendAdapter extends BaseRecyclerAdapter<TypeListEntity> {
    /**
     * -1 means no clip is playing; otherwise this is the adapter position of the row whose clip is
     * playing.
     */
    private int pos = -1;
    /**
     * Half the screen width after three 9dp gaps. For example, a 1080px screen at density 3 gives
     * (1080 - 3*27) / 2 = 499px.
     */
    private int parmWidth;//item条目的宽高
    OnItemListener onItemClickListener;//item点击接口对象
    /**
     * Read once in the constructor, so a later login change is not seen by this adapter. Its user
     * id decides whether voice and appoint buttons are hidden for the user's own services.
     */
    LoginInfo info;//登录用户信息对象

    MediaPlayerUtil mediaPlayerUtil;

    /**
     * Loading animation of the playing row's status icon, shared with stopPlayer and the
     * completion callback so either can stop it.
     */
    AnimationDrawable drawable;
    /**
     * Status icon of the row that last started a clip, kept so stopPlayer and completion can
     * restore its idle image even after scrolling.
     */
    private ImageView imageView;
    private TextView tvVoiceTime;
    /**
     * Whole-second length of the last started clip, used to seed the countdown and as the text
     * restored by stopPlayer.
     */
    private int voiceLength;

    public BigmanRecommendAdapter(Context context) {
        super(context);
        parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 9) * 3) / 2;
        info = LocalDataManager.getInstance().getLoginInfo();
        if (mediaPlayerUtil == null) {
            // One helper is shared by every row, so starting a clip in one row is what stops the
            // clip in another.
            mediaPlayerUtil = new MediaPlayerUtil();
        }

    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemClickListener = onItemListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify_detail, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        final BigmanClassifyHolder holder = (BigmanClassifyHolder) holder1;
        final TypeListEntity entity = getItem(position);
        // A recycled holder still carrying the playing row's status icon is being rebound to a
        // different position. Playback is stopped and reset so the playing animation does not show
        // on an unrelated entry.
        if (pos != -1 && pos != position && holder.ivVoiceStatus == imageView) {
            stopPlayer();
            pos = -1;
        }
        holder.sdvbg.setImageURI(entity.getF_cover());
        holder.sdvPhoto.setImageURI(entity.getAli_avatar());
        holder.tvName.setText(entity.getNickname());
        holder.tvPrice.setText(entity.getF_price());
        // Voice services show the coin price with 豆 and a fixed 分钟 unit. The flag label is hidden
        // and the call entry is shown.
        if (1 == entity.getServer_type()) {
            //语音
            holder.tv_flag.setVisibility(View.GONE);
            holder.rateView.setVisibility(View.GONE);
            holder.ivVoice.setVisibility(View.VISIBLE);

            holder.tvPrice.setText(entity.getCoin() + "豆");
            holder.tvTimeLength.setText("分钟");
            if (!TextUtils.isEmpty(entity.getTapeTime())) {
                // Tape time may be fractional and the cast truncates, e.g. "12.7" shows "12s".
                int voiceLength = (int) Float.parseFloat(entity.getTapeTime());
                holder.tvVoiceLength.setText(voiceLength + "s");
            } else {
                holder.tvVoiceLength.setText("");
            }


        } else {
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.ivVoice.setVisibility(View.GONE);

            holder.tvPrice.setText(entity.getF_price());
            //详情
            if (!TextUtils.isEmpty(entity.getF_timelong())) {
                // f_timelong is whole minutes and must parse as a long, or this throws
                // NumberFormatException. Values over 60 are shown in hours: "90" gives 90*1.0/60 =
                // 1.5 before the 小时 suffix, while "45" stays "45分钟".
                long timelong = Long.parseLong(entity.getF_timelong());
                if (timelong > 60) {
                    holder.tvTimeLength.setText(DvAppUtil.subZeroAndDot((timelong * 1.0 / 60) + "") + "小时");
                } else {
                    holder.tvTimeLength.setText(entity.getF_timelong() + "分钟");
                }


            } else {
                holder.tvTimeLength.setText("");
            }
            // Float.valueOf throws on a non-numeric score. A score of "0" or "0.0" counts as
            // unrated and hides the view.
            if (!TextUtils.isEmpty(entity.getF_score()) && 0 != Float.valueOf(entity.getF_score())) {
                holder.rateView.setOrderProgress(entity.getF_score());
                holder.rateView.setVisibility(View.VISIBLE);
            } else {
                holder.rateView.setVisibility(View.GONE);
            }
        }

        // The cast requires llparent's parent in item_bigman_classify_detail to be a LinearLayout.
        // Width and height are both set to parmWidth so every cell is square.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.llparent.getLayoutParams();
        params.width = parmWidth;
        params.height = parmWidth;

        holder.tvPosition.setVisibility(View.GONE);
        holder.tvSeeNum.setVisibility(View.GONE);
        holder.tvTitle.setText(entity.getF_title());
        // This runs for both service types, so a voice row that the branch above hid still shows
        // its rating when it has a non-zero score.
        if (!TextUtils.isEmpty(entity.getF_score()) && 0 != Float.valueOf(entity.getF_score())) {
            holder.rateView.setOrderProgress(entity.getF_score());
            holder.rateView.setVisibility(View.VISIBLE);
        } else {
            holder.rateView.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind so the captured position and entity match the
        // entry now shown in this recycled holder.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position, entity);
                }
            }
        });
        holder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemPhotoClick(position, entity);
                }
            }
        });

        holder.tvAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemAppoint(position, entity);
                }
            }
        });
        holder.rlStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no live room activity open, the badge logs an analytics event and opens the
                // anchor's live room by uid and room number. Otherwise it falls back to
                // onItemClick, so a second live room is not opened.
                if (!BeautyLiveApplication.getExistRoomAcitvity()) {
                    MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");
                    HotAnchorSummary data = new HotAnchorSummary(entity.getF_uid(), entity.getCurroomnum());
                    ActivityJumper.JumpToLive(mContext, data);
                } else {
                    //回跳到服务
                    if (null != onItemClickListener) {
                        onItemClickListener.onItemClick(position, entity);
                    }
                }

            }
        });

        // Only the string "1" counts as live. The local drawable shadows the field, so the badge
        // animation never touches the voice playback state.
        if ("1".equals(entity.getIs_live())) {
            holder.ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            AnimationDrawable drawable = (AnimationDrawable) holder.ivStatus.getDrawable();
            drawable.start();
            holder.rlStatus.setVisibility(View.VISIBLE);
        } else {
            holder.rlStatus.setVisibility(View.GONE);
        }

        // The appoint button's style is reset on every bind because holders are recycled and the
        // branches below only change visibility and text.
        holder.tvAppoint.setBackgroundResource(R.drawable.shape_corner_yellow_bigman);
        holder.tvAppoint.setTextColor(0xffffffff);


        //判断是否是语音
        if (1 == entity.getServer_type()) {
            holder.tvAppoint.setVisibility(View.GONE);
            holder.ivVoice.setVisibility(View.VISIBLE);
            holder.rlVoice.setVisibility(View.VISIBLE);
            //看自己发布的服务隐藏语音
            if (entity.getF_uid().equals(info.getUserId())) {
                holder.ivVoice.setVisibility(View.GONE);
            }


        } else {
            holder.rlVoice.setVisibility(View.GONE);
            holder.ivVoice.setVisibility(View.GONE);
            //判断是否可以预约
            if (!entity.getF_uid().equals(info.getUserId())) {
                holder.tvAppoint.setVisibility(View.VISIBLE);
                holder.tvAppoint.setBackgroundResource(R.drawable.shape_corner_yellow_bigman);
                holder.tvAppoint.setTextColor(0xffffffff);
                holder.tvAppoint.setText("预约");
            } else {
                holder.tvAppoint.setVisibility(View.GONE);
            }

        }
        holder.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onVoiceChat(entity);
                }
            }
        });
        // Tapping the row that is playing stops it and restores its full duration. Tapping any
        // other row stops the previous clip first and then starts this one.
        holder.rlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果两条声音相等则停止声音
                if (pos == position) {
                    if (!TextUtils.isEmpty(entity.getTapeTime())) {
                        voiceLength = (int) Float.parseFloat(entity.getTapeTime());
                        holder.tvVoiceLength.setText(voiceLength + "s");
                    }


                    // pos is cleared here so that the next tap on this row starts playback again
                    // instead of stopping it.
                    pos = -1;
                    stopPlayer();
                    holder.ivVoiceStatus.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                } else {
                    stopPlayer();
                    // These fields must point at this row before getPlayer is called, because the
                    // completion callback and stopPlayer act on whatever they hold.
                    imageView = holder.ivVoiceStatus;
                    tvVoiceTime = holder.tvVoiceLength;
                    // An empty tape time counts as zero length.
                    voiceLength = TextUtils.isEmpty(entity.getTapeTime()) ? 0 : (int) Float.parseFloat(entity.getTapeTime());
                    pos = position;
                    holder.ivVoiceStatus.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
                    // The drawable is taken after setImageResource, since only the newly set
                    // animation list can be started.
                    drawable = (AnimationDrawable) holder.ivVoiceStatus.getDrawable();
                    drawable.start();
                    if (onItemClickListener != null) {
                        onItemClickListener.onPlayerClick();
                    }
                    // On completion the state is reset without stopPlayer: pos is cleared, the
                    // animation and countdown stop, and the tracked icon and duration are
                    // restored. For example, tape time "8.4" shows "8s" again.
                    mediaPlayerUtil.getPlayer(entity.getTapeUrl(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    pos = -1;
                                    if (null != drawable) {
                                        drawable.stop();
                                        imageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                                        mediaPlayerUtil.cancleCountDownTimer();
                                        if (!TextUtils.isEmpty(entity.getTapeTime())) {
                                            int voiceLength = (int) Float.parseFloat(entity.getTapeTime());
                                            tvVoiceTime.setText(voiceLength + "s");
                                        }
                                    }
                                }
                            }
                            , new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // The countdown starts only once the player is prepared, so a
                                    // slow load does not eat into the seconds shown.
                                    mediaPlayerUtil.startCountDownTimer(voiceLength, tvVoiceTime);
                                    mp.start();
                                }
                            });


                }

            }
        });
    }

    /**
     * Looks up every child view once per inflated item so binds only set data. Fields left null by
     * a missing id would fail at bind time.
     */
    class BigmanClassifyHolder extends RecyclerView.ViewHolder {
        TextView tv_flag;//语音一对一或详情服务标签
        RelativeLayout rlContent;//基总容器
        SimpleDraweeView sdvPhoto;//头像
        TextView tvPosition;//地区类
        TextView tvSeeNum;//看过的人数
        TextView tvTimeLength;//时长
        TextView tvName;//名称
        SimpleDraweeView sdvbg;//背景图
        TextView tvServiceType;//服务类型
        TextView tvTitle;//标题
        TextView tvPrice;//价格
        RelativeLayout llparent;//宽高类

        RelativeLayout rlStatus;//开播状态标签
        ImageView ivStatus;//状态图片
        TextView tvAppoint;//预约按钮

        RelativeLayout rlVoice;//语音时长(语音类)
        ImageView ivVoice;//语音通话入口
        TextView tvVoiceLength;//语音时长
        ImageView ivVoiceStatus;
        ClassfyRateView rateView;//评分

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
            tvAppoint = (TextView) itemView.findViewById(R.id.tv_appoint);

            ivVoice = (ImageView) itemView.findViewById(R.id.iv_voice);
            rlVoice = (RelativeLayout) itemView.findViewById(R.id.rl_voice);
            tvVoiceLength = (TextView) itemView.findViewById(R.id.tvVoiceLength);
            ivVoiceStatus = (ImageView) itemView.findViewById(R.id.iv_voice_status);

            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);

        }
    }


    /**
     * item点击接口
     */
    public interface OnItemListener {
        void onItemClick(int Pos, TypeListEntity entity);

        void onItemPhotoClick(int Pos, TypeListEntity entity);

        void onItemAppoint(int Pos, TypeListEntity entity);

        void onVoiceChat(TypeListEntity entity);

        void onPlayerClick();

    }


    /**
     * Stops playback and resets the last-started row's icon and duration. It may be called before
     * any clip played, since each reference is null-checked. No row is playing afterwards.
     */
    public void stopPlayer() {
        // After this, a tap on any row starts playback. For example, with voiceLength 12 the last
        // playing row shows "12s" again.
        pos = -1;
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.stopPlayer();

        }
        if (null != drawable) {

            drawable.stop();
        }
        if (null != imageView) {
            imageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
        }
        if (null != tvVoiceTime) {
            tvVoiceTime.setText(voiceLength + "s");
        }


    }
}
