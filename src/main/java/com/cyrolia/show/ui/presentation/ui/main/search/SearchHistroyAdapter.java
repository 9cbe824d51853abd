/*
 * Shows saved search-history keywords as a list of text rows and reports a tapped keyword to an
 * optional listener. The adapter owns its list: update replaces the contents, appendData adds to
 * the end, and both redraw every row. Each row's holder reads the listener field at the moment it
 * is bound.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class SearchHistroyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list owned by the adapter. Callers' elements are copied in, so later changes to the
     * caller's list don't show until update or appendData runs again.
     */
    private List<String> mDatas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    public SearchHistroyAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Needs a non-null list, since ArrayList.addAll throws on null. An empty list clears all rows.
     */
    public void update(List<String> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Unlike update, a null list is skipped, yet the full redraw still runs.
     */
    public void appendData(List<String> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_initial, parent, false);
        return new HistoryHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HistoryHolder)holder).showData(mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {

        private TextView item;
        private ImageView finish;

        public HistoryHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            item = (TextView) itemView.findViewById(R.id.search_history);
        }

        /**
         * The click handler is attached only if a listener is already set when the row binds, so a
         * listener set later reaches only rows bound after it. The handler reports the keyword
         * string, not the position.
         */
        public void showData(final String data, final int position){
            item.setText(data);
            if (mOnItemClickLitener != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        mOnItemClickLitener.onItemClick(data);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(String data);
    }
}
