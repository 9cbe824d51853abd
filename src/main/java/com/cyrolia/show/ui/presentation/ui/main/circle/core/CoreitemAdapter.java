/*
 * Renders the theme rows of one section: image, name, trimmed description, comment and post
 * counts, and a divider under every row except the last. Updata copies the given list into the
 * adapter's own list and redraws, and removeData deletes one row and rebinds the rows after it so
 * their positions stay current. Tapping a row logs an analytics event through MobclickAgent and
 * starts CircleDetailsActivity with the theme id, wrapped in NBSEventTraceEngine enter and exit
 * calls.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.main.circle.details.CircleDetailsActivity;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子item
 */
public class CoreitemAdapter extends RecyclerView.Adapter<CoreitemAdapter.ViewHolder> {

    public Context mContext;

    public OnItemClickLitener mOnItemClickLitener;

    /**
     * Owned by this adapter: Updata copies the element references in rather than keeping the
     * caller's list.
     */
    public List<PullCoreListBean.HotThemeBean> mList=new ArrayList<>();
    public CoreitemAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * item open one event
     */
    public interface OnItemClickLitener {
        void onItemClick(String id,String portrait);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }


    /**
     * postion must be a valid index, or ArrayList.remove throws. With 5 rows, removing index 1
     * leaves 4, and the range update rebinds positions 1 to 3, so the divider check in showData
     * sees their new positions.
     */
    public void  removeData(int postion) {
        mList.remove(postion);
        notifyItemRemoved(postion);
        if (mList != null) {
            notifyItemRangeChanged(postion, mList.size() - postion);
        }
    }   public void Updata(List<PullCoreListBean.HotThemeBean> data){

        // A null list keeps the current rows, and the redraw still runs.
        if (data!=null){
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

        holder.showData(mList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private SimpleDraweeView me_photo;
        private TextView me_name,me_sign,tv_taolun,tv_tezi;
        private View view_line;

        public ViewHolder(View view) {
            super(view);
            findView(view);
        }

        public void findView(View view){
            me_photo= (SimpleDraweeView) view.findViewById(R.id.me_photo);
            me_name= (TextView) view.findViewById(R.id.me_name);
            me_sign= (TextView) view.findViewById(R.id.me_sign);
            tv_taolun= (TextView) view.findViewById(R.id.tv_taolun);
            tv_tezi= (TextView) view.findViewById(R.id.tv_tezi);
            view_line=view.findViewById(R.id.v_line);

        }

        public void  showData(final PullCoreListBean.HotThemeBean data,int position){
            // The theme image is requested at 70 by 70 dp, converted to pixels.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getT_img()), PixelUtil.dp2px(mContext, 70), PixelUtil.dp2px(mContext, 70), me_photo);
            me_name.setText(data.getT_name());

            me_sign.setText(data.getT_contents().trim());
            // The comment and post counts are shown as numbers followed by fixed label text.
            tv_taolun.setText(data.getComment_num()+"讨论");
            tv_tezi.setText(data.getTheme_num()+"帖子");

            // Only the last row hides its divider: with 4 themes, position 3 hides it and
            // positions 0 to 2 show it.
            if (position==mList.size()-1){
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }

            // A new click listener replaces the old one on each bind, so the tap always uses this
            // row's data.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit trace calls bracket the handler, and the exit call runs
                    // after the activity is started.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(mContext,"ciecle_croe_list");
                    // The intent is started from the adapter's context and carries only the theme
                    // id.
                    mContext.startActivity(CircleDetailsActivity.createIntent(mContext,data.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

      }


    }

}
