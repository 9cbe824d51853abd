/*
 * Binds a list of MovieInfo items, taken from BaseRecyclerAdapter through getItem, into movie
 * cards that open the video on tap. For each position it sets margins by parity and loads a cover
 * cropped to half the usable screen width. It then picks a price badge from the watch type and
 * discount, and a tag badge from the video tag. Finally it fills in the play count, listing time,
 * title and subtitle. The views come from HomeOtherHolder through its ButterKnife binder.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

/** 电影列表适配器 */
public class HomeOtherAdapter extends BaseRecyclerAdapter<MovieInfo> {
    private String mCid;

    public HomeOtherAdapter(Context mContext,String cid) {
        super(mContext);
        this.mCid=cid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same card layout, so viewType is ignored.
        RecyclerView.ViewHolder viewHolder = new HomeOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.fargment_homeother_item, parent,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MovieInfo item=getItem(position);
        HomeOtherHolder itemHolder= (HomeOtherHolder) holder;
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Odd positions get no left margin and dp2px(10f) on the right, while even positions get
        // dp2px(10f) on both sides. All positions get dp2px(5f) above and below. Position 3, for
        // example, takes the odd branch.
        if (position%2!=0){
            p.setMargins(0, PixelUtil.dp2px(mContext, 5f),PixelUtil.dp2px(mContext, 10f),PixelUtil.dp2px(mContext, 5f));
        }else {
            p.setMargins(PixelUtil.dp2px(mContext, 10f),PixelUtil.dp2px(mContext, 5f),PixelUtil.dp2px(mContext, 10f),PixelUtil.dp2px(mContext, 5f));
        }
        // Fresh LayoutParams are set on every bind so that a recycled card never keeps the margins
        // of its previous position.
        holder.itemView.setLayoutParams(p);

        // If getWidth returns 1080 and dp2px(mContext, 20f) returns 60, screenWidth is 1020. The
        // cover is then requested at 510 wide by dp2px(95f) high and center-cropped to fill.
        int screenWidth= DvAppUtil.getWidth(mContext)-PixelUtil.dp2px(mContext,20f);

        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getVdimg()))
                .placeholder(R.drawable.movie_ic_horizontal)
                .error(R.drawable.movie_ic_horizontal)
                .centerCrop()
                .override(screenWidth/2, PixelUtil.dp2px(mContext, 95f))
                .into(itemHolder.movie_photo);

        // Each branch sets the badge's visibility explicitly because the holder is recycled and
        // would otherwise keep the last item's badge.
        if (item.getWatchtype().equals("6")){//VIP
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_vip);
            itemHolder.image_discount.setVisibility(View.VISIBLE);
        }else if (item.getWatchtype().equals("5")){//限时免费
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_freelimit);
            itemHolder.image_discount.setVisibility(View.VISIBLE);

        }else if (item.getWatchtype().equals("4")){//活动
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_activity);
            itemHolder.image_discount.setVisibility(View.VISIBLE);

        }else if (item.getWatchtype().equals("3")){//免票
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_voucher);
            itemHolder.image_discount.setVisibility(View.VISIBLE);

        }else if (item.getWatchtype().equals("0")){//免费
            itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount_free);
            itemHolder.image_discount.setVisibility(View.VISIBLE);
        }else if (item.getWatchtype().equals("1")){//折扣
            if (item.getDiscount().equals("10")){
                itemHolder.image_discount.setImageResource(R.drawable.mvoie_discount10);
                itemHolder.image_discount.setVisibility(View.VISIBLE);
            }else {
                // Builds a drawable name from the discount text and looks it up at run time, so
                // discount 8 gives mvoie_discount8. If no such drawable exists, getIdentifier
                // returns 0 and setImageResource(0) leaves the badge empty but visible.
                int identifier = mContext.getResources().getIdentifier("mvoie_discount" + item.getDiscount(),"drawable",mContext.getPackageName());
                itemHolder.image_discount.setImageResource(identifier);
                itemHolder.image_discount.setVisibility(View.VISIBLE);

            }

        }else if (item.getWatchtype().equals("2")){
            // Watch type 2 shows a badge only when is_vip is not 1 and the discount is not 10. It
            // uses the same name lookup as type 1.
            if (item.getIs_vip().equals("1")){
                itemHolder.image_discount.setVisibility(View.GONE);
            }else {
                if (item.getDiscount().equals("10")){
                    itemHolder.image_discount.setVisibility(View.GONE);
                }else {
                    int identifier = mContext.getResources().getIdentifier("mvoie_discount" + item.getDiscount(),"drawable",mContext.getPackageName());
                    itemHolder.image_discount.setImageResource(identifier);
                    itemHolder.image_discount.setVisibility(View.VISIBLE);

                }
            }
        }else {
            itemHolder.image_discount.setVisibility(View.GONE);
        }

//        image_videotag 			0 不显示 1自家出品 2专享  3 精品推荐

        if ("0".equals(item.getVideotag())){
            itemHolder.image_videotag.setVisibility(View.GONE);
        }else if ("1".equals(item.getVideotag())){
            itemHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_own);
            itemHolder.image_videotag.setVisibility(View.VISIBLE);
        }else if ("2".equals(item.getVideotag())){
            itemHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_alone);
            itemHolder.image_videotag.setVisibility(View.VISIBLE);
        }else if ("3".equals(item.getVideotag())){
            itemHolder.image_videotag.setImageResource(R.drawable.mvoie_discount_recommend);
            itemHolder.image_videotag.setVisibility(View.VISIBLE);
        }else {
            itemHolder.image_videotag.setVisibility(View.GONE);
        }
        // The play count is formatted by StringToInter.InterToString and followed by a suffix
        // meaning plays.
        itemHolder.watch_number.setText(StringToInter.InterToString(item.getWatchsum())+"次播放");
        itemHolder.movie_time.setText(item.getPutawaytime());
        itemHolder.movie_title.setText(item.getVdtitle());
        itemHolder.movie_subtitle.setText(item.getVice_title());

        // The click opens the video by vid and sid. The NBSEventTraceEngine enter and exit calls
        // wrap the handler for tracing.
        itemHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                ActivityJumper.JumpToVod(mContext,item.getVid(),item.getSid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    protected class HomeOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.list_item)
        LinearLayout list_item;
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

            // Fills the @Bind fields through HomeOtherAdapter$HomeOtherHolder$$ViewBinder, so they
            // are set before onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);
        }
    }
}
