/*
 * Shows matched users as square cells, with margins chosen as if three cells share a row; each
 * cell is an AnchorHolder inflated from item_find_friend_two. The constructor computes the cell
 * side and a margin unit once from the screen width. onBindViewHolder resizes each cell's root to
 * that square, sets margins according to the item's column, then fills in the name, distance, VIP
 * and live icons and the avatar. Tapping the avatar opens that user's profile.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FriendFragmentTwoAdapter extends BaseRecyclerAdapter<MatchingUserInfo> {
    /**
     * Holds the context passed to the constructor; it is used for inflation and for the profile
     * jump.
     */
    private Context mContext;
    private int dp2;
    private int parmWidth;

    public FriendFragmentTwoAdapter(Context context) {
        super(context);
        this.mContext = context;
        // The cell side is (screen width − 3 × dp2px(6)) / 3, using integer division. If the width
        // is 1080 and dp2px returns 18 for 6 and 9 for 3, parmWidth is (1080 − 54) / 3 = 342 and
        // dp2 is 9. The margins below then add up to 18 + 18 + 18 = 54 per row, which matches the
        // space subtracted here.
        parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 6) * 3) / 3;
        dp2 = PixelUtil.dp2px(context, 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_friend_two, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MatchingUserInfo bean = getItem(position);
        final AnchorHolder anchorHolder = (AnchorHolder) holder;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        params.width = parmWidth;
        params.height = parmWidth;
        // The column is position mod 3: column 0 gets a double left margin, column 1 a single
        // margin on each side, and column 2 a double right margin, all with one unit below. Every
        // branch writes the left, right and bottom margins, because a recycled cell still carries
        // the params from its previous position.
        if (position % 3 == 0) {
            params.leftMargin = dp2 * 2;
            params.rightMargin = 0;
            params.bottomMargin = dp2;
        } else if (position % 3 == 1) {
            params.leftMargin = dp2;
            params.rightMargin = dp2;
            params.bottomMargin = dp2;
        } else if (position % 3 == 2) {
            params.rightMargin = dp2 * 2;
            params.leftMargin = 0;
            params.bottomMargin = dp2;
        }
        // The edited params are set back on the view so that the new size and margins take effect
        // in the next layout.
        anchorHolder.rlParent.setLayoutParams(params);
        anchorHolder.tvName.setText(bean.getNickname());
        // In this grid, tvWatchNum shows the user's distance.
        anchorHolder.tvWatchNum.setText(bean.getDistance());
        // Uses the same is_vip rule as the list adapter, but leaves the name colour unchanged.
        if ("1".equals(bean.getIs_vip())) {//是否是会员，显示vip图标
            anchorHolder.image_vip.setVisibility(View.VISIBLE);
            anchorHolder.image_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(bean.getIs_vip())) {
            anchorHolder.image_vip.setVisibility(View.VISIBLE);
            anchorHolder.image_vip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            anchorHolder.image_vip.setVisibility(View.GONE);
        }
        if (bean.getIs_live().equals("1")) {
            anchorHolder.ll_live.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.ll_live.setVisibility(View.GONE);
        }
        // The avatar path is wrapped by SourceFactory.wrapPathToUri and loaded by the
        // SimpleDraweeView. Unlike the list adapter, only the avatar opens the profile, not the
        // whole cell.
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getAli_avatar()));
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToOtherUser(mContext, bean.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    class AnchorHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_parent)
        RelativeLayout rlParent;
        @Bind(R.id.sdv_photo)
        SimpleDraweeView sdv;
        @Bind(R.id.image_vip)
        ImageView image_vip;
        @Bind(R.id.iv_live_state)
        ImageView ll_live;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvWatchNum)
        TextView tvWatchNum;

        public AnchorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
