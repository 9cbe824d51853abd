/*
 * Shows the results of one search as a single flat list in which film entries come first and
 * variety entries follow, each kind with its own row layout and holder. update replaces both lists
 * and refreshes every row. getItemViewType, onBindViewHolder and getItemCount all work from the
 * two lists' sizes: positions below the film count map to films, and the rest map to variety
 * entries offset by that count. Each holder fills its views from one Search entry, loads its image
 * through FrescoUtil, and opens playback through ActivityJumper when the row is tapped.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.StringToInter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索出来的内容，类型有电影和综艺
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for rows that index into filmlist; TYPE_SEARCH_TWO marks rows that index into
     * varietylist.
     */
    public static final int TYPE_SEARCH_ONE = 1;
    public static final int TYPE_SEARCH_TWO = 2;
    /**
     * Both lists start empty, so the count is zero until update runs; neither list may be null,
     * since every position method calls size() on both.
     */
    private List<Search> filmlist = new ArrayList<>();
    private List<Search> varietylist = new ArrayList<>();
    private Context mContext;
    private SearchBean bean;


    public SearchResultsAdapter(Context context) {
        mContext = context;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Stores the caller's list objects as they are rather than copies, then redraws every row.
     */
    public void update(List<Search> filmlist, List<Search> varietylist) {
        this.filmlist = filmlist;
        this.varietylist = varietylist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 films and 2 variety entries, positions 0 to 2 are films and positions 3
        // and 4 are variety entries.
        if (position < filmlist.size()) {//电影
            return TYPE_SEARCH_ONE;
        } else {//综艺
            return TYPE_SEARCH_TWO;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RecyclerView.ViewHolder holder = null;
        // Any view type other than TYPE_SEARCH_ONE gets the variety layout and holder.
        if (viewType == TYPE_SEARCH_ONE) {//电影item
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_network, parent, false);
            holder = new FilmyHolder(v);
        } else {//综艺item
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_variety, parent, false);
            holder = new VarietyHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The variety index is the position minus the film count, so with 3 films position 4 binds
        // varietylist.get(1), and that shifted index is also what the holder receives.
        if (getItemViewType(position) == TYPE_SEARCH_ONE) {
            ((FilmyHolder) holder).showData(filmlist.get(position), position);
        } else {
            ((VarietyHolder) holder).showData(varietylist.get(position - filmlist.size()), position - filmlist.size());
        }
    }

    @Override
    public int getItemCount() {
        // Films and variety entries share one scroll range, so the count is their sum.
        return filmlist.size() + varietylist.size();
    }

    /**
     * Row holder for a film: title, subtitle, update count shown over the image, play count and
     * introduction.
     */
    public class FilmyHolder extends RecyclerView.ViewHolder {

        private TextView mtitle;
        private TextView msubtitle;
        private TextView mcount;
        private TextView mjianjie;
        private SimpleDraweeView mUserPortrait;
        private TextView photo_title;

        public FilmyHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.network_photo);
            mtitle = (TextView) itemView.findViewById(R.id.network_title);
            msubtitle = (TextView) itemView.findViewById(R.id.network_subtitle);
            mcount = (TextView) itemView.findViewById(R.id.network_count);
            mjianjie = (TextView) itemView.findViewById(R.id.network_jianjie);
            photo_title = (TextView) itemView.findViewById(R.id.photo_title);

        }

        /**
         * Each bind sets a new row click listener, so a recycled row always opens the entry it was
         * last bound to.
         */
        public void showData(final Search data, final int position) {
            mtitle.setText(data.getName());
            msubtitle.setText(data.getVice_title());
            photo_title.setText(data.getUpdatecount());
            // The play count is formatted by StringToInter and followed by a fixed suffix; the
            // leading empty string makes the expression a string concatenation.
            mcount.setText("" + StringToInter.InterToString(data.getWatchsum()) + "次播放");
            mjianjie.setText(data.getIntroduce());
            // The image path becomes a Uri through SourceFactory and is requested at 120 by 75,
            // converted with PixelUtil.dp2px. The variety row uses the same size.
            Uri path = SourceFactory.wrapPathToUcloudUri(data.getImg());
            int width = PixelUtil.dp2px(mContext, 120);
            int height = PixelUtil.dp2px(mContext, 75);
            FrescoUtil.frescoResize(path, width, height, mUserPortrait);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the jump so the tracing engine records the
                    // click; the jump is keyed by the entry's vid and sid.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToVod(mContext, data.getVid(), data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }

    /**
     * Row holder for a variety entry: title, subtitle, show time, the formatted play count without
     * a suffix, and the image.
     */
    public class VarietyHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mUserPortrait;
        private TextView mTitle;
        private TextView mSubtitle;
        private TextView mName;
        private TextView mNumber;

        public VarietyHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.variety_photo);
            mTitle = (TextView) itemView.findViewById(R.id.variety_title);
            mSubtitle = (TextView) itemView.findViewById(R.id.variety_subtitle);
            mName = (TextView) itemView.findViewById(R.id.variety_name);
            mNumber = (TextView) itemView.findViewById(R.id.variety_number);
        }

        public void showData(final Search data, final int position) {
            mTitle.setText(data.getName());
            mSubtitle.setText(data.getVice_title());
            mName.setText(data.getShowtime());

            mNumber.setText(StringToInter.InterToString(data.getWatchsum()));
            Uri path = SourceFactory.wrapPathToUcloudUri(data.getImg());
            int width = PixelUtil.dp2px(mContext, 120);
            int height = PixelUtil.dp2px(mContext, 75);
            FrescoUtil.frescoResize(path, width, height, mUserPortrait);

            // As in the film row, the listener is replaced on every bind so it always refers to
            // the current entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    ActivityJumper.JumpToVod(mContext, data.getVid(), data.getSid());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(String context, String lid);
    }

}
