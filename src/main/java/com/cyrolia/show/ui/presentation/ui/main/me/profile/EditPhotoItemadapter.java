package com.cyrolia.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.PhotoListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a RecyclerView with photo thumbnails, at most nine, from a list of PhotoListBean. Each
 * cell loads the item's thumbnail through Fresco at 121dp square. A tap reports the cell position
 * and the full list size to an OnItemClickLitener. setDataList swaps the backing list and
 * refreshes every cell.
 */
public class EditPhotoItemadapter extends RecyclerView.Adapter<EditPhotoItemadapter.HomeLiveItemHolder> {

    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private List<PhotoListBean> dataList=new ArrayList<>();

    public EditPhotoItemadapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setDataList(List<PhotoListBean> dataList)
    {
        // Keeps the caller's list itself rather than a copy; later edits by the caller appear only
        // after another notify call.
        this.dataList=dataList;
        notifyDataSetChanged();
    }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
        {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

    @Override
    public HomeLiveItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeLiveItemHolder viewHolder =  new HomeLiveItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeLiveItemHolder holder, final int position) {

        // The thumbnail path is wrapped into a Uri and requested at 121dp in both dimensions,
        // converted to pixels for this context.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(dataList.get(position).getAli_thumb()), PixelUtil.dp2px(mContext, (float) 121),
                PixelUtil.dp2px(mContext, (float) 121), holder.mSimpleDraweeView);
        // A fresh listener is attached on each bind, capturing the position of that bind.
        holder.mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (mOnItemClickLitener != null) {
                    // photoNum is the whole list size, not the capped count; with 12 photos,
                    // tapping the first cell reports (0, 12).
                    mOnItemClickLitener.onItemClick(position,dataList.size());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Caps the visible cells at nine: a list of 12 shows 9, a list of 5 shows 5.
        return dataList.size()<=9 ? dataList.size() : 9;
    }

    protected class HomeLiveItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.Edit_photo)
        SimpleDraweeView mSimpleDraweeView;

        public HomeLiveItemHolder(View itemView) {
            super(itemView);
            // Fills mSimpleDraweeView through the matching ViewBinder before the holder is used.
            ButterKnife.bind(this, itemView);
        }


    }
    /**
     * RecyclerView的Item点击事件的监听器
     */
    public interface OnItemClickLitener
    {
        void onItemClick(int position, int photoNum);
    }

}
