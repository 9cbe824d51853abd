/*
 * Backs a RecyclerView with PullCircleListBean rows. Updata swaps in new rows and redraws all of
 * them, and removeData drops one row with an animated removal. Each bound row shows a 70dp
 * thumbnail, name, contents and two counts, and reports taps as name and id. mList is public, so
 * code that edits it directly must call a notify method itself.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.create;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.me.PullCircleListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter<CircleListAdapter.ViewHolder> {
    public List<PullCircleListBean> mList=new ArrayList<>();
    public Context mContext;
    public CircleListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Gets the tapped row's name and id; taps are dropped while no listener is set.
     */
    public interface OnItemClickLitener {
        void onItemClick(String name, String id);
    }

    public OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * Rebinds the rows that moved up; with 5 rows and position 1, size becomes 4 and rows 1 to 3
     * are rebound. An out-of-range position throws from List.remove.
     */
    public void removeData(int position) {

        mList.remove(position);
        notifyItemRemoved(position);
        if(mList!=null){
            notifyItemRangeChanged(position, mList.size()- position);
        }
    }
    /**
     * Null keeps the current rows but still redraws; otherwise the items are copied into mList, so
     * later edits to the caller's list are not seen.
     */
    public void Updata(List<PullCircleListBean> data){
        if(data!=null){
            mList.clear();
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_circle_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView me_photo;
        private TextView me_name,me_sign,tv_taolun,tv_tezi;
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }
        public void findView(View itemView) {
            me_photo = (SimpleDraweeView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_sign = (TextView) itemView.findViewById(R.id.me_sign);
            tv_taolun = (TextView) itemView.findViewById(R.id.tv_taolun);
            tv_tezi = (TextView) itemView.findViewById(R.id.tv_tezi);
        }

        /**
         * The image path goes through SourceFactory.wrapPathToUri and is decoded at a 70dp square
         * in this context's pixels; each count is shown as the number plus a fixed text label.
         */
        public void showData(final PullCircleListBean data, final int position) {
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getT_img()),
                    PixelUtil.dp2px(mContext, 70),
                    PixelUtil.dp2px(mContext, 70)
                    , me_photo);
            me_name.setText(data.getT_name());
            me_sign.setText(data.getT_contents());
            tv_taolun.setText(data.getComment_num()+"讨论");
            tv_tezi.setText(data.getTheme_num()+"帖子");
            // A new listener is set on each bind, so a recycled view reports only the bean it
            // shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(data.getT_name(),data.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }
}
