/*
 * Shows the user's blacklist in a RecyclerView, one row per BlackBean.Black. The adapter owns its
 * own LinkedList: update replaces its whole content and removeData drops a single row. Each bind
 * loads the avatar, name, VIP badge, level icon and an age/height/weight/role line. The bind also
 * installs two click handlers: tapping the row opens that user's page, and tapping the remove icon
 * reports the row position and user id to the registered OnItemClickLitener. Both click handlers
 * are wrapped in NBSEventTraceEngine enter/exit calls.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.black;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BlackBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.LinkedList;
import java.util.List;

public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.MyViewHolder>{

    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so outside lists are
     * copied in rather than held.
     */
    private LinkedList<BlackBean.Black> mDatas = new LinkedList<BlackBean.Black>();
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public BlackListAdapter(Context context){
        mContext = context;
    }
    /**
     * Receives the row position and the blocked user's id when the remove icon is tapped.
     */
    public interface OnItemClickLitener{
        public void onItemClick(int position, String blackuid);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * After a removal, every later row sits one position lower, and their remove listeners still
     * hold the old positions captured in showData. Rebinding the range from position to the end
     * refreshes them. For example, removing row 1 of 4 rebinds the 2 rows that follow.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        if(mDatas!=null)
            notifyItemRangeChanged(position, mDatas.size()-position);
    }


    /**
     * A null list leaves the current rows in place but still triggers a full refresh. A non-null
     * list replaces all rows, including with an empty list.
     */
    public void update(List<BlackBean.Black> datas){
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.blacklist_activity_item,parent,false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Binding passes the adapter position so the remove listener can report it back.
        holder.showData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView me_photo;
        private TextView me_name;
        private TextView me_id;
        private ImageView iv_remove;
        private ImageView me_vip,me_vip_iamge;
        private TextView tv_height_weight;

        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView){
            me_photo = (SimpleDraweeView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView)itemView.findViewById(R.id.me_name);
            me_id = (TextView)itemView.findViewById(R.id.me_id);
            iv_remove = (ImageView)itemView.findViewById(R.id.iv_remove);
            me_vip = (ImageView)itemView.findViewById(R.id.me_vip);
            me_vip_iamge = (ImageView)itemView.findViewById(R.id.me_vip_iamge);
            tv_height_weight = (TextView)itemView.findViewById(R.id.tv_height_weight);
        }

        /**
         * Holders are recycled, so every view state set here must be set on each branch, as the
         * VIP badge does.
         */
        public void showData(final BlackBean.Black data, final int position){

            // The avatar path is turned into a URI by SourceFactory.wrapPathToUcloudUri and
            // decoded at a 45dp square to match the image view.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getAvatar()),PixelUtil.dp2px(mContext, 45),PixelUtil.dp2px(mContext, 45),me_photo);
            me_name.setText(data.getNickname());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToOtherUser(mContext,data.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // "1" and "2" pick the two badge drawables. Any other value, including null, hides the
            // badge, which also clears a badge left by a previously bound user.
            if ("1".equals(data.getIs_vip())) {
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
            }else if ("2".equals(data.getIs_vip())){
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
            }else {
                me_vip_iamge.setVisibility(View.GONE);
            }
            // The level must be a decimal integer string, because Integer.parseInt throws on null
            // or non-numeric text. The resulting icon is then forced to 25x14dp through the
            // LinearLayout params.
            int level = Integer.parseInt(data.getUserlevel());
            me_vip.setImageResource(PicUtil.getLevelImageId(mContext, level));
            LinearLayout.LayoutParams layoutParams  = (LinearLayout.LayoutParams) me_vip.getLayoutParams();
            layoutParams.width = PixelUtil.dp2px(mContext, 25);
            layoutParams.height = PixelUtil.dp2px(mContext, 14);
            me_vip.setLayoutParams(layoutParams);
            iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // No listener is required: without one, the tap does nothing beyond the trace
                    // calls.
                    if (mOnItemClickLitener != null){
                        mOnItemClickLitener.onItemClick(position,data.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            //年龄/身高cm/体重kg 角色
            StringBuilder age_height_weight_role = new StringBuilder(data.getAge()+"/");
            // Missing parts become "~". For example, age 25, height "180", empty weight and role
            // "A" yield "25/180cm/~kg -A".
            if (!TextUtils.isEmpty(data.getHeight())){
                age_height_weight_role.append(data.getHeight());
            }else {
                age_height_weight_role.append("~");
            }
            age_height_weight_role.append("cm/");
            if (!TextUtils.isEmpty(data.getWeights())){
                age_height_weight_role.append(data.getWeights());
            }else {
                age_height_weight_role.append("~");
            }
            age_height_weight_role.append("kg -");
            if (!TextUtils.isEmpty(data.getRole())){
                age_height_weight_role.append(data.getRole());
            }else {
                age_height_weight_role.append("~");
            }
            tv_height_weight.setText(age_height_weight_role.toString());
        }
    }
}
