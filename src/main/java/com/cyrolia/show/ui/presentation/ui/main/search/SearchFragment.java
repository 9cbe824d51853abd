/*
 * Shows user search results. Stored keyword history is listed until the presenter delivers users;
 * then a paged user list or a "no such user" panel replaces it. A SearchPresenter bound to this
 * fragment returns results through the two-argument showData overloads and appendData. The keyword
 * of the latest non-empty result is kept so load more can request the next page. Tapping a user
 * logs analytics and opens their page, follow buttons go to the presenter, and history taps go to
 * an outside listener.
 */
package com.cyrolia.show.ui.presentation.ui.main.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.github.priratix.recycleritemdecoration.ItemDecorations;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人搜索fragment
 */
public class SearchFragment extends BaseFragment implements SearchUiInterface {

    private XRecyclerView recyclerView;
    private RecyclerView mrecyclerView;
    private View iv_finish, movie_more;
    private SearchResultAdapter adapter;
    private SearchHistroyAdapter madapter;
    /**
     * Holds the user history list read from preferences, or an empty list when none is stored.
     */
    private List<String> mdata = new ArrayList<>();
    private Context mContext;
    private SearchPresenter presenter;
    private LinearLayout linear_results;
    private TextView mTvresults;
    /**
     * Keyword of the shown results, used for each next-page request.
     */
    private String userCondition;
    /**
     * Outside listener for history taps; taps are ignored while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public static SearchFragment createIntent() {
        return new SearchFragment();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the post tab, so the same view ids are found here.
        return R.layout.activity_search_user;
    }

    @Override
    protected void initViews(View view) {
        mContext = getActivity();
        presenter = new SearchPresenter(this);
        linear_results = (LinearLayout) $(view, R.id.linear_results);
        mTvresults = (TextView) $(view, R.id.search_textview);
        iv_finish = $(view, R.id.iv_finish);
        movie_more = $(view, R.id.movie_more);
        mrecyclerView = (RecyclerView) $(view, R.id.history_recycler);
        recyclerView = (XRecyclerView) $(view, R.id.search_recycler);
        madapter = new SearchHistroyAdapter(mContext);
        adapter = new SearchResultAdapter(mContext);
        recyclerView.setAdapter(adapter);
        mrecyclerView.setAdapter(madapter);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Transparent divider between result rows.
        recyclerView.addItemDecoration(ItemDecorations.vertical(mContext)
                .type(0, R.drawable.divider_decoration_transparent_h1)
                .create());
        // The history header is hidden only when no history holder exists; a holder with a null
        // list still shows it over an empty list.
        if (PrefsHelper.getOhterHistory() != null) {
            if (PrefsHelper.getOhterHistory().getOtheruser() != null) {
                mdata = PrefsHelper.getOhterHistory().getOtheruser();
            }
        } else {
            movie_more.setVisibility(View.GONE);
        }
        madapter.update(mdata);

        madapter.setOnItemClickLitener(new SearchHistroyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String keyword) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(keyword);
                }
            }
        });
        // Load more stays off until showData receives a non-empty list.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests the next page with the keyword saved in showData.
                presenter.queryNextPage(userCondition);
            }
        });

        // Clear button: hide the header, remove stored user history and empty the shown list.
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movie_more.setVisibility(View.GONE);
                PrefsHelper.removeOtherHistory();

                mdata.clear();

                madapter.update(mdata);

            }
        });
        adapter.setOnItemClickLitener(new SearchResultAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String id) {
                // Two analytics events are logged per tap before the tapped user's page opens.
                MobclickAgent.onEvent(mContext, "index_live_search_list");
                MobclickAgent.onEvent(mContext, "atavar_search_user");

                ActivityJumper.JumpToOtherUser(mContext, id);
            }


            @Override
            public void onFollowAnchor(String id) {
                presenter.followAnchor(id);
            }

            @Override
            public void onUnFollowAnchor(String id) {
                presenter.unfollowAnchor(id);
            }
        });

    }

    /**
     * Left empty; results are shown by the two-argument overloads below.
     */
    @Override
    public void showData(List<AnchorSummary> list) {
    }

    /**
     * Resets to the history view and reloads history from preferences; the list and flag arguments
     * are not read.
     */
    public void showData(List<AnchorSummary> list, boolean flag) {
        movie_more.setVisibility(View.VISIBLE);
        mrecyclerView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        linear_results.setVisibility(View.GONE);
        // A local list, so the field mdata used by the clear button is left unchanged.
        List<String> mdata = new ArrayList<>();
        if (PrefsHelper.getOhterHistory() != null) {
            if (PrefsHelper.getOhterHistory().getOtheruser() != null) {
                mdata = PrefsHelper.getOhterHistory().getOtheruser();
            }
        }
        recyclerView.setLoadingMoreEnabled(false);
        madapter.update(mdata);
    }

    public void showData(List<AnchorSummary> list, String condition) {
        // Empty list: only the "no such user" panel shows and load more is off. Otherwise results
        // show, the keyword is kept, paging restarts, load more turns on and the adapter contents
        // are replaced.
        if (list.size() == 0) {
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            linear_results.setVisibility(View.VISIBLE);
            mTvresults.setText("没有查到此用户！");

            recyclerView.setLoadingMoreEnabled(false);
        } else {
            //有数据的时候
            movie_more.setVisibility(View.GONE);
            mrecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            linear_results.setVisibility(View.GONE);
            // Stored before restartPaging so later pages query this keyword.
            userCondition = condition;
            presenter.restartPaging();
            recyclerView.setLoadingMoreEnabled(true);
            adapter.update(list);
        }

    }

    @Override
    public void appendData(List<AnchorSummary> list) {
        // Ends the loading indicator before the next page is appended.
        recyclerView.loadMoreComplete();
        adapter.appendData(list);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding presenter work when the fragment goes away.
        presenter.unsubscribeTasks();
    }

    /**
     * Post, generic and like callbacks do nothing in this user tab.
     */
    @Override
    public void showInital(List<Search> data) {

    }

    @Override
    public void showResults(SearchBean data, String mText) {

    }

    @Override
    public void appendResults(SearchBean data) {

    }

    @Override
    public void showCircleResults(SearchCircleBean data, String mText) {

    }

    @Override
    public void appendCircleResults(SearchCircleBean data) {

    }

    @Override
    public void showDianzan(String data) {

    }

    /**
     * Implemented by the host to receive a tapped history keyword.
     */
    public interface OnItemClickLitener {
        void onItemClick(String keyword);
    }


}
