/*
 * Binds HotAnchorSummary items into square tiles laid out two to a row, each showing a snapshot,
 * nickname, optional title, a live-type badge and a watch count. The tile size is computed once in
 * the constructor from the width DvAppUtil.getWidth reports. onBindViewHolder applies that size
 * with margins chosen by position % 2. Each bind resets margins, visibility, text and click
 * listener, because holders are reused across positions. Tapping a snapshot opens the live screen
 * or the anchor's user page.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;

import java.text.DecimalFormat;

public class CircleLiveTwoAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    private Context mContext;
    /**
     * Side of each square tile in px: the reported width minus 3 px and two 6-dp gaps, halved.
     * With dp2px(6) = 18 and a width of 1080, this is (1080 - 3 - 36) / 2 = 520, since integer
     * division drops the half.
     */
    private int parmWidth;
    /**
     * Holds PixelUtil.dp2px(context, 3), the unit from which the tile margins are built.
     */
    private int dp2;

    public CircleLiveTwoAdapter(Context context) {
        super(context);
        mContext = context;
        parmWidth = (DvAppUtil.getWidth(context) - 3 - (2 * PixelUtil.dp2px(context, 6))) / 2;
        dp2 = PixelUtil.dp2px(context, 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_attentionanchor_two, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary bean = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        anchorHolder.tvName.setText(bean.getNickname());
        RelativeLayout.LayoutParams linearParams =
                (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        linearParams.width = parmWidth; // 控件宽度
        linearParams.height = parmWidth;// 控件高度
        // Even positions form the left column: a double left margin and half a unit on the inner
        // right side. Odd positions mirror this. dp2 / 2 is integer division, so with dp2 = 9 the
        // inner margins are 4 px. Both branches set all three margins, so recycled holders carry
        // nothing over.
        if (position % 2 == 0) {
            linearParams.leftMargin = dp2 * 2;
            linearParams.bottomMargin = dp2;
            linearParams.rightMargin = dp2 / 2;
        } else if (position % 2 == 1) {
            linearParams.leftMargin = dp2 / 2;
            linearParams.bottomMargin = dp2;
            linearParams.rightMargin = dp2 * 2;
        }
        anchorHolder.rlParent.setLayoutParams(linearParams);

        // Only live_type "2", "3" and "4" show a badge, each with its own drawable. Any other
        // value, including null, hides it and clears a badge left by an earlier binding.
        if ("2".equals(bean.getLive_type())) {//pk
            anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
            anchorHolder.ivLiveState.setBackgroundResource(R.drawable.ic_live_pk_status);
        } else if ("3".equals(bean.getLive_type())) {
            anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
            anchorHolder.ivLiveState.setBackgroundResource(R.drawable.ic_live_mix_xq_status);
        } else if ("4".equals(bean.getLive_type())) {
            anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
            anchorHolder.ivLiveState.setBackgroundResource(R.drawable.ic_live_mix_jy_status);
        } else {
            anchorHolder.ivLiveState.setVisibility(View.GONE);
        }

        // Null and empty titles both hide the view. A non-empty title makes it visible again on a
        // reused holder.
        if (TextUtils.isEmpty(bean.getTitle())) {
            anchorHolder.tvTitle.setVisibility(View.GONE);
        } else {
            anchorHolder.tvTitle.setText(bean.getTitle());
            anchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }


        //设置房间观看人数
        int watchSum = Integer.valueOf(bean.getWatchsum());
        // getWatchsum must parse as a decimal integer. Values above 10000 become one-decimal 万
        // units, e.g. 12345 is shown as "1.2万". Exactly 10000 and below show the raw string.
        if (watchSum > 10000) {
            double count = watchSum * 1.0 / 10000;
            DecimalFormat myformat = new DecimalFormat("0.0");
            String retult = myformat.format(count);
            anchorHolder.tvWactch.setText(retult + "万");
        } else {
            anchorHolder.tvWactch.setText(bean.getWatchsum());
        }
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        // Unlike the three-column adapter, a live anchor (is_live "1") always opens JumpToLive
        // whatever its live_type, using a fresh HotAnchorSummary of uid, nickname, room number,
        // avatar and snapshot. Otherwise the user page opens by uid.
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(bean.getIs_live())) {
                    ActivityJumper.JumpToLive(mContext,
                            new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }
            }
        });
    }

    /**
     * Looks up the tile's child views once per inflation. rlParent's parent in
     * item_recycler_attentionanchor_two must be a RelativeLayout, because onBindViewHolder casts
     * its layout params to that type.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        TextView tvName;
        TextView tvWactch;
        RelativeLayout rlParent;
        ImageView ivLiveState;
        TextView tvTitle;

        public AnchorHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvWactch = (TextView) itemView.findViewById(R.id.tvWatchNum);
            rlParent = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            ivLiveState = (ImageView) itemView.findViewById(R.id.iv_live_state);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
