/*
 * Lays out the search screen as a short list of section rows, each holding its own nested
 * RecyclerView. While flag is false there are two rows: row 0 shows the hot-search keywords from
 * mDatas in a two-column grid, and row 1 shows the history read from PrefsHelper with a clear
 * button. Once updateResults sets flag to true, there is a single row that hands filmlist and
 * varietylist to a fresh SearchResultsAdapter. Keyword taps and clear taps from the nested
 * adapters are forwarded to the one OnItemClickLitener set on this adapter.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索view 的显示分为三种：热门搜索，最近搜索，搜索完毕之后的结果
 * <p>
 * 热门搜索中的数据显示在mDatas中；
 * 最近搜索中的数据来自本地保存的搜索历史；
 * 搜索完毕的数据最终分为网剧和综艺两类
 */
public class SearchmovieAdapter extends RecyclerView.Adapter<SearchmovieAdapter.ViewHolder> {

    /**
     * Holds only the most recently created holder, because each call to onCreateViewHolder
     * overwrites it.
     */
    private ViewHolder mHolder;

    /**
     * 网络剧多部
     */
    private List<Search> filmlist = new ArrayList<>();
    /**
     * 综艺多部
     */
    private List<Search> varietylist = new ArrayList<>();
    /**
     * 获取到的数据
     */
    private List<Search> mDatas = new ArrayList<>();

    /**
     * 搜索历史
     */
    private List<Search> mHistory = new ArrayList<>();
    private Context mContext;
    /**
     * 是否是搜索之后显示的view，如果是搜索结果，则不再显示最近搜索和热门搜索
     */
    private boolean flag = false;
    private OnItemClickLitener mOnItemClickLitener;

    public SearchmovieAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 热门搜索数据
     */
    public void update(List<Search> datas, boolean flag) {
        // A null list changes nothing but still redraws. flag only changes together with new data,
        // so update(null, true) keeps the current mode.
        if (datas != null) {
            mDatas = datas;
            this.flag = flag;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取到数据之后，更新adapter
     */
    public void updateResults(SearchBean datas, boolean flag) {
        // As with update, a null bean leaves both the mode and the lists as they were. Otherwise
        // both lists are taken from the bean, and passing true drops getItemCount to the single
        // results row.
        if (datas != null) {
            this.flag = flag;
            filmlist = datas.getFilmlist();
            varietylist = datas.getVarietylist();
        }
        notifyDataSetChanged();
    }

    public void appendData(SearchBean datas) {
        // Adds the next page to the end of the current lists; the bean's lists must not be null,
        // since addAll throws on null. On the redraw, the results row builds a new
        // SearchResultsAdapter over the longer lists.
        if (datas != null) {
            filmlist.addAll(datas.getFilmlist());
            varietylist.addAll(datas.getVarietylist());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Every row uses the same section layout; what it shows is decided at bind time by flag
        // and position.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recycleview, parent, false);
        mHolder = new ViewHolder(v);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (!flag) {
            holder.showData(position);
        } else {
            holder.showResults(position);
        }
    }

    @Override
    public int getItemCount() {
        // Two rows (hot and recent) before a search and one results row after it. Example: after
        // updateResults(bean, true) the count is 1, and position 0 calls showResults.
        return !flag ? 2 : 1;
    }

    /**
     * Section row made of a title, a clear button and a nested list whose adapter is replaced on
     * each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;
        //最近搜索，热门搜索
        private TextView title;
        //清除搜索数据
        private TextView iv_finish;
        private ItemSearchmovieAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.movie_search_recycler);
            title = (TextView) itemView.findViewById(R.id.search_title);
            iv_finish = (TextView) itemView.findViewById(R.id.iv_finish);
        }

        public void showData(int position) {
            // A new item adapter is built on every bind, and its keyword taps are passed on only
            // when an outer listener has been set.
            adapter = new ItemSearchmovieAdapter(mContext);
            title.setVisibility(View.VISIBLE);
            adapter.setOnItemClickLitener(new ItemSearchmovieAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(String keyword) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(keyword);
                    }
                }
            });
            // Row 0 shows hot searches in a two-column grid without the clear button; any other
            // position is the history row in a single column.
            if (position == 0) {//热门搜索
                iv_finish.setVisibility(View.GONE);
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
                mRecyclerView.setAdapter(adapter);
                title.setText("热门搜索");
                adapter.update(mDatas, false);
            } else {
                iv_finish.setVisibility(View.VISIBLE);
                iv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (mOnItemClickLitener != null) {
                            mOnItemClickLitener.onitemfinish();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
                mRecyclerView.setAdapter(adapter);
                title.setText("最近搜索");
                // History is read from preferences on every bind. When none is stored, the title
                // and the clear button are hidden, and the nested list keeps an adapter with no
                // history given to it.
                SearchBean bean = PrefsHelper.getHistory();
                if (bean != null) {
                    iv_finish.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    adapter.updatehistory(bean.getHistory(), true);
                } else {
                    iv_finish.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                }
            }
        }

        public void showResults(int position) {
            // The title is hidden in results mode, and a one-column list then holds films followed
            // by variety entries.
            title.setVisibility(View.GONE);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false));
            SearchResultsAdapter adapter = new SearchResultsAdapter(mContext);
            mRecyclerView.setAdapter(adapter);
            adapter.update(filmlist, varietylist);
        }

    }


    /**
     * Receives clear-history taps through onitemfinish, and chosen keywords from either the hot
     * list or the history list through onItemClick.
     */
    public interface OnItemClickLitener {
        void onitemfinish();

        void onItemClick(String keyword);
    }

}
