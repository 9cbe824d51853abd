/*
 * Shows the anchors of one guild, named by the "familyId" and "familyName" extras, in a two-column
 * grid with pull-to-refresh and pull-up paging. The first load and both gestures call
 * GuildPresenter.guildMemberList with a page number. Every reply lands in guildMemberList, where
 * the loadingMore flag set by the gesture decides between replacing and appending the rows. Each
 * reply also rewrites the title with the guild's member count, and showLoadingComplete ends the
 * pull.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.GuildInfoBean;
import com.cyrolia.show.ui.data.bean.GuildListEntity;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.MemberListBean;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.widget.MyPtrFrameLayout;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The anchors of the guild "familyId" ("familyName"), two to a row, paged.
 */
public class GuildDetailActivity extends BaseActivity implements CircleGuildInterface {

    private GuildPresenter presenter;
    private GuildMenberadapter adapter;
    private MyPtrFrameLayout ptrFrameLayout;
    private TextView tvTitle;
    private String familyId;
    private String familyName;
    /**
     * Last page shown; it moves up only when a load-more reply has rows, and a refresh resets it
     * to 1.
     */
    private int page = 1;
    /**
     * Set by the gesture that sent the latest request; guildMemberList reads it to choose between
     * replace and append.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_list);
        familyId = getIntent().getStringExtra("familyId");
        familyName = getIntent().getStringExtra("familyName");
        presenter = new GuildPresenter(this);
        tvTitle = (TextView) findViewById(R.id.tv_social_title);
        // The bare guild name shows until the first reply brings the member count.
        tvTitle.setText(familyName);
        findViewById(R.id.tv_social_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_social);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GuildMenberadapter(this);
        recyclerView.setAdapter(adapter);
        ptrFrameLayout = (MyPtrFrameLayout) findViewById(R.id.ptr_social);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadingMore = true;
                // Requests page + 1 without moving page; page advances in guildMemberList only
                // once rows arrive.
                presenter.guildMemberList(familyId, String.valueOf(page + 1));
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts over from page 1 and replaces everything appended so far.
                page = 1;
                loadingMore = false;
                presenter.guildMemberList(familyId, "1");
            }
        });
        presenter.guildMemberList(familyId, "1");
    }

    @Override
    public void guildMemberList(MemberListBean listBean) {
        // A null reply yields null members and leaves the title as it was.
        List<HotAnchorSummary> members = listBean == null ? null : listBean.getList();
        // The title is rebuilt from familyName and the count on every reply, load-more included,
        // so it always shows the latest count received.
        if (listBean != null) tvTitle.setText(getString(R.string.circle_guild_title, familyName, listBean.getCount()));
        if (!loadingMore) {
            adapter.updateItems(members);
        } else if (members != null && !members.isEmpty()) {
            // Only a load-more with rows advances the page. Example: with page 2 a pull asks for
            // "3"; twenty anchors back make page 3, while none back keep page 2, so the next pull
            // asks for "3" again.
            page++;
            adapter.addItems(members);
        }
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops whichever pull spinner is running.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void guildRankingList(List<GuildListEntity> listEntity) {
    }

    @Override
    public void showThreeRanking(RankingListBean rankingList) {
    }

    @Override
    public void showGuildInformation(GuildInfoBean infoBean) {
    }

    @Override
    public void hotAnchor(List<HotAnchorSummary> data) {
    }

    @Override
    public void showBanner(List<LiveBanner> bannerInfo) {
    }

    @Override
    public void getUserAuthenticationInfo(Authenticationlnfo info) {
    }

    @Override
    public void showQuitGuild(QuitGuildEntity info, String id) {
    }

    @Override
    public void userQuitGuild(String info) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
