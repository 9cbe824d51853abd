/*
 * Lists hobby categories in a RecyclerView. Each row shows a title, an image and a flow of tag
 * chips drawn in the category's colour. onCreateViewHolder stores the parent's context, and
 * showData later passes it to Glide. upData replaces the rows. A tap on a row passes the HobbyInfo
 * and its position to the registered OnItemClickListener.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.profile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HobbyInfo;
import com.cyrolia.show.ui.data.bean.HobbyInfoContents;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.flowlayout.FlowLayout;
import com.cyrolia.show.ui.util.flowlayout.TagAdapter;
import com.cyrolia.show.ui.util.flowlayout.TagFlowLayout_NoIntercept;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 *   「兴趣」适配器
 */

public class HobbyListAdapter extends RecyclerView.Adapter<HobbyListAdapter.HobbyHolder>{

    /**
     * Owned by the adapter; upData copies into it rather than keeping the caller's list.
     */
    private List<HobbyInfo> mDatas=new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public HobbyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here because showData relies on it for Glide; holders are always created before
        // they are bound.
        context=parent.getContext();
        HobbyHolder holder = new HobbyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editprofile_hobbylist, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final HobbyHolder holder, final int position) {
        holder.showData(mDatas.get(position),position);
    }

    @Override
    public int getItemCount() {
      // Returns 0 when the list is null.
      return mDatas!=null?mDatas.size():0;
    }

    /**
     * A null list is ignored and the old rows stay; an empty list clears every row.
     */
    public void upData(List<com.cyrolia.show.ui.data.bean.HobbyInfo> hobbyList) {
        if (hobbyList!=null) {
            mDatas.clear();
            mDatas.addAll(hobbyList);
            notifyDataSetChanged();
        }
    }

    class HobbyHolder  extends RecyclerView.ViewHolder {

        private TextView tv_hobby_name;
        private ImageView img_right;
        private TagFlowLayout_NoIntercept flowLayout;
        private ImageView img_block;
        private RelativeLayout rl_root_item;
        private View itemView;

        public HobbyHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            tv_hobby_name=(TextView)itemView.findViewById(R.id.tv_hobby_name);
            img_right=(ImageView)itemView.findViewById(R.id.img_right);
            flowLayout=(TagFlowLayout_NoIntercept)itemView.findViewById(R.id.widget_flow);
            img_block=(ImageView)itemView.findViewById(R.id.img_block);
            rl_root_item=(RelativeLayout)itemView.findViewById(R.id.rl_root_item);
        }

        public void showData(final com.cyrolia.show.ui.data.bean.HobbyInfo data, final int position) {
            // An empty title skips setText, so the TextView keeps whatever text it already had.
            if (!TextUtils.isEmpty(data.getTitle())) {
                tv_hobby_name.setText(data.getTitle());
            }
            Glide.with(context).load(SourceFactory.wrapPathToUri(data.getImage())).into(img_block);

            // The listener is used without a null check, so setOnItemClickListener must be called
            // before any row can be tapped.
            rl_root_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onItemClickListener.onHobbyItemClick(data,position);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            final List<HobbyInfoContents> contents = data.getContents();
            // Both branches set visibility, because recycled rows would otherwise keep the state
            // of an earlier item: with tags, the chips replace the title and arrow.
            if (contents.size()>0) {
                tv_hobby_name.setVisibility(View.GONE);
                img_right.setVisibility(View.GONE);
            }else{
                tv_hobby_name.setVisibility(View.VISIBLE);
                img_right.setVisibility(View.VISIBLE);
            }
            final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
            // A new TagAdapter is built on each bind, so the flow layout always reflects this
            // item's contents.
            flowLayout.setAdapter(new TagAdapter<HobbyInfoContents>(contents) {
                @Override
                public View getView(FlowLayout parent, int pos, HobbyInfoContents o) {
                    TextView tv = (TextView)inflater.inflate(R.layout.widget_text,
                            flowLayout, false);
                    // mutate() gives this chip its own drawable state, so the stroke and colour
                    // set below do not spread to other chips loaded from the same resource.
                    tv.setBackground(tv.getResources()
                            .getDrawable(R.drawable.selector_bg_border).mutate());
                    GradientDrawable groupDrawable = (GradientDrawable)tv.getBackground();
                    // The stroke is 3px wide. The colour string, for example "#FF8800", goes
                    // through Color.parseColor, which throws IllegalArgumentException when the
                    // text is not a colour it can read.
                    groupDrawable.setStroke(3, Color.parseColor(mDatas.get(position).getColour()));
                    tv.setTextColor(Color.parseColor(mDatas.get(position).getColour()));
                    tv.setText(o.getName());
                    return tv;
                }
            });
        }
    }

    public  interface OnItemClickListener{
         /**
          * Receives the bound HobbyInfo and its adapter position at bind time.
          */
         void onHobbyItemClick(HobbyInfo hobbyInfo, int position);
    }

}
