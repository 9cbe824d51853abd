/*
 * Feeds a RecyclerView list of VideoBean rows that starts with one header row. getItemViewType
 * marks position 0 as type 1, which onCreateViewHolder inflates as a HeadViewHolder; a type of 0
 * becomes a CacheHolder row, and onBindViewHolder fills it from getItem(position). Clicks are
 * passed out through the OnItemClick listener set with setOnItemClick: a checkbox tap reports the
 * row position, and a header tap calls addCacheClick. Each bean's flag decides whether its row
 * shows the checkbox and whether a row tap opens the offline video.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.AppUtil;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;

public class SubVideoAdapter extends BaseRecyclerAdapter<VideoBean> {
    private Context mContext;
    /**
     * Receives checkbox and header clicks. It stays null until setOnItemClick is called, and the
     * checkbox listener checks for null before using it.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public SubVideoAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 is the cache row; any other type, including the header's 1, gets the header
        // layout.
        if (viewType == 0) {
            viewHolder = new CacheHolder(LayoutInflater.from(mContext).inflate(R.layout.item_videocomplete_list, parent, false));
        } else {
            viewHolder = new HeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.headview_subcache_video, parent, false));
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            final CacheHolder cacheHolder = (CacheHolder) holder;
            final VideoBean videoBean = getItem(position);

            // Loads the cover image resized to 119 by 67 dp, converted to pixels for the current
            // screen density.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(videoBean.getPicture()),
                    PixelUtil.dp2px(mContext, 119), PixelUtil.dp2px(mContext, 67),
                    cacheHolder.sdv);
            // Type "2" beans get one suffix after the collection number and all other types get
            // another. Below, a duration of 0 selects the unwatched text; any other value shows
            // the watched-up-to time formatted by AppUtil.getTime.
            if ("2".equals(videoBean.getType())) {
                cacheHolder.tvName.setText("第" + videoBean.getCollectionNum() + "集");
            } else {
                cacheHolder.tvName.setText("第" + videoBean.getCollectionNum() + "期");
            }
            if (videoBean.getDuration() == 0) {
                cacheHolder.tvCollection.setText("未观看");
            } else {
                cacheHolder.tvCollection.setText("观看至" + AppUtil.getTime(videoBean.getDuration()));
            }
            cacheHolder.tvLength.setText(AppUtil.fileSize(videoBean.getAllLength()));
            // Visibility and checked state are set on both branches because holders are reused for
            // other rows. Skipping a branch would leave the previous bean's state showing.
            if (videoBean.isFlag()) {
                cacheHolder.compatCheckBox.setVisibility(View.VISIBLE);
            } else {
                cacheHolder.compatCheckBox.setVisibility(View.GONE);
            }
            if (videoBean.isCheck()) {
                cacheHolder.compatCheckBox.setChecked(true);
            } else {
                cacheHolder.compatCheckBox.setChecked(false);
            }
            cacheHolder.compatCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        // The position passed here is the one captured when this row was bound.
                        onItemClick.onItemClick(position);
                    }
                }
            });
            cacheHolder.llParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selection mode a tap does not open the video
                    if (!videoBean.getFlag()) {
                        ActivityJumper.JumpToOfflineVod(mContext, videoBean);
                    }
                }
            });
        } else {
            HeadViewHolder mHolder = (HeadViewHolder) holder;
            mHolder.mIvCacheMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.addCacheClick();
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; every other position uses the base adapter's type.
        if (position == 0)
            return 1;
        return super.getItemViewType(position);
    }

    /**
     * Holds the views of one cached-video row. ButterKnife.bind fills them through the generated
     * CacheHolder ViewBinder.
     */
    protected class CacheHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_collection)
        TextView tvCollection;
        @Bind(R.id.sdv_video)
        SimpleDraweeView sdv;
        @Bind(R.id.tv_length)
        TextView tvLength;
        @Bind(R.id.video_cache_checkbox)
        AppCompatCheckBox compatCheckBox;
        @Bind(R.id.ll_video_parent)
        LinearLayout llParent;

        public CacheHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_addCache)
        LinearLayout mIvCacheMore;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
