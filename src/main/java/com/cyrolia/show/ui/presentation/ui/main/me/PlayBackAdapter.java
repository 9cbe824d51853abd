/*
 * Shows a list of playback items. Updata replaces the list with the playback list from a
 * PlayBackBean, and appendData adds items to the end of the current list. setmDelete turns a
 * delete mode on or off; in that mode every row shows a delete icon with a short shake animation,
 * and tapping the icon reports the row's position and pid to the registered listener. removeData
 * takes a row out and rebinds the rows after it. Tapping a photo opens the live room when the
 * status is "online" and the replay otherwise.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PlayBackAdapter  extends RecyclerView.Adapter<PlayBackAdapter.ViewHolder>{

    private Context context;
    private ViewHolder holder;
    /**
     * Starts as an empty list so getItemCount works before any data arrives; Updata swaps in the
     * bean's own list, and appendData then adds to that list.
     */
    private List<HotAnchorSummary> mDatas = new ArrayList<>();
    /**
     * Delete-mode flag that every holder reads in showData when it is bound.
     */
    private boolean flat;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener
    {
        /**
         * Receives the adapter position that was captured at bind time and the item's pid.
         */
        void onItemClick(int position, String id);

    }
    private OnItemClickLitener mOnItemClickLitener;

    public PlayBackAdapter(Context context){
        this.context = context;
    }

    /**
     * Reads only the bean's playback list and ignores its online list; a null bean keeps the
     * current items but still refreshes.
     */
    public void Updata(PlayBackBean data){
        if (data != null) {

            mDatas = data.getPlayback();
        }
        notifyDataSetChanged();
    }

    public void appendData(List<HotAnchorSummary> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * After the removal animation, the rows from position to the end are marked changed so they
     * rebind. Their delete listeners capture position at bind time, so this keeps those positions
     * correct. Example: removing row 2 of 6 leaves 5 rows, and rows 2 to 4 rebind.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        if (mDatas != null) {
            notifyItemRangeChanged(position, mDatas.size() - position);
        }
    }

    /**
     * Rebinds every row so each holder shows or hides its delete icon and plays the animation for
     * the new mode.
     */
    public void setmDelete(boolean flat){
        this.flat = flat;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_me_playback,parent,false);
         holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定数据
            holder.showData(mDatas.get(position), position);

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mDelete;
        private TextView mTitle,mTime,mCount,mType;
        private SimpleDraweeView mUserPhoto;
        private LinearLayout parent;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mDelete = (ImageView) itemView.findViewById(R.id.iv_playback_delete);
            mUserPhoto = (SimpleDraweeView) itemView.findViewById(R.id.palyback_user_info);
            mTitle = (TextView) itemView.findViewById(R.id.title_name);
            mType = (TextView) itemView.findViewById(R.id.tv_type);
            mTime = (TextView) itemView.findViewById(R.id.palyback_time);
            mCount = (TextView) itemView.findViewById(R.id.palyback_count);
            parent = (LinearLayout) itemView.findViewById(R.id.view_parent);
        }

        public void showData(final HotAnchorSummary data, final int position){
            if (flat){
                //设置删除view出现动画
                mDelete.setVisibility(View.VISIBLE);
                // Shakes the row sideways from 15px to -15px for 200ms; a repeat count of 2 with
                // reverse mode plays it three times. The delete icon below bounces from 15px to
                // -10px twice.
                TranslateAnimation animation = new TranslateAnimation(15,-15,0,0 );
                animation.setInterpolator(new OvershootInterpolator());
                animation.setDuration(200);
                animation.setRepeatCount(2);
                animation.setRepeatMode(Animation.REVERSE);
                parent.startAnimation(animation);
                TranslateAnimation animation1 = new TranslateAnimation(0,0,15,-10);
                animation1.setInterpolator(new OvershootInterpolator());
                animation1.setDuration(200);
                animation1.setRepeatCount(1);
                animation1.setRepeatMode(Animation.REVERSE);
                mDelete.startAnimation(animation1);
            }else {
                //设置删除view 隐藏
                mDelete.setVisibility(View.INVISIBLE);
            }
            //删除条目
            if (mOnItemClickLitener != null){
                // This is attached only if a listener is already set when the row binds; a
                // listener set later is used only after the row rebinds.
                mDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        mOnItemClickLitener.onItemClick(position,data.getPid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            //设置头像
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getSnap()),PixelUtil.dp2px(mUserPhoto.getContext(),160),PixelUtil.dp2px(mUserPhoto.getContext(),135),mUserPhoto);
            //设置标题
            mTitle.setText(data.getTitle());
            //跳转
            mUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Copies uid into id when uid is present, before the item is passed to the
                    // jump.
                    if (data.getUid() != null){
                        data.setId(data.getUid());
                    }
                    // A status of exactly "online" opens the live room; any other status opens the
                    // replay.
                    if (data.getStatus().equals("online")){
                        ActivityJumper.JumpToLive(context,data);
                    }else {
                        ActivityJumper.JumpToLiveBack(context,data);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //设置时间
            if (data.getEndtime() != null){
                String time = DataUtils.getStringToDateTwo(data.getEndtime());
                mTime.setText(time);
            }
            //设置观看人数
            mCount.setText(context.getResources().getString(R.string.playback_watchnumber,data.getWatchsum()));
        }
    }
}
