/*
 * Fills a RecyclerView list of anchor rows, each showing a nickname, an age/height/weight/role
 * line, authentication and VIP badges, an avatar, a level image and a follow toggle. update
 * replaces the backing list and appendData adds to it, and both redraw every row.
 * onCreateViewHolder inflates the same row layout for every position, and TuijianHolder.showData
 * binds one AnchorSummary into it. Follow state lives on the AnchorSummary objects themselves:
 * each bind rebuilds the following flag from the attention value, and a follow tap flips both and
 * reports the id to the registered listener. A row tap reports the id through onItemClick, and
 * with no listener set neither tap changes anything.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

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
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class RecommendUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * item open one event
     */
    public interface OnItemClickLitener {
        void onFollowAnchor(String uid);//关注
        void onUnFollowAnchor(String uid);//取关
        void onItemClick(String uid);//点击进入详情
    }

    /**
     * Single list behind every position; update and appendData change it in place, so the
     * reference never changes and getItemCount always reads its current size.
     */
    private List<AnchorSummary> mDatas = new ArrayList<>();
    /**
     * Used during binding for resource dimensions, level images and dp-to-pixel conversion.
     */
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    public RecommendUserAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * nowDatas must not be null, because ArrayList.addAll(null) throws a NullPointerException
     * after the old rows are already cleared.
     */
    public void update(List<AnchorSummary> nowDatas) {
        mDatas.clear();
        mDatas.addAll(nowDatas);
        notifyDataSetChanged();
    }

    /**
     * Unlike update, a null list is skipped here, but the full redraw still happens.
     */
    public void appendData(List<AnchorSummary> appendData) {
        if (appendData != null) {
            mDatas.addAll(appendData);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent,
                false);
        return new RecommendUserAdapter.TuijianHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates TuijianHolder instances.
        final TuijianHolder itemHolder = (TuijianHolder) holder;
        itemHolder.showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class TuijianHolder extends RecyclerView.ViewHolder {

        private TextView tvNickname;
        private ImageView img_authentication, imgLevel, is_vip, imgStar;
        private TextView tv_height_weight;
        private SimpleDraweeView draweeAvatar;
        private ImageButton imgbtnFollow;

        public TuijianHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            tvNickname = (TextView) itemView.findViewById(R.id.item_search_anchor_tv_nickname);
            tv_height_weight = (TextView) itemView.findViewById(R.id.tv_height_weight);
            draweeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.img_user_avatar);
            imgLevel = (ImageView) itemView.findViewById(R.id.item_search_anchor_img_level);
            imgStar = (ImageView) itemView.findViewById(R.id.img_user_star_type);
            is_vip = (ImageView) itemView.findViewById(R.id.me_vip_iamge);
            imgbtnFollow = (ImageButton) itemView.findViewById(R.id.item_search_anchor_imgbtn_follow);
            img_authentication = (ImageView) itemView.findViewById(R.id.iv_authentication);
        }

        public void showData(final AnchorSummary data, int position) {

            tvNickname.setText(data.getNickname());

            //设置年龄/身高~
            StringBuilder age_height_weight_role = new StringBuilder(data.getAge() + "").append("/");
            // The builder starts as the age plus a slash, units are appended even when a value is
            // missing, and each missing part becomes "~": age 25, height "180", empty weight and
            // empty role give "25/180cm/~kg -~".
            if (!TextUtils.isEmpty(data.getHeight())) {
                age_height_weight_role.append(data.getHeight());
            } else {
                age_height_weight_role.append("~");

            }
            age_height_weight_role.append("cm/");

            //设置体重~
            if (!TextUtils.isEmpty(data.getWeights())) {
                age_height_weight_role.append(data.getWeights());
            } else {
                age_height_weight_role.append("~");

            }
            age_height_weight_role.append("kg -");

            //设置角色
            if (!TextUtils.isEmpty(data.getRole())) {
                age_height_weight_role.append(data.getRole());
            } else {
                age_height_weight_role.append("~");
            }

            tv_height_weight.setText(age_height_weight_role.toString());

            // A null auth type hides the badge. "1" shows the personal badge, "2" the
            // enterprise badge, and any other value hides it.
            if (data.getAuthtype() != null) {
                if ("1".equals(data.getAuthtype())) {
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_person_authentication);
                } else if ("2".equals(data.getAuthtype())) {
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
                } else {
                    img_authentication.setVisibility(View.GONE);
                }
            } else {
                img_authentication.setVisibility(View.GONE);
            }

            //是否是p币级主播
            if ("1".equals(data.getIs_vip())) {
                // Values "1" and "2" both show the badge with different backgrounds. Every branch
                // sets visibility because holders are recycled and would otherwise keep the
                // previous row's badge.
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                is_vip.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getAvatar())) {
                // The avatar is requested at the default avatar dimension for both width and
                // height, converted to whole pixels.
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(data.getAvatar()), (int) mContext.getResources().getDimension(R.dimen.avatar_size_default), (int) mContext.getResources().getDimension(R.dimen.avatar_size_default), draweeAvatar);
            } else {
                // Clearing with a null Uri keeps a recycled row from showing the previous anchor's
                // avatar; the cast picks the Uri overload of setImageURI.
                draweeAvatar.setImageURI((Uri) null);
            }

            if (!TextUtils.isEmpty(data.getLevel())) {
                // The level string must be numeric, or Integer.parseInt throws a
                // NumberFormatException. The layout-params cast expects the level image to sit in
                // a LinearLayout, and its size is fixed at 25 by 14 dp.
                imgLevel.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(data.getLevel())));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLevel.getLayoutParams();
                layoutParams.width = PixelUtil.dp2px(mContext, 25);
                layoutParams.height = PixelUtil.dp2px(mContext, 14);
                imgLevel.setLayoutParams(layoutParams);
            } else {
                // Only the drawable is cleared; the size set by an earlier bind stays on the view.
                imgLevel.setImageDrawable(null);
            }


            //处理关注
            if (data.getIsAttention() == 1) {
                // Rebuilding the following flag from the attention value on every bind keeps the
                // flag and the button icon in step before any tap.
                data.setFollowing(true);
                imgbtnFollow.setImageResource(R.drawable.ic_followed);
            } else {
                data.setFollowing(false);
                imgbtnFollow.setImageResource(R.drawable.ic_follow);

            }

            // throttleFirst lets only the first click in each 50 ms window through, so a fast
            // double tap does not toggle twice. A new subscription is made on every bind.
            RxView.clicks(imgbtnFollow).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (null != mOnItemClickLitener) {
                        // The model and icon are updated before the listener is called, so the row
                        // shows the new state at once, whatever the listener then does.
                        if (data.isFollowing()) {
                            data.setFollowing(false);
                            data.setIsAttention("0");
                            imgbtnFollow.setImageResource(R.drawable.ic_follow);
                            mOnItemClickLitener.onUnFollowAnchor(data.getId());
                        } else {
                            data.setFollowing(true);
                            data.setIsAttention("1");
                            imgbtnFollow.setImageResource(R.drawable.ic_followed);
                            mOnItemClickLitener.onFollowAnchor(data.getId());
                        }

                    }
                }
            });

            // Row taps use the same 50 ms throttle and pass only the anchor id.
            RxView.clicks(itemView).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (null != mOnItemClickLitener) {
                        mOnItemClickLitener.onItemClick(data.getId());
                    }
                }
            });
        }
    }
}
