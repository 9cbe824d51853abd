/*
 * Shows a film's cast as a list, one row per ActorInfo with a photo, a name and, for the director
 * only, a role label. update swaps in a new list and appendData adds to the current one. Both
 * refresh the whole list, and the item count follows the list's size.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodlntroductionBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @类说明 演员
 */

public class VodlntroductionAdapter extends RecyclerView.Adapter<VodlntroductionAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before any data arrives.
     */
    private List<VodlntroductionBean.ActorInfo> mDatas = new ArrayList<>();

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, final int position, String userId);
    }

    /**
     * Keeps the caller's list itself rather than a copy; a null argument leaves the current items
     * in place but still refreshes.
     */
    public void update(List<VodlntroductionBean.ActorInfo> datas) {
        if (datas != null) {
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds into whichever list is current, so after update this also grows the list the caller
     * passed in.
     */
    public void appendData(List<VodlntroductionBean.ActorInfo> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_introduction_actors, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each holder binds itself from the item at this position.
        holder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 描述：此类包含对应条目的View变量，与在构造方法对View变量的初始化
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mUserPortrait, mUserPortrait_3;
        private TextView mNameTv;
        private TextView mType;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);

        }

        private void findView(View itemView) {
            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.actors_photo);
            mNameTv = (TextView) itemView.findViewById(R.id.actors_name);
            mType = (TextView) itemView.findViewById(R.id.actors_type);
        }

        public void showData(final VodlntroductionBean.ActorInfo data, int position) {
            // The photo is requested resized to 60 dp on each side, converted to pixels for this
            // screen.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getImg()), PixelUtil.dp2px(mUserPortrait.getContext(), 60), PixelUtil.dp2px(mUserPortrait.getContext(), 60), mUserPortrait);
            // Only the type string 导演 (director) shows the label; every other type hides it so a
            // recycled row doesn't keep it.
            if (data.getType().equals("导演")) {
                mType.setText(data.getType());
                mType.setVisibility(View.VISIBLE);
            } else {
                mType.setVisibility(View.GONE);
            }
            mNameTv.setText(data.getName());

        }
    }
}
