/*
 * Shows guild members as square photo cards in a RecyclerView, each with name, location, title,
 * live state, watch count and a resident badge. The constructor computes one cell size from the
 * screen width. onBindViewHolder applies that size and fills the views from one HotAnchorSummary.
 * A tap on the photo opens a live room or the user's page, depending on the member's live flags.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class GuildMenberadapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    private Context mContext;
    /**
     * Cell side length in pixels, computed once in the constructor and reused on every bind.
     */
    private int parmWidth;

    public GuildMenberadapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        int screenWidth = DvAppUtil.getWidth(mContext);
        int left = PixelUtil.dp2px(mContext, 4);
        // The cell size leaves room for three 4dp gaps beside two equal cells; e.g. a 1080px
        // screen at density 3 gives left = 12, so (1080 - 36) / 2 = 522.
        parmWidth = (screenWidth - left * 3) / 2;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_guildanchor, parent, false);
        return new AnchorHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only delegates; onCreateViewHolder ignores viewType and always builds an AnchorHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary bean = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        anchorHolder.tvName.setText(bean.getNickname());
        // The cast needs rl_parent to have RelativeLayout params; width and height both get
        // parmWidth, so every cell is square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        params.width = parmWidth;
        params.height = parmWidth;
        anchorHolder.rlParent.setLayoutParams(params);
        // Holders are recycled, so each branch sets visibility explicitly rather than trusting the
        // previous item's state.
        if (!TextUtils.isEmpty(bean.getDisplayPosition())) {
            anchorHolder.tvLocation.setText(bean.getDisplayPosition());
            anchorHolder.tvLocation.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.tvLocation.setVisibility(View.GONE);
        }
        // The live icon appears only when is_live is exactly "1"; null, empty and any other value
        // hide it.
        if (TextUtils.isEmpty(bean.getIs_live()) || !"1".equals(bean.getIs_live())) {
            anchorHolder.ivLiveState.setVisibility(View.GONE);
        } else {
            anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
        }
        // The watch count shows only while the member is live, by the same "1" test.
        if ("1".equals(bean.getIs_live())) {
            anchorHolder.tvWactch.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.tvWactch.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getFamilyname())) {
            anchorHolder.tvFamily.setVisibility(View.GONE);
        } else {
            anchorHolder.tvFamily.setText(bean.getFamilyname());
            anchorHolder.tvFamily.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getTitle())) {
            anchorHolder.tvTitle.setVisibility(View.GONE);
        } else {
            anchorHolder.tvTitle.setText(bean.getTitle());
            anchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }
        // Counts above 10000 are shown in units of 万 with one decimal, e.g. 12345 becomes "1.2万";
        // exactly 10000 takes the else branch and shows the raw text.
        int num = Integer.valueOf(bean.getWatchsum());
        if (num > 10000) {
            double wn = (double) num * 1.0 / 10000;
            DecimalFormat myformat = new DecimalFormat("0.0");
            String numStr = myformat.format(wn);
            anchorHolder.tvWactch.setText(numStr + "万");
        } else {
            anchorHolder.tvWactch.setText(bean.getWatchsum());
        }
        // The resident badge follows is_president being "1".
        if ("1".equals(bean.getIs_president())) {
            anchorHolder.ivIsResident.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.ivIsResident.setVisibility(View.GONE);
        }
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace enter/exit calls wrap the whole handler body.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "live_item_anchor");
                if ("1".equals(bean.getIs_live())) {
                    // When a live room activity already exists, the tap only shows a toast ("you
                    // are already in the live room") instead of opening a second room.
                    if (BeautyLiveApplication.getExistRoomAcitvity()) {
                        Toast.makeText(mContext, "您已在直播间内", Toast.LENGTH_LONG).show();
                    } else {
                        // Live types "3" and "4" open the mixed live screen; any other type opens
                        // the normal live screen, each given a new summary built from five of the
                        // member's fields.
                        if ("3".equals(bean.getLive_type()) || "4".equals(bean.getLive_type())) {
                            ActivityJumper.JumpToMixLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                        } else {
                            ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                        }

                    }
                } else {
                    // A member who is not live opens their user page instead.
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Caches view lookups once per inflated row so binds avoid repeated findViewById calls.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        TextView tvLocation, tvName, tvWactch, tvFamily, tvTitle;
        RelativeLayout rlParent;
        ImageView ivLiveState, ivIsResident;

        public AnchorHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvWactch = (TextView) itemView.findViewById(R.id.tvWatchNum);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            ivLiveState = (ImageView) itemView.findViewById(R.id.iv_live_state);
            tvFamily = (TextView) itemView.findViewById(R.id.tvFamilyName);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivIsResident = (ImageView) itemView.findViewById(R.id.iv_is_president);
        }
    }
}
