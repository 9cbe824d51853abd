/*
 * Fills a RecyclerView with at most four movie cards. Each bind sets margins by position and loads
 * the cover at half the screen width less 20dp. It then picks a price badge from watchtype and
 * discount and a tag badge from videotag, and fills the text fields. Last, it attaches a click
 * listener that opens video playback for that item. Views come from HomeOtherHolder, whose fields
 * the ButterKnife binder fills.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.StringToInter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class MovieItemAdapter extends BaseRecyclerAdapter<MovieInfo> {

    public MovieItemAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getItemCount() {
        // Caps the list at four cards: seven items give 4, and three items give 3.
        if (mItems.size() <= 4)
            return mItems == null ? 0 : mItems.size();
        else
            return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = new HomeOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.fargment_homeother_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MovieInfo item = getItem(position);
        HomeOtherHolder itemHolder = ((HomeOtherHolder) holder);
        // New params are set on every bind because holders are reused at other positions. Even
        // positions get 10dp left and right, odd ones only 10dp right, so an even card next to an
        // odd one share a single 10dp gap. Every card gets 5dp top and bottom.
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        if (position % 2 != 0) {
            p.setMargins(0,PixelUtil.dp2px(mContext, 5), PixelUtil.dp2px(mContext, 10), PixelUtil.dp2px(mContext, 5));
        } else {
            p.setMargins(PixelUtil.dp2px(mContext, 10), PixelUtil.dp2px(mContext, 5), PixelUtil.dp2px(mContext, 10), PixelUtil.dp2px(mContext, 5));
        }
        holder.itemView.setLayoutParams(p);
        if (!TextUtils.isEmpty(item.getVdimg())) {
            // Decode size example: if dp2px multiplies by density 3, a 1080px screen gives (1080 -
            // 60) / 2 = 510px wide and 285px high, center-cropped.
            int imagewidth=DvAppUtil.getWidth(mContext)-PixelUtil.dp2px(mContext,20);
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                    .placeholder(R.drawable.movie_ic_horizontal)
                    .error(R.drawable.movie_ic_horizontal).centerCrop().override(imagewidth/2, PixelUtil.dp2px(mContext, 95))
                    .into(itemHolder.movie_photo);

        }
        // Every branch sets the badge's visibility, because a recycled holder would otherwise keep
        // the previous item's badge.
        if (item.getWatchtype().equals("6")) {
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_vip);
            itemHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals("5")) {//自由观看
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_freelimit);
            itemHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals("4")) {//活动
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_activity);
            itemHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals("3")) {//代金卷
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_voucher);
            itemHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals("0")) {//免费
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_free);
            itemHolder.image_discount.setVisibility(View.VISIBLE);
        } else if (item.getWatchtype().equals("1")) {//折扣
            if (item.getDiscount().equals("10")) {
                itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount10);
                itemHolder.image_discount.setVisibility(View.VISIBLE);
            } else {
                // Picks the badge by resource name: a discount of "8" looks up the drawable
                // mvoie_discount8 in this app's package.
                int resId = mContext.getResources().getIdentifier("mvoie_discount"+item.getDiscount(), "drawable", mContext.getPackageName());
                itemHolder.image_discount.setImageResource(resId);
                itemHolder.image_discount.setVisibility(View.VISIBLE);
            }
        } else if (item.getWatchtype().equals("2")) {
            // For watchtype "2", the badge is hidden when is_vip is "1" or the discount is "10".
            // Otherwise it uses the same name lookup as watchtype "1".
            if (item.getIs_vip().equals("1")) {
                itemHolder.image_discount.setVisibility(View.GONE);
            } else {
                if (item.getDiscount().equals("10")) {
                    itemHolder.image_discount.setVisibility(View.GONE);
                } else {
                    int resId = mContext.getResources().getIdentifier("mvoie_discount"+item.getDiscount(), "drawable", mContext.getPackageName());
                    itemHolder.image_discount.setImageResource(resId);
                    itemHolder.image_discount.setVisibility(View.VISIBLE);
                }

            }
        } else {
            itemHolder.image_discount.setVisibility(View.GONE);
        }
        //视频标签0无1原创2独家3推荐
        if ("0".equals(item.getVideotag())) {
            itemHolder.image_videotag.setVisibility(View.GONE);
        } else if ("1".equals(item.getVideotag())) {
            itemHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_own);
            itemHolder.image_videotag.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getVideotag())) {
            itemHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_alone);
            itemHolder.image_videotag.setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getVideotag())) {
            itemHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_recommend);
            itemHolder.image_videotag.setVisibility(View.VISIBLE);
        } else {
            itemHolder.image_videotag.setVisibility(View.GONE);
        }
        // The count is formatted by StringToInter and followed by the play-count suffix.
        itemHolder.watch_number.setText(StringToInter.InterToString(item.getWatchsum()) + "次播放");
        itemHolder.movie_time.setText(item.getPutawaytime());
        itemHolder.movie_title.setText(item.getVdtitle());
        itemHolder.movie_subtitle.setText(item.getVice_title());
        //item 点击事件
        itemHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the analytics event, then opens playback with the item's vid and sid. A
                // new listener is made on every bind, so a reused view always opens its current
                // item.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext,"movie_item_vod");
                ActivityJumper.JumpToVod(mContext,item.getVid(),item.getSid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Holds one card's views. The fields are not private so the generated binder can assign them.
     */
    protected class HomeOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_item)
        LinearLayout list_item;//点击事件的item
        @Bind(R.id.movie_photo)
        ImageView movie_photo;
        @Bind(R.id.image_discount)
        ImageView image_discount;
        @Bind(R.id.image_videotag)
        ImageView image_videotag;
        @Bind(R.id.ll_bottom_darkline)
        LinearLayout ll_bottom_darkline;
        @Bind(R.id.movie_time)
        TextView movie_time;
        @Bind(R.id.watch_number)
        TextView watch_number;
        @Bind(R.id.movie_title)
        TextView movie_title;
        @Bind(R.id.movie_subtitle)
        TextView movie_subtitle;

        public HomeOtherHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated view binder; each bound id must exist
            // in fargment_homeother_item.
            ButterKnife.bind(this, itemView);
        }
    }
}
