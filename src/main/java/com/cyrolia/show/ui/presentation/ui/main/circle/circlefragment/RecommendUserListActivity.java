/*
 * Shows a fixed list of recommended users handed over in the launching Intent. Nothing is fetched
 * here and there is no refresh. Row events go three ways: follow and unfollow go to
 * CommunityPresenter.starUser and unStarUser, and a row tap opens that user's page through
 * ActivityJumper. The IResult callbacks that the presenter reports through have empty bodies on
 * this screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.CommentEntity;
import com.cyrolia.show.ui.data.bean.DetailBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.main.communtity.CommunityPresenter;
import com.cyrolia.show.ui.presentation.ui.main.communtity.IResult;
import com.cyrolia.show.ui.util.ActivityJumper;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the feed recommends to follow (handed over by newInstance); each can be followed or
 * unfollowed here, or opened.
 */
public class RecommendUserListActivity extends BaseActivity implements IResult {

    /**
     * Key under which newInstance stores the users and onCreate reads them back.
     */
    private static final String EXTRA_USERS = "users";

    private CommunityPresenter presenter;

    /**
     * Builds the launch Intent for this screen, carrying the users to show.
     */
    public static Intent newInstance(Context context, List<AnchorSummary> users) {
        // Copies into an ArrayList, which is Serializable, so putExtra can carry the list; the
        // List type alone does not select that overload.
        return new Intent(context, RecommendUserListActivity.class).putExtra(EXTRA_USERS, new ArrayList<AnchorSummary>(users));
    }

    /**
     * The extra comes back as a plain Serializable, so the cast to a typed list cannot be checked.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_list);
        presenter = new CommunityPresenter(this);
        ((TextView) findViewById(R.id.tv_social_title)).setText(R.string.circle_recommend_title);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_social);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecommendUserAdapter adapter = new RecommendUserAdapter(this);
        adapter.setOnItemClickLitener(new RecommendUserAdapter.OnItemClickLitener() {
            @Override
            public void onFollowAnchor(String uid) {
                // The activity only sends the follow or unfollow request; it makes no change to
                // the rows itself.
                presenter.starUser(uid);
            }

            @Override
            public void onUnFollowAnchor(String uid) {
                presenter.unStarUser(uid);
            }

            @Override
            public void onItemClick(String uid) {
                ActivityJumper.JumpToOtherUser(RecommendUserListActivity.this, uid);
            }
        });
        recyclerView.setAdapter(adapter);
        // Fills the adapter once from the extra; after that the list stays as it was handed over.
        adapter.update((List<AnchorSummary>) getIntent().getSerializableExtra(EXTRA_USERS));
    }

    @Override
    public void showData(List<AnchorSummary> data) {
    }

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
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
