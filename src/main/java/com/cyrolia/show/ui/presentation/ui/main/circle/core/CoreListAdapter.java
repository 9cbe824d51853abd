/*
 * Shows up to two section rows, each a title image above a nested vertical list of themes: one
 * section for hot themes and one for new themes. Updata takes both lists from a PullCoreListBean
 * and redraws, and getItemCount derives the section count from which lists are non-empty.
 * ViewHolder.showData maps a position to a list, moving to the new list when the hot list is
 * empty. Each holder keeps its own CoreitemAdapter, created on its first bind and reused, and
 * passes it the chosen list.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.core;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.PullCoreListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分类的适配器
 */
public class CoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * Hot and new lists are read by getItemCount and showData; Updata replaces them as a pair.
     */
    public List<PullCoreListBean.HotThemeBean> mHotList=new ArrayList<>();
    public List<PullCoreListBean.HotThemeBean> mNewList=new ArrayList<>();
    public OnItemClickLitener mOnItemClickLitener;


    public CoreListAdapter(Context mContext) {
        this.mContext = mContext;

    }


    /**
     * item open one event
     */
    public interface OnItemClickLitener {
        void onItemClick(String type, String head);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Null data leaves both lists as they are but still redraws. Otherwise the old lists are
     * emptied and the fields are pointed at whatever getHotTheme and getNewTheme return.
     */
    public void Updata(PullCoreListBean data){

        if (data!=null){
            mHotList.clear();
            mNewList.clear();

            mHotList=data.getHotTheme();
            mNewList=data.getNewTheme();
        }

        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_core_item, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder itemHolder=(ViewHolder)holder;

        itemHolder.showData(position);


    }

    /**
     * There are at most two sections. Position 0 binds the hot list, or the new list when the hot
     * list is empty, and position 1 the new list.
     */
    @Override
    public int getItemCount() {

        if (mHotList.size()==0&&mNewList.size()==0){
            return 0;
        }else {
            // Hot 3 and new 0 give one section; hot 2 and new 4 give two.
            return (mHotList.size()==0||mNewList.size()==0)?1:2;
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView iv_title;
        private RecyclerView recyclerView;
        private CoreitemAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            findView(view);
        }

        public void findView(View view) {
            recyclerView= (RecyclerView) view.findViewById(R.id.v_recycler);
            iv_title= (ImageView) view.findViewById(R.id.iv_title);


        }

        public  void  showData(int position){
            // A fresh layout manager is built and set on every bind, before the adapter is
            // attached.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            // The nested adapter is created once per holder and reused on later binds.
            recyclerView.setAdapter(adapter == null ? adapter = new CoreitemAdapter(mContext) : adapter);

            // With hot empty and new holding 4 themes, getItemCount is 1, position 0 is moved to
            // 1, and the only section shows the new title and list.
            if (mHotList.size()==0) position=1;
            switch (position){
                case 0:
                    iv_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_core_host));
                    adapter.Updata(mHotList);
                    break;
                case 1:
                    iv_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circle_core_new));
                    adapter.Updata(mNewList);
                    break;
            }

        }


    }

}
