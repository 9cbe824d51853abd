/*
 * Loads the likers of the post named by "p_id" once through CommunityPresenter and shows them via
 * showData; the screen uses no other IResult callback. Tapping a row sends a follow or unfollow
 * for that user and flips the row's state on screen right away.
 */
package com.cyrolia.show.ui.presentation.ui.main.communtity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;

import java.util.List;

/**
 * The users who liked the post "p_id"; each can be followed or unfollowed from the list.
 */
public class ZanListActivity extends BaseActivity implements IResult {

    private CommunityPresenter presenter;
    private ZanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_list);
        presenter = new CommunityPresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.community_zan_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_social);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZanAdapter(this);
        adapter.setOnItemClickCallBack(new ZanAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Whether the request is a follow or an unfollow depends on the row's current
                // state, which is read before it changes.
                AnchorSummary user = adapter.getItem(position);
                if (user.isFollowing()) {
                    presenter.unStarUser(user.getId());
                } else {
                    presenter.starUser(user.getId());
                }
                // Sets the flag to "0" if the user was followed and to "1" otherwise, then redraws
                // only this row, without waiting for the server.
                user.setIsAttention(user.isFollowing() ? "0" : "1");
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter.zanList(getIntent().getStringExtra("p_id"));
    }

    @Override
    public void showData(List<AnchorSummary> data) {
        adapter.updateItems(data);
    }

    /**
     * Empty, since this screen asks only for the liker list.
     */
    @Override
    public void showCommunityDetail(DetailBean data) {
    }

    @Override
    public void showCommunityComment(List<CommentEntity> data) {
    }

    @Override
    public void zanSuccess(int code) {
    }

    @Override
    public void publishComment(Anonymous data) {
    }

    @Override
    public void commentIsAnonymous(String data) {
    }

    @Override
    public void delCommment(CommentEntity entity) {
    }

    @Override
    public void delPost() {
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's running requests before the activity goes away.
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
