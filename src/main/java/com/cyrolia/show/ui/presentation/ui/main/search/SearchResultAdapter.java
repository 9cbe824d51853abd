/*
 * Lists anchor search results, one row per AnchorSummary. Each row shows a nickname, an
 * age/height/weight/role line, authentication and VIP badges, an avatar, a level icon and a follow
 * button. The adapter owns its list: update replaces it and appendData adds a page, and both
 * redraw every row. Row taps and follow-button taps go through RxView click streams that pass only
 * the first click in each 50 ms, and they reach OnItemClickLitener with the anchor id. The follow
 * button keeps its state on the AnchorSummary itself, so the icon and the model change together.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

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

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows in display order; an index here equals the adapter position.
     */
    private List<AnchorSummary> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Needs a non-null list; an empty one clears the results.
     */
    public void update(List<AnchorSummary> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * A null page is skipped, yet the whole list is still redrawn.
     */
    public void appendData(List<AnchorSummary> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        return new TuijianHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TuijianHolder)holder).showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Finds its views once in the constructor; showData fills them again on every bind.
     */
    public class TuijianHolder extends RecyclerView.ViewHolder {

        private TextView tvNickname,tv_height_weight;
        private SimpleDraweeView draweeAvatar;
        private ImageView imgLevel;
        private ImageView imgStar, img_authentication, is_vip;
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

        /**
         * Every branch below sets each view it touches, so a recycled row keeps nothing from the
         * anchor it showed before.
         */
        public void showData(final AnchorSummary data, final int position){
            tvNickname.setText(data.getNickname());
            // Builds "age/height cm/weight kg -role" with ~ for each empty part. For example, age
            // 25, height "170", no weight and role "actor" give "25/170cm/~kg -actor".
            StringBuilder age_height_weight_role = new StringBuilder(data.getAge() + "/");
            if(!TextUtils.isEmpty(data.getHeight())){
                age_height_weight_role.append(data.getHeight());
            }else {
                age_height_weight_role.append("~");
            }
            age_height_weight_role.append("cm/");
            if(!TextUtils.isEmpty(data.getWeights())){
                age_height_weight_role.append(data.getWeights());
            }else {
                age_height_weight_role.append("~");
            }
            age_height_weight_role.append("kg -");
            if(!TextUtils.isEmpty(data.getRole())){
                age_height_weight_role.append(data.getRole());
            }else {
                age_height_weight_role.append("~");
            }
            tv_height_weight.setText(age_height_weight_role.toString());
            // "1" shows the person badge and "2" the enterprise badge; any other non-null value
            // hides it. A null authtype hides it too.
            if(data.getAuthtype()!=null){
                if(("1").equals(data.getAuthtype())){
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_person_authentication);
                }else if(("2").equals(data.getAuthtype())){
                    img_authentication.setVisibility(View.VISIBLE);
                    img_authentication.setImageResource(R.drawable.icon_enterprise_authentication);
                }else{
                    img_authentication.setVisibility(View.GONE);
                }
            }else{
                img_authentication.setVisibility(View.GONE);
            }
            // VIP values "1" and "2" each show the badge, as a background with a different
            // drawable. Any other value, null included, hides it, since equals is called on the
            // literal.
            if(("1").equals(data.getIs_vip())){
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_sel);
            }else if(("2").equals(data.getIs_vip())){
                is_vip.setVisibility(View.VISIBLE);
                is_vip.setBackgroundResource(R.drawable.is_vip_nul);
            }else{
                is_vip.setVisibility(View.GONE);
            }
           // An empty or null avatar clears the image, so a recycled row doesn't keep the previous
           // anchor's picture. Otherwise the path is turned into a Uri and loaded at the default
           // avatar size in pixels, cut to int.
           if (!TextUtils.isEmpty(data.getAvatar())) {
                FrescoUtil.frescoResize(
                        SourceFactory.wrapPathToUri(data.getAvatar()),
                        (int)mContext.getResources().getDimension(R.dimen.avatar_size_default),
                        (int)mContext.getResources().getDimension(R.dimen.avatar_size_default),
                        draweeAvatar
                );
            } else {
                draweeAvatar.setImageURI((Uri) null);
            }
            // The level icon is forced to 25 by 14 dp on each bind. The cast needs the icon's
            // parent to be a LinearLayout.
            imgLevel.setImageResource(PicUtil.getLevelImageId(mContext, data.getEmceeLevel()));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imgLevel.getLayoutParams();
            layoutParams.width = PixelUtil.dp2px(mContext, 25);
            layoutParams.height = PixelUtil.dp2px(mContext, 14);
            imgLevel.setLayoutParams(layoutParams);
            // Seeds the model's following flag from isAttention, and the follow tap below then
            // toggles that flag.
            if (data.getIsAttention() == 1) {
                data.setFollowing(true);
                imgbtnFollow.setImageResource(R.drawable.ic_followed);
            } else {
                data.setFollowing(false);
                imgbtnFollow.setImageResource(R.drawable.ic_follow);
            }

            // throttleFirst lets through the first tap in each 50 ms window and drops the rest, so
            // a quick double tap toggles only once.
            RxView.clicks(imgbtnFollow).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Without a listener a tap changes nothing. With one, both model flags and the
                    // icon flip first, then the listener is told with the anchor id.
                    if (mOnItemClickLitener != null) {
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

            // The whole row reports its anchor id. The listener is read at tap time, so one set
            // after binding still gets the tap.
            RxView.clicks(itemView).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(data.getId());
                    }
                }
            });
        }
    }

    /**
     * Each callback gets the anchor id from AnchorSummary.getId. Follow and unfollow fire after
     * the row has already changed its icon.
     */
    public interface OnItemClickLitener {
        void onItemClick(String uuid);
        void onFollowAnchor(String uuid);
        void onUnFollowAnchor(String uuid);
    }
}
