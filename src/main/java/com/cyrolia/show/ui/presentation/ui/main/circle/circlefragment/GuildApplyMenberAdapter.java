/*
 * Binds one row per user in a RecyclerView list: each row shows the avatar, nickname, an
 * age/height/weight/role line, VIP and authentication badges, a level icon and a formatted add
 * time. Tapping a row logs two analytics events and opens that user's profile. onCreateViewHolder
 * builds a MyViewHolder that finds its views once. onBindViewHolder takes the item at the position
 * from the base adapter and hands it to MyViewHolder.showData, which sets every view from that
 * bean.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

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
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class GuildApplyMenberAdapter extends BaseRecyclerAdapter<VisitUserBean> {
    private List<VisitUserBean> mDatas = new LinkedList<>();

    public GuildApplyMenberAdapter(Context context)
    {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever returns MyViewHolder, so this cast holds for every row.
        final MyViewHolder viewHolder = (MyViewHolder) holder;

        final VisitUserBean data = getItem(position);

        viewHolder.showData(data,position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params but leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.visitiong_activity_item,parent,false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView me_photo;
        private TextView me_name, me_id,me_sign;
        private TextView iv_edit;
        private ImageView me_vip,me_vip_iamge,img_authentication;
        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            me_photo = (SimpleDraweeView) itemView.findViewById(R.id.me_photo);
            me_name = (TextView) itemView.findViewById(R.id.me_name);
            me_id = (TextView) itemView.findViewById(R.id.me_id);
            me_sign = (TextView) itemView.findViewById(R.id.me_sign);
            iv_edit = (TextView) itemView.findViewById(R.id.iv_edit);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip);
            me_vip_iamge = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            img_authentication = (ImageView) itemView.findViewById(R.id.img_authentication);
        }

        /**
         * Holders are recycled between users, so every optional view gets its visibility set on
         * both branches; otherwise a badge or time from a previous user would stay on screen.
         */
        public void showData(final VisitUserBean data, final int position)
        {

            // The avatar path is converted by SourceFactory.wrapPathToUcloudUri and then decoded
            // at a 45dp by 45dp size to match the row's photo slot.
            FrescoUtil.frescoResize(
                    SourceFactory.wrapPathToUcloudUri(data.getAvatar())
                    , PixelUtil.dp2px(mContext, 45)
                    , PixelUtil.dp2px(mContext, 45)
                    , me_photo);

            me_name.setText(data.getNickname());

            // A new listener is set on each bind so that it captures this row's data; the tap
            // opens the profile for data.getId() between the NBS trace enter and exit calls.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext,"atavar_me_visit_history");
                    MobclickAgent.onEvent(mContext, "me_vistitiong_list_entry");
                    ActivityJumper.JumpToOtherUser(mContext,data.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // Builds the line "age/height cm/weight kg -role", with "~" for an empty height,
            // weight or role. For example, age 25, empty height, weight "60" and empty role give
            // "25/~cm/60kg -~". The age is concatenated directly, so a null age shows as "null".
            StringBuilder age_height_weight_role = new StringBuilder(data.getAge()+"/");
            if(!TextUtils.isEmpty(data.getHeight())) {
                age_height_weight_role.append(data.getHeight());
            }else{
                age_height_weight_role.append("~");
            }
            age_height_weight_role.append("cm/");
            if(!TextUtils.isEmpty(data.getWeights())) {
                age_height_weight_role.append(data.getWeights());
            }else{
                age_height_weight_role.append("~");
            }
            age_height_weight_role.append("kg -");
            if(!TextUtils.isEmpty(data.getRole())) {
                age_height_weight_role.append(data.getRole());
            }else{
                age_height_weight_role.append("~");
            }
            me_sign.setText(age_height_weight_role.toString());

            // Is_vip "1" and "2" each show the badge with a different drawable; any other value,
            // null included, hides it.
            if ("1".equals(data.getIs_vip())){
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
            }else if ("2".equals(data.getIs_vip())){
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
            }else{
                me_vip_iamge.setVisibility(View.GONE);
            }

            // Authtype "1" shows the personal badge and "2" the enterprise badge; null or any
            // other value hides it.
            if(data.getAuthtype()!=null){
                if("1".equals(data.getAuthtype())){
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_person_authentication);
                }else if("2".equals(data.getAuthtype())){
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
                }else{
                    img_authentication.setVisibility(View.GONE);
                }
            }else{
                img_authentication.setVisibility(View.GONE);
            }

            // getUserlevel must hold a decimal integer string, because Integer.parseInt throws
            // NumberFormatException on null or other text and the rest of this bind is then
            // skipped.
            int level = Integer.parseInt(data.getUserlevel());
            me_vip.setImageResource(PicUtil.getLevelImageId(mContext, level));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) me_vip.getLayoutParams();
            // Levels below 10 get a 14dp square icon, and 10 and above get 16dp; me_vip must sit
            // in a LinearLayout for the cast above to succeed.
            if (level<10){
                layoutParams.width = PixelUtil.dp2px(mContext, 14);
                layoutParams.height = PixelUtil.dp2px(mContext, 14);
            }else {
                layoutParams.width = PixelUtil.dp2px(mContext, 16);
                layoutParams.height = PixelUtil.dp2px(mContext, 16);
            }
            me_vip.setLayoutParams(layoutParams);

            // The time label is shown only when an add time exists, formatted through
            // DataUtils.getStringTime.
            if( !TextUtils.isEmpty(data.getAddtime()))
            {
                String time = DataUtils.getStringTime(data.getAddtime());
                iv_edit.setText(time);
                iv_edit.setVisibility(View.VISIBLE);
            }else
            {
                iv_edit.setVisibility(View.GONE);
            }
        }

    }

    public interface OnItemClickLitener
    {
        void onItemClick(int position);
    }
}
