/*
 * Binds HotAnchorSummary items as pk cards, each pairing two anchors read from getuInfo() and
 * gettInfo(). For each side it loads a rounded avatar with Glide, fills in nickname, title and
 * watch count, and opens that anchor's live room on tap. The card's content row gets a fixed
 * height computed once in the constructor. AnchorHolder's views are injected through ButterKnife
 * when the holder is built, so onBindViewHolder only sets data.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.CornerTransform;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.GlideRoundTransform;
import com.cyrolia.show.ui.util.PixelUtil;

public class CirclePkAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {
    private CornerTransform transformation1, transformation2;
    /**
     * Content height in px: half of the reported width after subtracting 22 dp. With dp2px(22) =
     * 66 and a width of 1080, this is (1080 - 66) / 2 = 507.
     */
    private int height;

    public CirclePkAdapter(Context mContext) {
        super(mContext);
        height = (DvAppUtil.getWidth(mContext) - PixelUtil.dp2px(mContext, 22)) / 2;
        transformation1 = new CornerTransform(mContext, PixelUtil.dp2px(mContext, 6));
        transformation1.setExceptCorner(false, true, false, true);
        transformation2 = new CornerTransform(mContext, PixelUtil.dp2px(mContext, 6));
        transformation2.setExceptCorner(true, false, true, false);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_pk, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary item = getItem(position);
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        // This cast requires ll_content's parent to be a RelativeLayout. Only the height is
        // overridden; the width stays as inflated.
        RelativeLayout.LayoutParams linearParams =
                (RelativeLayout.LayoutParams) anchorHolder.ll_content.getLayoutParams();//获取LinearLayout布局
        linearParams.height = height;// 控件高度
        anchorHolder.ll_content.setLayoutParams(linearParams);
        // Each avatar is center-cropped, then rounded by GlideRoundTransform with 6, and view_d3
        // is shown until loading finishes. Both getuInfo() and gettInfo() must be non-null for the
        // item.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUri(item.getuInfo().getAli_avatar()))
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                .placeholder(R.color.view_d3)
                .into(anchorHolder.image_anchor_phone_one);
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUri(item.gettInfo().getAli_avatar()))
                .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6))
                .placeholder(R.color.view_d3)
                .into(anchorHolder.image_anchor_phone_two);
        anchorHolder.tv_nickName.setText(item.getuInfo().getNickname());
        anchorHolder.tv_title.setText(item.getuInfo().getTitle());
        // The watch count is shown as the raw string, without the 万 shortening the other adapters
        // use.
        anchorHolder.tv_host.setText(item.getuInfo().getWatchsum());
        anchorHolder.tv_nickName_two.setText(item.gettInfo().getNickname());
        anchorHolder.tv_title_two.setText(item.gettInfo().getTitle());
        anchorHolder.tv_host_two.setText(item.gettInfo().getWatchsum());
        // Each avatar's listener builds a HotAnchorSummary from only its own side's id and current
        // room number. It passes the clicked view's context to JumpToLive. Listeners are replaced
        // on every bind, so they always refer to the current item.
        anchorHolder.image_anchor_phone_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotAnchorSummary data = new HotAnchorSummary(item.getuInfo().getId(), item.getuInfo().getCurrentRoomNum());
                ActivityJumper.JumpToLive(v.getContext(), data);
            }
        });

        anchorHolder.image_anchor_phone_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotAnchorSummary data = new HotAnchorSummary(item.gettInfo().getId(), item.gettInfo().getCurrentRoomNum());
                ActivityJumper.JumpToLive(v.getContext(), data);
            }
        });
    }

    class AnchorHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_anchor_phone_one)
        ImageView image_anchor_phone_one;
        @Bind(R.id.image_anchor_phone_two)
        ImageView image_anchor_phone_two;
        @Bind(R.id.ll_pk_content)
        LinearLayout ll_content;
        @Bind(R.id.tv_pk_title)
        TextView tv_title;
        @Bind(R.id.tv_pk_nickName)
        TextView tv_nickName;
        @Bind(R.id.tv_pk_host)
        TextView tv_host;
        @Bind(R.id.tv_title_two)
        TextView tv_title_two;
        @Bind(R.id.tv_nickName_two)
        TextView tv_nickName_two;
        @Bind(R.id.tv_host_two)
        TextView tv_host_two;

        public AnchorHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
