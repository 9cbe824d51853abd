/*
 * Shows anchors as square tiles in a three-column grid. The tile size is worked out once in the
 * constructor, and each bind sets the tile's margins by column. Binding fills in the name,
 * location, title, live badge and watch count. Tapping the photo logs one of two analytics events,
 * chosen by isRecommendAnchor. It then opens the anchor's live room when is_live is "1", or
 * otherwise the anchor's user page.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class AttentionAnchorAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    private Context mContext;
    /**
     * Side length in pixels of each tile; onBindViewHolder uses it for both width and height, so
     * tiles are square.
     */
    private int parmWidth;
    /**
     * 2dp converted to pixels, the base unit for tile margins; outer-edge margins use twice this
     * value.
     */
    private int dp2;
    /**
     * Chooses which analytics event id a photo tap reports; the single-argument constructor sets
     * it to false.
     */
    private boolean isRecommendAnchor;

    public AttentionAnchorAdapter(Context context) {
        super(context);
        mContext = context;
        // Screen width minus four 4dp gaps, split in three with integer division. Example: 1080px
        // wide at density 3 gives 4dp = 12px, so (1080 - 48) / 3 = 344px per tile.
        parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 4) * 4) / 3;
        dp2 = PixelUtil.dp2px(context, 2);
        isRecommendAnchor = false;
    }

    /**
     * Same sizing as the other constructor; it differs only in taking the analytics flag from the
     * caller.
     */
    public AttentionAnchorAdapter(Context context,boolean isRecommendAnchor) {
        super(context);
        mContext = context;
        parmWidth = (DvAppUtil.getWidth(context) - PixelUtil.dp2px(context, 4) * 4) / 3;
        dp2 = PixelUtil.dp2px(context, 2);
        this.isRecommendAnchor = isRecommendAnchor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_attentionanchor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary bean = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        anchorHolder.tvName.setText(bean.getNickname());
        // The params object is changed in place and then handed back through setLayoutParams below
        // so the new size and margins take effect; the cast assumes rlParent sits inside a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorHolder.rlParent.getLayoutParams();
        params.width = parmWidth;
        params.height = (parmWidth);
        // Column is position % 3: the left column gets 4dp on its left, the right column 4dp on
        // its right, and inner sides 2dp each. Across a row that is 4 + (2+2) + (2+2) + 4 = 16dp,
        // which matches the four 4dp gaps taken out of the width in the constructor. For example,
        // position 5 gives 5 % 3 = 2, so it is a right-column tile.
        if (position % 3 == 0) {
            params.leftMargin = dp2 * 2;
            params.bottomMargin = dp2;
            params.topMargin = dp2;
            params.rightMargin = dp2;
        } else if (position % 3 == 1) {
            params.leftMargin = dp2;
            params.bottomMargin = dp2;
            params.topMargin = dp2;
            params.rightMargin = dp2;
        } else if (position % 3 == 2) {
            params.leftMargin = dp2;
            params.bottomMargin = dp2;
            params.topMargin = dp2;
            params.rightMargin = dp2 * 2;
        }

        anchorHolder.rlParent.setLayoutParams(params);
        // 显示地址
        if (TextUtils.isEmpty(bean.getDisplayPosition())) {
            anchorHolder.tvLocation.setVisibility(View.GONE);
        } else {
            anchorHolder.tvLocation.setText(bean.getDisplayPosition());
            anchorHolder.tvLocation.setVisibility(View.VISIBLE);
        }
        // 0,1 代表直播状态,1代表开播, 0代表 未开播
        if (!TextUtils.isEmpty(bean.getIs_live()) && "1".equals(bean.getIs_live())) {
            anchorHolder.ivLiveState.setVisibility(View.VISIBLE);
        } else {
            anchorHolder.ivLiveState.setVisibility(View.GONE);
        }

        // The watch count is shown only for live anchors, but its text is still set below either
        // way, so the row is ready if the view is reused for a live anchor.
        if ("1".equals(bean.getIs_live())){
            anchorHolder.tvWactch.setVisibility(View.VISIBLE);
        }else {
            anchorHolder.tvWactch.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getFamilyname())){
            anchorHolder.tvFamily.setVisibility(View.GONE);
        }else {
            anchorHolder.tvFamily.setText(bean.getFamilyname());
            anchorHolder.tvFamily.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getTitle())){
            anchorHolder.tvTitle.setVisibility(View.GONE);
        }else {
            anchorHolder.tvTitle.setText(bean.getTitle());
            anchorHolder.tvTitle.setVisibility(View.VISIBLE);
        }

        // 大于10000，再给人数加单位(w)
        int watchSum = Integer.valueOf(bean.getWatchsum());
        if (watchSum > 10000) {
            // Example: a count of 12345 becomes 1.2345, which formats as "1.2" and shows as
            // "1.2万". Exactly 10000 is not greater than 10000, so it shows unchanged.
            double watchCount = 1.0 * watchSum / 10000d;
            DecimalFormat myformat = new DecimalFormat("0.0");
            String formatted = myformat.format(watchCount);
            anchorHolder.tvWactch.setText(formatted + "万");
        } else {
            anchorHolder.tvWactch.setText(bean.getWatchsum());
        }



        // The snapshot path is turned into a URI by SourceFactory before Fresco loads it into the
        // photo view.
        anchorHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(bean.getSnap()));
        // A new listener is set on every bind and replaces the old one, so a recycled view always
        // acts on the bean for its current position.
        anchorHolder.sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enter and exit calls bracket the whole click body for the trace engine; exit
                // runs after the jump has started.
                NBSEventTraceEngine.onClickEventEnter(view, this);

                //统计直播click

                if(isRecommendAnchor){
                    MobclickAgent.onEvent(mContext, "live_recommend_item_anchor");
                }else{
                    MobclickAgent.onEvent(mContext, "live_item_anchor");
                }

                // A live anchor opens the live room with a new summary built from uid, nickname,
                // current room number, avatar and snap; any other state opens the user page by uid
                // only.
                if ("1".equals(bean.getIs_live())) {
                    ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(bean.getUid(), bean.getNickname(), bean.getCurrentRoomNum(), bean.getAvatar(), bean.getSnap()));
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, bean.getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Looks up all the item views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class AnchorHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        /**
         * 地址
         */
        TextView tvLocation;
        /**
         * 用户昵称
         */
        TextView tvName;
        /**
         * 观看人数
         */
        TextView tvWactch;
        /**
         * The tile container whose layout params are resized and given margins on every bind.
         */
        RelativeLayout rlParent;
        /**
         * 是否正在直播
         */
        ImageView ivLiveState;

        /**
         * 家族名称
         */
        TextView tvFamily;

        /**
         * 标题
         */
        TextView tvTitle;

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
        }
    }

}
