/*
 * Shows a ranking list in a RecyclerView, with one header item holding the top three entries and
 * one row per remaining entry. All entries live in one list, filled by update or appendData, which
 * then redraw the whole list. Position 0 gets the header layout and is filled by showhanderData;
 * every later position gets the row layout and is filled by showData with the entry two places
 * further on. Tapping a header slot or a row opens that user's page through ActivityJumper, inside
 * NBSEventTraceEngine enter/exit calls.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.cyrolia.show.ui.util.PicUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {

    /**
     * Holds every entry in rank order: indices 0 to 2 feed the header and index 3 onward feed the
     * rows. The list object is never replaced, only cleared and refilled, so header click
     * listeners that read it when tapped see the current contents.
     */
    private List<Rankingbean> mDatas = new ArrayList<>();
    /**
     * View type for adapter position 0 (the header); TYPE_RANKING_TWO is returned for every other
     * position.
     */
    public static final int TYPE_RANKING_ONE = 1;
    public static final int TYPE_RANKING_TWO = 2;
    public static final int TYPE_RANKINGRMAL = 3;
    private Context mContext;
    public String type;

    /**
     * Appended straight after each total with no separator, so a total of 150 is shown as "150"
     * followed by this resource text.
     */
    public String suffix;

    /**
     * The context is kept for inflating layouts, loading images and starting navigation. The
     * suffix string is read from resources only once, here.
     */
    public RankingAdapter(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
        suffix = mContext.getResources().getString(R.string.sugar_ticket);
    }

    /**
     * Replaces all entries. The data must not be null, since addAll would throw before the adapter
     * is notified. A full notify is used because every row's entry index depends on the list size.
     */
    public void update(List<Rankingbean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A null list adds nothing but still triggers a redraw. Appending to a list of three or fewer
     * entries can also change the header, because the header's content depends on the total size.
     */
    public void appendData(List<Rankingbean> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }


    /**
     * Only position 0 is the header; the type does not depend on the data, so even an empty list
     * yields one header item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_RANKING_ONE;
        } else {
            return TYPE_RANKING_TWO;
        }
    }

    /**
     * Both view types share one ViewHolder class, and only the inflated layout differs between
     * them.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == TYPE_RANKING_ONE) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ranking_headview, parent, false);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_ranking_grmal, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // For example, position 1 reads mDatas.get(3) and labels it rank 4, and position 2 reads
        // index 4 as rank 5.
        if (position == 0) {
            holder.showhanderData();
        } else {
            // The header shows the top three entries, so list rows start at the fourth one
            holder.showData(mDatas.get(position + 2), position + 3);
        }
    }

    @Override
    public int getItemCount() {
        // The header always counts as one item, and rows exist only past the third entry. Ten
        // entries give 10 - 2 = 8 items: the header plus seven rows for indices 3 to 9. Four
        // entries give 2 items. Zero to three entries give just the header.
        return mDatas.size() > 3 ? mDatas.size() - 2 : 1;
    }

    /**
     * Holds the view references for both layouts at once, and the caller picks showhanderData or
     * showData by position to match the layout that was inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvRankingOne;
        private SimpleDraweeView sdvRankingTwo;
        private SimpleDraweeView sdvRankingThree;
        private TextView tvRankingNameOne;
        private TextView tvRankingNameTwo;
        private TextView tvRankingNameThree;
        private TextView tvRankingCountOne;
        private TextView tvRankingCountTwo;
        private TextView tvRankingCountThree;
        private TextView tvName;
        private TextView tvRanking;
        private TextView tvSugarCount;
        private ImageView sdvRanking;
        private RelativeLayout rlRanking;
        private RelativeLayout mRelativeLayout1;
        private RelativeLayout mRelativeLayout2;
        private RelativeLayout mRelativeLayout3;
        private ImageView ivLevelOne;
        private ImageView ivLevelTwo;
        private ImageView ivLevelThree;
        private ImageView ivLevel;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        /**
         * Looks up the ids of both layouts whatever layout was inflated. findViewById returns null
         * for any id the given view lacks, so a field can be null when its id belongs to the other
         * layout.
         */
        private void findView(View view) {
            tvRankingNameOne = (TextView) view.findViewById(R.id.tv_ranking_name_one);
            tvRankingNameTwo = (TextView) view.findViewById(R.id.tv_ranking_name_two);
            tvRankingNameThree = (TextView) view.findViewById(R.id.tv_ranking_name_three);

            tvRankingCountOne = (TextView) view.findViewById(R.id.tv_ranking_sugar_one);
            tvRankingCountTwo = (TextView) view.findViewById(R.id.tv_ranking_sugar_two);
            tvRankingCountThree = (TextView) view.findViewById(R.id.tv_ranking_sugar_three);

            sdvRankingOne = (SimpleDraweeView) view.findViewById(R.id.sdv_ranking_one);
            sdvRankingTwo = (SimpleDraweeView) view.findViewById(R.id.sdv_ranking_two);
            sdvRankingThree = (SimpleDraweeView) view.findViewById(R.id.sdv_ranking_three);

            mRelativeLayout1 = (RelativeLayout) view.findViewById(R.id.rl_ranking_one);
            mRelativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_ranking_two);
            mRelativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_ranking_three);

            ivLevelOne = ((ImageView) view.findViewById(R.id.iv_level_one));
            ivLevelTwo = ((ImageView) view.findViewById(R.id.iv_level_two));
            ivLevelThree = ((ImageView) view.findViewById(R.id.iv_level_three));

            rlRanking = (RelativeLayout) view.findViewById(R.id.rl_ranking);
            tvName = (TextView) view.findViewById(R.id.ranking_name);
            tvRanking = (TextView) view.findViewById(R.id.ranking_count);
            tvSugarCount = (TextView) view.findViewById(R.id.ranking_sugar_count);
            sdvRanking = (ImageView) view.findViewById(R.id.ranking_user_portrait);
            ivLevel = ((ImageView) view.findViewById(R.id.iv_level));
        }

        /**
         * The position is the displayed rank, already shifted by the caller. The avatar is loaded
         * through Glide as a circle, with the same default head drawable while loading and on
         * error.
         */
        public void showData(final Rankingbean data, int position) {
            ivLevel.setVisibility(View.VISIBLE);
            tvSugarCount.setText(data.getTotal() + suffix);
            // The empty-string concatenation turns a null nickname into the text "null" rather
            // than throwing.
            tvName.setText("" + data.getNickname());
            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(data.getAvatar_yuan()))
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .placeholder(R.drawable.ic_default_head_small)
                    .error(R.drawable.ic_default_head_small)
                    .into(sdvRanking);

            tvRanking.setText("" + position);
            // A new listener replaces the old one on each bind and keeps the entry that was passed
            // in. A recycled row therefore always opens the user it shows right now.
            rlRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToOtherUser(mContext, data.getUid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // Level must be a decimal integer string, because parseInt throws on anything else.
            // When the level is empty, no image is set, so the view keeps whatever drawable it
            // already had.
            if (!TextUtils.isEmpty(data.getLevel())) {
                ivLevel.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(data.getLevel())));
            }
        }

        /**
         * Fills the three header slots from the first three entries, choosing a branch by list
         * size. When the list is empty, no branch runs and the header views are left as they are.
         */
        public void showhanderData() {
            // With one entry, slots two and three are wiped so a header reused after a longer list
            // does not keep showing older entries or open their users.
            if (mDatas.size() == 1) {
                ivLevelOne.setVisibility(View.VISIBLE);
                clearSlot(mRelativeLayout2, sdvRankingTwo, tvRankingNameTwo, tvRankingCountTwo, ivLevelTwo);
                clearSlot(mRelativeLayout3, sdvRankingThree, tvRankingNameThree, tvRankingCountThree, ivLevelThree);
                // These listeners read mDatas when tapped rather than keeping the entry, so a tap
                // acts on whatever entry sits at that index at that moment.
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                // Header avatars go through Fresco with wrapPathToUri, while rows use Glide with
                // wrapPathToUcloudUri, so the two can resolve paths differently.
                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + suffix);
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());
                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(0).getLevel())));
                }
            } else if (mDatas.size() == 2) {
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                clearSlot(mRelativeLayout3, sdvRankingThree, tvRankingNameThree, tvRankingCountThree, ivLevelThree);
                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + suffix);
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());
                tvRankingCountTwo.setText(mDatas.get(1).getTotal() + suffix);
                tvRankingNameTwo.setText("" + mDatas.get(1).getNickname());

                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(0).getLevel())));
                }
                if (!TextUtils.isEmpty(mDatas.get(1).getLevel())) {
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(1).getLevel())));
                }
            } else if (mDatas.size() >= 3) {
                ivLevelOne.setVisibility(View.VISIBLE);
                ivLevelTwo.setVisibility(View.VISIBLE);
                ivLevelThree.setVisibility(View.VISIBLE);

                mRelativeLayout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(0).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(1).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRelativeLayout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        ActivityJumper.JumpToOtherUser(mContext, mDatas.get(2).getUid());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                tvRankingCountOne.setText(mDatas.get(0).getTotal() + suffix);
                tvRankingNameOne.setText("" + mDatas.get(0).getNickname());
                tvRankingCountTwo.setText(mDatas.get(1).getTotal() + suffix);
                tvRankingNameTwo.setText("" + mDatas.get(1).getNickname());
                tvRankingCountThree.setText(mDatas.get(2).getTotal() + suffix);
                tvRankingNameThree.setText("" + mDatas.get(2).getNickname());

                sdvRankingOne.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar_yuan()));
                sdvRankingTwo.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar_yuan()));
                sdvRankingThree.setImageURI(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar_yuan()));

                if (!TextUtils.isEmpty(mDatas.get(0).getLevel())) {
                    ivLevelOne.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(0).getLevel())));
                }
                if (!TextUtils.isEmpty(mDatas.get(1).getLevel())) {
                    ivLevelTwo.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(1).getLevel())));
                }
                if (!TextUtils.isEmpty(mDatas.get(2).getLevel())) {
                    ivLevelThree.setImageResource(PicUtil.getLevelImageId(mContext, Integer.parseInt(mDatas.get(2).getLevel())));
                }

            }
        }

        /**
         * Resets one header slot: it removes the click listener, detaches the avatar's image
         * controller, clears both texts and drops the level image. The slot's visibility is left
         * unchanged.
         */
        private void clearSlot(RelativeLayout layout, SimpleDraweeView avatar, TextView name, TextView count, ImageView level) {
            layout.setOnClickListener(null);
            avatar.setController(null);
            name.setText("");
            count.setText("");
            level.setImageDrawable(null);
        }
    }
}
