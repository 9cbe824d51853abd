/*
 * Lists the cached videos from the local database and lets the user start, pause, select and
 * delete their downloads. initViews wires up the list and registers for EventBus events, and
 * onDestroy undoes that registration. initViews then requests the records, and the database
 * callback posts them to mHandler, which either fills mList and the adapter or shows the empty
 * image. Download updates arrive through onEventMainThread, which replaces or removes rows matched
 * by vid and sid. Edit mode lives in isEditing and is copied into each bean's flag, which the
 * adapter uses to show checkboxes and to block row clicks.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.ResultCallBack;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.download.ALDownLoadManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CacheFrament extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private CacheAdapter adapter;

    /**
     * True while edit mode is on; copied into every bean's flag on load, on download events and
     * whenever edit mode is toggled.
     */
    private boolean isEditing;
    /**
     * Tracks the state of the check-all toggle, not whether every item is actually checked right
     * now.
     */
    private boolean isAllCheck;

    private TextView mTvAllCheck;
    private TextView mTvDelete;

    private PtrFrameLayout ptrFrameLayout;
    /**
     * The fragment's own list of rows; the click handlers, edit mode and delete all work on it and
     * then push it to the adapter.
     */
    private List<VideoBean> mList;

    private ImageView img_bg_nocontent;

    private LinearLayout llEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.frament_videocache;
    }

    /**
     * The Handler is bound to the thread that constructs the fragment, so database results are
     * applied to the views on that thread. A what of 0 carries a non-empty list in obj; a what of
     * 1 means there is nothing to show.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A result that arrives after the fragment is detached is dropped, because the view
            // work and the cast of the host activity below both need getActivity.
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 0) {
                ((CacheVideoActivity) getActivity()).showEditView();
                mRecyclerView.setVisibility(View.VISIBLE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.GONE);
                List<VideoBean> list = (ArrayList<VideoBean>) msg.obj;
                // mList is refilled rather than replaced, so it stays the same instance that the
                // click handlers and the edit methods read.
                mList.clear();
                mList.addAll(list);
                adapter.updateItems(mList);
            } else if (msg.what == 1) {
                ((CacheVideoActivity)getActivity()).hiddenEditView();
                mRecyclerView.setVisibility(View.GONE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void initViews(View view) {
        // Without this registration onEventMainThread never receives download updates; onDestroy
        // removes it.
        EventBus.getDefault().register(this);

        mRecyclerView = (RecyclerView) $(view, R.id.frament_recyclerView);
        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.frament_list_ptr);
        img_bg_nocontent = (ImageView) $(view,R.id.img_bg_nocontent);
        llEdit = (LinearLayout) $(view,R.id.ll_cache_edit);
        mTvAllCheck = (TextView) $(view,R.id.tv_cache_check_all);
        mTvDelete = (TextView) $(view,R.id.tv_cache_confirm);

        mTvAllCheck.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is created once and reused if initViews runs again for a recreated view.
            mRecyclerView.setAdapter(adapter == null ? adapter = new CacheAdapter(getActivity()) : adapter);
        }
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Flips the check state of the item at the clicked position and redraws only that
                // row.
                boolean isCheck = mList.get(position).isCheck();
                mList.get(position).setCheck(!isCheck);
                adapter.updateItem(mList.get(position),position);
            }

            @Override
            public void addCacheClick() {

            }
        });
        // mList must exist before getVideoBeanDownList below runs, because the handler clears and
        // refills it.
        mList = new ArrayList<>();

        adapter.setRecyclerViewOnItemClick(new CacheAdapter.RecyclerViewOnItemClick() {
            @Override
            public void onItemClick(int postion) {
                // Guards against a position, captured at bind time, that is now past the end of
                // the list.
                if (adapter.getItemCount() > postion) {
                    VideoBean bean = adapter.getItem(postion);
                    if(!DvAppUtil.isNetworkAvailable(getActivity())){
                        toastShort("网络不可用，请检查你的网络");
                    }else{
                        // Any status other than 1 starts the download and marks the row 1; status
                        // 1 pauses it and marks the row 2. In both cases the row is redrawn before
                        // the download manager is called.
                        if (bean.getStatus() != 1) {
                            bean.setStatus(1);
                            adapter.updateItem(bean, postion);
                            ALDownLoadManager.instance(BeautyLiveApplication.getContextInstance()).startDownload(bean);
                        } else {
                            bean.setStatus(2);
                            adapter.updateItem(bean, postion);
                            ALDownLoadManager.instance(BeautyLiveApplication.getContextInstance()).pauseDownload(bean);
                        }
                    }
                }
            }
        });
        getVideoBeanDownList();

        // BOTH is set, but checkCanDoLoadMore always returns false, so only pull-to-refresh can
        // happen.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // A refresh only ends the animation after 200 ms; it does not reload the list.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the RecyclerView instead of the content view the frame supplied, so the
                // check uses the list's scroll position.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }


            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

        });

    }

    /**
     * EventBus delivers posted VideoBeans here on the main thread. The row with the same vid and
     * sid is removed when the bean's status is 3. Otherwise that row is replaced by the posted
     * bean, after the row's check mark and the current edit flag are copied into it. Every other
     * row with status 1 is set to 4, so those rows stop showing as downloading.
     */
    public void onEventMainThread(VideoBean result) {
        if (result != null) {
            List<VideoBean> mlist = adapter.getList();
            for (int i = 0; i < mlist.size(); i++) {
                boolean isCode = (result.getVid().equals(mlist.get(i).getVid()) && result.getSid().equals(mlist.get(i).getSid()));
                if (isCode) {
                    if (result.getStatus() == 3) {
                        mList.remove(i);
                        adapter.updateItems(mList);
                    }else if (mlist.get(i).getStatus() == 2) {
                        result.setStatus(2);
                        result.setFlag(isEditing);
                        result.setCheck(mlist.get(i).getCheck());
                        adapter.updateItem(i, result);
                    } else {
                        result.setFlag(isEditing);
                        result.setCheck(mlist.get(i).getCheck());
                        adapter.updateItem(i, result);
                    }
                } else {
                    if (mlist.get(i).getStatus() == 1) {
                        mlist.get(i).setStatus(4);
                        adapter.updateItem(mlist.get(i), i);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getVideoBeanDownList() {
        DbUtil.getInstance(getActivity()).getVideoBeanDownLoadList(new ResultCallBack<List<VideoBean>>() {
            @Override
            public void OnSuccess(List<VideoBean> result) {
                if (result != null && result.size() > 0) {
                    List<VideoBean> errorList = new ArrayList<VideoBean>();
                    List<VideoBean> correct = new ArrayList<VideoBean>();
                    for (VideoBean videoBean : result) {
                        // Just after loading nothing is downloading yet, so every record that is
                        // not paused is set to 4 and shown as waiting.
                        if (videoBean.getStatus() != 2) {
                            videoBean.setStatus(4);
                        }
                        videoBean.setFlag(isEditing);
                        videoBean.setCheck(false);
                        // Records without a videoId are deleted from the database and never shown.
                        if(TextUtils.isEmpty(videoBean.getVideoId())){
                            errorList.add(videoBean);
                        }else{
                            correct.add(videoBean);
                        }
                    }
                    if (errorList.size()>0){
                        DbUtil.getInstance(getActivity()).deleteListVideoBean(errorList);
                    }
                    Message message = Message.obtain();
                    // If every record lacked a videoId, the empty view is shown, just as for a
                    // null or empty result.
                    message.what = correct.size() > 0 ? 0 : 1;
                    message.obj = correct;
                    mHandler.sendMessage(message);
                }else{
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_cache_check_all:
                onCheckAll();
                break;
            case R.id.tv_cache_confirm:
                deleteCheckedAll();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public boolean isEditHidden() {
        return isEditing;
    }

    /**
     * Toggles edit mode. isEditing is true while the checkboxes and the edit bar are shown.
     */
    public void showEdit() {
        // When already editing, hiddenEdit clears every flag and the edit bar is hidden; otherwise
        // the bar is shown and every item gets its checkbox.
        if (isEditing) {
            hiddenEdit();
            llEdit.setVisibility(View.GONE);
        } else {
            llEdit.setVisibility(View.VISIBLE);
            isEditing = true;
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setFlag(true);
            }
            adapter.updateItems(mList);
        }
    }

    public void hiddenEdit() {
        // Check marks are left as they are and only the checkboxes disappear; hiding the edit bar
        // is left to the caller.
        isEditing = false;
        for (VideoBean videoList : mList) {
            videoList.setFlag(false);
        }
        adapter.updateItems(mList);
    }

    public void checkAll() {
        for (VideoBean bean : mList) {
            bean.setCheck(true);
        }
        adapter.updateItems(mList);
    }

    public void cancelCheckAll() {
        for (VideoBean bean : mList) {
            bean.setCheck(false);
        }
        adapter.updateItems(mList);
    }

    public void deleteCheckedAll() {
        List<VideoBean> tempList = new ArrayList<VideoBean>();
        // Checked items are collected first and removed afterwards, so the indexed loop never
        // walks a list that is shrinking.
        for (int i = 0; i < mList.size(); i++) {
            VideoBean videoList = mList.get(i);
            if (videoList.isCheck()) {
                tempList.add(videoList);
            }
        }
        if (tempList.size() > 0) {
            mList.removeAll(tempList);
        }
        // The adapter is refreshed even when nothing is checked. For example, five rows with two
        // checked leave three rows, and the two removed beans go to both the download manager and
        // the database delete.
        adapter.updateItems(mList);
        if (tempList.size() > 0) {
            ALDownLoadManager.instance(BeautyLiveApplication.getContextInstance()).deleteDownload(tempList);
            DbUtil.getInstance(getActivity()).deleteListVideoBean(tempList);
        }
    }

    public void onCheckAll() {
        // The label switches between "select all" and "cancel select all", and the flag flips with
        // it.
        if (isAllCheck) {
            mTvAllCheck.setText("全选");
            isAllCheck = false;
            cancelCheckAll();
        } else {
            mTvAllCheck.setText("取消全选");
            isAllCheck = true;
            checkAll();
        }
    }
}
