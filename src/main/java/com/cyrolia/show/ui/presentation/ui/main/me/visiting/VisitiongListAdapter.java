/*
 * Turns the same visitor records into the same row layout as SeeListAdapter, but shapes each row
 * by whether the logged-in viewer is a VIP. The login info is read once in the constructor and
 * checked on every bind and tap. A VIP viewer sees the summary and visit time in the VIP block,
 * and a tap opens the visitor's profile. A non-VIP viewer sees the other block with a time on the
 * first row only, and a tap goes through ActivityJumper.jumpToVipOpenActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DataUtils;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.LinkedList;
import java.util.List;

public class VisitiongListAdapter extends RecyclerView.Adapter<VisitiongListAdapter.MyViewHolder> {
    private List<VisitiongBean.Visitiongbean> mDatas = new LinkedList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    /**
     * Read once when the adapter is built and used on every bind and click; getIs_vip() is called
     * on it directly, so both it and its is_vip value must be non-null.
     */
    private LoginInfo info;
    public VisitiongListAdapter(Context context){
    	 mContext = context;
    	 info = LocalDataManager.getInstance().getLoginInfo();
    }
    
    
    
	public interface OnItemClickLitener {
		void onItemClick(int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	/**
	 * A null argument keeps the current rows but still redraws; a non-null list, even empty,
	 * replaces all rows with its elements.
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
	
	/**
	 * showData fills me_sign and iv_edit for a VIP viewer and me_sign2 and tv_time otherwise,
	 * setting ll_vip_content and rl_novip_content to match so only one block shows.
	 */
	public  class MyViewHolder extends RecyclerView.ViewHolder {
		private SimpleDraweeView me_photo;
		private TextView me_name;
		private TextView me_id;
		private TextView me_sign;
		private TextView iv_edit;
		private ImageView me_vip;
		private ImageView me_vip_iamge;
		private ImageView img_authentication;
		private LinearLayout ll_vip_content;
		private RelativeLayout rl_novip_content;
		private TextView me_sign2;
		private TextView tv_time;
		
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
			ll_vip_content = (LinearLayout) view.findViewById(R.id.ll_vip_content);
			rl_novip_content = (RelativeLayout) view.findViewById(R.id.rl_novip_content);
			me_sign2 = (TextView) view.findViewById(R.id.me_sign2);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
		}

		public void showData(final VisitiongBean.Visitiongbean data, int position) {
			FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(data.getAvatar()), PixelUtil.dp2px(mContext,45), PixelUtil.dp2px(mContext,45), me_photo);
			me_name.setText(data.getNickname());
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NBSEventTraceEngine.onClickEventEnter(arg0, this);
					// The viewer's VIP flag, not the visitor's, decides the tap: "1" opens the
					// visitor's profile, any other value opens the VIP screen.
					if (info.getIs_vip().equals("1")) {
						ActivityJumper.JumpToOtherUser(mContext, data.getId());
		        	}else{
		        		ActivityJumper.jumpToVipOpenActivity(mContext);
		        	}
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			// Built the same way as in SeeListAdapter; example: age 30 with empty height, weight
			// and role gives "30/~cm/~kg -~".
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
			// time stays "" when visittime is missing, so both branches below overwrite the text
			// of a recycled row instead of leaving an older time.
			String time = "";
			if (!TextUtils.isEmpty(data.getVisittime())) {
				time = DataUtils.getStringTime(data.getVisittime());
				
			}
			
			if (info.getIs_vip().equals("1")) {//VIP
				ll_vip_content.setVisibility(View.VISIBLE);
				rl_novip_content.setVisibility(View.GONE);
				me_sign.setText(age_height_weight_role.toString());
				//访问时间
				iv_edit.setText(time);
	        }else{//非VIP
	        	ll_vip_content.setVisibility(View.GONE);
				rl_novip_content.setVisibility(View.VISIBLE);
				me_sign2.setText(age_height_weight_role.toString());
				
				// For a non-VIP viewer only the row at adapter position 0 shows its visit time;
				// every other row gets an empty string.
				if (position == 0) {
					tv_time.setText(time);
				}else {
					tv_time.setText("");
				}
				
		    }
			
			
			// The visitor's own is_vip picks the badge: "1" and "2" pick one of two backgrounds,
			// and any other value, null included, hides it.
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
			}else {
				// A null authtype also hides the badge, so every path sets visibility and a
				// recycled row cannot keep an older badge.
				img_authentication.setVisibility(View.GONE);
			}
			//展示level
			int level = Integer.parseInt(data.getUserlevel());
			// userlevel must parse as a decimal integer just above, otherwise parseInt throws
			// NumberFormatException before any icon is set.
			me_vip.setImageResource(PicUtil.getLevelImageId(mContext, level));
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)me_vip.getLayoutParams();
			// Example: level 9 gives a 14dp square icon and level 10 gives 16dp; the cast needs
			// me_vip's parent to be a LinearLayout.
			if (level < 10) {
				layoutParams.width = PixelUtil.dp2px(mContext, 14);
				layoutParams.height = PixelUtil.dp2px(mContext, 14);
			}else {
				layoutParams.width = PixelUtil.dp2px(mContext, 16);
				layoutParams.height = PixelUtil.dp2px(mContext, 16);
			}
			
			me_vip.setLayoutParams(layoutParams);
			
		}
	}
}
