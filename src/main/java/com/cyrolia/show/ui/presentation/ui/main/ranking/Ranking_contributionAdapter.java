/*
 * Shows a ranking list whose first row is a header holding the top three entries, with one row per
 * entry from the fourth onward. getItemViewType and onBindViewHolder both key on position 0, so
 * the header layout is always bound with showhanderData and every other row with showData. Normal
 * rows are offset into the list: position p reads item p + 2 and displays rank p + 3. Data arrives
 * through update or appendData, and each of these redraws the whole list.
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
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

//排行榜
public class Ranking_contributionAdapter extends RecyclerView.Adapter<Ranking_contributionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list so getItemCount and the header can run before any data arrives;
     * update may replace it with the caller's own list.
     */
    private List<Rankingbean> mDatas = new ArrayList<>();
    /**
     * View type of the header row at position 0; every other row gets TYPE_RANKING_TWO.
     */
    public static final int TYPE_RANKING_ONE = 1; //第一个位置
    public static final int TYPE_RANKING_TWO = 2;//其他位置
    public static final int TYPE_RANKINGRMAL = 3; //其他普通位置

    public Ranking_contributionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list itself, not a copy, so later appendData calls add into that same list.
     * A null argument keeps the current data but still triggers a full redraw.
     */
    public void update(List<Rankingbean> datas) {
        if (datas != null) {
            mDatas = datas;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the end of the current list, which after update is the caller's list; null adds
     * nothing but still redraws.
     */
    public void appendData(List<Rankingbean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Must agree with onBindViewHolder, which also treats position 0 as the header; otherwise a
     * row holder would be bound with header data or the reverse.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_RANKING_ONE : TYPE_RANKING_TWO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_RANKING_ONE) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
        }
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (position == 0) {
            holder.showhanderData();
        } else {
            // Skips the first three items, which the header already shows: position 1 reads index
            // 3 and shows rank 4, and position 2 reads index 4 and shows rank 5.
            holder.showData(mDatas.get(position + 2), position + 3);
        }
    }

    @Override
    public int getItemCount() {
        // One header plus one row per item beyond the third, so 5 items give 1 + 2 = 3 rows. With
        // 3 or fewer items only the header is shown, and with 0 items the header still appears but
        // showhanderData fills nothing.
        return mDatas.size() > 3 ? (mDatas.size() - 2) : 1;
    }

    /**
     * One holder class serves both layouts. findView looks up every id, and findViewById returns
     * null for ids the inflated layout lacks, so each holder only uses the fields for its own view
     * type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlRanking;
        private ImageView sdvRanking;
        private TextView tvName;
        private TextView tvRanking;
        private TextView tvSugarCount;
        private SimpleDraweeView sdvRankingOne, sdvRankingTwo, sdvRankingThree;
        private RelativeLayout mRelativeLayout1, mRelativeLayout2, mRelativeLayout3;
        private TextView tvRankingNameOne, tvRankingCountOne, tvRankingNameTwo, tvRankingCountTwo,
                tvRankingNameThree, tvRankingCountThree;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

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
            mRelativeLayout1 = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2 = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3 = (RelativeLayout) itemView.findViewById(R.id.rl_ranking_three);
            rlRanking = (RelativeLayout) itemView.findViewById(R.id.rl_ranking);
            tvName = (TextView) itemView.findViewById(R.id.ranking_name);
            tvRanking = (TextView) itemView.findViewById(R.id.ranking_count);
            tvSugarCount = (TextView) itemView.findViewById(R.id.ranking_sugar_count);
            sdvRanking = (ImageView) itemView.findViewById(R.id.ranking_user_portrait);
        }

        /**
         * Fills a normal row; position here is the displayed rank, not the adapter position.
         * Clicking the row opens the profile of this entry's uid, captured at bind time.
         */
        public void showData(final Rankingbean data, int position) {
            tvSugarCount.setText(data.getTotal() + "");
            // A null nickname becomes the text null through the string concatenation.
            tvName.setText(data.getNickname() + "");
            // Loads the avatar through Glide with a circular crop, showing the small default head
            // while loading or when loading fails.
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar_yuan()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small).into(sdvRanking);
            tvRanking.setText(position + "");
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    ActivityJumper.JumpToOtherUser(mContext, data.getUid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        /**
         * Fills the podium slots in order for as many entries as exist, up to three. With an empty
         * list nothing is set, and slots beyond the list size keep whatever they showed before.
         */
        public void showhanderData() {
            if (mDatas.size() == 1) {
                // The listener reads mDatas when clicked, not when bound, so after update it opens
                // whoever is first at that moment.
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Header avatars go through Fresco's setImageURI with wrapPathToUri, while rows
                // use Glide with wrapPathToUcloudUri.
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                // Totals carry the 糖豆 suffix here but appear bare in normal rows.
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + "糖豆");
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
            } else if (mDatas.size() == 2) {
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + "糖豆");
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
                tvRankingCountTwo.setText(mDatas.get(1).getTotal() + "糖豆");
                tvRankingNameTwo.setText(mDatas.get(1).getNickname() + "");
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
            } else if (mDatas.size() >= 3) {
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(2).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + "糖豆");
                tvRankingNameOne.setText(mDatas.get(0).getNickname() + "");
                tvRankingCountTwo.setText(mDatas.get(1).getTotal() + "糖豆");
                tvRankingNameTwo.setText(mDatas.get(1).getNickname() + "");
                tvRankingCountThree.setText(mDatas.get(2).getTotal() + "糖豆");
                tvRankingNameThree.setText(mDatas.get(2).getNickname() + "");
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar_yuan()));
            }
        }
    }
}
