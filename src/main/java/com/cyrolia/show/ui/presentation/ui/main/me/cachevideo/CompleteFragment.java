/*
 * Loads completed cached videos from DbUtil, groups them into one row per video name, and shows
 * them in a RecyclerView inside a pull-to-refresh frame, or shows an empty image when there are
 * none. Each load builds a new grouped list and passes it to mHandler, which copies it into mList
 * and pushes it to CompleteVideoAdapter. mList is the shared state: the row-click listener, the
 * edit toggles, select-all and delete all change it in place and then refresh the adapter.
 * initViews must run before onResume, because loading and the handler use the views, dbUtil and
 * mList that it sets up.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.cachevideo;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.VideoList;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.ResultCallBack;
import com.cyrolia.show.ui.db.VideoBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists completed cached videos grouped by name, with an edit mode for selecting and deleting
 * whole groups. isEditing is true while edit mode is on.
 */
@NBSInstrumented
public class CompleteFragment extends BaseFragment implements View.OnClickListener {
    private PtrFrameLayout ptrFrameLayout;
    private RecyclerView mRecyclerView;

    private ImageView img_bg_nocontent;


    /**
     * The grouped rows on screen. The adapter and the click listener index this same list by
     * position, so it is refilled in place and never replaced.
     */
    private List<VideoList> mList;
    private CompleteVideoAdapter adapter;

    private DbUtil dbUtil;
    private boolean isEditing;

    private TextView mTvAllCheck;
    private TextView mTvDelete;
    /**
     * Tracks which label the select-all button shows. onCheckAll flips it.
     */
    private boolean isAllCheck;
    /**
     * The edit bar holding the select-all and delete buttons. Only showEdit changes its
     * visibility.
     */
    private LinearLayout llEdit;

    /**
     * This Handler has no Looper argument, so it runs on the looper of the thread that creates the
     * fragment. what 0 carries a grouped list to show. what 1 means nothing is cached, so the
     * empty image is shown and the edit controls are hidden. A result that arrives once the
     * fragment is detached is dropped.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && getActivity() != null) {
                if(getActivity()!=null){
                    ((CacheVideoActivity)getActivity()).showEditView();
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.GONE);
                List<VideoList> list = (ArrayList<VideoList>) msg.obj;
                // The list is cleared and refilled instead of reassigned, because other code keeps
                // using this mList object.
                mList.clear();
                mList.addAll(list);
                adapter.updateItems(mList);
            } else if (msg.what == 1 && getActivity() != null) {
                ((CacheVideoActivity)getActivity()).hiddenEditView();
                mRecyclerView.setVisibility(View.GONE);
                ptrFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                img_bg_nocontent.setVisibility(View.VISIBLE);

            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.frament_videocache;
    }

    @Override
    protected void initViews(View view) {
        dbUtil  = DbUtil.getInstance(getActivity());
        mRecyclerView = $(view, R.id.frament_recyclerView);
        ptrFrameLayout = $(view,R.id.frament_list_ptr);
        img_bg_nocontent = $(view, R.id.img_bg_nocontent);
        llEdit = $(view,R.id.ll_cache_edit);
        mTvAllCheck = $(view,R.id.tv_cache_check_all);
        mTvDelete = $(view,R.id.tv_cache_confirm);
        mTvAllCheck.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is created only on the first call and reused afterwards, so the field
            // keeps a single adapter across view rebuilds.
            mRecyclerView.setAdapter(adapter == null ? adapter = new CompleteVideoAdapter(getActivity()) : adapter);
        }
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // position is the row index captured when the row was bound. The row's check flag
                // is toggled and only that row is redrawn.
                boolean isCheck = mList.get(position).isCheck();

                mList.get(position).setCheck(!isCheck);
                adapter.updateItem(mList.get(position),position);

            }

            @Override
            public void addCacheClick() {

            }


        });
        // mList must exist before onResume triggers the first load, because the handler and the
        // edit methods use it without a null check.
        mList = new ArrayList<>();
        // Both directions are enabled on the frame, but checkCanDoLoadMore always returns false,
        // so only pull-down refresh ever starts.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The RecyclerView is passed as the content view, so a refresh can start only when
                // the list is scrolled to its top.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload is skipped while edit mode is on. The 200 ms completion below still
                // runs in either case, so the indicator always closes.
                if(!isEditHidden()){
                    getVideoBeanList();
                }
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so it matches the database each time the fragment
        // comes back.
        getVideoBeanList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getVideoBeanList() {
        dbUtil.getVideoBeanCompleteList(new ResultCallBack<List<VideoBean>>() {
            @Override
            public void OnSuccess(List<VideoBean> result) {
                // A null or empty result takes the what 1 path, which shows the empty image.
                if(result!=null&&result.size()>0){
                    List<VideoList> list = new ArrayList<>();
                    // The map is used only as a set of names already seen. Its values are never
                    // read.
                    Map<String,String> map = new HashMap<>();
                    for(int i=0;i<result.size();i++)
                    {
                        VideoBean bean = result.get(i);
                        // Example: beans A(100), B(50), A(30) give two groups: A with 2 beans and
                        // length 130, and B with 1 bean and length 50. The second A is found by a
                        // linear search of list.
                        if(map.containsKey(bean.getName())){
                            // merge into the group already holding this name
                            for(VideoList videoList:list){
                                if(videoList.getName().equals(bean.getName())){
                                    videoList.setAllLength(videoList.getAllLength()+bean.getAllLength());
                                    videoList.getList().add(bean);
                                    break;
                                }
                            }
                        }
                        else{
                            // A new group takes its type, duration, cover and vid from the first
                            // bean with that name. Later beans only add length and an entry.
                            map.put(bean.getName(),bean.getName());
                            VideoList videoList = new VideoList();
                            List<VideoBean> videoBeanList = new ArrayList<>();
                            videoBeanList.add(bean);
                            videoList.setName(bean.getName());
                            videoList.setType(bean.getType());
                            videoList.setAllLength(bean.getAllLength());
                            videoList.setDuration(bean.getDuration());
                            videoList.setCover(bean.getCover());
                            videoList.setList(videoBeanList);
                            videoList.setVid(bean.getVid());
                            // The flag is copied from isEditing, so groups loaded during edit mode
                            // show their checkboxes at once.
                            videoList.setFlag(isEditing);
                            list.add(videoList);

                        }
                    }

                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = list;
                    mHandler.sendMessage(message);
                }
                else{
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    public boolean isEditHidden(){
        return isEditing;
    }
    /**
     * This toggles edit mode. When it turns off, hiddenEdit clears the row flags. When it turns
     * on, every row's flag is set so the adapter shows the checkboxes.
     */
    public void showEdit(){
        if(isEditing){
            hiddenEdit();
            llEdit.setVisibility(View.GONE);
        }else{
            llEdit.setVisibility(View.VISIBLE);
            isEditing = true;

            for(int i=0;i<mList.size();i++){
                mList.get(i).setFlag(true);
            }
            adapter.updateItems(mList);
        }

    }

    /**
     * This clears the mode and the row flags but leaves the edit bar's visibility to the caller.
     */
    public void hiddenEdit() {
        isEditing = false;
        for (VideoList temList : mList) {
            temList.setFlag(false);
        }
        adapter.updateItems(mList);
    }

    public void checkAll(){
        for(VideoList temList : mList){
            temList.setCheck(true);
        }
        adapter.updateItems(mList);
    }
    public void cancelCheckAll(){
        for(VideoList temList : mList){
            temList.setCheck(false);
        }
        adapter.updateItems(mList);
    }
    /**
     * Example: A (2 beans, checked) and B (1 bean, unchecked) leave B in mList and pass A's 2
     * beans to the database in one call. If nothing is checked, an empty list is passed.
     */
    public void deleteCheckedAll(){
        List<VideoBean> tempList = new ArrayList<>();
        List<VideoList> videoLists = new ArrayList<>();
        for(int i=0;i<mList.size();i++){
            VideoList videoList = mList.get(i);

            if(videoList.isCheck()){
                if(videoList.getList()!=null){
                    tempList.addAll(videoList.getList());
                }
                videoLists.add(videoList);
            }

        }
        // The checked groups are collected first and removed after the loop, so mList is not
        // changed while it is being indexed.
        if(videoLists.size()>0){
            mList.removeAll(videoLists);
        }
        adapter.updateItems(mList);
        DbUtil.getInstance(getActivity()).deleteListVideoBean(tempList);
    }
    public void onCheckAll(){
        if(isAllCheck){
            isAllCheck = false;
            mTvAllCheck.setText("全选");
            cancelCheckAll();

        }
        else{
            mTvAllCheck.setText("取消全选");
            isAllCheck = true;
            checkAll();
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls wrap the whole switch, so both button actions fall inside
        // one traced click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_cache_check_all:
                onCheckAll();
                break;
            case R.id.tv_cache_confirm:
                deleteCheckedAll();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mHandler!=null){
            // Queued load results are dropped here, so the handler never touches views from a
            // destroyed view hierarchy.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
