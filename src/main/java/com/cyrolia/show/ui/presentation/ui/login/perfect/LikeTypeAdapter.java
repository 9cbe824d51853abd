/*
 * Shows each hobby category as a title and a flow of tag chips, letting the user choose at most
 * five contents across all categories. The chosen list comes from the caller and is edited in
 * place, and idList mirrors its ids for drawing and tapping. A chosen chip takes its category's
 * colour for border and text; an unchosen one is grey #999999. Each tap sends the whole chosen
 * list to LikeTypeListener.SelectedClick, and a pick past the limit calls showToast; the listener
 * must be set with OnItemClickLitener before any chip is tapped.
 */
package com.cyrolia.show.ui.presentation.ui.login.perfect;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.BorderTextView;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class LikeTypeAdapter extends BaseRecyclerAdapter<HobbyInfo> {
    /**
     * The caller's chosen list, shared across all rows, so the limit counts picks from every
     * category together.
     */
    private List<HobbyInfoContents> hobbyInfoContentsesList = new ArrayList<>();
    /**
     * Ids of the chosen contents; kept in step with hobbyInfoContentsesList on each select and
     * deselect.
     */
    private List<String> idList = new ArrayList<>();
    private LikeTypeListener mListener;

    public LikeTypeAdapter(Context context,List<HobbyInfoContents> itemlist) {
        super(context);
        hobbyInfoContentsesList = itemlist;
        // Seeds idList from the contents already chosen, so those chips are drawn as chosen from
        // the start.
        for(int i=0;i<hobbyInfoContentsesList.size();i++) {
            idList.add(hobbyInfoContentsesList.get(i).getId());
        }
    }

    public void OnItemClickLitener(LikeTypeListener likeTypeListener)
    {
        mListener = likeTypeListener;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new VipUserInfoHodler(LayoutInflater.from(mContext).inflate(R.layout.hobbytype_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row's category comes from the base adapter's items; its contents become the chips.
        HobbyInfo item = getItem(position);
        VipUserInfoHodler user_hodler = (VipUserInfoHodler) holder;
        user_hodler.setData(item);
    }


    protected class VipUserInfoHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.widget_flow)  TagFlowLayout widget_flow;
        @Bind(R.id.tv_title)  TextView tv_title;
        HobbyInfo channelItem;


        public VipUserInfoHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final HobbyInfo channelItem) {
            this.channelItem = channelItem;


            // Taken from the item view's context so chips inflate with the row's theme.
            final LayoutInflater mInflater = LayoutInflater.from(itemView.getContext());

            // A new TagAdapter over this category's contents is set on each bind, and getView
            // builds one chip per content.
            widget_flow.setAdapter(new TagAdapter<HobbyInfoContents>(channelItem.getContents()) {

                @Override
                public View getView(FlowLayout parent, final int position, final HobbyInfoContents hobbyInfoContents) {
                    // Inflated without attaching because the flow layout adds the returned chip
                    // itself.
                    final BorderTextView tv = (BorderTextView) mInflater.inflate(R.layout.border_tv,
                            widget_flow, false);
                    // The category's colour must be a string Color.parseColor accepts, such as
                    // "#RRGGBB", or parsing throws IllegalArgumentException.
                    if( idList.contains(hobbyInfoContents.getId())){
                        tv.setBorderColor(Color.parseColor(channelItem.getColour()));
                        tv.setTextColor(Color.parseColor(channelItem.getColour()));
                    }else{
                        tv.setBorderColor(Color.parseColor("#999999"));
                        tv.setTextColor(Color.parseColor("#999999"));
                    }
                    tv.setText(hobbyInfoContents.getName());

                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSEventTraceEngine.onClickEventEnter(view, this);
                            // Select path: only taken when this content's id is not already
                            // chosen.
                            if( !idList.contains(hobbyInfoContents.getId())){
                                // With 4 chosen anywhere the tap adds a fifth; with 5 chosen it
                                // calls showToast and leaves the chip grey.
                                if(hobbyInfoContentsesList.size() < 5){
                                    tv.setBorderColor(Color.parseColor(channelItem.getColour()));
                                    tv.setTextColor(Color.parseColor(channelItem.getColour()));
                                    // Stamps the category's colour on the content so it travels
                                    // with the chosen list sent to the listener.
                                    hobbyInfoContents.setColour(channelItem.getColour());
                                    idList.add(hobbyInfoContents.getId());
                                    hobbyInfoContentsesList.add(hobbyInfoContents);
                                }else{
                                    mListener.showToast();
                                }

                            }else{

                                // Deselect path: removes the chosen entry whose id equals this
                                // content's id, since the stored object may be a different
                                // instance.
                                for(int i=0;i<hobbyInfoContentsesList.size();i++) {
                                    if(hobbyInfoContentsesList.get(i).getId().equals(hobbyInfoContents.getId())){
                                        hobbyInfoContentsesList.remove(i);
                                    }
                                }

                                // Removed by value from idList, then the chip goes back to grey.
                                idList.remove(hobbyInfoContents.getId());
                                tv.setBorderColor(Color.parseColor("#999999"));
                                tv.setTextColor(Color.parseColor("#999999"));
                            }

                            // Called after both paths, including a refused pick, with the chosen
                            // list as it stands after the tap.
                            mListener.SelectedClick(hobbyInfoContentsesList);
                            NBSEventTraceEngine.onClickEventExit();

                        }
                    });

                    return tv;
                }

            });



            // The title is set after the chips, from the same category.
            tv_title.setText(channelItem.getTitle());

        }

    }

    /**
     * SelectedClick gets the full chosen list after every tap; showToast is called when a sixth
     * pick is refused.
     */
    public interface LikeTypeListener
    {
        public void SelectedClick(List<HobbyInfoContents> SelectedList);

        public void showToast();
    }

}
