/*
 * Shows anchors in a follow list. Each row gets a nickname, an avatar sized to the default avatar
 * dimension, an "age/heightcm/weightkg -role" line with "~" for blank parts, a level icon and a
 * follow toggle. Tapping the toggle on an anchor already followed unfollows only when the stored
 * login info has is_vip "1", and opens the VIP page otherwise. Tapping it on an anchor not
 * followed always follows. Both changes report to the listener, then flip the item's flag and icon
 * at once. updateInfo and setOnItemClickLitener must be called before those taps, because both are
 * used there without a null check.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class QiaoqiaoFollowAdapter extends BaseRecyclerAdapter<AnchorSummary> {

    /**
     * Receives type 0 for a follow and 1 for an unfollow, along with the anchor's uid.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Read only when the user taps to unfollow, to check is_vip; it is set through updateInfo.
     */
    private LoginInfo loginInfo;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener
    {
        void onItemClick(int type, String uid);

    }

    public QiaoqiaoFollowAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = new VodVideosItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_result, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AnchorSummary item = getItem(position);
        final VodVideosItemHolder itemHolder = (VodVideosItemHolder) holder;

        itemHolder.tvNickname.setText(item.getNickname());
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(item.getAvatar()),
                (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                (int) mContext.getResources().getDimension(R.dimen.avatar_size_default),
                itemHolder.draweeAvatar);

        // The VIP badge is hidden on every row.
        itemHolder.me_vip.setVisibility(View.GONE);
        // Example: height "170", blank weight and role "1" give "<age>/170cm/~kg -1".
        StringBuilder age_height_weight_role = new StringBuilder(item.getAge()+"/");

        if (!TextUtils.isEmpty(item.getHeight())){
            age_height_weight_role.append(item.getHeight());
        }else {
            age_height_weight_role.append("~");
        }
        age_height_weight_role.append("cm/");
        if (!TextUtils.isEmpty(item.getWeights())){
            age_height_weight_role.append(item.getWeights());
        }else {
            age_height_weight_role.append("~");
        }
        age_height_weight_role.append("kg -");
        if (!TextUtils.isEmpty(item.getRole())){
            age_height_weight_role.append(item.getRole());
        }else {
            age_height_weight_role.append("~");
        }

        itemHolder.tv_height_weight.setText(age_height_weight_role.toString());
        itemHolder.imgLevel.setImageResource(PicUtil.getLevelImageId(mContext,item.getEmceeLevel()));
        // The icon matches the item's following flag at bind time, so recycled rows show the right
        // state.
        if (item.isFollowing()){
            itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_sure);
        }else {
            itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_cancle);
        }
        itemHolder.imgbtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (item.isFollowing()){
                    if (loginInfo.getIs_vip().equals("1")){
                        mOnItemClickLitener.onItemClick(1,item.getUid());
                        // The local flag and icon flip right after the listener is called, so the
                        // next tap takes the other branch.
                        item.setFollowing(false);
                        itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_cancle);
                    }else {
                        ActivityJumper.jumpToVipOpenActivity(mContext);
                    }
                }else {
                    // Following needs no VIP check.
                    mOnItemClickLitener.onItemClick(0,item.getUid());
                    item.setFollowing(true);
                    itemHolder.imgbtnFollow.setImageResource(R.drawable.ic_qiaoqiao_follow_sure);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Tapping anywhere on the row content opens the anchor's user page by uid.
        itemHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
    /**
     * Only stores the login info; no rows are refreshed.
     */
    public void updateInfo(LoginInfo date){
        this.loginInfo = date;
    }

    /**
     * The annotated fields are filled by the generated ViewBinder, which treats every view as
     * required.
     */
    protected class VodVideosItemHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.img_user_avatar)
        SimpleDraweeView draweeAvatar;

        @Bind(R.id.item_search_anchor_tv_nickname)
        TextView tvNickname;

        @Bind(R.id.item_search_anchor_img_level)
        ImageView imgLevel;

        @Bind(R.id.item_search_anchor_imgbtn_follow)
        ImageButton imgbtnFollow;

        @Bind(R.id.me_vip_iamge)
        ImageView me_vip;

        @Bind(R.id.tv_height_weight)
        TextView tv_height_weight;

        @Bind(R.id.ll_content)
        LinearLayout ll_content;



        public VodVideosItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
