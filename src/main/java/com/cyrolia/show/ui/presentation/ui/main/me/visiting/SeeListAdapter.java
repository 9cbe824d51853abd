/*
 * Turns visitor records into rows of a list. update replaces the rows with the given records and
 * redraws the whole list. Each MyViewHolder finds its child views once. Its showData then fills in
 * the avatar, nickname, an age/height/weight/role summary, the VIP badge, the authentication
 * badge, the level icon and the visit time. A tap on a row logs two analytics events and opens
 * that visitor's profile.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.visiting;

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
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class SeeListAdapter extends RecyclerView.Adapter<SeeListAdapter.MyViewHolder> {
    /**
     * Only update writes these rows, and getItemCount and onBindViewHolder read them, so positions
     * follow the order of the last list passed in.
     */
    private List<VisitiongBean.Visitiongbean> mDatas = new LinkedList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
	
    public SeeListAdapter(Context context){
    	 mContext = context;
    }
    
	public interface OnItemClickLitener {
		void onItemClick(int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * A null argument keeps the current rows but still calls notifyDataSetChanged; a non-null one,
	 * even empty, replaces all rows with its elements, so later changes to the caller's list do
	 * not show until update is called again.
	 */
	public void update(final List<VisitiongBean.Visitiongbean> datas) {
		if (datas != null) {
			mDatas.clear();
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; passing parent still
		// gives the row's root the right layout params.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.visitiong_activity_item, parent, false);
		MyViewHolder mViewHolder = new MyViewHolder(v);
		return mViewHolder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		holder.showData(mDatas.get(position), position);
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}
	
	
	public  class MyViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView me_photo;
		private TextView me_name;
		private TextView me_id;
		private TextView me_sign;
		private TextView iv_edit;
		private ImageView me_vip;
		private ImageView me_vip_iamge;
		private ImageView img_authentication;
		
		public MyViewHolder(View itemView) {
			super(itemView);
			findView(itemView);
		}
		
		private void findView(View view) {
			me_photo = (SimpleDraweeView) view.findViewById(R.id.me_photo);
			me_name = (TextView) view.findViewById(R.id.me_name);
			me_id = (TextView) view.findViewById(R.id.me_id);
			me_sign = (TextView) view.findViewById(R.id.me_sign);
			iv_edit = (TextView) view.findViewById(R.id.iv_edit);
			me_vip = (ImageView) view.findViewById(R.id.me_vip);
			me_vip_iamge = (ImageView) view.findViewById(R.id.me_vip_iamge);
			img_authentication = (ImageView) view.findViewById(R.id.img_authentication);
		}

		public void showData(final VisitiongBean.Visitiongbean data, int position) {
			FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getAvatar()), PixelUtil.dp2px(mContext,45), PixelUtil.dp2px(mContext,45), me_photo);
			me_name.setText(data.getNickname());
			// A new listener is set on every bind, so a recycled row opens the visitor it shows
			// now; data is final so the listener can capture it.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NBSEventTraceEngine.onClickEventEnter(arg0, this);
					MobclickAgent.onEvent(mContext, "me_vistitiong_list_entry");
					MobclickAgent.onEvent(mContext, "atavar_me_see_history");
					ActivityJumper.JumpToOtherUser(mContext, data.getId());
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// Example: age 25, height "180", empty weight and role "1" give "25/180cm/~kg -1";
			// each empty or null string field becomes "~" while the units stay.
			StringBuilder age_height_weight_role = new StringBuilder();
			age_height_weight_role.append(String.valueOf(data.getAge())).append("/");
			if (!TextUtils.isEmpty(data.getHeight())) {
				age_height_weight_role.append(data.getHeight());
			}else {
				age_height_weight_role.append("~");
			}
			age_height_weight_role.append("cm/");
			if (!TextUtils.isEmpty(data.getWeights())) {
				age_height_weight_role.append(data.getWeights());
			}else {
				age_height_weight_role.append("~");
			}
			age_height_weight_role.append("kg -");
			if (!TextUtils.isEmpty(data.getRole())) {
				age_height_weight_role.append(data.getRole());
			}else {
				age_height_weight_role.append("~");
			}
			me_sign.setText(age_height_weight_role.toString());
			
			// Values "1" and "2" pick one of two badge backgrounds; any other value, null
			// included, hides the badge, and each branch sets visibility.
			if ("1".equals(data.getIs_vip())){
				me_vip_iamge.setVisibility(View.VISIBLE);
				me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
			}else if("2".equals(data.getIs_vip())){
				me_vip_iamge.setVisibility(View.VISIBLE);
				me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
			}else {
				me_vip_iamge.setVisibility(View.GONE);
			}
			//认证显示
			if (data.getAuthtype() != null) {
				//"Authtype"：游客认证标识（1：个人认证；2：团体认证）
				if ("1".equals(data.getAuthtype())) {
					img_authentication.setVisibility(View.VISIBLE);
					img_authentication.setImageResource(R.drawable.icon_person_authentication);
				}else if ("2".equals(data.getAuthtype())) {
					img_authentication.setVisibility(View.VISIBLE);
					img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
				}else {
					img_authentication.setVisibility(View.GONE);
				}
			}
			//展示level
			int level = Integer.parseInt(data.getUserlevel());
			// The level comes from Integer.parseInt on userlevel just above, so userlevel must be
			// a decimal integer string; parseInt throws NumberFormatException on null or
			// non-numeric text.
			me_vip.setImageResource(PicUtil.getLevelImageId(mContext, level));
			// The cast requires me_vip's parent to be a LinearLayout, otherwise
			// ClassCastException; the icon is fixed at 25dp by 14dp for every level.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)me_vip.getLayoutParams();
			layoutParams.width = PixelUtil.dp2px(mContext, 25);
			layoutParams.height = PixelUtil.dp2px(mContext, 14);
			me_vip.setLayoutParams(layoutParams);
			//访问时间
			if (!TextUtils.isEmpty(data.getVisittime())) {
				String time = DataUtils.getStringTime(data.getVisittime());
				iv_edit.setText(time);
			}
		}
	}
}
