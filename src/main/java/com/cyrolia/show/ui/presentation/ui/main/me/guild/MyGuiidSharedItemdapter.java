/*
 * Shows a RecyclerView list of UserInfo entries as circular avatars. There is one view type, so
 * every row is a GuiidSharedItemHolder. onBindViewHolder loads the avatar for getItem(position)
 * through Glide and makes the image open that user's page when tapped.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.guild;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyGuiidSharedItemdapter extends BaseRecyclerAdapter<UserInfo> {

    private Context mContext;

    public MyGuiidSharedItemdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new GuiidSharedItemHolder(LayoutInflater.from(mContext).inflate(R.layout.view_guild_shared_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the anonymous click listener can capture it and open this row's user.
        final UserInfo item = getItem(position);
        GuiidSharedItemHolder itemHolder = (GuiidSharedItemHolder)holder;
        // The avatar path is wrapped into a full URI and cropped to a circle. The small default
        // head drawable shows while the image loads and if loading fails.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(item.getAvatar())).
                bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.drawable.ic_default_head_small).
                error(R.drawable.ic_default_head_small).into(itemHolder.item_img_user);
        itemHolder.item_img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's uid, not the row position, so the target user is fixed at bind
                // time.
                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
            }
        });
    }

    protected class GuiidSharedItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_img_user)
        ImageView item_img_user;
        public GuiidSharedItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
