/*
 * Binds a list of HotAnchorSummary items into square tiles laid out three to a row. Each tile
 * shows a snapshot, nickname, optional title, a live-type badge and a watch count. The constructor
 * computes the tile size once from the width that DvAppUtil.getWidth reports. onBindViewHolder
 * then applies that size, plus margins chosen by the item's column (position % 3). Every bind
 * resets each view's visibility, text, margins and click listener, because RecyclerView reuses
 * AnchorHolder instances across positions. Tapping the snapshot opens one of two live screens or a
 * user page, depending on the item's is_live and live_type.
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

public class CircleLiveOneAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    private Context mContext;
    /**
     * Side length in px of each square tile: the reported width minus three 6-dp gaps, split three
     * ways. With dp2px(6) returning 18 and a width of 1080, this is (1080 - 54) / 3 = 342.
     */
    private int parmWidth;
    /**
     * Holds PixelUtil.dp2px(context, 3), the unit from which every tile margin below is built.
     */
    private int dp2;

    public CircleLiveOneAdapter(Context context) {
        super(context);
        mContext = context;
        parmWidth = (DvAppUtil.getWidth(context) - 3 * PixelUtil.dp2px(context, 6)) / 3;
        dp2 = PixelUtil.dp2px(context, 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_attentionanchor_one, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary bean = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        RelativeLayout.LayoutParams linearParams =
                (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        linearParams.width = parmWidth; // 控件宽度
        linearParams.height = parmWidth;// 控件高度
        // The column is position % 3. The left tile gets a double left margin, the middle one
        // single margins on both sides, and the right one a double right margin. Each branch
        // writes left, right and bottom, so a recycled holder never keeps margins from another
        // column.
        if (position % 3 == 0) {
            linearParams.leftMargin = dp2 * 2;
            linearParams.rightMargin = 0;
            linearParams.bottomMargin = dp2;
        } else if (position % 3 == 1) {
            linearParams.leftMargin = dp2;
            linearParams.rightMargin = dp2;
            linearParams.bottomMargin = dp2;
        } else if (position % 3 == 2) {
            linearParams.rightMargin = dp2 * 2;
            linearParams.leftMargin = 0;
            linearParams.bottomMargin = dp2;
        }
        anchorHolder.rlParent.setLayoutParams(linearParams);


        anchorHolder.tvName.setText(bean.getNickname());
        // Only live_type "2", "3" and "4" show a badge, each with its own drawable. Any other
        // value, including null, hides the view, which also clears a badge left from a previous
        // binding.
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
        // TextUtils.isEmpty treats null and an empty string alike, so the title is hidden for
        // both. It is made visible again whenever a title exists.
        if (TextUtils.isEmpty(bean.getTitle())) {
            anchorHolder.tvTitle.setVisibility(View.GONE);
        } else {
            anchorHolder.tvTitle.setText(bean.getTitle());
            anchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }

        //设置房间观看人数
        int watchSum = Integer.valueOf(bean.getWatchsum());
        // getWatchsum must hold a decimal integer string, since Integer.valueOf parses it above.
        // Counts strictly above 10000 are shown in units of 万 with one decimal, e.g. 12345 gives
        // 1.2345, shown as "1.2万". Exactly 10000 and below show the raw string unchanged.
        if (watchSum > 10000) {
            double count = watchSum * 1.0 / 10000;
            DecimalFormat myformat = new DecimalFormat("0.0");
            String retult = myformat.format(count);
            anchorHolder.tvWactch.setText(retult + "万");
        } else {
            anchorHolder.tvWactch.setText(bean.getWatchsum());
        }
        // The snapshot path is wrapped into a URI by SourceFactory.wrapPathToUri before the drawee
        // loads it.
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        // A new listener is set on each bind, replacing the one from the holder's earlier
        // position, and it captures this bind's bean.
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When is_live is "1", a fresh HotAnchorSummary is built from uid, nickname, room
                // number, avatar and snapshot. live_type "3" or "4" sends it to JumpToMixLive, and
                // every other type to JumpToLive. Any other is_live value opens the anchor's user
                // page by uid.
                if ("1".equals(bean.getIs_live())) {
                    if ("3".equals(bean.getLive_type()) || "4".equals(bean.getLive_type())) {
                        ActivityJumper.JumpToMixLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                    } else {
                        ActivityJumper.JumpToLive(mContext,
                                new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                    }
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }
            }
        });
    }

    /**
     * Caches the tile's child views by id once per inflated item, so binding does no lookups.
     * rlParent's layout params are read as RelativeLayout.LayoutParams, so its parent in
     * item_recycler_attentionanchor_one must be a RelativeLayout.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        TextView tvName;
        TextView tvWactch;
        ImageView ivLiveState;
        RelativeLayout rlParent;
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
