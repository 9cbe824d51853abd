/*
 * RecyclerView adapter over HotAnchorSummary items. Each row shows a circular picture and a
 * nickname. Tapping a row logs an analytics event and opens the live room if the user is live, or
 * the user's profile otherwise. The holder's views are filled by ButterKnife when the holder is
 * created.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DynamicItemLiveAdapter extends BaseRecyclerAdapter<HotAnchorSummary> {

    public DynamicItemLiveAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        RecyclerView.ViewHolder holder = new DynamicHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_dynamic_live, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolderNew, int position) {
        final HotAnchorSummary item = getItem(position);
        DynamicHolder holder = (DynamicHolder) viewHolderNew;

        holder.tvName.setText(item.getNickname());

        // Loads the snap, not the avatar, crops it to a circle, and shows the default head both
        // while loading and on error.
        Glide.with(mContext).load(SourceFactory.wrapPathToUri(item.getSnap()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(holder.user_photo);

        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the handler so the tracing agent can time the
                // click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "follow_user_live_photo");
                // Only "1" counts as live, and anything else, null included, opens the profile.
                // The live screen gets a new summary holding just uid, nickname, room number,
                // avatar and snap.
                if ("1".equals(item.getIs_live())) {
                    ActivityJumper.JumpToLive(mContext, new HotAnchorSummary(item.getUid(), item.getNickname(), item.getCurrentRoomNum(),
                            item.getAvatar(), item.getSnap()));
                } else {
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The fields are package-visible so that the binder class can assign them.
     */
    protected class DynamicHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_user_photo)
        ImageView user_photo;

        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.rl_content)
        LinearLayout rl_content;


        public DynamicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
