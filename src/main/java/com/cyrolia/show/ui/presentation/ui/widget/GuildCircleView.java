/*
 * Lays out a guild card with a header (name, description, member count) above a grid of six anchor
 * cells: one large cell and five small square ones. init computes every size once from the screen
 * width, so three small cells and four gaps fill the width, and the large cell spans two cells
 * plus the gap between them. One of two setData overloads then fills the card. The first uses a
 * guild entity, with its rank badge and a member-list link. The second uses a hot-anchor list
 * under a fixed title. Both copy at most six entries into the cells in list order.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class GuildCircleView extends RelativeLayout{
    /**
     * These rows get heights in init that match the computed cell sizes.
     */
    private LinearLayout llbottom,llTop;
    /**
     * Side in pixels of one small square cell, derived in init from the screen width.
     */
    private int parmWidth;
    /**
     * Gap in pixels between cells: 4dp converted to pixels.
     */
    private int paddingWidth;
    private TextView tvFamilyName;
    private TextView tvFamilyTitle;
    private TextView tvFamilyNum;
    /**
     * The large cell shows the first entry; the five small cells show entries two to six.
     */
    private AttentionBigAnchorView anchorView_one;
    private AttentionAnchorView anchorView_two;
    private AttentionAnchorView anchorView_three;
    private AttentionAnchorView anchorView_four;
    private AttentionAnchorView anchorView_five;
    private AttentionAnchorView anchorView_six;
    private Context mContext;


    public GuildCircleView(Context context) {
        super(context);
        init(context);
    }

    public GuildCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuildCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this without reading attrs, so XML attributes never change the
     * sizing.
     */
    private void init(Context context) {
        removeAllViews();
        mContext = context;
        // Four gaps are subtracted before dividing by three. With a 1080 px screen and a 12 px
        // gap, parmWidth = (1080 - 48) / 3 = 344; integer division drops any remainder of up to 2
        // px.
        paddingWidth = PixelUtil.dp2px(mContext, 4);
        // 获取屏幕宽度
        parmWidth = (DvAppUtil.getWidth(mContext) - paddingWidth * 4) / 3;

        // Inflated against this view as parent but not attached, so the root's layout params
        // resolve, and it is added exactly once below.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_recylcer_guild, this, false);
        this.addView(itemView);
        anchorView_one = (AttentionBigAnchorView) itemView.findViewById(R.id.anchorView_one);
        anchorView_two = (AttentionAnchorView) itemView.findViewById(R.id.anchorView_two);
        anchorView_three = (AttentionAnchorView) itemView.findViewById(R.id.anchorView_three);
        anchorView_four = (AttentionAnchorView) itemView.findViewById(R.id.anchorView_four);
        anchorView_five = (AttentionAnchorView) itemView.findViewById(R.id.anchorView_five);
        anchorView_six = (AttentionAnchorView) itemView.findViewById(R.id.anchorView_six);
        tvFamilyName = (TextView) itemView.findViewById(R.id.tvFamilyName);
        tvFamilyTitle = (TextView) itemView.findViewById(R.id.tvFamilyTitle);
        tvFamilyNum = (TextView) itemView.findViewById(R.id.tvFamilyNum);
        llbottom = (LinearLayout) itemView.findViewById(R.id.ll_anchor_bottom);
        llTop = (LinearLayout) itemView.findViewById(R.id.ll_anchor_top);

        // 设置整个item宽度
        this.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 设置上部LinearLayout高度
        LinearLayout.LayoutParams llTopParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        // Top row height equals the large cell's side, two cells plus one gap: 344 * 2 + 12 = 700
        // in the example.
        llTopParams.height = parmWidth * 2 + paddingWidth;
        llTop.setLayoutParams(llTopParams);

        // 设置下部LinearLayout高度
        LinearLayout.LayoutParams llBottomParams = (LinearLayout.LayoutParams) llbottom.getLayoutParams();
        // One cell plus one gap: 344 + 12 = 356 in the example.
        llBottomParams.height = parmWidth + paddingWidth;
        llbottom.setLayoutParams(llBottomParams);

        // 设置AttentionBigAnchorView宽度和高度==parmWidth * 2 + paddingWidth;
        LinearLayout.LayoutParams paths = (LinearLayout.LayoutParams) anchorView_one.getLayoutParams();
        // Two small cells and the gap between them, so the large cell's edges match a pair of
        // small cells.
        paths.width = parmWidth * 2 + paddingWidth;
        paths.height = parmWidth * 2 + paddingWidth;
        anchorView_one.setLayoutParams(paths);

        // 设置AttentionAnchorView宽度和高度==parmWidth;
        setParams(anchorView_two, parmWidth);
        setParams(anchorView_three, parmWidth);
        setParams(anchorView_four, parmWidth);
        setParams(anchorView_five, parmWidth);
        setParams(anchorView_six, parmWidth);
    }

    /**
     * Badge order: a recommend status of "1" wins; otherwise a non-empty ranking picks a medal;
     * otherwise no badge. Every branch sets the right-hand drawable, so a reused card never keeps
     * an earlier guild's badge.
     */
    public void setData(final GuildListEntity bean, int parmWidth, int paddingWidth){
        tvFamilyName.setText(bean.getFamilyname());
        if(!TextUtils.isEmpty(bean.getRecommendStatus()) && "1".equals(bean.getRecommendStatus())){
            tvFamilyName.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
            tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null,mContext.getResources().getDrawable(R.drawable.icon_guild_list_recommend), null);
        }else if(!TextUtils.isEmpty(bean.getRanking())){
            tvFamilyName.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
            // Only ranks "1" to "3" get a medal icon. Any other non-empty rank sets the padding
            // and shows no icon.
            if("1".equals(bean.getRanking())){
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null,mContext.getResources().getDrawable(R.drawable.icon_guild_list_top_one), null);
            }else if("2".equals(bean.getRanking())){
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null,mContext.getResources().getDrawable(R.drawable.icon_guild_list_top_two), null);
            }else if("3".equals(bean.getRanking())){
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null,mContext.getResources().getDrawable(R.drawable.icon_guild_list_top_three), null);
            }else{
                tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
            }
        } else {
            tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
        }

        // The count gets a "人" suffix and a right arrow, which marks it as the tap target wired
        // below.
        tvFamilyNum.setText(bean.getGuildMemberCount() + "人");
        tvFamilyNum.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
        tvFamilyNum.setCompoundDrawablesWithIntrinsicBounds(null, null,mContext.getResources().getDrawable(R.drawable.icon_guild_arrow_right), null);

        tvFamilyTitle.setText(bean.getFamilyinfo());
        // Each call replaces the listener, so a tap always uses the guild bound last. It logs an
        // analytics event, then opens that guild's list by id and name.
        tvFamilyNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"live_guild_list");
                ActivityJumper.jumpGuildList(mContext, bean.getFamilyid(), bean.getFamilyname());
            }
        });

        // Entry i goes to cell i, the first to the large cell, and the loop stops at six. Cells
        // past the end of a shorter list are left as they were. getUserAll() must not return null.
        for(int i = 0 ; i < bean.getUserAll().size(); i ++) {
            if(i >= 6)break;
            if (i == 0) {
                anchorView_one.setData(bean.getUserAll().get(i));
            } else if (i == 1) {
                anchorView_two.setData(bean.getUserAll().get(i));
            } else if (i == 2) {
                anchorView_three.setData(bean.getUserAll().get(i));
            } else if (i == 3) {
                anchorView_four.setData(bean.getUserAll().get(i));
            } else if (i == 4) {
                anchorView_five.setData(bean.getUserAll().get(i));
            } else if (i == 5) {
                anchorView_six.setData(bean.getUserAll().get(i));
            }
        }
    }

    /**
     * Fills the card from a hot-anchor list under a fixed title, with the hot icon on the left
     * side of the name instead of the right. The member count and description are hidden.
     */
    public void setData(List<HotAnchorSummary> bean, int parmWidth, int paddingWidth){
        tvFamilyName.setText("热门推荐主播");
        tvFamilyName.setCompoundDrawablePadding(PixelUtil.dp2px(mContext, 5));
        tvFamilyName.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.icon_guild_hot_anchor), null,null, null);
        tvFamilyNum.setVisibility(GONE);
        tvFamilyTitle.setVisibility(GONE);

        // Same index-to-cell mapping and cap of six as the guild overload, but each cell also
        // receives true.
        for(int i = 0 ; i < bean.size(); i ++) {
            if(i >= 6)break;
            if (i == 0) {
                anchorView_one.setData(bean.get(i),true);
            } else if (i == 1) {
                anchorView_two.setData(bean.get(i),true);
            } else if (i == 2) {
                anchorView_three.setData(bean.get(i),true);
            } else if (i == 3) {
                anchorView_four.setData(bean.get(i),true);
            } else if (i == 4) {
                anchorView_five.setData(bean.get(i),true);
            } else if (i == 5) {
                anchorView_six.setData(bean.get(i),true);
            }
        }
    }

    /**
     * Makes the cell a square of the given side. The cast requires the cell's parent to be a
     * LinearLayout, or a ClassCastException is thrown.
     */
    private void setParams(AttentionAnchorView anchorView, int paramsWidth) {
        LinearLayout.LayoutParams path = (LinearLayout.LayoutParams) anchorView.getLayoutParams();
        path.width = paramsWidth;
        path.height = paramsWidth;
        anchorView.setLayoutParams(path);
    }
}
