/*
 * Binds each grouped VideoList to a row showing its cover, name and size, plus either a watch
 * position or a video count. A checkbox appears only while the row's flag is set. Checkbox taps
 * are passed by position to the OnItemClick listener set by the owner, and that listener decides
 * what checking means. Row taps open playback or a sub-list only when the flag is off, so a tap
 * does nothing in edit mode.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.content.Context;
import android.content.Intent;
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
import com.cyrolia.show.ui.data.bean.VideoList;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.AppUtil;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class CompleteVideoAdapter extends BaseRecyclerAdapter<VideoList> {
    /**
     * Used for inflating, image sizing, analytics and starting activities. The fragment passes its
     * Activity here.
     */
    private Context mContext;
    /**
     * This may be null. Checkbox taps are ignored until a listener is set.
     */
    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public CompleteVideoAdapter(Context context) {
        super(context);
        mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached here, because
        // RecyclerView attaches it itself.
        RecyclerView.ViewHolder viewHolder = new CacheHolder(LayoutInflater.from(mContext).inflate(R.layout.item_videocomplete_list, parent, false));
        return viewHolder;
    }

    /**
     * 为ViewHolder绑定数据
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CacheHolder cacheHolder = (CacheHolder) holder;
        final VideoList videoList = getItem(position);


        // The cover is decoded at 119 by 67 dp, converted to pixels for the device density.
        FrescoUtil.frescoResize(
                SourceFactory.wrapPathToUri(videoList.getCover()),
                PixelUtil.dp2px(mContext,119f),
                PixelUtil.dp2px(mContext,67f),
                cacheHolder.sdv);
        cacheHolder.tvName.setText(videoList.getName());
        // Type "1" is treated as a single video: it shows a watch position from duration, which
        // Long.valueOf parses and which throws on non-numeric text, and the total size.
        if("1".equals(videoList.getType())){
            cacheHolder.tvCollection.setText("观看至"+AppUtil.getTime(Long.valueOf(videoList.getDuration())));
            cacheHolder.tvLength.setText(AppUtil.fileSize(videoList.getAllLength()));
        }
        else{
            // Other types show the group's bean count, for example 3 beans give "3" followed by
            // the suffix. When the list is null, both texts are left unchanged.
            if(videoList.getList()!=null){
                cacheHolder.tvCollection.setText(videoList.getList().size()+"个视频");
                cacheHolder.tvLength.setText(AppUtil.fileSize(videoList.getAllLength()));
            }
        }

        if(videoList.isFlag()) {
            cacheHolder.compatCheckBox.setVisibility(View.VISIBLE);
        }
        else{
            cacheHolder.compatCheckBox.setVisibility(View.GONE);
        }

        // The checked state is set in both branches because holders are recycled and would
        // otherwise keep the state of an earlier row.
        if(videoList.isCheck()) {
            cacheHolder.compatCheckBox.setChecked(true);
        }
        else{
            cacheHolder.compatCheckBox.setChecked(false);
        }

        cacheHolder.compatCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(onItemClick!=null){
                    onItemClick.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        cacheHolder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(mContext, "me_cachevideo_cache_list_entry");
                // A single-video group opens the offline player with its first bean. Any other
                // group sends the whole VideoList as the "data" extra to SubCacheVideoActivity.
                if(!videoList.isFlag()){
                    if("1".equals(videoList.getType())){
                        VideoBean videoBean = videoList.getList().get(0);
                        ActivityJumper.JumpToOfflineVod(mContext, videoBean);
                    }
                    else{
                        Intent intent = new Intent(mContext, SubCacheVideoActivity.class);
                        intent.putExtra("data",videoList);
                        mContext.startActivity(intent);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }


    /**
     * The views are injected by ButterKnife.bind in the constructor, so every bound id must exist
     * in item_videocomplete_list.
     */
    protected class CacheHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        /**
         * 视频的名字
         */
        TextView tvName;
        @Bind(R.id.tv_collection)
        TextView tvCollection;
        @Bind(R.id.sdv_video)
        SimpleDraweeView sdv;
        @Bind(R.id.tv_length)
        TextView tvLength;
        @Bind(R.id.ll_video_parent)
        LinearLayout llParent;
        @Bind(R.id.video_cache_checkbox)
        AppCompatCheckBox compatCheckBox;

        public CacheHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
