/*
 * Feeds a RecyclerView from one of two lists, chosen by a flag set on the last update call: ranked
 * search suggestions (Search items) or plain history strings. getItemViewType, getItemCount and
 * onBindViewHolder all read the same flag, so every row in one pass uses the same layout and list.
 * Each holder wires its text view to the shared OnItemClickLitener and passes the clicked keyword.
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

public class ItemSearchmovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Both lists start empty, so getItemCount is 0 before any update.
     */
    private List<Search> mDatas = new ArrayList<>();
    private List<String> mhistorys = new ArrayList<>();
    public ItemSearchmovieAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private OnItemClickLitener mOnItemClickLitener;
    public static final int TYPE_SEARCH_ONE = 1;
    public static final int TYPE_SEARCH_TWO = TYPE_SEARCH_ONE + 1;
    /**
     * True selects the history list and HistoryHolder; false selects the ranked list and
     * TuijianHolder.
     */
    private boolean flag = false;

    public interface OnItemClickLitener {
        void onItemClick(String keyword);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * A null list leaves both the list and the flag unchanged, but the view is still told to
     * refresh.
     */
    public void update(List<Search> datas,boolean flag) {
        if(datas != null){
            mDatas = datas;
            this.flag = flag;
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces only the history list; the suggestion list is kept, so switching the flag back
     * shows it again without reloading.
     */
    public void updatehistory(List<String> datas,boolean flag) {
        if(datas != null){
            mhistorys = datas;
            this.flag = flag;
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {

        // The flag is mapped twice: true gives 1 (TYPE_SEARCH_ONE) here and returns 2
        // (TYPE_SEARCH_TWO) below, which onCreateViewHolder inflates as a history row; false
        // returns 1, a suggestion row.
        int dataItemcount = 0;
        if (flag){
                dataItemcount = TYPE_SEARCH_ONE;
        }else{
            dataItemcount = TYPE_SEARCH_TWO;
        }

        if (dataItemcount == TYPE_SEARCH_ONE){
            return TYPE_SEARCH_TWO;
        }

        return TYPE_SEARCH_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View v;
        // The view type decides the holder class, and onBindViewHolder casts by the flag, so both
        // must come from the same flag value.
        if (viewType == TYPE_SEARCH_ONE) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_initial, parent, false);
            holder = new TuijianHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_initial, parent, false);
            holder = new HistoryHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (flag) {
            HistoryHolder Holder = (HistoryHolder) holder;
            final String data = mhistorys.get(position);
            Holder.showData(data,position);
        } else {
            TuijianHolder Holder = (TuijianHolder) holder;
            final Search data = mDatas.get(position);
            Holder.showData(data,position);
        }


    }

    @Override
    public int getItemCount() {
        // The count comes from the list the flag selects, matching the list onBindViewHolder
        // indexes.
        return flag == true ? mhistorys.size() : mDatas.size();
    }

    public class TuijianHolder extends RecyclerView.ViewHolder {

        private TextView name, count;

        public TuijianHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            name = (TextView) itemView.findViewById(R.id.search_name);
            count = (TextView) itemView.findViewById(R.id.tv_count);
        }

        public void showData(final Search data,int position) {
            name.setText(data.getName());
            // Rows are numbered from 1, e.g. position 0 shows "1".
            count.setText(position+1+"");

            // The listener is read at bind time, so one set after rows were bound only takes
            // effect when they are bound again.
            if(mOnItemClickLitener != null ){
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        mOnItemClickLitener.onItemClick(data.getName());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            // Positions 0, 1 and 2 each get their own ranking background; position 3 and later
            // share the fourth.
            switch (position){
                case 0:
                    count.setBackgroundResource(R.drawable.activity_more_ranking1);
                    break;
                case 1:
                    count.setBackgroundResource(R.drawable.activity_more_ranking2);
                    break;
                case 2:
                    count.setBackgroundResource(R.drawable.activity_more_ranking3);
                    break;
                default:
                    count.setBackgroundResource(R.drawable.activity_more_ranking4);
                    break;
            }
        }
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

        public void showData(final String data,int position) {
            item.setText(data);
            // Clicking a history row passes its whole text as the keyword, while in suggestion
            // rows only the name view is clickable.
            if(mOnItemClickLitener != null ){
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        mOnItemClickLitener.onItemClick(data);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }
}
