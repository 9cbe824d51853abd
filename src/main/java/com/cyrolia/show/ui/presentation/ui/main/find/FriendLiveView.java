/*
 * A LinearLayout that shows a horizontal strip of users through a FriendLiveViewAdapter. The
 * constructor inflates view_find_friend_live into this view, binds its views and wires up the
 * adapter. setDataView later passes lists to the adapter and hides the whole content block when
 * the list is null or empty. Follow taps from the adapter are relayed to the FriendTopInterface
 * set through friendTopView, which must be set before any follow tap arrives.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.matching.MatchingUserInfo;

import java.util.List;

//主播信息
public class FriendLiveView extends LinearLayout {
    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * Created once in init and then reused by setDataView.
     */
    private FriendLiveViewAdapter adapter;
    private Context mContext;
    private FriendTopInterface friendTopInterface;//关注接口

    /**
     * Stores the listener that receives follow taps, replacing any earlier one.
     */
    public void friendTopView(FriendTopInterface onFriendTopInterface) {
        friendTopInterface = onFriendTopInterface;
    }


    private LinearLayoutManager mLayoutManager;

    public FriendLiveView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children to it, which is why
        // ButterKnife.bind has to come afterwards to find the ids.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.view_find_friend_live, this);
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // The adapter is created only if it is still null, and is then set on the recycler.
            mRecyclerView.setAdapter(adapter == null ? (adapter = new FriendLiveViewAdapter(getContext())) : adapter);//设置适配器
        }
        // Relays the adapter's follow callback with the user id. friendTopInterface is read at
        // click time, so setting it after construction is enough.
        adapter.friendTopViewAdapter(new FriendLiveViewAdapter.FriendTopAdapterInterface() {
            @Override
            public void follewOnClick(String id) {//关注回调
                friendTopInterface.follewOnClick(id);
            }
        });

    }

    //数据设置
    public void setDataView(List<MatchingUserInfo> list) {
        // The container is shown only for a non-null, non-empty list, but the list is passed to
        // updateItems in every case, including null.
        if (list!=null&&list.size() > 0) {
            rl_content.setVisibility(View.VISIBLE);
        } else {
            rl_content.setVisibility(View.GONE);
        }
        adapter.updateItems(list);
    }

    //关注接口
    public interface FriendTopInterface {
        void follewOnClick(String id);
    }


}
