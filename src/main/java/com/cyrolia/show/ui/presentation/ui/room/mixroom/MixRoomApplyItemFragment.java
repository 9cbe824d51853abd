/*
 * Shows a list of room users in a RecyclerView, or an empty placeholder when there are none, and
 * turns taps on list items into the presenter's mixAsk, mikeUp or mikeDown requests. The tapped
 * position is kept in mPos, so the result callbacks onSuccess and onDataFailure know which entry
 * to change, after which they push the list back to the adapter. mType, set by newInstance,
 * decides whether a result changes an entry's ask status (mode 0) or removes the entry. Failures
 * in modes 0 and 1 are also passed to the listener given to setOnClickListener, with the entry's
 * id or uid.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;

import java.util.ArrayList;
import java.util.List;

public class MixRoomApplyItemFragment extends BaseFragment implements MixRoomInterface {


    private RecyclerView recyclerview;
    private LinearLayout ll_no_date;

    private int mType;
    /**
     * Shared with the caller of newInstance by reference; results below change or remove entries
     * in this same list.
     */
    private List<SystemWelcome> userJoinRoomList = new ArrayList<>();
    private MixRoomApplyItemAdapter adapter;
    private MixRoomPresenter presenter;
    /**
     * Position of the last tapped item; onSuccess and onDataFailure rely on it, so it must be set
     * before any request is sent.
     */
    private int mPos;

    public interface setOnClickInterface {
        void OnMikeUpClick(String id);
    }

    private setOnClickInterface onClickInterface;

    public void setOnClickListener(setOnClickInterface onClickListener) {
        this.onClickInterface = onClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mixroom_apply;
    }

    public static MixRoomApplyItemFragment newInstance(int type, List<SystemWelcome> list) {
        MixRoomApplyItemFragment fragment = new MixRoomApplyItemFragment();
        // Values are set straight on the fields, so they must be in place before initViews runs.
        fragment.mType = type;
        fragment.userJoinRoomList = list;
        return fragment;
    }


    @Override
    protected void initViews(View rootView) {
        presenter = new MixRoomPresenter(this);
        recyclerview = $(rootView, R.id.recyclerview);
        ll_no_date = $(rootView, R.id.ll_no_date);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built only once, so a second initViews call reuses it instead of
        // replacing it.
        if (adapter == null) {
            adapter = new MixRoomApplyItemAdapter(getContext(), mType);
        }
        recyclerview.setAdapter(adapter);
        // Shows either the initial list or the placeholder before any click can happen.
        userJoinRoom(userJoinRoomList);
        adapter.setOnClickListener(new MixRoomApplyItemAdapter.setOnClickInterface() {
            @Override
            public void OnClick(int type, int pos, String id, String name) {
                mPos = pos;
                // Type 1 goes on mic at once; type 2 asks for confirmation before going off mic;
                // any other type goes on mic when name is "3" and otherwise sends an invitation
                // through mixAsk.
                if(type == 1){
                    // 上麦
                    presenter.mikeUp(id);
                }else if (type == 2){
                    // The user's name is formatted into the prompt; mikeDown is sent only when the
                    // dialog's callback fires.
                    ClearChatDialog clearChatDialog = new ClearChatDialog(getActivity(), String.format(getString(R.string.mix_end_ask), name), 0);
                    clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                        @Override
                        public void onClick() {
                            // 下麦
                            presenter.mikeDown(id);
                        }
                    });
                    clearChatDialog.show();
                }else {
                    if(name.equals("3")){
                        // 上麦
                        presenter.mikeUp(id);
                    }else{
                        // 申请
                        presenter.mixAsk(id);
                    }
                }
            }
        });
    }

    /**
     * A non-empty list replaces the stored list and refreshes the adapter; a null or empty list
     * only swaps the visible views and leaves the stored list and adapter as they were.
     */
    public void userJoinRoom(List<SystemWelcome> list){
        if(list!=null && list.size()> 0){
            recyclerview.setVisibility(View.VISIBLE);
            ll_no_date.setVisibility(View.GONE);
            this.userJoinRoomList = list;
            adapter.updateItems(userJoinRoomList);
        }else{
            recyclerview.setVisibility(View.GONE);
            ll_no_date.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSuccess(int type,String coinbalance) {
        // Type 0 comes from mixAsk and marks the invited entry with status 1; type 1 comes from
        // both mikeUp and mikeDown.
        if(type == 0){
            // 邀请成功
            toastShort("邀请成功，等待对方同意");
            userJoinRoomList.get(mPos).setAsk_status(1);
        }else if(type == 1){
            if(mType == 0){
                userJoinRoomList.get(mPos).setAsk_status(2);
            }else{
                userJoinRoomList.remove(mPos);
                // When the last entry is removed, the list is hidden and the placeholder shown.
                if(userJoinRoomList.isEmpty()){
                    userJoinRoom(userJoinRoomList);
                }
            }
        }
        // Runs for every type, so the adapter is refreshed even when no entry changed.
        adapter.updateItems(userJoinRoomList);
    }

    @Override
    public void onDataFailure(int code) {
        if(mType ==0){
            userJoinRoomList.get(mPos).setAsk_status(0);
            adapter.updateItems(userJoinRoomList);

            onClickInterface.OnMikeUpClick(userJoinRoomList.get(mPos).getId());
        }else if(mType ==1){
            // The uid is read before the removal because remove shifts every later entry down one
            // index.
            onClickInterface.OnMikeUpClick(userJoinRoomList.get(mPos).getUid());
            userJoinRoomList.remove(mPos);
            if(userJoinRoomList.isEmpty()){
                userJoinRoom(userJoinRoomList);
            }
            adapter.updateItems(userJoinRoomList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending requests so their results are not delivered after the
        // fragment is gone.
        presenter.unsubscribeTasks();
    }

    /**
     * Counts the list as it stands now, after any removals.
     */
    public int getMixUserNum(){
        return userJoinRoomList.size();
    }
}
