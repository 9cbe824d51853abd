/*
 * Lists the contents of one hobby category and lets the user toggle which are chosen, keeping at
 * most 10. It shares the caller's list of categories and edits, in place, the contents list of the
 * entry at mPos. idList mirrors the ids in that contents list for quick checks when drawing and
 * tapping. Rows come from the base adapter through getItem, while the check marks come from
 * idList. Every tap reports the whole category list through HobbyListener.SelectedClick, and a
 * pick past the limit calls showToast; the listener must be set with OnItemClickLitener before any
 * row is tapped.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class HobbyItemAdapter extends BaseRecyclerAdapter<HobbyInfoContents> {
    /**
     * Shared with the caller, so additions and removals below are visible outside this adapter.
     */
    private List<HobbyInfo> itemIdList = new ArrayList<>();
    /**
     * Ids of the chosen contents of the entry at mPos; each add or remove here is paired with the
     * same change to that entry's contents list.
     */
    private List<String> idList = new ArrayList<>();
    private HobbyListener mListener;
    private int mPos;
    public HobbyItemAdapter(Context context,int pos,List<HobbyInfo> itemlist) {
        super(context);
        itemIdList = itemlist;
        mPos = pos;
        // Requires pos to be a valid index and that entry's contents list to be non-null; e.g.
        // three chosen contents give three ids here.
        for(int i=0;i<itemIdList.get(mPos).getContents().size();i++) {
            idList.add(itemIdList.get(mPos).getContents().get(i).getId());
        }
    }

    /**
     * The click handler calls the listener without a null check, so this must be called before the
     * first tap.
     */
    public void OnItemClickLitener(HobbyListener likeTypeListener)
    {
        mListener = likeTypeListener;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new VipUserInfoHodler(LayoutInflater.from(mContext).inflate(R.layout.item_hobby_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The row's content comes from the base adapter's items, not from the chosen contents
        // list.
        HobbyInfoContents item = getItem(position);
        VipUserInfoHodler user_hodler = (VipUserInfoHodler) holder;
        user_hodler.setData(item);
    }



    /**
     * SelectedClick gets the full category list after every tap; showToast is called when a pick
     * would pass the limit.
     */
    public interface HobbyListener
    {
        public void SelectedClick(List<HobbyInfo> SelectedList);

        public void showToast();
    }
    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)  TextView tv_title;
        @Bind(R.id.image_select)  ImageView image_select;
        @Bind(R.id.rl_hobby)  RelativeLayout rl_hobby;

        HobbyInfoContents channelItem;


        public VipUserInfoHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final HobbyInfoContents channelItem) {
            this.channelItem = channelItem;
            tv_title.setText(channelItem.getName());
            // Visibility is set in both branches because holders are reused and may still show a
            // previous row's mark.
            if( idList.contains(channelItem.getId())){
                image_select.setVisibility(View.VISIBLE);
            }else{
                image_select.setVisibility(View.GONE);
            }

            rl_hobby.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Deselect path: the id is removed from idList by value, then the content with
                    // the same id is removed from the category's list.
                    if(idList.contains(channelItem.getId())){
                        image_select.setVisibility(View.GONE);
                        idList.remove(channelItem.getId());


                        // Matches by id with equals, since the stored content and the row's
                        // content need not be the same object.
                        for(int i=0;i<itemIdList.get(mPos).getContents().size();i++) {
                            if(itemIdList.get(mPos).getContents().get(i).getId().equals(channelItem.getId())){
                                itemIdList.get(mPos).getContents().remove(i);
                            }
                        }


                    }else{
                        // Adds only while fewer than 10 are chosen: with 9 chosen the tap adds a
                        // tenth, with 10 chosen it calls showToast and changes nothing.
                        if(itemIdList.get(mPos).getContents().size() < 10){
                            idList.add(channelItem.getId());
                            itemIdList.get(mPos).getContents().add(channelItem);
                            image_select.setVisibility(View.VISIBLE);
                        }else{
                            mListener.showToast();

                        }

                    }
                    // Runs after either branch, including a refused pick, so the listener always
                    // sees the list as it stands after the tap.
                    mListener.SelectedClick(itemIdList);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

}
