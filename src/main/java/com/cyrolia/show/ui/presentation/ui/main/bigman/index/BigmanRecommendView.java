/*
 * Shows one row of two square service cards, filled from the first one or two ServiceInfo entries
 * of a list. init inflates the row and computes the card width once. setSourceData then binds each
 * card and chooses a voice or non-voice layout by server type. It also wires clicks to detail,
 * profile, live room, the external callBack and tape playback. playVoice and stopPlayer share pos,
 * mVoiceLength, mTv, mImg, drawable and mediaPlayerUtil. Starting a card's tape therefore resets
 * whichever card was set up last before taking it over, and clicking the same card again stops it.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.cyrolia.show.ui.presentation.ui.widget.ClassfyRateView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Built only in code through the single Context constructor. The owner is expected to call
 * setCallBack and setSourceData after construction.
 */
public class BigmanRecommendView extends LinearLayout{
    /**
     * 单个服务模块
     */
    private RelativeLayout view_one;
    private SimpleDraweeView sdvbg;
    private RelativeLayout llparent;
    private TextView tvServiceType;
    private TextView tvPosition;
    private TextView tvTitle;
    private TextView tvSeeNum;
    private TextView tvName;
    private SimpleDraweeView sdvPhoto;
    private ClassfyRateView rateView;
    private TextView tvPrice;
    private TextView tvTimeLength;
    TextView tvVoiceLength;
    RelativeLayout rlVoice;
    private RelativeLayout rlStatus;
    private ImageView ivStatus;
    private ImageView ivVoice;
    ImageView ivVoiceStatus;
    private RelativeLayout view_two;
    private TextView tvName2;
    private SimpleDraweeView sdvPhoto2;
    private RelativeLayout llparent2;
    private ImageView ivVoice2;
    ImageView ivVoiceStatus2;
    TextView tv_flag;
    TextView tv_flag2;
    RelativeLayout rlVoice2;
    private RelativeLayout rlStatus2;
    private ImageView ivStatus2;
    private TextView tvServiceType2;
    private TextView tvPosition2;
    private TextView tvTitle2;
    private TextView tvSeeNum2;
    private ClassfyRateView rateView2;
    private TextView tvPrice2;
    private SimpleDraweeView sdvbg2;
    private TextView tvTimeLength2;
    TextView tvVoiceLength2;
    /**
     * Loading animation of the card whose tape was started last, kept so stopPlayer can halt it.
     * The live-status animations in setSourceData use a local of the same name and are not stored
     * here.
     */
    AnimationDrawable drawable;
    /**
     * Card whose tape is active: 1 for the first card, 2 for the second, -1 for none. playVoice
     * compares it with its type argument to decide between stopping and starting.
     */
    private int pos = -1;
    /**
     * Whole seconds written back into mTv by stopPlayer, so the label returns to the full length,
     * e.g. "12s", after a countdown.
     */
    private int mVoiceLength;
    private TextView mTv;
    private ImageView mImg;
    MediaPlayerUtil mediaPlayerUtil;
    private LinearLayout ll_view;
    /**
     * Side length in pixels given to both cards' ll_parent by setSourceData, so each card is
     * square.
     */
    private int parmWidth;
    /**
     * Assigned only in the constructor, so setSourceData compares owners against the user that was
     * logged in when this view was created.
     */
    private LoginInfo info;
    /**
     * Receives the whole ServiceInfo when a card's voice icon is clicked. While it is null those
     * clicks do nothing.
     */
    ResultCallBack callBack;
    private Context mContext;
    public void setCallBack(ResultCallBack callBack){this.callBack = callBack;}
    public BigmanRecommendView(Context context) {
        super(context);
        mContext =context;
        // Read before init because setSourceData dereferences info to hide the voice icon on the
        // user's own services.
        info = LocalDataManager.getInstance().getLoginInfo();
        init();

    }
    public void init(){
        // Screen width minus three 9dp gaps, halved with integer division. For example, a 1080px
        // screen at 3x density gives (1080 - 27*3) / 2 = 999 / 2 = 499px per card.
        parmWidth = (DvAppUtil.getWidth(mContext)-PixelUtil.dp2px(mContext,9)*3)/2;
        // Passing this as parent with attachToRoot false lets the layout root's params be built
        // for this LinearLayout; addView then attaches it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_bigman_recommend,this,false);
        addView(itemView);
        ll_view = (LinearLayout) itemView.findViewById(R.id.ll_view);
        view_one = (RelativeLayout) itemView.findViewById(R.id.view_one);
        view_two = (RelativeLayout) itemView.findViewById(R.id.view_two);
        // Both cards use the same child ids, so every lookup is scoped to view_one or view_two
        // rather than to itemView.
        sdvbg = (SimpleDraweeView) view_one.findViewById(R.id.sdv_service);
        sdvPhoto = (SimpleDraweeView) view_one.findViewById(R.id.sdv_photo);
        tvName = (TextView) view_one.findViewById(R.id.tvName);
        tvPrice = (TextView) view_one.findViewById(R.id.tv_money);
        tvTimeLength = (TextView) view_one.findViewById(R.id.tv_timeLength);
        llparent = (RelativeLayout) view_one.findViewById(R.id.ll_parent);
        tvServiceType = (TextView) view_one.findViewById(R.id.tv_service_type);
        tvPosition = (TextView) view_one.findViewById(R.id.tv_location_position);
        tvTitle = (TextView) view_one.findViewById(R.id.tv_title);
        tvSeeNum = (TextView) view_one.findViewById(R.id.tv_seenum);
        rateView = (ClassfyRateView) view_one.findViewById(R.id.rateView);
        rlStatus = (RelativeLayout) view_one.findViewById(R.id.rl_status);
        ivStatus = (ImageView) view_one.findViewById(R.id.iv_service_status);
        ivVoice = (ImageView) view_one.findViewById(R.id.iv_voice);
        rlVoice = (RelativeLayout) view_one.findViewById(R.id.rl_voice);
        tv_flag = (TextView) view_one.findViewById(R.id.tv_flag);
        ivVoiceStatus = (ImageView) view_one.findViewById(R.id.iv_voice_status);
        tvVoiceLength = (TextView) view_one.findViewById(R.id.tvVoiceLength);
        sdvbg2 = (SimpleDraweeView) view_two.findViewById(R.id.sdv_service);
        sdvPhoto2 = (SimpleDraweeView) view_two.findViewById(R.id.sdv_photo);
        tvName2 = (TextView) view_two.findViewById(R.id.tvName);
        tvPrice2 = (TextView) view_two.findViewById(R.id.tv_money);
        tvTimeLength2 = (TextView) view_two.findViewById(R.id.tv_timeLength);
        llparent2 = (RelativeLayout) view_two.findViewById(R.id.ll_parent);
        tvServiceType2 = (TextView) view_two.findViewById(R.id.tv_service_type);
        tvPosition2 = (TextView) view_two.findViewById(R.id.tv_location_position);
        tvTitle2 = (TextView) view_two.findViewById(R.id.tv_title);
        tvSeeNum2 = (TextView) view_two.findViewById(R.id.tv_seenum);
        rateView2 = (ClassfyRateView) view_two.findViewById(R.id.rateView);
        rlStatus2 = (RelativeLayout) view_two.findViewById(R.id.rl_status);
        ivStatus2 = (ImageView) view_two.findViewById(R.id.iv_service_status);
        ivVoice2 = (ImageView) view_two.findViewById(R.id.iv_voice);
        rlVoice2 = (RelativeLayout) view_two.findViewById(R.id.rl_voice);
        tv_flag2 = (TextView)view_two.findViewById(R.id.tv_flag);
        tvVoiceLength2 = (TextView) view_two.findViewById(R.id.tvVoiceLength);
        ivVoiceStatus2 = (ImageView) view_two.findViewById(R.id.iv_voice_status);
    }

    /**
     * Requires at least one entry, since list.get(0) throws on an empty list; entries after the
     * second are ignored. Calling it again rebinds the same views and replaces every click
     * listener. Views whose condition is not met, such as an empty color, keep whatever the
     * previous binding left.
     */
    public void setSourceData(final List<ServiceInfo> list) {
        final ServiceInfo entity = list.get(0);
        sdvbg.setImageURI(entity.getF_cover());
        sdvPhoto.setImageURI(entity.getAli_avatar());
        tvName.setText(entity.getNickname());
        // Server type 1 is the voice service: the price is in coins with a per-minute unit and a
        // tape bar, and no rating. Any other value takes the branch below.
        if (1 == entity.getServer_type()) {
            //语音
            tv_flag.setVisibility(View.GONE);
            rateView.setVisibility(View.GONE);
            ivVoice.setVisibility(View.VISIBLE);
            rlVoice.setVisibility(View.VISIBLE);
            tvPrice.setText(entity.getCoin() + "豆");
            tvTimeLength.setText("分钟");
            if(!TextUtils.isEmpty(entity.getTapeTime())){
                // Tape time is a decimal-seconds string truncated toward zero, e.g. "12.8" gives
                // 12 and the label "12s". An empty value leaves the previous label untouched.
                float time = Float.parseFloat(entity.getTapeTime());
                int intTime = (int) time;
                tvVoiceLength.setText(intTime+"s");
            }
            // The voice icon is hidden when the service belongs to the logged-in user, overriding
            // the VISIBLE set just above.
            if (info.getUserId().equals(entity.getF_uid())){
                ivVoice.setVisibility(View.GONE);
            }else{
                ivVoice.setVisibility(View.VISIBLE);
            }
        } else {
            //悠约
            tv_flag.setVisibility(View.VISIBLE);
            rlVoice.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            tvPrice.setText(entity.getF_price());
            if (!TextUtils.isEmpty(entity.getF_timelong())) {
                // f_timelong holds minutes as a whole number and is converted to minutes or hours
                // by updateTime.
                tvTimeLength.setText(updateTime(entity.getF_timelong()));
            }
            // A non-empty score must parse as a float. A score of exactly zero, e.g. "0.00", hides
            // the rating just like an empty one, while "4.5" is shown.
            if (!TextUtils.isEmpty(entity.getF_score()) && 0.00 != Float.valueOf(entity.getF_score())) {
                rateView.setOrderProgress(entity.getF_score());
                rateView.setVisibility(View.VISIBLE);
            } else {
                rateView.setVisibility(View.GONE);
            }
        }
        // The cast requires ll_parent to sit directly inside a LinearLayout in the inflated
        // layout. The params object is resized in place to parmWidth by parmWidth.
        LinearLayout.LayoutParams parm = (LinearLayout.LayoutParams) llparent.getLayoutParams();
        parm.width = parmWidth;
        parm.height = parmWidth;
        if (TextUtils.isEmpty(entity.getDistance())) {
            tvPosition.setVisibility(View.GONE);
        } else {
            tvPosition.setText(entity.getDistance());
            tvPosition.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(entity.getF_title());
        String color = entity.getColor();
        if (TextUtils.isEmpty(entity.getLabel())) {
            tvServiceType.setVisibility(View.GONE);
        } else {
            tvServiceType.setVisibility(View.VISIBLE);
        }
        // The label text is set even when hidden, so an empty label simply clears the text.
        tvServiceType.setText(entity.getLabel());
        // Only an empty value or the literal "0" hides the count. For example, "15" shows as
        // "15Yo过".
        if (TextUtils.isEmpty(entity.getF_completecount())||"0".equals(entity.getF_completecount())) {
            tvSeeNum.setVisibility(View.GONE);
        }else {
            tvSeeNum.setVisibility(View.VISIBLE);
            tvSeeNum.setText(entity.getF_completecount()+"Yo过");
        }
        // Color is expected as two comma-separated hex values without '#', such as
        // "FF8800,FF3300". Fewer than two parts or a malformed value makes split indexing or
        // Color.parseColor throw.
        if (!TextUtils.isEmpty(color)) {
            String[] colorArr = color.split(",");
            int[] arrays = new int[2];
            arrays[0] = Color.parseColor("#"+colorArr[0]);
            arrays[1] = Color.parseColor("#"+colorArr[1]);
            int dip = PixelUtil.dp2px(mContext, 6);
            // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. With these values, only top-right and bottom-left are rounded by 6dp.
            float[] radius = new float[8];
            radius[0] = 0;
            radius[1] = 0;
            radius[2] = dip;
            radius[3] = dip;
            radius[4] = 0;
            radius[5] = 0;
            radius[6] = dip;
            radius[7] = dip;
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, arrays);
            gd.setCornerRadii(radius);
            tvServiceType.setBackgroundDrawable(gd);
        }
        // Click handlers read list.get(0) when clicked rather than the captured entity, so
        // changing the list after binding changes where the cover and avatar lead. Each
        // NBSEventTraceEngine enter/exit pair wraps the handler body.
        view_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_cover");
                ActivityJumper.jumpToServiceDetail(mContext,list.get(0).getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        sdvPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_avtar");
                ActivityJumper.JumpYoiToOtherUser(mContext,list.get(0).getF_uid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Only the string "1" counts as live. The selector resource must yield an
        // AnimationDrawable or the cast throws.
        if ("1".equals(entity.getIs_live())) {
            ivStatus.setImageResource(R.drawable.sel_live_status_anim);
            AnimationDrawable drawable = (AnimationDrawable) ivStatus.getDrawable();
            drawable.start();
            rlStatus.setVisibility(View.VISIBLE);
        } else {
            rlStatus.setVisibility(View.GONE);
        }
        // Attached even when the status is hidden; it builds the live target from the captured
        // entity's user id and room number.
        rlStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");
                HotAnchorSummary anchor = new HotAnchorSummary(entity.getF_uid(), entity.getCurroomnum());
                ActivityJumper.JumpToLive(mContext, anchor);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ivVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               NBSEventTraceEngine.onClickEventEnter(v, this);
               if (null != callBack) callBack.OnSuccess(entity);
               NBSEventTraceEngine.onClickEventExit();
            }
        });
        rlVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               NBSEventTraceEngine.onClickEventEnter(v, this);
               // The tape time is parsed again at click time and truncated the same way as the
               // label. It must be numeric whenever the voice bar can be clicked.
               playVoice(ivVoiceStatus,entity.getTapeUrl(),1,tvVoiceLength,(int)Float.parseFloat(entity.getTapeTime()));
               NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The second card is made INVISIBLE rather than GONE so it keeps its space and the first
        // card stays at half width. Its old content and listeners from a previous binding remain.
        if (list.size()==1){
            view_two.setVisibility(View.INVISIBLE);
        }else{
            // The second card repeats the first card's binding with entity2, and its voice
            // playback uses type 2.
            final ServiceInfo entity2 = list.get(1);
            view_two.setVisibility(View.VISIBLE);
            sdvbg2.setImageURI(entity2.getF_cover());
            sdvPhoto2.setImageURI(entity2.getAli_avatar());
            tvName2.setText(entity2.getNickname());
            LinearLayout.LayoutParams parm2 = (LinearLayout.LayoutParams) llparent2.getLayoutParams();
            parm2.width = parmWidth;
            parm2.height = parmWidth;
            if (TextUtils.isEmpty(entity2.getDistance())) {
                tvPosition2.setVisibility(View.GONE);
            } else {
                tvPosition2.setText(entity2.getDistance());
                tvPosition2.setVisibility(View.VISIBLE);
            }
            tvTitle2.setText(entity2.getF_title());
            // Text is set before the visibility check here, the reverse of the first card, with
            // the same result.
            tvServiceType2.setText(entity2.getLabel());
            if (TextUtils.isEmpty(entity2.getLabel())) {
                tvServiceType2.setVisibility(View.GONE);
            } else {
                tvServiceType2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(entity2.getF_completecount())||"0".equals(entity2.getF_completecount())) {
                tvSeeNum2.setVisibility(View.GONE);
            }else {
                tvSeeNum2.setVisibility(View.VISIBLE);
                tvSeeNum2.setText(entity2.getF_completecount()+"Yo过");
            }
            String color2 = entity2.getColor();
            if (!TextUtils.isEmpty(color2)) {
                String[] colorArr = color2.split(",");
                int[] arrays = new int[2];
                arrays[0] = Color.parseColor("#"+colorArr[0]);
                arrays[1] = Color.parseColor("#"+colorArr[1]);
                int dip = PixelUtil.dp2px(mContext, 6);
                float[] radius = new float[8];
                radius[0] = 0;
                radius[1] = 0;
                radius[2] = dip;
                radius[3] = dip;
                radius[4] = 0;
                radius[5] = 0;
                radius[6] = dip;
                radius[7] = dip;
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, arrays);
                gd.setCornerRadii(radius);
                tvServiceType2.setBackgroundDrawable(gd);
            }
            sdvPhoto2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_avtar");
                    ActivityJumper.JumpYoiToOtherUser(mContext,list.get(1).getF_uid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            view_two.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(getContext(),"bigman_service_home_recommend_cover");
                    ActivityJumper.jumpToServiceDetail(mContext,list.get(1).getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            if ("1".equals(entity2.getIs_live())) {
                ivStatus2.setImageResource(R.drawable.sel_live_status_anim);
                AnimationDrawable drawable = (AnimationDrawable) ivStatus2.getDrawable();
                drawable.start();
                rlStatus2.setVisibility(View.VISIBLE);
            } else {
                rlStatus2.setVisibility(View.GONE);
            }
            rlStatus2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "classfy_service_live_onclick");
                    HotAnchorSummary anchor = new HotAnchorSummary(entity2.getF_uid(), entity2.getCurroomnum());
                    ActivityJumper.JumpToLive(mContext, anchor);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Same voice versus non-voice split as for the first card, including hiding the icon
            // on the user's own service.
            if (1==entity2.getServer_type()) {
                tv_flag2.setVisibility(View.GONE);
                ivVoice2.setVisibility(View.VISIBLE);
                rlVoice2.setVisibility(View.VISIBLE);
                tvPrice2.setText(entity2.getCoin() + "豆");
                tvTimeLength2.setText("分钟");
                rateView2.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(entity2.getTapeTime())){
                    float time = Float.parseFloat(entity2.getTapeTime());
                    int intTime = (int) time;
                    tvVoiceLength2.setText(intTime+"s");
                }
                if (info.getUserId().equals(entity2.getF_uid())){
                    ivVoice2.setVisibility(View.GONE);
                }else{
                    ivVoice2.setVisibility(View.VISIBLE);
                }
            } else {
                tv_flag2.setVisibility(View.VISIBLE);
                ivVoice2.setVisibility(View.GONE);
                rlVoice2.setVisibility(View.GONE);
                tvPrice2.setText(entity2.getF_price());
                if (!TextUtils.isEmpty(entity2.getF_timelong())) {
                    tvTimeLength2.setText(updateTime(entity2.getF_timelong()));
                }
                if (!TextUtils.isEmpty(entity2.getF_score()) && 0.00 != Float.valueOf(entity2.getF_score())) {
                    rateView2.setOrderProgress(entity2.getF_score());
                    rateView2.setVisibility(View.VISIBLE);
                } else {
                    rateView2.setVisibility(View.GONE);
                }
            }
            ivVoice2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (null != callBack) callBack.OnSuccess(entity2);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            rlVoice2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Type 2 makes playVoice toggle this card independently of card 1 while
                    // sharing the single player.
                    playVoice(ivVoiceStatus2,entity2.getTapeUrl(),2,tvVoiceLength2,(int)Float.parseFloat(entity2.getTapeTime()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    /**
     * Toggles the inflated inner container, not this view, so this LinearLayout stays attached
     * while its content collapses.
     */
    public void isShowView(boolean isShow){
        if (isShow){
            ll_view.setVisibility(VISIBLE);
        }else{
            ll_view.setVisibility(GONE);
        }
    }
    /**
     * Turns minutes into display text. Strictly more than 60 becomes hours: 120 gives "2小时", 90
     * gives "1.5小时", and 100 gives the full double text "1.6666666666666667小时". Exactly 60 stays
     * "60分钟". Non-numeric input throws NumberFormatException.
     */
    private String updateTime(String f_timelong) {
        long mStartTime = Long.parseLong(f_timelong);
        String mEndTime=null;
        if (mStartTime > 60) {
            if (mStartTime % 60 ==0) {
                mEndTime = (mStartTime / 60) + "小时";
            } else {
                double hour = mStartTime / 60.0;
                mEndTime = hour + "小时";
            }

        } else {
            mEndTime = mStartTime + "分钟";
        }
        return mEndTime;
    }
    /**
     * Toggles playback for one card. Clicking card 1 with pos -1 starts it; clicking card 1 again
     * finds pos == 1 and stops. Clicking card 2 while card 1 plays first resets card 1's views,
     * then switches to card 2.
     */
    private void playVoice(ImageView iv_voice_status, String tapeUrl, final int type, TextView tvLongTime, final int voiceLengh) {
        // Logged on every click, whether this call starts or stops playback.
        MobclickAgent.onEvent(mContext,"voice_list_audio_play");
        // The player helper is created lazily on the first click and reused for both cards
        // afterwards.
        if (null == mediaPlayerUtil) mediaPlayerUtil = new MediaPlayerUtil();
        if (pos == type) {
            // pos is cleared before stopPlayer, which also clears it, so a pending onPrepared sees
            // the mismatch and does not start.
            pos = -1;
            stopPlayer();
        } else {
            // Must run before mTv, mImg and pos are reassigned. stopPlayer restores the previous
            // card's label and icon and sets pos to -1, which would otherwise overwrite the new
            // pos.
            stopPlayer();
            pos = type;
            mVoiceLength = voiceLengh;
            mTv = tvLongTime;
            mImg = iv_voice_status;
            // Shows the loading animation until stopPlayer replaces the image; the drawable is
            // kept so stopPlayer can halt it.
            mImg.setImageResource(R.drawable.sel_voice_palyer_yellow_loading);
            drawable = (AnimationDrawable) mImg.getDrawable();
            drawable.start();
            mediaPlayerUtil.getPlayer(tapeUrl, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Natural end of the tape goes through the same reset as a manual stop.
                    stopPlayer();
                }
            }, new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Preparation may finish after the user stopped or switched cards. In that
                    // case pos no longer equals this card's type and playback is skipped.
                    if (pos != type) return;
                    // The countdown is handed this card's label and whole-second length before
                    // playback starts.
                    mediaPlayerUtil.startCountDownTimer(voiceLengh, tvLongTime);
                    mp.start();
                }
            });
        }
    }
    /**
     * Public so the owner can end playback. With nothing playing it still halts the last animation
     * and rewrites the last card's label and icon.
     */
    public void stopPlayer() {
        pos = -1;
        if(null != mediaPlayerUtil) {
            // The player is stopped only when it reports that it is playing. The countdown is
            // cancelled separately below either way.
            if (mediaPlayerUtil.mPlayer.isPlaying()) mediaPlayerUtil.stopPlayer();
        }
        if (drawable != null) {
            drawable.stop();
            // Parks the animation on frame index 2 before the icon resource is replaced below.
            drawable.selectDrawable(2);
        }
        if (mTv != null) {
            // Restores the full length, e.g. "12s", over whatever the countdown last wrote.
            mTv.setText(mVoiceLength + "s");
        }
        if (mImg != null) {//播放完后设置是大图标
            mImg.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
        }
        // Cancelled last, after the label reset above, so both text updates are settled before the
        // method returns.
        if (mediaPlayerUtil != null) mediaPlayerUtil.cancleCountDownTimer();
    }
}
