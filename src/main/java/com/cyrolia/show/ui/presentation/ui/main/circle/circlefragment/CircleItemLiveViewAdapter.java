/*
 * Shows hot-anchor summaries as square photo tiles. The size of each tile is worked out once, from
 * the screen width, in the constructor. On each bind the tile's layout params are set, its
 * snapshot is loaded through Fresco at that size, and a throttled click handler is attached. A
 * click opens either the anchor's live room or the anchor's user page, chosen by the summary's
 * is_live flag.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class CircleItemLiveViewAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    /**
     * Side length in pixels of each square tile. It is computed once per adapter, so the tile size
     * does not follow later screen-size changes.
     */
    protected int item_width;
    protected int margin;

    public CircleItemLiveViewAdapter(Context context) {
        super(context);
        mContext = context;
        // The screen width, minus 45dp, is split into three equal columns. For example, a 1080 px
        // screen at density 3 gives (1080 - 135) / 3 = 315 px per tile, with a 15 px margin.
        item_width = (DvAppUtil.getScreenWidth(mContext) - PixelUtil.dp2px(mContext, 45)) / 3;
        margin = PixelUtil.dp2px(mContext, 5);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new CircleLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_circle_live_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotAnchorSummary item = getItem(position);
        CircleLiveItemHolder circleLiveItemHolder = (CircleLiveItemHolder) holder;
        // Fresh params are set on every bind so that a recycled view always ends up square. With
        // the example above the margins are 15 left, 30 top, 15 right and 0 bottom.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(item_width, item_width);
        params.setMargins(margin, margin * 2, margin, 0);
        holder.itemView.setLayoutParams(params);
        //显示图片
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(item.getSnap()), item_width, item_width, circleLiveItemHolder.user_photo);
        // throttleFirst passes only the first click in each 200 ms window, so a quick double tap
        // causes a single jump.
        RxView.clicks(circleLiveItemHolder.list_item).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // An is_live value of exactly "1" opens the live room with the whole summary. Any
                // other value opens the user by uid alone.
                if (item.getIs_live().equals("1")) {
                    ActivityJumper.JumpToLive(mContext, item);
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                }
            }
        });
    }

    /**
     * Holds the tile's root layout, which receives clicks, and its photo view. Both are filled by
     * ButterKnife in the constructor.
     */
    protected class CircleLiveItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_photo)
        SimpleDraweeView user_photo;
        @Bind(R.id.list_item)
        RelativeLayout list_item;

        public CircleLiveItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
