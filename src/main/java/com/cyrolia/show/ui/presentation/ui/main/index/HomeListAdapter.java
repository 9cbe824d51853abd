/*
 * Builds a home screen of four fixed sections from a list of anchor groups, one group per row. Row
 * 0 inflates a layout with a horizontal list fed by HomeLikeItemdapter. Rows 1 to 3 inflate a
 * shared section layout whose icon, title and nested horizontal list adapter depend on the row.
 * Each MyViewHolder keeps its nested adapters and reuses them on later binds, passing the row's
 * group through update or updateItems. Tapping a section's more button reports the row position to
 * the listener registered with setOnItemClickLitener.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * The outer list holds one group of anchors per row, and row n reads the group at index n.
     */
    private LinkedList<List<HotAnchorSummary>> mDatas = new LinkedList<>();
    public static final int TYPE_RANKING_ONE = 1;
    public static final int TYPE_RANKING_TWO = 2;

    private OnItemClickLitener mOnItemClickLitener;

    //处理列表点击回调
    public interface OnItemClickLitener {
        void onItemClick(int position);

    }

    /**
     * While no listener is set, taps on a section's more button are ignored, and no analytics
     * event is sent either.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public HomeListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces all groups but, unlike appendData, does not call notifyDataSetChanged, so the
     * caller decides when the list is redrawn. A null list leaves the current groups in place.
     */
    public void update(LinkedList<List<HotAnchorSummary>> list) {
        if (null != list) {
            mDatas.clear();
            mDatas.addAll(list);
        }
    }

    public void appendData(LinkedList<List<HotAnchorSummary>> list) {
        if (null != list) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row gets the followed layout. Every later position shares the section
        // layout, and onCreateViewHolder inflates one layout per type.
        return position == 0 ? TYPE_RANKING_ONE : TYPE_RANKING_TWO;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {

            case TYPE_RANKING_ONE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_followed_like, parent, false);
                break;
            case TYPE_RANKING_TWO:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recyclerview, parent, false);
                break;
            default:

                break;

        }
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the group at position directly. Because getItemCount reports 4, the data must hold
        // at least four groups, or LinkedList.get throws IndexOutOfBoundsException.
        holder.showData(mDatas.get(position), position);
    }


    @Override
    public int getItemCount() {
        // The row count is fixed at four whenever any group is present, however many groups there
        // are. An empty list shows nothing.
        return mDatas.size() == 0 ? 0 : 4;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private ImageView mImage;
        private TextView mTitle;
        private LinearLayout mMore;
        private RecyclerView mRecyclerView;//关注直播列表
        private HomeOneRecycleAdapter adapter;
        private HomeTwoRecycleAdapter twoadapter;
        private HomeThreeRecycleAdapter threeadapter;
        private HomeLikeItemdapter Likeadapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        private void findView(View itemView) {
            // Each holder uses only the views its row type needs: mRecyclerView for row 0, and
            // recyclerView with the title, image and more button for rows 1 to 3.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.item_recyclerview);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.layout_recycler);

            mTitle = (TextView) itemView.findViewById(R.id.home_title);
            mImage = (ImageView) itemView.findViewById(R.id.home_imag);
            mMore = (LinearLayout) itemView.findViewById(R.id.tv_more);

        }

        public void showData(final List<HotAnchorSummary> data, final int position) {

            if (position == 0) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(mLayoutManager);
                // The assignment inside the conditional creates the adapter on the first bind and
                // keeps it in the holder, so rebinding the same holder only swaps the data.
                mRecyclerView.setAdapter(Likeadapter == null ? Likeadapter = new
                        HomeLikeItemdapter(mContext) : Likeadapter);
                Likeadapter.updateItems(data);
            } else {

                GridLayoutManager managerthree = new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(managerthree);

                switch (position) {

                    case 1:
                        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_live));
                        mTitle.setText("我的关注 ");
                        // Each section row has its own adapter class. A recycled holder that moves
                        // to a different row creates that row's adapter lazily and keeps the
                        // others.
                        recyclerView.setAdapter(adapter == null ? adapter = new
                                HomeOneRecycleAdapter(mContext, position) : adapter);
                        adapter.update(data);

                        break;
                    case 2:
                        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_hot));
                        mTitle.setText("热门直播 ");
                        recyclerView.setAdapter(twoadapter == null ? twoadapter = new
                                HomeTwoRecycleAdapter(mContext, position) : twoadapter);
                        twoadapter.update(data);
                        break;
                    case 3:
                        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_like));
                        mTitle.setText("精彩推荐 ");
                        recyclerView.setAdapter(threeadapter == null ? threeadapter = new
                                HomeThreeRecycleAdapter(mContext, position) : threeadapter);
                        threeadapter.update(data);
                        break;

                }
                // A new listener is attached on every bind so that the captured position matches
                // the row currently shown. The analytics event is sent only when a listener is
                // set.
                mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (mOnItemClickLitener != null) {
                            MobclickAgent.onEvent(mContext, "home_item_more");
                            mOnItemClickLitener.onItemClick(position);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }
}
