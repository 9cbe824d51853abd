/*
 * Shows at most ten recommended users as cards with avatar, name, authentication and VIP badges, a
 * follow toggle icon and an age/height/weight line. onBindViewHolder fills each card from one
 * AnchorSummary and wires three click targets. Follow and remove taps are passed back by position
 * through an optional OnItemClickListener, which the owner sets with setOnItemClickListener. Photo
 * taps open the user's page directly.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class RecommendAdapter extends BaseRecyclerAdapter<AnchorSummary> {
    private Context mContext;
    /**
     * May stay null; follow and remove taps are then ignored, while photo taps still work.
     */
    OnItemClickListener onItemClickListener;

    /**
     * Both callbacks receive the adapter position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);

        void onRemoveItem(int poition);
    }

    public RecommendAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Limits the list to ten cards even when the backing list holds more; a null list falls
        // through to the base count.
        if (getList() != null && getList().size() > 10) {
            return 10;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendCardHolder holder;
        // Inflated with a null parent, so the row's root takes no layout params from the
        // RecyclerView.
        holder = new RecommendCardHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_recommenduser_recycleview, null, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecommendCardHolder recommendCardHolder = (RecommendCardHolder) holder;
        final AnchorSummary userInfo = getItem(position);
        // Avatars are decoded at 88dp square to match the card image.
        FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(userInfo.getAvatar()), PixelUtil.dp2px(mContext, 88), PixelUtil.dp2px(mContext, 88), recommendCardHolder.sdvPhoto);
        recommendCardHolder.tvName.setText(userInfo.getNickname());
        // 认证类型(1.个人认证,2.企业认证)
        if ("1".equals(userInfo.getAuthtype())) {
            recommendCardHolder.ivAuthtype.setVisibility(View.VISIBLE);
            recommendCardHolder.ivAuthtype.setImageResource(R.drawable.icon_circle_authtype_person);
        } else if ("2".equals(userInfo.getAuthtype())) {
            recommendCardHolder.ivAuthtype.setVisibility(View.VISIBLE);
            recommendCardHolder.ivAuthtype.setImageResource(R.drawable.icon_circle_autype_enterprise);
        } else {
            recommendCardHolder.ivAuthtype.setVisibility(View.GONE);
        }
        // Only an attention value of 1 shows the followed icon; any other value shows the follow
        // icon.
        if (userInfo.getIsAttention() == 1) {
            recommendCardHolder.ivFocus.setImageResource(R.drawable.icon_circle_focused);
        } else {
            recommendCardHolder.ivFocus.setImageResource(R.drawable.icon_circle_focus);
        }
        // Missing values fall back to defaults, e.g. age 0, empty height and weight "60" give
        // "25/170cm/60kg".
        StringBuilder age_height_weight_role = new StringBuilder();
        if (userInfo.getAge() > 0) {
            age_height_weight_role.append(userInfo.getAge());
        } else {
            age_height_weight_role.append("25");
        }
        age_height_weight_role.append("/");
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            age_height_weight_role.append(userInfo.getHeight());
        } else {
            age_height_weight_role.append("170");
        }
        age_height_weight_role.append("cm/");
        if (!TextUtils.isEmpty(userInfo.getWeights())) {
            age_height_weight_role.append(userInfo.getWeights());
        } else {
            age_height_weight_role.append("65");
        }
        age_height_weight_role.append("kg");
        recommendCardHolder.tvInfo.setText(age_height_weight_role.toString());
        recommendCardHolder.tvRole.setText(userInfo.getRole());
        // Remove is only reported to the listener; the adapter does not change its own list here.
        recommendCardHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    MobclickAgent.onEvent(mContext, "recommend_user_close");
                    onItemClickListener.onRemoveItem(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Opens the user page by id without going through the listener.
        recommendCardHolder.sdvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "recommend_user_join");
                ActivityJumper.JumpToOtherUser(mContext, userInfo.getId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Follow taps are reported by position, and the listener decides what to do.
        recommendCardHolder.ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onItemClickListener != null) {
                    MobclickAgent.onEvent(mContext, "recommend_user_focus");
                    onItemClickListener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // VIP "1" and "2" pick different badge images; any other value hides the badge.
        if ("1".equals(userInfo.getIs_vip())) {
            recommendCardHolder.ivVip.setVisibility(View.VISIBLE);
            recommendCardHolder.ivVip.setImageResource(R.drawable.is_vip_sel);
        } else if ("2".equals(userInfo.getIs_vip())) {
            recommendCardHolder.ivVip.setVisibility(View.VISIBLE);
            recommendCardHolder.ivVip.setImageResource(R.drawable.is_vip_nul);
        } else {
            recommendCardHolder.ivVip.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called before or after items are bound, because each handler reads the field only
     * when it is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the card's views, looked up once when the row is inflated.
     */
    class RecommendCardHolder extends RecyclerView.ViewHolder {
        private ImageView ivDelete, ivFocus, ivAuthtype,ivVip;
        private SimpleDraweeView sdvPhoto;
        private TextView tvName, tvInfo, tvRole;

        public RecommendCardHolder(View itemView) {
            super(itemView);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            sdvPhoto = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            ivAuthtype = (ImageView) itemView.findViewById(R.id.iv_authType);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvInfo = (TextView) itemView.findViewById(R.id.tvInfo);
            tvRole = (TextView) itemView.findViewById(R.id.tv_role);
            ivFocus = (ImageView) itemView.findViewById(R.id.iv_focus);
            ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        }
    }
}
