/*
 * Renders a large anchor card: init inflates the big row layout into this LinearLayout and keeps
 * references to its children, and setData binds one HotAnchorSummary to them. The live-type code
 * picks a status badge, an is_live of "1" reveals the live icon and watch count, the title slot
 * shows the family name for recommended anchors and the title otherwise, and counts above 10000
 * are abbreviated. A tap on the photo records an analytics event, then opens the live room for a
 * live anchor or the user page for any other.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class AttentionBigAnchorView extends LinearLayout {
    SimpleDraweeView sdv;
    TextView tvName;
    TextView tvWactch;
    RelativeLayout rlParent;
    ImageView ivLiveState;
    ImageView image_live_state;
    TextView tvFamily;
    TextView tvTitle;
    /**
     * Context passed to the constructor; the click handler uses it for analytics and navigation.
     */
    private Context mContext;


    public AttentionBigAnchorView(Context context) {
        super(context);
        init(context);
    }

    public AttentionBigAnchorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public AttentionBigAnchorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflated with this view as parent only for layout params, then added by hand as the sole
        // child.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_recycler_big_attentionanchor, this, false);
        this.addView(itemView);
        sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
        image_live_state = (ImageView) itemView.findViewById(R.id.image_live_state);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        tvWactch = (TextView) itemView.findViewById(R.id.tvWatchNum);
        rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
        ivLiveState = (ImageView) itemView.findViewById(R.id.iv_live_state);
        tvFamily = (TextView) itemView.findViewById(R.id.tvFamilyName);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

        // Applies full-width, wrap-height RelativeLayout params to the card itself.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setData(final HotAnchorSummary bean) {
        // Treats the card as not recommended, so the anchor's own title fills the title slot.
        setData(bean, false);
    }

    public void setData(final HotAnchorSummary bean, boolean isRecomendAnchor) {
        tvName.setText(bean.getNickname());
        // Each of "2", "3" and "4" selects a badge drawable; every other code, null too, hides the
        // badge.
        if ("2".equals(bean.getLive_type())) {
            image_live_state.setVisibility(View.VISIBLE);
            image_live_state.setBackgroundResource(R.drawable.ic_live_pk_status);
        } else if ("3".equals(bean.getLive_type())) {
            image_live_state.setVisibility(View.VISIBLE);
            image_live_state.setBackgroundResource(R.drawable.ic_live_mix_xq_status);
        } else if ("4".equals(bean.getLive_type())) {
            image_live_state.setVisibility(View.VISIBLE);
            image_live_state.setBackgroundResource(R.drawable.ic_live_mix_jy_status);
        } else {
            image_live_state.setVisibility(View.GONE);
        }
        // Live means is_live equals "1" exactly; that value drives both the live icon and the
        // watch count's visibility.
        if (!TextUtils.isEmpty(bean.getIs_live()) && "1".equals(bean.getIs_live())) {
            ivLiveState.setVisibility(View.VISIBLE);
        } else {
            ivLiveState.setVisibility(View.GONE);
        }
        if ("1".equals(bean.getIs_live())) {
            tvWactch.setVisibility(VISIBLE);
        } else {
            tvWactch.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(bean.getFamilyname())) {
            tvFamily.setVisibility(View.GONE);
        } else {
            tvFamily.setText(bean.getFamilyname());
            // Both branches leave the family label hidden; a non-empty family name only changes
            // its text.
            tvFamily.setVisibility(View.GONE);
        }

        // For recommended anchors the family name takes the title slot, otherwise the anchor's
        // title does; an empty value hides it.
        if (isRecomendAnchor) {
            if (TextUtils.isEmpty(bean.getFamilyname())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(bean.getFamilyname());
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            if (TextUtils.isEmpty(bean.getTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(bean.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
        // The count arrives as a string; null or non-numeric input throws NumberFormatException
        // before the image and click listener are set.
        int watchSum = Integer.valueOf(bean.getWatchsum());
        // Above 10000 the count is divided by 10000 and shown with one decimal, e.g. 250000 gives
        // 25.0, shown as "25.0" plus the unit character; 10000 itself is shown unchanged.
        if (watchSum > 10000) {
            double watchCount = watchSum * 1.0 / 10000;
            DecimalFormat myformat = new DecimalFormat("0.0");
            String formatted = myformat.format(watchCount);
            tvWactch.setText(formatted + "\u4e07");
        } else {
            tvWactch.setText(bean.getWatchsum());
        }
        sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        // A new listener capturing this bean replaces the old one on every setData call, so taps
        // use the most recent data.
        sdv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext, "live_guild_recommend_anchor");
                // For a live anchor a trimmed summary with uid, nickname, current room number,
                // avatar and snapshot opens the live room; otherwise the user page for the uid
                // opens.
                if ("1".equals(bean.getIs_live())  ) {
                    HotAnchorSummary las = new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap());
                    ActivityJumper.JumpToLive(mContext, las);
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
