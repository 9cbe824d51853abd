/*
 * Turns a list of VideoBean download records into rows that show a thumbnail, a title, status
 * text, a progress bar, a size label and, in edit mode, a checkbox. A full bind sets all of these
 * and attaches two click listeners. A partial bind runs when RecyclerView passes a payload: it
 * refreshes only the checkbox, the status and the progress from the VideoBean in that payload, and
 * leaves the title, thumbnail and listeners as they were. Row clicks go to the
 * RecyclerViewOnItemClick listener and checkbox clicks go to the OnItemClick listener; the owner
 * sets both after construction, and both are null-checked before use.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.AppUtil;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CacheAdapter extends BaseRecyclerAdapter<VideoBean> {
    /**
     * Receives checkbox clicks with the row position; may stay null.
     */
    OnItemClick onItemClick;
    /**
     * Receives row clicks, but only for items whose flag is off.
     */
    RecyclerViewOnItemClick onClickListener;
    private Context mContext;

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    public CacheAdapter(Context context) {
        super(context);
        mContext = context;
    }

    interface RecyclerViewOnItemClick {
        void onItemClick(int postion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new CacheHolder(LayoutInflater.from(mContext).inflate(R.layout.item_videocache_list, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, including fresh listeners; any payload means
        // only the changing state is redrawn.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a VideoBean; the item stored at
            // position in the adapter is not consulted here.
            VideoBean videoBean = (VideoBean) payloads.get(0);
            CacheHolder cacheHolder = (CacheHolder) holder;

            if (videoBean.isFlag()) {
                cacheHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                cacheHolder.checkBox.setVisibility(View.GONE);
            }

            if (videoBean.isCheck()) {
                cacheHolder.checkBox.setChecked(true);
            } else {
                cacheHolder.checkBox.setChecked(false);
            }
            // Status 1 is shown as downloading and hides the download icon. Status 2 is shown as
            // paused. Every other value is shown as waiting with the pause icon, including 4,
            // which the fragment uses for stopped items.
            if (videoBean.getStatus() == 1) {
                cacheHolder.tvStatus.setText("下载中");
                cacheHolder.mIvDownLoad.setVisibility(View.GONE);
            } else if (videoBean.getStatus() == 2) {
                cacheHolder.tvStatus.setText("暂停");
                cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
                cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
            } else {
                cacheHolder.tvStatus.setText("等待中");
                cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
                cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
            }
            // A zero or negative total skips the division; unlike the full bind, this path leaves
            // the size label's old text in place.
            if (videoBean.getAllLength() > 0) {
                // Multiplying by 100L keeps the arithmetic in long. For example, 30,000,000 of
                // 120,000,000 bytes gives 3,000,000,000 / 120,000,000 = 25, and that intermediate
                // value would not fit in an int.
                int progress = (int) ((videoBean.getCurrentLength() * 100L) / videoBean.getAllLength());
                cacheHolder.progressBar.setProgress(progress);
                cacheHolder.progressBar.setMax(100);
                // Before any bytes arrive only the total size is shown; after that the label reads
                // current/total, both formatted by AppUtil.fileSize.
                if (videoBean.getCurrentLength() == 0) {
                    cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getAllLength()));
                } else {
                    cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getCurrentLength()) + "/" + AppUtil.fileSize(videoBean.getAllLength()));
                }
            } else {
                cacheHolder.progressBar.setProgress(0);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CacheHolder cacheHolder = (CacheHolder) holder;
        // The listeners below capture this bean and this position, so after later payload binds
        // they still report the position from the last full bind.
        final VideoBean videoBean = getItem(position);
        cacheHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // A row click is ignored while the item's flag is set, and the fragment sets that
                // flag for edit mode. So tapping a row in edit mode neither starts nor pauses its
                // download.
                if (onClickListener != null&&!videoBean.getFlag()) {
                    onClickListener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        cacheHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if(onItemClick != null){
                    onItemClick.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        if (videoBean.isFlag()) {
            cacheHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            cacheHolder.checkBox.setVisibility(View.GONE);
        }

        if (videoBean.isCheck()) {
            cacheHolder.checkBox.setChecked(true);
        } else {
            cacheHolder.checkBox.setChecked(false);
        }

        if (videoBean.getStatus() == 1) {
            cacheHolder.tvStatus.setText("下载中");
            cacheHolder.mIvDownLoad.setVisibility(View.GONE);
        } else if (videoBean.getStatus() == 2) {
            cacheHolder.tvStatus.setText("暂停");
            cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
            cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
        } else {
            cacheHolder.tvStatus.setText("等待中");
            cacheHolder.mIvDownLoad.setImageResource(R.drawable.video_cache_pause);
            cacheHolder.mIvDownLoad.setVisibility(View.VISIBLE);
        }
        if (videoBean.getAllLength() > 0) {
            int progress = (int) ((videoBean.getCurrentLength() * 100L) / videoBean.getAllLength());
            cacheHolder.progressBar.setProgress(progress);
            cacheHolder.progressBar.setMax(100);
            if (videoBean.getCurrentLength() == 0) {
                cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getAllLength()));
            } else {
                cacheHolder.tvDownLoad.setText(AppUtil.fileSize(videoBean.getCurrentLength()) + "/" + AppUtil.fileSize(videoBean.getAllLength()));
            }
        } else {
            // With no known total, both the bar and the size label are reset, so a recycled row
            // does not keep another item's size.
            cacheHolder.progressBar.setProgress(0);
            cacheHolder.tvDownLoad.setText("");
        }
        // The title is written for any non-empty type; with an empty type, tvCollection keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(videoBean.getType())) {
            if (!"1".equals(videoBean.getType())) {
                cacheHolder.tvCollection.setText(videoBean.getTitle());
            } else {
                cacheHolder.tvCollection.setText(videoBean.getTitle());
            }
        }
        // The picture path is wrapped into a Uri and decoded at 119 by 67 dp into the drawee, with
        // both sizes converted to pixels for this device.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(videoBean.getPicture()), PixelUtil.dp2px(mContext, 119.0f), PixelUtil.dp2px(mContext, 67.0f), cacheHolder.sdv);
    }

    protected class CacheHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_download)
        TextView tvDownLoad;
        @Bind(R.id.iv_download)
        ImageView mIvDownLoad;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.progress)
        ProgressBar progressBar;
        @Bind(R.id.tv_collection)
        TextView tvCollection;
        @Bind(R.id.sdv_video)
        SimpleDraweeView sdv;

        @Bind(R.id.video_cache_checkbox)
        AppCompatCheckBox checkBox;

        @Bind(R.id.ll_cache_parent)
        LinearLayout llParent;

        public CacheHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setRecyclerViewOnItemClick(RecyclerViewOnItemClick listener) {
        this.onClickListener = listener;
    }
}
