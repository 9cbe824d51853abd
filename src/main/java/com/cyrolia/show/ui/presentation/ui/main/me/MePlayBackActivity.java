/*
 * Lists the recorded lives of the uid given in the intent. They load in onCreate and again on each
 * pull down, with no paging. The edit button and the delete listener are set up only when that uid
 * is the logged-in user's, so another user's list has no delete path. Edit flips editing and
 * passes it to the adapter's delete mode. A delete goes to presenter.deletePlayBack, which on
 * success calls showPlayBackInfo, so the new list returns through showplayback.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A user's recorded lives; a tap plays one back (or enters the live going on). On the user's own
 * list, edit shows the delete buttons.
 */
public class MePlayBackActivity extends BaseActivity implements IMe {

    private static final String EXTRA_UID = "uid";

    private MePresenter presenter;
    private PlayBackAdapter adapter;
    private PtrFrameLayout ptrFrameLayout;
    private TextView tvEmpty;
    private String uid;
    /**
     * Starts false, so the list opens without delete buttons.
     */
    private boolean editing;

    public static Intent createIntent(Context context, String uid) {
        Intent intent = new Intent(context, MePlayBackActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptr_list);
        uid = getIntent().getStringExtra(EXTRA_UID);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.playback_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new MePresenter(this);
        tvEmpty = (TextView) findViewById(R.id.ptr_list_empty);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ptr_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlayBackAdapter(this);
        recyclerView.setAdapter(adapter);
        // The null check comes first, so a missing uid leaves the edit button hidden instead of
        // failing on equals.
        if (uid != null && uid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId())) {
            final TextView tvEdit = (TextView) findViewById(R.id.tv_right);
            tvEdit.setVisibility(View.VISIBLE);
            tvEdit.setText(R.string.playback_edit);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editing = !editing;
                    // The button text follows the mode: the done text while editing, the edit text
                    // otherwise.
                    tvEdit.setText(editing ? R.string.playback_edit_done : R.string.playback_edit);
                    adapter.setmDelete(editing);
                }
            });
            adapter.setOnItemClickLitener(new PlayBackAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position, String id) {
                    // The uid goes along so the presenter can read this user's list again after
                    // the delete.
                    presenter.deletePlayBack(id, uid);
                }
            });
        }
        ptrFrameLayout = (PtrFrameLayout) findViewById(R.id.ptr_list_ptr);
        // Refresh only: the whole list comes in one request.
        BasePtr.setRefreshOnlyStyle(ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.showPlayBackInfo(uid);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The recycler's scroll position decides whether a pull may start.
                return super.checkCanDoRefresh(frame, recyclerView, header);
            }
        });
        presenter.showPlayBackInfo(uid);
    }

    @Override
    public void showplayback(PlayBackBean data) {
        ptrFrameLayout.refreshComplete();
        // A reply without data or without a playback list leaves the adapter's current rows as
        // they are.
        if (data != null && data.getPlayback() != null) {
            adapter.Updata(data);
        }
        // Decided from the adapter's count, so rows kept from an earlier reply keep the empty text
        // hidden.
        tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // The pull header is released here too, not only when a list arrives.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> data) {
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity data) {
    }

    @Override
    public void getTopUserInfoCallBack(UserInfo data) {
    }

    @Override
    public void showInfo(UserInfo info) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
    }

    @Override
    protected void onDestroy() {
        presenter.unsubscribeTasks();
        super.onDestroy();
    }
}
