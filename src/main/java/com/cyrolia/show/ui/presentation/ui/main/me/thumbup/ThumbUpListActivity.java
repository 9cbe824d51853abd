/*
 * Lists the users who liked the current user with pull-to-refresh paging. onCreate sets up the
 * list and the pull frame, then loads the first page through ThumbUpPresenter; a pull down reloads
 * the first page, a pull up asks for the next one. The presenter answers in getThumbUpList, which
 * replaces the rows and toggles the empty text, or in getMoreThumbUpList, which appends; every
 * answer, and showLoadingComplete, ends the pull animation. The inner adapter binds a row per user
 * and opens that user's page on tap.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.thumbup;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ThumbUpListBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import butterknife.ButterKnife;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 谁喜欢我: the users who liked the user, latest first, a page at a time; a tap opens their page.
 */
public class ThumbUpListActivity extends BaseActivity implements ThumbUpListInterface {

    private ThumbUpPresenter presenter;
    private ThumbUpRecyclerAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.thumb_up_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ThumbUpRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new ThumbUpPresenter(this);
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_list_ptr);
        // BasePtr applies the shared style for a list that pages both ways.
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // A pull up asks for the next page; a pull down in onRefreshBegin reloads the
                // first.
                presenter.getMoreThumbUpListData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.getThumbUpListData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The scroll check is made against the RecyclerView itself rather than the content
                // view the frame passes in; the load-more check below does the same.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, recyclerView, footer);
            }
        });
        // Loads the first page on open without waiting for a pull.
        presenter.getThumbUpListData();
    }

    @Override
    public void getThumbUpList(List<ThumbUpListBean> data) {
        // Ends the pull animation before the rows change.
        ptrFrameLayout.refreshComplete();
        adapter.updateItems(data);
        // The empty text follows the item count after the first page replaces the list.
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMoreThumbUpList(List<ThumbUpListBean> data) {
        ptrFrameLayout.refreshComplete();
        // New rows are appended; the empty text keeps the state the first page set.
        adapter.addItems(data);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Also ends the pull animation when the presenter reports that loading finished.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }

    class ThumbUpRecyclerAdapter extends BaseRecyclerAdapter<ThumbUpListBean> {

        ThumbUpRecyclerAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThumbHolder(LayoutInflater.from(mContext).inflate(R.layout.item_thumb_up, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ThumbUpListBean item = getItem(position);
            ThumbHolder thumbHolder = (ThumbHolder) holder;
            // A missing avatar becomes an empty path before it is wrapped into a URI.
            thumbHolder.sdv_head.setImageURI(SourceFactory.wrapPathToUri(item.getAvatar() == null ? "" : item.getAvatar()));
            // Only "1" counts as VIP, and the two VIP badges are shown or hidden together.
            boolean vip = "1".equals(item.getIs_vip());
            thumbHolder.img_head_vip.setVisibility(vip ? View.VISIBLE : View.GONE);
            thumbHolder.img_vip.setVisibility(vip ? View.VISIBLE : View.GONE);
            thumbHolder.tvName.setText(item.getNickname());
            thumbHolder.tv_sign.setText(item.getIntro());
            thumbHolder.tv_edit_time.setText(item.getAddtime());
            thumbHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page of the user who gave the like.
                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                }
            });
        }

        class ThumbHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView sdv_head;
            ImageView img_head_vip;
            TextView tvName;
            ImageView img_vip;
            TextView tv_sign;
            TextView tv_edit_time;

            ThumbHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the holder's view fields from itemView.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
