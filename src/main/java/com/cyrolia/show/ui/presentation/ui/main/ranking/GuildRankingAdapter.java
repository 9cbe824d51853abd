/*
 * Shows a guild ranking in a RecyclerView: the first three entries share one header row and each
 * later entry gets its own row, with a count and a fixed suffix, an image and the guild name.
 * Callers supply entries in rank order through update or appendData; both change the shared mDatas
 * list and call notifyDataSetChanged. getItemCount, getItemViewType and onBindViewHolder all use
 * the same index rule: position 0 is the header and position p shows entry p + 2 with rank p + 3.
 * Tapping a slot or row opens the guild list for that entry's id and name, and each tap is wrapped
 * in NBSEventTraceEngine enter and exit calls.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 排行榜  GuildRankingAdapter
 */
public class GuildRankingAdapter extends RecyclerView.Adapter<GuildRankingAdapter.ViewHolder>{
    /**
     * Ranked entries in display order, so index i is shown as rank i + 1. Indices 0 to 2 go to the
     * header and the rest go to ordinary rows. Click listeners read this list when tapped, so they
     * see its contents at that moment.
     */
    private List<GuildRankingBean> mDatas = new ArrayList<GuildRankingBean>();
    private Context mContext;
    public static final int TYPE_RANKING_ONE= 1;
    public static final int TYPE_RANKING_TWO= 2;
    public static final int TYPE_RANKINGRMAL= 3;
    public String type;
    /**
     * Read once from resources in the constructor and appended to every count text, in both the
     * header and the rows.
     */
    public String suffix;
    public GuildRankingAdapter(Context context, String type){
        mContext = context;
        this.type = type;
        suffix = mContext.getResources().getString(R.string.sugar_ticket);
    }

    public void update(List<GuildRankingBean> datas) {
        // Clearing first replaces the ranking rather than adding to it. A null list would make
        // addAll throw, unlike appendData.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void appendData(List<GuildRankingBean> datas) {
        // A null list adds nothing, but the adapter is still notified and rebinds.
        if(datas != null)
            mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Only two view types are ever returned, so the header layout is inflated for position 0
        // and the ordinary row layout for every other position.
        return position == 0?TYPE_RANKING_ONE:TYPE_RANKING_TWO;
    }

    @Override
    public GuildRankingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Each layout holds only its own views, so one ViewHolder class serves both and finds
        // whichever ids are present.
        switch (viewType){
            case TYPE_RANKING_ONE:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
                break;
            default:
                v = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
                break;

        }

        return new GuildRankingAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GuildRankingAdapter.ViewHolder holder, int position) {
        // Position 0 fills the header with entries 0 to 2. Any other position skips those three
        // entries: position 1 shows index 3 labelled rank 4, and position 2 shows index 4 labelled
        // rank 5.
        if(position == 0){
            holder.showhanderData();
        }else{
            holder.showData(mDatas.get(position+2),position+3);
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus size minus 3 ordinary rows, which is size minus 2. With 5 entries
        // the count is 3, for the header and ranks 4 and 5. With 3 or fewer entries, or none, only
        // the header row exists.
        return mDatas.size() > 3 ? mDatas.size()-2:1;
    }


    /**
     * Holds the views of both layouts. Any id missing from the inflated layout leaves its field
     * null, so showhanderData may run only on the header holder and showData only on row holders.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tvRankingNameOne,tvRankingCountOne,tvRankingNameTwo,tvRankingCountTwo,tvRankingNameThree,tvRankingCountThree;
        private SimpleDraweeView sdvRankingOne,sdvRankingThree,sdvRankingTwo;
        private RelativeLayout mRelativeLayout1,mRelativeLayout2,mRelativeLayout3;
        private RelativeLayout rlRanking;
        private ImageView sdvRanking;
        private TextView tvName,tvRanking,tvSugarCount;
        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * findViewById returns null for ids that are not in this item's layout, so on either
         * layout about half of these fields stay null.
         */
        private void findView(View itemView) {
            tvRankingNameOne = (TextView) itemView.findViewById(R.id.tv_ranking_name_one);
            tvRankingNameTwo = (TextView) itemView.findViewById(R.id.tv_ranking_name_two);
            tvRankingNameThree = (TextView) itemView.findViewById(R.id.tv_ranking_name_three);
            tvRankingCountOne = (TextView) itemView.findViewById(R.id.tv_ranking_sugar_one);
            tvRankingCountTwo = (TextView) itemView.findViewById(R.id.tv_ranking_sugar_two);
            tvRankingCountThree = (TextView) itemView.findViewById(R.id.tv_ranking_sugar_three);
            sdvRankingOne = (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_one);
            sdvRankingTwo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_two);
            sdvRankingThree = (SimpleDraweeView) itemView.findViewById(R.id.sdv_ranking_three);
            mRelativeLayout1 = (RelativeLayout)itemView.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2 = (RelativeLayout)itemView.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3 = (RelativeLayout)itemView.findViewById(R.id.rl_ranking_three);
            rlRanking = (RelativeLayout)itemView.findViewById(R.id.rl_ranking);
            tvName = (TextView)itemView.findViewById(R.id.ranking_name);
            tvRanking = (TextView)itemView.findViewById(R.id.ranking_count);
            tvSugarCount = (TextView)itemView.findViewById(R.id.ranking_sugar_count);
            sdvRanking = (ImageView)itemView.findViewById(R.id.ranking_user_portrait);
        }
        public  void showData(final GuildRankingBean data,int postion){
            // Builds the text by string concatenation, for example a count of 120 is shown as 120
            // followed by the suffix.
            tvSugarCount.setText(data.getEarbeans()+suffix);
            tvName.setText(""+data.getFamilyname());
            // Loads the image path, wrapped by SourceFactory, cropped to a circle. The default
            // small head drawable is shown while loading and if loading fails.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getFamilyimg()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(sdvRanking);
            // postion is the rank computed in onBindViewHolder, not the adapter position.
            tvRanking.setText(""+postion);
            // A new listener is set on each bind, which replaces the one from this holder's
            // previous entry. It captures data, so the tap opens the entry bound here.
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.jumpGuildList(mContext,data.getId(),data.getFamilyname());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

        /**
         * Fills as many of the three header slots as there are entries. With no entries nothing is
         * set, and slots beyond the current size are emptied.
         */
        public void showhanderData(){
            // A header holder can be rebound after the list shrinks. Slots two and three are reset
            // here so no earlier name, count, image or click handler remains when fewer entries
            // exist.
            mRelativeLayout1.setOnClickListener(null);
            mRelativeLayout2.setOnClickListener(null);
            mRelativeLayout3.setOnClickListener(null);
            tvRankingNameTwo.setText("");
            tvRankingCountTwo.setText("");
            sdvRankingTwo.setController(null);
            tvRankingNameThree.setText("");
            tvRankingCountThree.setText("");
            sdvRankingThree.setController(null);
            // Branches on the exact size so that only slots with an entry are filled. Sizes 1 and
            // 2 fill one and two slots, and any larger size fills all three.
            if(mDatas.size() == 1){
                // Looks up mDatas.get(0) at tap time rather than keeping a bound entry, so the tap
                // follows the current first entry after update.
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.jumpGuildList(mContext,mDatas.get(0).getId(),mDatas.get(0).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Header images are set through the SimpleDraweeView URI from wrapPathToUri,
                // unlike rows, which load through Glide with wrapPathToUcloudUri.
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getFamilyimg()));
                tvRankingCountOne.setText(mDatas.get(0).getEarbeans()+suffix);
                tvRankingNameOne.setText(""+mDatas.get(0).getFamilyname());
            }else if(mDatas.size() == 2){
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.jumpGuildList(mContext,mDatas.get(0).getId(),mDatas.get(0).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.jumpGuildList(mContext,mDatas.get(1).getId(),mDatas.get(1).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getEarbeans()+suffix);
                tvRankingNameOne.setText(""+mDatas.get(0).getFamilyname());
                tvRankingCountTwo.setText(mDatas.get(1).getEarbeans()+suffix);
                tvRankingNameTwo.setText(""+mDatas.get(1).getFamilyname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getFamilyimg()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getFamilyimg()));
            }else if(mDatas.size() >= 3){
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.jumpGuildList(mContext,mDatas.get(0).getId(),mDatas.get(0).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.jumpGuildList(mContext,mDatas.get(1).getId(),mDatas.get(1).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.jumpGuildList(mContext,mDatas.get(2).getId(),mDatas.get(2).getFamilyname());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getEarbeans()+suffix);
                tvRankingNameOne.setText(""+mDatas.get(0).getFamilyname());
                tvRankingCountTwo.setText(mDatas.get(1).getEarbeans()+suffix);
                tvRankingNameTwo.setText(""+mDatas.get(1).getFamilyname());
                tvRankingCountThree.setText(mDatas.get(2).getEarbeans()+suffix);
                tvRankingNameThree.setText(""+mDatas.get(2).getFamilyname());
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getFamilyimg()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getFamilyimg()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getFamilyimg()));
            }
        }
    }
}
