/*
 * Shows a list of AnchorSummary users as rows of the item_search_result layout. Each row has a
 * nickname, an age/height/weight/role line, an avatar, a VIP badge, a level icon and a follow
 * button. The login info is read once in the constructor and used to hide the follow button on the
 * current user's own row. Taps on the follow button go to an OnItemClick callback by position,
 * while taps on the rest of the row log an analytics event and open that user's profile.
 */
package com.cyrolia.show.ui.presentation.ui.main.communtity;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class ZanAdapter extends BaseRecyclerAdapter<AnchorSummary>{
    private Context mContext;
    /**
     * Optional; while it is null, follow-button taps do nothing.
     */
    private OnItemClick onItemClick;
    public void setOnItemClickCallBack(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    /**
     * Receives the adapter position of the row whose follow button was tapped; the adapter does
     * not follow or unfollow anyone itself.
     */
    interface OnItemClick {
        void onItemClick(int position);
    }
    private LoginInfo loginInfo;

    public ZanAdapter(Context context) {
        super(context);
        this.mContext=context;
        // Taken once, so a login change after construction is not seen until a new adapter is
        // built.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not consulted.
        final ZanViewHolder viewHolder = new ZanViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
       final ZanViewHolder zanViewHolder = (ZanViewHolder) holder;
        final AnchorSummary data = getItem(position);
        zanViewHolder.tvNickname.setText(data.getNickname());

        // Missing fields fall back to fixed defaults. For example, age 0, an empty height, weights
        // "60" and an empty role give "25/170cm/60kg -~"; a negative age also shows 25.
        StringBuilder age_height_weight_role = new StringBuilder();
        if (data.getAge() > 0) {
            age_height_weight_role.append(data.getAge());
        } else {
            age_height_weight_role.append("25");
        }
        age_height_weight_role.append("/");
        if (!TextUtils.isEmpty(data.getHeight())) {
            age_height_weight_role.append(data.getHeight());
        } else {
            age_height_weight_role.append("170");
        }
        age_height_weight_role.append("cm/");
        if (!TextUtils.isEmpty(data.getWeights())) {
            age_height_weight_role.append(data.getWeights());
        } else {
            age_height_weight_role.append("65");
        }
        age_height_weight_role.append("kg -");
        if (!TextUtils.isEmpty(data.getRole())) {
            age_height_weight_role.append(data.getRole());
        } else {
            age_height_weight_role.append("~");
        }

        ((ZanViewHolder) holder).tv_height_weight.setText(age_height_weight_role.toString());

        if (!TextUtils.isEmpty(data.getAvatar())) {
            // The avatar is decoded at avatar_size_default in both dimensions.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getAvatar()),(int)mContext.getResources().getDimension(R.dimen.avatar_size_default)  ,(int)mContext.getResources().getDimension(R.dimen.avatar_size_default) ,zanViewHolder.draweeAvatar);
        } else {
            // Clearing the image means a recycled row does not keep the previous user's avatar.
            zanViewHolder.draweeAvatar.setImageURI((Uri) null);
        }
        // Is_vip values "1" and "2" pick different badge drawables; any other value, including
        // null, hides the badge.
        if ("1".equals(data.getIs_vip())) {
            zanViewHolder.me_vip.setVisibility(View.VISIBLE);
            zanViewHolder.me_vip.setBackgroundResource(R.drawable.is_vip_sel);
        } else if ("2".equals(data.getIs_vip())) {
            zanViewHolder.me_vip.setVisibility(View.VISIBLE);
            zanViewHolder.me_vip.setBackgroundResource(R.drawable.is_vip_nul);
        } else {
            zanViewHolder.me_vip.setVisibility(View.GONE);
        }

        zanViewHolder.imgLevel.setImageResource(PicUtil.getLevelImageId(zanViewHolder.itemView.getContext(), data.getEmceeLevel()));
        // The level icon is forced to 25 x 14 dp, converted to pixels, whatever the drawable's own
        // size. The cast requires the icon's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zanViewHolder.imgLevel.getLayoutParams();
        layoutParams.width = PixelUtil.dp2px(mContext, 25);
        layoutParams.height = PixelUtil.dp2px(mContext, 14);
        zanViewHolder.imgLevel.setLayoutParams(layoutParams);

        // 判断是否关注此用户
        if(data.getIsAttention()==1){
            data.setFollowing(true);
            zanViewHolder.imgbtnFollow.setImageResource(R.drawable.ic_followed);
        }else{
            data.setFollowing(false);
            zanViewHolder.imgbtnFollow.setImageResource(R.drawable.ic_follow);

        }

        // Hides the follow button on the logged-in user's own row by comparing the stored userId
        // with the item's id.
        if(loginInfo.getUserId().equals(data.getId())){
            zanViewHolder.imgbtnFollow.setVisibility(View.GONE);
        }else{
            zanViewHolder.imgbtnFollow.setVisibility(View.VISIBLE);

        }

        // throttleFirst lets the first tap through and drops any further taps for 50 ms, so a
        // quick double tap sends one callback.
        RxView.clicks(zanViewHolder.imgbtnFollow)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(onItemClick!=null){
                            onItemClick.onItemClick(position);
                        }
                    }
                });

        RxView.clicks(zanViewHolder.itemView)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .filter(new Func1<Void, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid) {
                        return !TextUtils.isEmpty(data.getId());
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(mContext,"ciecle_user_zanlist");
                        ActivityJumper.JumpToOtherUser(mContext, data.getId());
                    }});

    }

    /**
     * Holds the row's views, each looked up once per created holder by its item_search_result id.
     */
    protected class ZanViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNickname;
        private ImageView imgStar;
        private ImageView imgLevel;
        private SimpleDraweeView draweeAvatar;
        private TextView tv_height_weight;
        private ImageButton imgbtnFollow;
        private ImageView me_vip;
        private Boolean showOnline;


        public ZanViewHolder(View itemView) {
            super(itemView);
            tvNickname = (TextView) itemView.findViewById(R.id.item_search_anchor_tv_nickname);
            tv_height_weight = (TextView) itemView.findViewById(R.id.tv_height_weight);
            draweeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.img_user_avatar);
            imgLevel = (ImageView) itemView.findViewById(R.id.item_search_anchor_img_level);
            imgStar = (ImageView) itemView.findViewById(R.id.img_user_star_type);
            me_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            imgbtnFollow = (ImageButton) itemView.findViewById(R.id.item_search_anchor_imgbtn_follow);

        }
    }
}
