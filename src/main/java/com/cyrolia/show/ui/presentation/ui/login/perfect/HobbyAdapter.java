/*
 * Shows hobby categories as rows with a 25dp image, a title and a hint saying whether any of that
 * category's contents are chosen. The adapter keeps the caller's list object, and binding reads
 * rows from it by position rather than through the base adapter's getItem. updateList refills that
 * same object, so the caller sees the change. Tapping a row opens HobbyItemActivity for that
 * category and hands it the whole list.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class HobbyAdapter extends BaseRecyclerAdapter<HobbyInfo> {
    /**
     * Replaced in the constructor by the caller's list, so this adapter and the caller share one
     * list object.
     */
    private List<HobbyInfo> itemIdList = new ArrayList<>();

    public HobbyAdapter(Context context, List<HobbyInfo> itemIdList) {
        super(context);
        this.itemIdList = itemIdList;
    }

    /**
     * Clears and refills the shared list in place, then notifyDataSetChanged redraws every row
     * from the new contents.
     */
    public void updateList(List<HobbyInfo> listData) {
        this.itemIdList.clear();
        this.itemIdList.addAll(listData);
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve.
        RecyclerView.ViewHolder viewHolder = new VipUserInfoHodler(LayoutInflater.from(mContext).inflate(R.layout.hobby_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VipUserInfoHodler user_hodler = (VipUserInfoHodler) holder;
        // position indexes itemIdList directly and is also captured by the row's click handler.
        user_hodler.setData(itemIdList.get(position), position);
    }




    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.sdv_image) SimpleDraweeView sdv_image;
        @Bind(R.id.tv_title) TextView tv_title;
        @Bind(R.id.tv_right_hint) TextView tv_right_hint;
        @Bind(R.id.rl_hobby) RelativeLayout rl_hobby;
        HobbyInfo channelItem;


        public VipUserInfoHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final HobbyInfo channelItem, final int position) {
            this.channelItem = channelItem;
            // The image path is turned into a URI and loaded resized to a square of 25dp converted
            // to pixels for this context.
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(channelItem.getImage()), PixelUtil.dp2px(mContext,25),PixelUtil.dp2px(mContext,25), sdv_image);
            tv_title.setText(channelItem.getTitle());
            // A new listener is set on each bind, so a reused holder always opens the category it
            // currently shows.
            rl_hobby.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Passes the category's tid and title, its position and the full list, so the
                    // next screen knows which entry in the list to edit.
                    mContext.startActivity(HobbyItemActivity.createIntent(mContext,channelItem.getTid(),channelItem.getTitle(), position,itemIdList));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Null or empty contents show the not-selected hint; one or more contents show the
            // selected hint.
            if(channelItem.getContents() != null && channelItem.getContents().size() > 0){
                tv_right_hint.setText("已选择");
            }else{
                tv_right_hint.setText("未选择");
            }
        }

    }

}
